/*
 * Carries a single int to subscribers; CalendarEvent extends it.
 */
package app.model;

public class CalendarRefreshEvent {
    public int value;

    public CalendarRefreshEvent(int i) {
        this.value = i;
    }
}
