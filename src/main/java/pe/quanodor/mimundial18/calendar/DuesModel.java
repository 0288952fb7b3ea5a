/*
 * Holds a raw list of dues set through setDues, plus two event classes: one carrying a list, one
 * with no fields.
 */
package pe.quanodor.mimundial18.calendar;

import java.util.ArrayList;

public class DuesModel {
    private ArrayList dues;

    public void loadDues() {

    }

    public void setDues(ArrayList list) {
        this.dues = list;
    }

    public static class DuesObtainedEvent {
        public ArrayList duesList;

        public DuesObtainedEvent(ArrayList duesList) {
            this.duesList = duesList;
        }
    }

    public static class ResetFilterEvent {

    }

}
