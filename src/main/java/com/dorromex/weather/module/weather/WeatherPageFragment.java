/*
 * Shows a pull-to-refresh weather list for one Area on top of the MVP base fragment. onCreate
 * reads the area, onCreateView inflates the layout and runs initView to bind the views, and
 * onActivityCreated then wires the adapter and the refresh and scroll listeners. On each resume
 * the WeatherPagePresenter is asked for weather. On its first load it first shows JSON cached in
 * SpUtils. showWeatherList and refreshFinished are the WeatherListView callbacks: the first ends
 * the refresh as a success and fills the adapter, the second ends it as a failure. The floating ad
 * is loaded again on every refresh and every resume.
 */
package com.dorromex.weather.module.weather;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rockstarsgames.gtasa.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dorromex.baselib.base.mvp.BaseMvpFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.dorromex.baselib.widget.nestrecyclerview.ParentRecyclerView;
import com.dorromex.weather.mid.ad.sdk.floatad.WeatherFloatAdView;
import com.dorromex.weather.module.weather.adapter.WeatherPageListAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.bean.WeatherBean;
import com.dorromex.weather.module.weather.presenter.WeatherPagePresenter;

import app.base.ad.loader.FloatAdLoader;
import base.bus.EventBus;
import app.util.JsonUtils;
import app.startup.base.mvp.BasePresenter;
import com.app.base.util.AppUtils;
import app.widget.ExpandStateListener;
import com.app.base.widget.scroll.ScrollState;
import app.weather.module.city.select.manage.bean.Area;
import app.model.state.Offset;
import core.weather.app.module.event.StopVoiceEvent;
import app.ui.weather.RainWarningClickListener;
import app.ui.weather.WeatherPageBinder;
import app.ui.weather.WeatherScrollListener;
import app.weather.view.WeatherListView;
import com.sdk.ad.param.AdParams;

import lib.base.storage.prefs.SpUtils;

import java.util.List;

/**
 * Shows the weather list for one Area, which is read from the "arg_area" argument. scrollOffset is
 * sent with the Offset event on every resume.
 */
public class WeatherPageFragment extends BaseMvpFragment implements WeatherListView {

    /**
     * This is the outer list. Its childProvider hands back the news holder's inner list, which
     * lets scrollToTop and nested scrolling reach it.
     */
    public ParentRecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;

    public WeatherFloatAdView floatAdView;

    public WeatherPageListAdapter listAdapter;

    /**
     * Stays null when there are no arguments or no "arg_area" entry. In that case the first-load
     * branch of onResume only ends the refresh, and it does not clear isFirstLoad, so later
     * resumes take the same path.
     */
    public Area area;
    public int scrollOffset;

    /**
     * This runs after onCreateView, so initView has already set recyclerView, refreshLayout and
     * floatAdView. The adapter gets the child fragment manager, which ties anything it adds there
     * to this fragment.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Only pull-down refresh is used, so load-more is switched off.
        refreshLayout.setEnableLoadMore(false);
        listAdapter = new WeatherPageListAdapter(getChildFragmentManager());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        recyclerView.setAdapter(listAdapter);
        recyclerView.init(getActivity());
        // A refresh requests weather for the current area and reloads the float ad. When there is
        // no presenter, nothing is done here, including finishing the refresh.
        refreshLayout.setOnRefreshListener(layout -> {
            BasePresenter basePresenter = this.presenter;
            if (basePresenter != null) {
                ((WeatherPagePresenter) basePresenter).requestWeather(this, area);
                loadFloatAd();
            }
        });
        // All three listeners get this fragment, so they can reach its fields and views.
        listAdapter.onChildClickListener = new RainWarningClickListener(this);
        recyclerView.setChangeListener(new WeatherPageBinder(this));
        recyclerView.addOnScrollListener(new WeatherScrollListener(this));
    }

    /**
     * This loads into floatAdView, so it must run after initView. Once the view is closed it
     * never loads again. The loader is created on first use and reused by later calls from refresh
     * and onResume.
     */
    public final void loadFloatAd() {
        WeatherFloatAdView adView = this.floatAdView;
        FragmentActivity activity = getActivity();
        // A closed ad view is skipped entirely, so no loader is created and nothing is loaded into
        // it.
        if (!adView.closed) {
            if (adView.adLoader == null) {
                adView.adLoader = new FloatAdLoader();
            }
            FrameLayout container = adView.container;
            AdParams params = new AdParams();
            params.container = container;
            params.width = 0;
            params.height = 0;
            params.templateId = "10020template8H";
            params.preload = false;
            // The ad is not preloaded, and autoShow is set so that it is displayed in the
            // container rather than held back.
            params.autoShow = true;
            adView.adLoader.load(activity, adView.adCallback, params);
        }
    }

