package calendar.view.data;

/**
 * A day of the calendar: year, month (0-based, as in Calendar) and day of month (-1: none).
 */
public class SelectedDate {
    public int year;
    /**
     * 0-based like Calendar.MONTH, so January is 0 and December is 11.
     */
    public int month;
    /**
     * -1 means no day is picked, while year and month still name the month.
     */
    public int day;

    public SelectedDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }
}
