/*
 * Drives the home screen: it builds the city drawer rows, switches bottom tabs by showing and
 * hiding cached fragments, and acts on launch intents carrying a JSON payload. Each tab fragment
 * is created on first use, added to the view's container and kept in fragmentsByTag, so later
 * switches only hide the current one and show the target. Every real switch locks the city menu on
 * every tab except weather and posts a TabEvent naming the new tab. The inherited view is
 * null-checked when showing cities but used directly while switching tabs.
 */
package app.presenter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovel.kmwnl.module.almanac.AlmanacTabFragment;
import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;
import com.fennovel.kmwnl.module.constellation.ConstellationTabFragment;
import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.module.weather.WeatherTabFragment;

import app.startup.BaseApplication;
import app.startup.base.mvp.BasePresenter;
import app.startup.event.TabEvent;
import com.app.base.util.AppUtils;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.ui.about.holder.CityState;

import common.lib.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HomePresenter extends BasePresenter<HomeView> {


    /**
     * The fragment currently shown; it is compared by identity so that reselecting the same tab
     * does nothing.
     */
    public Fragment currentFragment;
    /**
     * Fragments already added to the manager, keyed by tab tag; the map is created lazily on the
     * first switch.
     */
    public Map<String, Fragment> fragmentsByTag;

    /**
     * Rows are built in order: an optional type-3 row when no city is located, one type-1 row per
     * saved area, then a type-2 add row. For example, two saved areas and no located city give
     * four rows typed 3, 1, 1, 2.
     */
    public void loadCities() {

        // 获取城市列表
        CityManager cityManager = CityManager.getInstance();
        List<Area> cityList = cityManager.getAreas();

        List<CityState> cityStates = new ArrayList<>();

        // With no saved areas the view is not called, so it keeps whatever rows it showed before.
        if (CollectionUtils.isEmpty(cityList)) {
            return;
        }

        boolean hasCurrentCity = CityManager.getInstance().getLocationCity() != null;
        if (!hasCurrentCity) {
            // 尚未定位到当前城市
            cityStates.add(new CityState(3));
        }

        for (Area area : cityList) {
            CityState cityState = new CityState();
            cityState.type = 1;
            cityState.city = area;
            cityStates.add(cityState);
        }

        // 增加添加
        cityStates.add(new CityState(2));

        if (view != null) {
            view.showCities(cityStates);
        }
    }

    /**
     * fragment 切换
     */
    public void switchTab(FragmentManager fragmentManager, int tabId) {
        if (fragmentManager == null) {
            // 没法切换fragment
            return;
        }

        String tag;
        // Any unrecognised id falls through to the calendar tag, so tag is always one of the four
        // values.
        switch (tabId) {
            case R.id.tab_id_weather:
                tag = "tab_weather";
                break;
            case R.id.tab_id_almanac:
                tag = "tab_almanac";
                break;
            case R.id.tab_id_constellation:
                tag = "tab_constellation";
                break;
            case R.id.tab_id_calendar:
            default:
                tag = "tab_calendar";
                break;
        }

        if (fragmentsByTag == null) {
            fragmentsByTag = new HashMap<>();
        }

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = fragmentsByTag.get(tag);
        // On the first visit the fragment is added in this same transaction, so the add and the
        // later show commit together.
        if (fragment == null) {
            fragment = getFragmentByTag(tag);
            if (fragment != null) {
                transaction.add(view.getFragmentContainerId(), fragment);
                fragmentsByTag.put(tag, fragment);
            }
        }

        // Reselecting the current tab changes nothing: no lock change, no commit and no event.
        if (fragment == null || currentFragment == fragment) {
            // 找不到要切换的fragment 或者 切换的fragment跟当前一样
            return;
        }

        // Only the weather tab leaves the city drawer unlocked.
        view.setCityMenuLocked(!tag.equals("tab_weather"));

        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }

        currentFragment = fragment;
        transaction.show(currentFragment);

        // commitAllowingStateLoss lets the switch go through even after the activity has saved its
        // state, at the cost of the change being lost if that state is restored.
        transaction.commitAllowingStateLoss();


        TabEvent tabEvent;
        // The default branch is unreachable in practice, because tag always holds one of these
        // four values.
        switch (tag) {
            case "tab_weather":
                tabEvent = new TabEvent();
                tabEvent.tab = "tab_weather";
                break;
            case "tab_constellation":
                tabEvent = new TabEvent();
                tabEvent.tab = "tab_constellation";
                break;
            case "tab_almanac":
                tabEvent = new TabEvent();
                tabEvent.tab = "tab_almanac";
                break;
            case "tab_calendar":
                tabEvent = new TabEvent();
                tabEvent.tab = "tab_calendar";
                break;
            default:
                return;
        }
        AppUtils.postEvent(tabEvent);
    }

    /**
     * Returns null for any unlisted tag, which switchTab treats as nothing to switch to.
     */
    @Nullable
    private Fragment getFragmentByTag(String tag) {
        Fragment fragment = null;
        switch (tag) {
            case "tab_almanac":
                fragment = new AlmanacTabFragment();
                break;
            case "tab_constellation":
                fragment = ConstellationTabFragment.newInstance();
                break;
            case "tab_weather":
                fragment = new WeatherTabFragment();
                break;
            case "tab_calendar":
                fragment = new CalendarTabFragment();
                break;
        }
        return fragment;
    }

    /**
     * Only intent_from 1000 is handled, and its intent_extra must be a JSON object with type and
     * url. The type app does nothing, h5 opens the url through the /base/h5 ARouter route, and uri
     * opens it with ACTION_VIEW after 100 ms. Any failure, including a missing extra or bad JSON,
     * is caught and only printed.
     */
    public void handleIntent(Intent intent) {
        try {
            int intentFrom = intent.getIntExtra("intent_from", 0);
            switch (intentFrom) {
                case 1000:
                    String extra = intent.getStringExtra("intent_extra");

                    JSONObject object = new JSONObject(extra);
                    String type = object.optString("type", "");
                    String url = object.optString("url", "");

                    if (!TextUtils.isEmpty(type)) {
                        switch (type) {
                            case "app":
                                break;
                            case "h5":
                                ARouter.getInstance().build("/base/h5").withString("url", url).navigation();
                                break;
                            case "uri":
                                try {
                                    // new Handler() binds to the calling thread's Looper, so this
                                    // branch needs a thread that has one, such as the main thread.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                // NEW_TASK is required because the activity is
                                                // started from the application context rather than
                                                // from an activity.
                                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                BaseApplication.instance.startActivity(intent);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }, 100L);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
