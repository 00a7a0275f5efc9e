/*
 * Runs the weather tab: a swipeable pager with one weather page per saved city, a city header that
 * turns into a news title when collapsed, a weather background with a looping animation, a
 * location tip and a title ad. The presenter fills the tab through showPages, showArea and showAd.
 * App-wide EventBus events drive the rest: scroll offsets, expand or collapse state, city changes,
 * location status, weather codes and detail events. The scroll and expand handlers share the
 * headerScrolled and newsMode flags, and updateStatusBar reads both to style the status bar.
 * initListener subscribes to the bus and onDestroy unregisters. showPages does nothing until
 * onActivityCreated has created the adapter.
 */
package com.dorromex.weather.module.weather;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.gyf.immersionbar.ImmersionBar;
import com.icecream.adshell.http.AdBean;
import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.base.mvp.BaseMvpFragment;
import com.dorromex.weather.module.detail.DetailEventConsumer;
import com.dorromex.weather.module.weather.adapter.WeatherTabAdapter;
import com.dorromex.weather.weight.EnableScrollViewPager;
import com.dorromex.weather.weight.ViewPagerDotIndicator;

import ad.operation.OperationHandler;
import app.startup.BaseApplication;
import base.bus.EventBus;
import app.startup.base.mvp.BasePresenter;
import com.app.base.util.AppUtils;
import app.core.weather.location.helper.LocationHelper;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.model.state.ExpandHolder;
import app.widget.ExpandStateListener;
import app.model.state.SlidingMenuEvent;
import app.model.state.CityChangedEvent;
import app.model.state.Offset;
import app.model.state.WeatherCodeEvent;
import app.model.state.LocationStatus;
import app.model.state.DetailEvent;
import app.ui.weather.TabPageChangeListener;
import app.core.weather.module.page.presenter.NoCityDialogListener;
import app.weather.presenter.WeatherTabPresenter;
import app.weather.view.WeatherTabView;
import app.core.weather.widget.DotIndicatorPageListener;
import app.core.weather.widget.dialog.NoCityDialog;
import app.permission.check.PermissionChecker;
import common.lib.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气Tab页
 */
