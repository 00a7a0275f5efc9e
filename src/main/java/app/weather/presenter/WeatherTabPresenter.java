/*
 * Turns a list of saved areas into one weather page per area and shows the first area, and shows
 * the first configured operation entry. Every view call is guarded because view is null after
 * detachView.
 */
package app.weather.presenter;

import common.lib.core.util.CollectionUtils;
import android.os.Bundle;

import com.icecream.adshell.http.AdBean;
import com.dorromex.weather.module.weather.WeatherPageFragment;

import ad.config.AdConfigManager;

import app.weather.module.city.select.manage.bean.Area;
import app.weather.view.WeatherTabView;

import app.startup.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

public class WeatherTabPresenter extends BasePresenter<WeatherTabView> {

    /**
     * The last non-empty list given to showAreas, held by reference; it stays null until then.
     */
    public List<Area> areas;

    public void showAreas(List<Area> areas) {
        // When this check passes, the method returns early, and both the earlier areas and the
        // view stay untouched.
        if (CollectionUtils.isEmpty(areas)) {
            return;
        }
        this.areas = areas;
        if (view != null) {
            // The first area is shown at position 0 before the pages are built.
            view.showArea(areas.get(0), 0);
        }
        List<WeatherPageFragment> pages = new ArrayList<>();
        // One fragment per area is built, in list order, and each receives its area under
        // "arg_area".
        for (Area area : areas) {
            // Fresh fragments are made on every call; none are reused from an earlier list.
            WeatherPageFragment fragment = new WeatherPageFragment();
            Bundle bundle = new Bundle();
            // putSerializable accepts the area because Area is Serializable.
            bundle.putSerializable("arg_area", area);
            fragment.setArguments(bundle);
            pages.add(fragment);
        }
        if (view != null) {
            // Page i is built from areas.get(i), so page positions match list indexes.
            view.showPages(pages);
        }
    }

    public void loadOperationAd() {
        // Reads the entries stored under this key from AdConfigManager.
        List<AdBean.OperationData> operationData = AdConfigManager.getInstance().getOperationData("10020operationCB");
        // A null or empty list shows nothing. Otherwise only the first entry is shown.
        if (operationData != null && operationData.size() > 0) {
            if (view != null) {
                view.showAd(operationData.get(0));
            }
        }
    }
}
