/*
 * Only a nested listener contract; implementers supply both navigation callbacks.
 */
package ui.page;

/**
 * Actions a page offers when it has no city: locate, or pick a city.
 */
public class PageActionHelper {

    public interface Listener {
        void openLocationSettings();

        void openCitySelect();
    }
}