public class WeatherTabFragment extends BaseMvpFragment
        implements WeatherTabView {
    
    /**
     * Looping weather animation shown over the background layout. loadLottieAnimation does nothing
     * while this is null.
     */
    public LottieAnimationView lottieView;
    public RelativeLayout weatherBgLayout;
    public EnableScrollViewPager viewPager;
    public ViewPagerDotIndicator dotIndicator;
    public RelativeLayout cityContainer;
    public ImageView addCityButton;
    public TextView cityText;
    public TextView newsCityTitle;
    public RelativeLayout newsTitleLayout;
    public ImageView locationIcon;
    public TextView weatherBackText;
    public ImageView backButton;
    
    public ImageView titleAdImage;
    public TextView titleTipsText;
    
    /**
     * Created once in onActivityCreated. showPages replaces its page list, and the back handlers
     * ask it for the page at the pager's current position.
     */
    public WeatherTabAdapter adapter;
    /**
     * Built in onCreate, so it already exists when onResume calls updateLocationTip, which reads
     * it.
     */
    public PermissionChecker permissionChecker;
    /**
     * The last no-city dialog shown. onNoCityEvent checks it so that a second dialog is not opened
     * while this one is still showing.
     */
    public NoCityDialog noCityDialog;
    
    /**
     * Set by onScrollChanged once the content offset passes its threshold. Together with newsMode
     * it picks the light or dark status bar style.
     */
    public boolean headerScrolled;
    /**
     * True while the ExpandHolder state is COLLAPSED and the news title is shown. It forces the
     * same white status bar style as a scrolled header.
     */
    public boolean newsMode;
    
    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_tab;
    }
    
    @Override
    public BasePresenter createPresenter() {
        return new WeatherTabPresenter();
    }
    
    /**
     * Binds every view field from the fragment layout. The handlers and show methods below use
     * these fields directly, so they must run after this.
     */
    @Override
    public void initView(View rootView) {
        lottieView = rootView.findViewById(R.id.lottie_weather);
        weatherBgLayout = rootView.findViewById(R.id.rel_weather_bg);
        viewPager = rootView.findViewById(R.id.view_page_weather);
        dotIndicator = rootView.findViewById(R.id.dot_indicator);
        cityContainer = rootView.findViewById(R.id.rel_city_container);
        addCityButton = rootView.findViewById(R.id.img_add_city);
        cityText = rootView.findViewById(R.id.tv_city);
        newsCityTitle = rootView.findViewById(R.id.tv_news_city_title);
        newsTitleLayout = rootView.findViewById(R.id.rel_news_title);
        locationIcon = rootView.findViewById(R.id.img_city_location);
        weatherBackText = rootView.findViewById(R.id.tv_weather_back);
        backButton = rootView.findViewById(R.id.img_back);
        titleAdImage = rootView.findViewById(R.id.img_title_ad);
        titleTipsText = rootView.findViewById(R.id.tv_title_tips);
        // A TextView only runs marquee scrolling while it is selected, so long city names can
        // scroll if the layout enables marquee.
        cityText.setSelected(true);
        newsCityTitle.setSelected(true);
        updateStatusBar();
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The checker is tied to this fragment. updateLocationTip uses it to check the fine
        // location permission.
        permissionChecker = new PermissionChecker(this);
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This listener is added on every onActivityCreated call, outside the adapter guard below.
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // The adapter is built only the first time and uses the child fragment manager, so the
        // city pages are children of this fragment. The dot indicator is bound to the pager and
        // listens for page changes so it follows swipes. It is refreshed here and again in
        // showPages whenever the page list is replaced.
        if (adapter == null) {
            adapter = new WeatherTabAdapter(getChildFragmentManager());
            viewPager.setAdapter(adapter);
            if (viewPager != null) {
                dotIndicator.viewPager = viewPager;
                viewPager.addOnPageChangeListener(new DotIndicatorPageListener(dotIndicator));
                dotIndicator.refresh();
            }
        }
        if (presenter != null) {
            // With no saved cities, a location request is made so the city list can be filled.
            // Otherwise the presenter gets the saved list to build pages from.
            List<Area> areas = CityManager.getInstance().getAreas();
            if (CollectionUtils.isEmpty(areas)) {
                LocationHelper.getInstance().requestLocation(this, true);
            } else {
                ((WeatherTabPresenter) presenter).showAreas(areas);
            }
        }
        updateStatusBar();
    }
    
    @Override
    public void initListener() {
        // The add-city button and the city text both dispatch SlidingMenuEvent(true) on the bus.
        addCityButton.setOnClickListener(WeatherTabFragment::onAddCityClick);
        cityText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getInstance().post(new SlidingMenuEvent(true));
            }
        });
        weatherBackText.setOnClickListener(view -> {
            // Tapping the back text or the back button scrolls the current city's page to the top.
            // A null page at that position is ignored.
            WeatherPageFragment page = adapter.getItem(viewPager.getCurrentItem());
            if (page != null) {
                page.scrollToTop();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WeatherPageFragment page = adapter.getItem(viewPager.getCurrentItem());
                if (page != null) {
                    page.scrollToTop();
                }
            }
        });
        // EXPANDED returns to the normal layout with swiping between cities and the city header.
        // COLLAPSED locks the pager on the current city and shows the news title instead. newsMode
        // is set before updateStatusBar because that method reads it.
        EventBus.getInstance().subscribe(this, ExpandHolder.class, expandHolder -> {
            if (expandHolder != null) {
                if (expandHolder.mode == ExpandStateListener.State.EXPANDED) {
                    newsMode = false;
                    updateStatusBar();
                    viewPager.setEnableScroller(true);
                    cityContainer.setVisibility(View.VISIBLE);
                    newsTitleLayout.setVisibility(View.GONE);
                } else if (expandHolder.mode == ExpandStateListener.State.COLLAPSED) {
                    newsMode = true;
                    updateStatusBar();
                    viewPager.setEnableScroller(false);
                    cityContainer.setVisibility(View.GONE);
                    newsTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Scroll offsets recolor the header, location tips come from LocationStatus, and the
        // weather code of the shown page sets the background. Detail events are handed to
        // DetailEventConsumer along with this fragment.
        EventBus.getInstance().subscribe(this, Offset.class, this::onScrollChanged);
        EventBus.getInstance().subscribe(this, CityChangedEvent.class, this::onCityChanged);
        EventBus.getInstance().subscribe(this, LocationStatus.class, this::onNoCityEvent);
        EventBus.getInstance().subscribe(this, WeatherCodeEvent.class, this::onWeatherEvent);
        EventBus.getInstance().subscribe(this, DetailEvent.class, new DetailEventConsumer(this));
    }
    
    /**
     * The last weather code and day/night flag applied to the background. updateWeatherBackground
     * compares incoming values against them.
     */
    public int weatherCode = -1;
    public int dayOrNight = -1;
    
    /**
     * The event's weather code and day/night flag are passed on. A flag of exactly 1 is treated as
     * night and any other value as day.
     */
    public void onWeatherEvent(WeatherCodeEvent event) {
        if (event != null) {
            updateWeatherBackground(event.weatherCode, event.isNight);
        }
    }
    
    public final void updateWeatherBackground(int weatherCode, int dayOrNight) {
        // Both values are re-applied only when the code or the day/night flag differs from the
        // last pair applied. Repeated events with the same values therefore do not reload
        // the Lottie animation. The -1 start values make the first event apply for any pair other
        // than (-1, -1).
        if ((this.weatherCode != weatherCode) || (this.dayOrNight != dayOrNight)) {
            this.weatherCode = weatherCode;
            this.dayOrNight = dayOrNight;
            // The static background resource is set first and the animation is then loaded over
            // it. Both use the same night test, so they match in time of day.
            weatherBgLayout.setBackgroundResource(getWeatherBgResId(weatherCode, dayOrNight == 1));
            loadLottieAnimation(weatherCode, dayOrNight == 1);
        }
    }
    
    public void onScrollChanged(Offset offset) {
        if (offset != null) {
            // The threshold is the screen height minus 300dp, truncated to int. For example, a
            // 2000px screen at density 3 gives 2000 - 900 = 1100, so an offset of 1200 turns the
            // header white and an offset of 1100 keeps it transparent.
            int maxOffset = (int) (AppUtils.getScreenHeight(BaseApplication.instance)
                    - AppUtils.dp2px(BaseApplication.instance, 300.0F));
            if (offset.offset > maxOffset) {
                // 设置顶部标题为白色
                cityContainer.setBackgroundResource(R.color.white);
                cityText.setTextColor(AppUtils.getColor(R.color.font_app_1));
                locationIcon.setColorFilter(AppUtils.getColor(R.color.font_app_1));
                addCityButton.setColorFilter(AppUtils.getColor(R.color.font_app_1));
                headerScrolled = true;
            } else {
                // 设置顶部标题为透明
                cityContainer.setBackgroundResource(R.color.transparent);
                cityText.setTextColor(AppUtils.getColor(R.color.font_white_1));
                locationIcon.setColorFilter(AppUtils.getColor(R.color.white));
                addCityButton.setColorFilter(AppUtils.getColor(R.color.white));
                headerScrolled = false;
            }
            // The status bar is restyled only while the tab is visible. onHiddenChanged reapplies
            // the style when the tab is shown again, so offsets received while hidden are not
            // lost.
            if (!isHidden()) {
                updateStatusBar();
            }
        }
    }
    
    public void onCityChanged(CityChangedEvent event) {
        // The current area is read before any rebuild, and the position is searched for by its
        // areaId in the list as it stands after the rebuild.
        Area area = CityManager.getInstance().getCurrentArea();
        // For type 2 or 3 the pages are rebuilt from the current city list first. The position
        // search below then refers to the refreshed list.
        if ((event.type == 2) || (event.type == 3)) {
            ((WeatherTabPresenter) presenter).showAreas(CityManager.getInstance().getAreas());
        }
        if (area != null) {
            // 在城市列表中查找当前城市的位置，找不到时为第一页
            int position = 0;
            String code = area.areaId;
            if (!TextUtils.isEmpty(code)) {
                List<Area> areas = CityManager.getInstance().getAreas();
                if (!CollectionUtils.isEmpty(areas)) {
                    for (int i = 0; i < areas.size(); i++) {
                        Area item = areas.get(i);
                        if ((item != null) && TextUtils.equals(code, item.areaId)) {
                            position = i;
                            break;
                        }
                    }
                }
            }
            // When there is no current area, the pager is left where it is.
            viewPager.setCurrentItem(position);
        }
    }
    
    public void onNoCityEvent(LocationStatus status) {
        // The dialog is offered only when the location status is missing or inactive and no city
        // is saved at all. A live location or any saved city suppresses it.
        if (((status == null) || !status.isActive()) && CollectionUtils.isEmpty(CityManager.getInstance().getAreas())) {
            if (presenter != null) {
                WeatherTabPresenter weatherPresenter = (WeatherTabPresenter) presenter;
                if ((getActivity() != null) && !getActivity().isFinishing()) {
                    // This avoids stacking dialogs: a new one is created only when none exists or
                    // the previous one has been dismissed.
                    if (noCityDialog == null || !noCityDialog.isShowing()) {
                        NoCityDialog dialog = new NoCityDialog(getActivity());
                        // The dialog's listener gets both the presenter and this fragment, so its
                        // choices can act on the tab.
                        dialog.listener = new NoCityDialogListener(weatherPresenter, WeatherTabFragment.this);
                        dialog.show();
                        noCityDialog = dialog;
                    }
                }
            }
        }
    }
    
    /**
     * 添加城市事件
     */
    public static void onAddCityClick(View view) {
        // Static so it can be passed as a method reference. Opening the sliding menu is how a city
        // gets added from here.
        EventBus.getInstance().post(new SlidingMenuEvent(true));
    }
    
    /**
     * Shows a city's name in both the normal header and the news title. A null or empty name
     * leaves the old text in place, and the location icon is shown only for a located area.
     */
    @Override
    public void showArea(Area area, int mode) {
        if (area != null) {
            if (!TextUtils.isEmpty(area.name)) {
                cityText.setText(area.name);
                newsCityTitle.setText(area.name);
            }
            locationIcon.setVisibility(area.isLocated() ? View.VISIBLE : View.GONE);
        }
    } 
    
    /**
     * Replaces the pager's pages with the given list. A null or empty list, or a call made before
     * the adapter exists, leaves the current pages untouched.
     */
    @Override
    public void showPages(List<WeatherPageFragment> pages) {
        if ((this.adapter != null) && !CollectionUtils.isEmpty(pages)) {
            // The offscreen limit is the page count, so the pager keeps pages alive to either side
            // instead of destroying them. With 4 cities, the limit is 4.
            viewPager.setOffscreenPageLimit(pages.size());
            if (adapter.pages == null) {
                adapter.pages = new ArrayList<>();
            }
            // The adapter's own list object is kept and only its contents are swapped.
            // notifyDataSetChanged then tells the pager that the list has changed.
            adapter.pages.clear();
            adapter.pages.addAll(pages);
            adapter.notifyDataSetChanged();
            dotIndicator.refresh();
        }
    }
    
    /**
     * Loads the operation image into the title slot. A click passes the same data to
     * OperationHandler. Null data leaves any earlier image and click handler as they were.
     */
    @Override
    public void showAd(AdBean.OperationData operationData) {
        if (operationData != null) {
            AppUtils.loadImage(titleAdImage, operationData.getImgUrl());
            titleAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OperationHandler.getInstance().handle(operationData);
                }
            });
        }
    }
    
    /**
     * A scrolled header or news mode gives dark icons on a white, fully opaque bar. Otherwise the
     * bar is transparent with light icons and alpha 0.2. The style is applied to the status bar
     * placeholder view inside this layout.
     */
    public final void updateStatusBar() {
        // Nothing is styled until the fragment has a view. Both initView and onActivityCreated
        // call this, so whichever runs once the view exists applies the style.
        if (getView() != null) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.weather_status_bar_view))
                    .statusBarDarkFont(headerScrolled || newsMode)
                    .statusBarAlpha((headerScrolled || newsMode) ? 0.0F : 0.2F)
                    .statusBarColor((headerScrolled || newsMode) ? R.color.white : R.color.transparent)
                    .init();
        }
    }
    
    /**
     * The checks run in order and the first failure wins. No current area, or one that is not
     * located, hides the tip. Next the tip shows missing fine location permission, then a disabled
     * location service, and when both are fine it is hidden. It runs from onResume, so it updates
     * after the user returns from settings.
     */
    public final void updateLocationTip() {
        Area area = CityManager.getInstance().getCurrentArea();
        if ((area == null) || !area.isLocated()) {
            titleTipsText.setVisibility(View.GONE);
            return;
        }
        if (!permissionChecker.hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            titleTipsText.setText("未开启定位权限");
            titleTipsText.setVisibility(View.VISIBLE);
            return;
        }
        if (!AppUtils.isLocationEnabled(getActivity())) {
            titleTipsText.setText("未开启定位服务");
            titleTipsText.setVisibility(View.VISIBLE);
            return;
        }
        titleTipsText.setVisibility(View.GONE);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the bus subscriptions made in initListener, so handlers no longer reach this
        // fragment after it is destroyed.
        EventBus.getInstance().unregister(this);
    }
    
    /**
     * Becoming visible again reapplies the status bar style and reloads the title ad. Hiding the
     * tab does nothing here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            updateStatusBar();
            if (presenter != null) {
                ((WeatherTabPresenter) presenter).loadOperationAd();
            }
        }
    }
    
    /**
     * Each resume reloads the ad and rechecks the location tip, but only once a presenter exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            ((WeatherTabPresenter) presenter).loadOperationAd();
            updateLocationTip();
        }
    }
    
    // 按天气代码和昼夜选择背景图
    private int getWeatherBgResId(int code, boolean isNight) {
        if (code == 0) {
            return isNight ? R.mipmap.w_bg_clear_night : R.mipmap.w_bg_clear_day;
        }
        if (code == 1) {
            return isNight ? R.mipmap.w_bg_clear_night : R.mipmap.w_bg_clear_day;
        }
        if (code == 3) {
            return isNight ? R.mipmap.w_bg_cloudy_night : R.mipmap.w_bg_cloudy_day;
        }
        if (code == 4) {
            return isNight ? R.mipmap.w_bg_cloudy_night : R.mipmap.w_bg_cloudy_day;
        }
        if (code == 5) {
            return isNight ? R.mipmap.w_bg_shade_night : R.mipmap.w_bg_shade_day;
        }
        if (code == 25) {
            return isNight ? R.mipmap.w_bg_light_haze_night : R.mipmap.w_bg_light_haze_day;
        }
        if (code == 26) {
            return R.mipmap.w_bg_moderate_haze_day;
        }
        if (code == 27) {
            return R.mipmap.w_bg_heavy_haze_day;
        }
        if (code == 9) {
            return isNight ? R.mipmap.w_bg_light_rain_night : R.mipmap.w_bg_light_rain_day;
        }
        if (code == 10) {
            return isNight ? R.mipmap.w_bg_moderate_rain_night : R.mipmap.w_bg_moderate_rain_day;
        }
        if (code == 11) {
            return isNight ? R.mipmap.w_bg_heavy_rain_night : R.mipmap.w_bg_heavy_rain_day;
        }
        if (code == 12) {
            return isNight ? R.mipmap.w_bg_storm_rain_night : R.mipmap.w_bg_storm_rain_day;
        }
        if (code == 22) {
            return R.mipmap.w_bg_fog_day;
        }
        if (code == 15) {
            return isNight ? R.mipmap.w_bg_light_snow_night : R.mipmap.w_bg_light_snow_day;
        }
        if (code == 16) {
            return isNight ? R.mipmap.w_bg_moderate_snow_night : R.mipmap.w_bg_moderate_snow_day;
        }
        if (code == 17) {
            return isNight ? R.mipmap.w_bg_heavy_snow_night : R.mipmap.w_bg_heavy_snow_day;
        }
        if (code == 18) {
            return isNight ? R.mipmap.w_bg_storm_snow_night : R.mipmap.w_bg_storm_snow_day;
        }
        if (code == 19) {
            return isNight ? R.mipmap.w_bg_dust_night : R.mipmap.w_bg_dust_day;
        }
        if (code == 20) {
            return R.mipmap.w_bg_sand_day;
        }
        // Any code not matched above, such as 2, falls through to the daytime shade background
        // whatever the night flag says.
        if (code == 24) {
            return isNight ? R.mipmap.w_bg_wind_night : R.mipmap.w_bg_wind_day;
        }
        // 默认
        return R.mipmap.w_bg_shade_day;
    }
    
    /**
     * Picks an animation JSON and its image folder under the weatherbg assets by code and night
     * flag. The codes match getWeatherBgResId, except that every code here has a night variant.
     */
    private void loadLottieAnimation(int code, boolean isNight) {
        if (lottieView != null) {
            try {
                if (code == 1) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/clear_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/clear_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/clear_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/clear_day/images");
                    }
                } else if (code == 0) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/clear_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/clear_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/clear_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/clear_day/images");
                    }
                } else if (code == 3) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/cloudy_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/cloudy_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/cloudy_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/cloudy_day/images");
                    }
                } else if (code == 4) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/cloudy_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/cloudy_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/cloudy_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/cloudy_day/images");
                    }
                } else if (code == 5) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/shade_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/shade_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/shade_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/shade_day/images");
                    }
                } else if (code == 25) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/light_haze_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/light_haze_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/light_haze_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/light_haze_day/images");
                    }
                } else if (code == 26) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/moderate_haze_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/moderate_haze_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/moderate_haze_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/moderate_haze_day/images");
                    }
                } else if (code == 27) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/heavy_haze_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/heavy_haze_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/heavy_haze_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/heavy_haze_day/images");
                    }
                } else if (code == 9) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/light_rain_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/light_rain_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/light_rain_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/light_rain_day/images");
                    }
                } else if (code == 10) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/moderate_rain_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/moderate_rain_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/moderate_rain_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/moderate_rain_day/images");
                    }
                } else if (code == 11) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/heavy_rain_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/heavy_rain_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/heavy_rain_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/heavy_rain_day/images");
                    }
                } else if (code == 12) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/storm_rain_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/storm_rain_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/storm_rain_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/storm_rain_day/images");
                    }
                } else if (code == 22) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/fog_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/fog_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/fog_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/fog_day/images");
                    }
                } else if (code == 15) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/light_snow_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/light_snow_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/light_snow_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/light_snow_day/images");
                    }
                } else if (code == 16) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/moderate_snow_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/moderate_snow_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/moderate_snow_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/moderate_snow_day/images");
                    }
                } else if (code == 17) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/heavy_snow_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/heavy_snow_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/heavy_snow_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/heavy_snow_day/images");
                    }
                } else if (code == 18) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/storm_snow_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/storm_snow_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/storm_snow_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/storm_snow_day/images");
                    }
                } else if (code == 19) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/dust_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/dust_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/dust_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/dust_day/images");
                    }
                } else if (code == 20) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/sand_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/sand_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/sand_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/sand_day/images");
                    }
                } else if (code == 24) {
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/wind_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/wind_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/wind_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/wind_day/images");
                    }
                } else {
                    // Unmatched codes use the clear animation. For code 2 the background is
                    // therefore shade day while the animation is clear.
                    if (isNight) {
                        lottieView.setAnimation("weatherbg/clear_night/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/clear_night/images");
                    } else {
                        lottieView.setAnimation("weatherbg/clear_day/data.json");
                        lottieView.setImageAssetsFolder("weatherbg/clear_day/images");
                    }
                }
                // The animation is stretched to fill the view, loops forever and starts right
                // away. These settings are applied after any branch above.
                lottieView.setScaleType(ImageView.ScaleType.FIT_XY);
                lottieView.setRepeatCount(LottieDrawable.INFINITE);
                lottieView.playAnimation();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
