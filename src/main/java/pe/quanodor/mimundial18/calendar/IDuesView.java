/*
 * Adds the calls a dues screen receives: list refresh, error and failure display, tooltip control,
 * an alert, navigation and screen tracking; showDuesLoadFailure accepts either a resource id or a
 * message.
 */
package pe.quanodor.mimundial18.calendar;

public interface IDuesView extends IBaseView {

    void refreshList();

    void hideErrorView();

    void showFabTooltip();

    void hideRefreshLoader();

    void showDuesLoadFailure(int reasonResourceId);

    void resetCalendar();

    void showPreviousPaidAlert(Due selectedDue);

    void hideFabTooltip();

    void showDuesLoadFailure(String message);

    void goToCompaniesScreen();

    void showErrorView();

    void trackScreen(int screen);

    void goToDueDetailScreen(Due selectedDue);

    void goToCustomDueDetailScreen(Due selectedDue);
}
