package app.model;

/**
 * The selected day changed; an IntWrapper, so IntWrapper subscribers refresh on it too.
 */
public class CalendarEvent extends IntWrapper {

    public CalendarEvent(int i) {
        super(i);
    }
}
