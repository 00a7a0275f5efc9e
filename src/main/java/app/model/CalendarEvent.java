/*
 * Adds nothing to its parent; the int goes straight to CalendarRefreshEvent.
 */
package app.model;

/**
 * The selected day changed; a CalendarRefreshEvent, so its subscribers refresh on it too.
 */
public class CalendarEvent extends CalendarRefreshEvent {

    public CalendarEvent(int i) {
        super(i);
    }
}
