package pe.quanodor.mimundial18.calendar;

/**
 * A day to mark on the calendar, as its date text ("yyyy-MM-dd").
 */
public class Due {
    private String dueDate;

    public String getDueDate() {
        return dueDate;
    }
}
