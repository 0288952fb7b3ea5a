/*
 * Declares the loading and session-expired callbacks that the other view interfaces extend.
 */
package pe.quanodor.mimundial18.calendar;

public interface IBaseView {
    void showLoading();
    void hideLoading();
    void showSessionExpired(String s);
}
