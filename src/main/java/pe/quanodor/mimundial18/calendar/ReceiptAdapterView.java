/*
 * Declares a single refresh call for an adapter's view.
 */
package pe.quanodor.mimundial18.calendar;

public interface ReceiptAdapterView {
    void refresh();
}
