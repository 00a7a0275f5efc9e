/*
 * Home screen that hosts the tab fragments, a side drawer listing cities, and startup work.
 * Bottom-tab selection is passed to the presenter's switchTab, and the drawer list is filled
 * through showCities after presenter.loadCities. Event-bus subscriptions let other screens switch
 * tabs, open or close the drawer, and trigger city reloads. Creation also loads at most one
 * interstitial ad, starts a city fetch and hands the launch intent to the presenter. onDestroy
 * releases both the subscriptions and the fetch. Leaving the app takes two back presses within
 * 2000 ms.
 */
package com.fennovel.kmwnl.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.dorromex.weather.module.city.db.AreaDatabase;
import com.dorromex.weather.module.home.adapter.MenuCityAdapter;

import ad.config.AdConfigManager;
import ad.source.AdRequest;
import lib.common.ad.InterstitialAdLoader;
import lib.common.ad.manager.AdManagerListener;
import lib.common.ad.manager.AdManager;
import app.startup.BaseApplication;
import lib.common.base.data.DataLoader;
import base.bus.EventBus;
import app.startup.util.ToastUtils;
import lib.common.base.startup.rx.StartupConsumer;
import lib.common.base.startup.rx.StartupErrorConsumer;
import com.app.base.util.AppUtils;
import app.model.state.SlidingMenuEvent;
import app.model.state.CityChangedEvent;
import app.model.state.LocationStatus;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.ui.about.holder.CityState;
import app.model.TabSwitchEvent;
import app.presenter.DrawerStateListener;
import app.presenter.HomePresenter;
import app.presenter.HomeView;
import app.presenter.TabSelectionConsumer;
import lib.support.core.launch.helper.LaunchHelper;

import java.util.List;

@Route(path = "/wnl/homepage")
public class MainActivity extends BaseMVPActivity<HomePresenter> implements HomeView {

    public BottomNavigationView bottomNavigation;
    public View slidingMenu;
    public DrawerLayout drawerLayout;
    public RecyclerView recyclerMenuCity;
    public ImageView closeButton;
    public RelativeLayout searchLayout;
    public TextView editButton;
    public MenuCityAdapter menuCityAdapter;
    /**
     * Stays null unless one of the two ad places checked in onCreate is configured.
     */
    public AdManager adManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        bottomNavigation =  findViewById(R.id.bottom_navigation_main);

        // Only two specific package names get this alternative bar background. Every other package
        // keeps the background from the layout.
        String packageName= AppUtils.getPackageName(BaseApplication.instance);
        if(packageName.equals("com.qiguan.qifwnl")||packageName.equals("com.baige.fivefwnl")){
            bottomNavigation.setBackgroundResource(R.drawable.shape_tab_bj);
        }

        slidingMenu =findViewById(R.id.rel_sliding_menu);
        drawerLayout =  findViewById(R.id.drawer_layout_home);
        recyclerMenuCity =  findViewById(R.id.recycler_menu_city);
        closeButton =  findViewById(R.id.img_close);
        searchLayout =  findViewById(R.id.rel_search);
        editButton =  findViewById(R.id.tv_edit);

        // Clearing the tint lets the selector drawables show their own colours instead of a single
        // tint.
        bottomNavigation.setItemIconTintList(null);
        // The four tabs are built in code. Each pairs a menu id with a selector icon, and that id
        // is what switchTab later receives.
        bottomNavigation.getMenu().add(0, R.id.tab_id_calendar, 0, "易日历");
        bottomNavigation.getMenu().findItem(R.id.tab_id_calendar).setIcon(R.drawable.selector_tab_calendar);

        bottomNavigation.getMenu().add(0, R.id.tab_id_almanac, 0, "易黄历");
        bottomNavigation.getMenu().findItem(R.id.tab_id_almanac).setIcon(R.drawable.selector_tab_almanac);

        bottomNavigation.getMenu().add(0, R.id.tab_id_constellation, 0, "运势占卜");
        bottomNavigation.getMenu().findItem(R.id.tab_id_constellation).setIcon(R.drawable.selector_tab_news);

        bottomNavigation.getMenu().add(0, R.id.tab_id_weather, 0, "易气候");
        bottomNavigation.getMenu().findItem(R.id.tab_id_weather).setIcon(R.drawable.selector_tab_weather);

