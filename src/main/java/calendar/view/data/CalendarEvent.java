package calendar.view.data;

/**
 * Something on a day of the calendar; a day with events is marked in its event colour.
 */
public interface CalendarEvent {
    /**
     * The colour the day's mark is drawn in, as a colour int.
     */
    int getColor();
}
