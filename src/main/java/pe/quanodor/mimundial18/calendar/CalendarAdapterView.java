/*
 * Redraw and selection calls on the adapter, made from CalendarView.
 */
package pe.quanodor.mimundial18.calendar;

public interface CalendarAdapterView
{
    void refresh();

    void setSelected(int selectedPosition);
}
