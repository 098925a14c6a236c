package calendar.view.data;

/**
 * A mark of one colour on a day.
 */
public class DateMarker implements CalendarEvent {
    public int color;

    /**
     * The colour stays 0 until setColor is called.
     */
    public DateMarker() {
    }

    public DateMarker(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
