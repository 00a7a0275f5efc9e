/*
 * Names a tab to switch to by its tag, e.g. tab_almanac from LunarClickListener.
 */
package app.model;

public class TabSwitchEvent {

    public String tab;

    public TabSwitchEvent(String tab) {
        this.tab = tab;
    }
}
