/*
 * Selects a bottom navigation item in MainActivity to match the tab name carried by a
 * TabSwitchEvent. Null events are dropped, and names outside the four known tabs leave the
 * selection unchanged.
 */
package app.presenter;

import com.fennovel.kmwnl.home.MainActivity;
import com.rockstarsgames.gtasa.R;

import app.model.TabSwitchEvent;

import io.reactivex.rxjava3.functions.Consumer;

public class TabSelectionConsumer implements Consumer<TabSwitchEvent> {

    public final MainActivity activity;

    public TabSelectionConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(TabSwitchEvent event) {
        if (event == null) {
            return;
        }

        // These names are the same tags HomePresenter assigns in switchTab and posts in its
        // TabEvent.
        switch (event.tab) {
            case "tab_calendar":
                activity.bottomNavigation.setSelectedItemId(R.id.tab_id_calendar);
                break;
            case "tab_almanac":
                activity.bottomNavigation.setSelectedItemId(R.id.tab_id_almanac);
                break;
            case "tab_weather":
                activity.bottomNavigation.setSelectedItemId(R.id.tab_id_weather);
                break;
            case "tab_constellation":
                activity.bottomNavigation.setSelectedItemId(R.id.tab_id_constellation);
                break;
        }
    }
}
