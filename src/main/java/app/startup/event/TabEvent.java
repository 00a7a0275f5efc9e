/*
 * Has no constructor arguments; whoever posts it sets tab after creating it.
 */
package app.startup.event;

/**
 * Posted by HomePresenter when a home tab is shown; tab is the tab's tag.
 */
public class TabEvent {
    public String tab;
}