        // Returning true marks the item as selected even when no presenter exists to switch
        // content.
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            if (presenter != null) {
                presenter.switchTab(getSupportFragmentManager(), item.getItemId());
            }
            return true;
        });

        // This must come after the listener is set, because selecting the item runs the listener,
        // which loads the calendar tab through switchTab.
        bottomNavigation.setSelectedItemId(R.id.tab_id_calendar);

        menuCityAdapter = new MenuCityAdapter();
        // Delete is a static handler that works only through singletons. Selection needs this
        // instance so it can close the drawer.
        menuCityAdapter.deleteListener = MainActivity::onDeleteCityClick;
        menuCityAdapter.selectListener = this::onCitySelected;
        recyclerMenuCity.setLayoutManager(new LinearLayoutManager(this));
        recyclerMenuCity.setAdapter(menuCityAdapter);

        // If the menu has no layout params, new full-size params anchored at the start edge are
        // created. The width from AppUtils.getMenuWidth replaces the full width in either case.
        if (slidingMenu != null) {
            ViewGroup.LayoutParams params = slidingMenu.getLayoutParams();
            if (params == null) {
                params = new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                ((DrawerLayout.LayoutParams) params).gravity = Gravity.START;
            }
            params.width = (int) AppUtils.getMenuWidth(BaseApplication.instance);
            slidingMenu.setLayoutParams(params);
        }

        // The first fill of the drawer list; the presenter's result comes back through showCities.
        if (presenter != null) {
            presenter.loadCities();
        }

        // Every subscription is keyed on this activity, so the single unregister in onDestroy
        // removes them all. A LocationStatus event of any value reloads the cities.
        EventBus.getInstance().subscribe(this, TabSwitchEvent.class, new TabSelectionConsumer(this));
        EventBus.getInstance().subscribe(this, SlidingMenuEvent.class, this::onSlidingMenuEvent);
        EventBus.getInstance().subscribe(this, CityChangedEvent.class, this::onCityChangedEvent);
        EventBus.getInstance().subscribe(this, LocationStatus.class, status -> {
            if (presenter != null) {
                presenter.loadCities();
            }
        });

        closeButton.setOnClickListener(view -> closeSlidingMenu());
        searchLayout.setOnClickListener(view -> CityManager.getInstance().openSearch());
        editButton.setOnClickListener(this::onEditClick);

        drawerLayout.addDrawerListener(new DrawerStateListener(this));

        // The first place takes precedence, so at most one ad is requested. The two requests
        // differ only in place id and fullScreen. Both pass no container and a size of 0, and the
        // manager and its loader are created only if absent.
        if (AdConfigManager.getInstance().hasPlace("10007tableXZ")) {
            if (adManager == null) {
                adManager = new AdManager();
            }
            AdRequest request = new AdRequest();
            request.container = null;
            request.width = 0;
            request.height = 0;
            request.placeId = "10007tableXZ";
            request.fullScreen = true;
            request.autoClose = false;
            if (adManager.loader == null) {
                adManager.loader = new InterstitialAdLoader();
            }
            adManager.loader.load(this, request, new AdManagerListener(adManager));
        }else if (AdConfigManager.getInstance().hasPlace("10020table2F")) {
            if (adManager == null) {
                adManager = new AdManager();
            }
            AdRequest request = new AdRequest();
            request.container = null;
            request.width = 0;
            request.height = 0;
            request.placeId = "10020table2F";
            request.fullScreen = false;
            request.autoClose = false;
            if (adManager.loader == null) {
                adManager.loader = new InterstitialAdLoader();
            }
            adManager.loader.load(this, request, new AdManagerListener(adManager));
        }

        // The city list is fetched once at creation. Results go to StartupConsumer with index 0
        // and failures go to StartupErrorConsumer; onDestroy disposes the request.
        citiesDisposable = DataLoader.getDefaultInstance()
                .getService()
                .getCities()
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new StartupConsumer(this, 0), new StartupErrorConsumer());

        // Handles the launch intent; onNewIntent passes later intents the same way.
        if(presenter != null) presenter.handleIntent(getIntent());

        // Called last, once views, tabs, subscriptions and requests are all set up.
        LaunchHelper.onHomeCreated();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下返回键时
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Example: with a press at time t, a second press at t+1500 ms finishes the activity,
            // while one at t+2500 ms shows the toast again and restarts the window. Because
            // lastBackPressTime starts at 0, the first press always shows the toast. Returning
            // true in both branches keeps the default back handling from running.
            try {
                long time = System.currentTimeMillis();
                if (time-lastBackPressTime < 2000) {
                    finish();
                }else{
                    ToastUtils.show("再按一次返回键退出应用", Toast.LENGTH_SHORT);
                    lastBackPressTime = System.currentTimeMillis();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Time of the last back press that showed the exit toast. It is 0 until the first press.
     */
    public long lastBackPressTime;
    public io.reactivex.rxjava3.disposables.Disposable citiesDisposable;

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Gives code outside the activity access to its presenter field, which may be null if none was
     * created.
     */
    public static HomePresenter presenterOf(MainActivity activity) {
        return activity.presenter;
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.frame_main;
    }

    /**
     * Called by the presenter with the loaded city list; it is ignored if the adapter does not
     * exist yet.
     */
    @Override
    public void showCities(List<CityState> cityStates) {
        if (menuCityAdapter != null) {
            menuCityAdapter.setData(cityStates);
        }
    }

    @Override
    public void setCityMenuLocked(boolean locked) {
        // When locked, the drawer is held closed and cannot be swiped open.
        drawerLayout.setDrawerLockMode(locked ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void refreshWeatherCities() {
        // Redraws the current rows without replacing the adapter's data.
        if (menuCityAdapter != null) menuCityAdapter.notifyDataSetChanged();
    }

    /**
     * Acts only when the clicked view is the delete icon. The count comes from CityManager while
     * the row is removed from AreaDatabase. With two cities the delete goes ahead; with one, only
     * the toast appears.
     */
    public static void onDeleteCityClick(View view, CityState cityState, int position) {
        if (view.getId() == R.id.img_weather_delete) {
            if (CityManager.getInstance().getAreas().size() > 1) {
                if (cityState != null) {
                    Area area = cityState.city;
                    if (area != null) {
                        AreaDatabase.getInstance().cityDao().delete(area);
                        // Type 3 signals a deletion, which onCityChangedEvent answers by
                        // reloading the city menu.
                        EventBus.getInstance().post(new CityChangedEvent(3));
                    }
                }
            } else {
                ToastUtils.show("至少要保留一个城市", Toast.LENGTH_SHORT);
            }
        }
    }

    public void onCitySelected(CityState cityState, int position) {
        if (cityState != null && cityState.city != null) {
            CityManager.getInstance().selectCity(cityState.city.cityId);
            // Type 1 is not among the values onCityChangedEvent reloads for, so selecting a city
            // does not reload the city menu here.
            EventBus.getInstance().post(new CityChangedEvent(1));
            closeSlidingMenu();
        }
    }

    /**
     * Checking first means an already closed drawer is left alone.
     */
    public final void closeSlidingMenu() {
        if (drawerLayout.isDrawerOpen(slidingMenu)) {
            drawerLayout.closeDrawer(slidingMenu);
        }
    }

    public void onSlidingMenuEvent(SlidingMenuEvent event) {
        if (event == null) {
            return;
        }
        // Open shows the menu only if it is closed. Otherwise the menu is closed only if it is
        // open.
        if (event.open) {
            if (!drawerLayout.isDrawerOpen(slidingMenu)) drawerLayout.openDrawer(slidingMenu);
        } else {
            closeSlidingMenu();
        }
    }

    /**
     * Type 2 also triggers a reload, and a null event or any other type is ignored.
     */
    public void onCityChangedEvent(CityChangedEvent event) {
        boolean update = event != null && (event.type == 2 || event.type == 3);
        if (update && presenter != null) {
            presenter.loadCities();
        }
    }

    /**
     * Each click flips edit mode, redraws every row so they pick up the new mode, and sets the
     * label to match.
     */
    public void onEditClick(View view) {
        if (menuCityAdapter != null) {
            menuCityAdapter.editMode = !menuCityAdapter.editMode;
            menuCityAdapter.notifyDataSetChanged();
            editButton.setText(menuCityAdapter.editMode ? "完成" : "编辑");
        }
    }

    /**
     * Removes every event-bus subscription made in onCreate and stops the city fetch if it is
     * still running, so neither calls back into a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(this);
        if (citiesDisposable != null) {
            citiesDisposable.dispose();
        }
    }

    /**
     * A later intent delivered to the running activity goes through the same presenter handling as
     * the launch intent.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(presenter != null) presenter.handleIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