    /**
     * Scrolls the inner list and the parent list back to the top and expands the header.
     */
    public void scrollToTop() {
        ParentRecyclerView parentRecyclerView = this.recyclerView;
        if (parentRecyclerView != null) {
            // Scrolling is re-enabled and the state reset to DEF before moving, so a parent that
            // had locked scrolling can still go back to the top.
            parentRecyclerView.scrollEnabled = true;
            parentRecyclerView.scrollState = ScrollState.DEF;
            // The child can be null when the news holder is not bound yet, because childProvider
            // then returns null. In that case only the parent scrolls.
            RecyclerView child = parentRecyclerView.getCurrentChild();
            if (child != null) {
                child.scrollTo(0, 0);
            }
            parentRecyclerView.smoothScrollToPosition(0);
            parentRecyclerView.setHeaderState(ExpandStateListener.State.EXPANDED);
        }
    }

    /**
     * 创建Fragment中的布局，也就是说这个方法创建Fragment中的UI，resource参数是布局文件的id；root参数是父布局；attachToRoot
     * 参数表示是否把刚刚生成的控件添加到父布局中，一般传入false。这个方法是可选的，如果该Fragment没有UI就不用实现这个方法
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);//返回Fragment对应的布局文件
        // initView runs before the view is returned, so recyclerView, refreshLayout and
        // floatAdView are set before onActivityCreated uses them.
        initView(view);
        return view;
    }

    /**
     * Posts a StopVoiceEvent on every pause, which stops the header's voice broadcast.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getInstance().post(new StopVoiceEvent());
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no presenter, no weather is requested, but the ad load and the Offset event below
        // still happen.
        BasePresenter basePresenter = this.presenter;
        if (basePresenter != null) {
            WeatherPagePresenter pagePresenter = (WeatherPagePresenter) basePresenter;
            Area currentArea = area;
            // There are three cases. A first load with no area only ends the refresh. A first load
            // with an area shows the cache and then requests. Any later resume just requests.
            if (pagePresenter.isFirstLoad) {
                if (currentArea == null) {
                    WeatherListView view = pagePresenter.view;
                    if (view != null) {
                        view.refreshFinished();
                    }
                } else {
                    // show the cached weather first, then request fresh data
                    String json = SpUtils.getString("sp_key_weather_data" + currentArea.areaId, "");
                    if (!TextUtils.isEmpty(json)) {
                        pagePresenter.showWeather(JsonUtils.fromJson(json, WeatherBean.class));
                    }
                    // The flag is cleared before the request, so later resumes go straight to the
                    // network path and do not read the cache again.
                    pagePresenter.isFirstLoad = false;
                    pagePresenter.requestWeather(this, currentArea);
                }
            } else {
                pagePresenter.requestWeather(this, currentArea);
            }
        }
        // This runs on every resume, whether or not there is a presenter.
        loadFloatAd();
        EventBus.getInstance().post(new Offset(scrollOffset));
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_weather);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        floatAdView = view.findViewById(R.id.frame_float_ad);
        // The ad is lowered only when there is an area. A screen 2400 px high gives a top margin
        // of (int)(2400 / 2.5) = 960 px. The cast assumes the ad view sits in a RelativeLayout.
        if (area != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatAdView.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.topMargin = (int) (AppUtils.getScreenHeight(floatAdView.getContext()) / 2.5);
                floatAdView.setLayoutParams(layoutParams);
            }
        }

        // The provider is read lazily. It returns null until onActivityCreated has made
        // listAdapter and the adapter has a newsHolder.
        recyclerView.childProvider = new ParentRecyclerView.ChildProvider() {
            @Override
            public ChildRecyclerView getChildRecyclerView() {
                if (listAdapter != null && listAdapter.newsHolder != null) {
                    return listAdapter.newsHolder.getRecyclerView();
                }
                return null;
            }
        };
    }

    @Override
    public BasePresenter createPresenter() {
        // The cast to WeatherPagePresenter in onResume and in the refresh listener relies on this
        // being the presenter the base class creates.
        return new WeatherPagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_weather_page;
    }

    @Override
    public void showWeatherList(List<BaseWeatherModel> list) {
        // The refresh is marked successful before the new models replace the adapter's data.
        refreshLayout.finishRefresh(true);
        listAdapter.setData(list);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // A missing entry leaves area null. A stored value of another type makes this cast
            // throw.
            area = (Area) getArguments().getSerializable("arg_area");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshFinished() {
        // Ends the refresh indicator as failed and leaves the list data unchanged.
        refreshLayout.finishRefresh(false);
    }
}
