/*
 * The calendar tab screen: a nested ParentRecyclerView list plus a title bar, a date picker and
 * two operation-ad slots. onActivityCreated fills the list with placeholder items and starts
 * loadData, whose result goes through CalendarTabConsumer, with showCalendarData as the list
 * builder. The selected day lives in the CalendarHolder singleton: the title and the today button
 * read it, while today clicks and view teardown reset it. initView must bind the views before
 * onActivityCreated and initListener use them. EventBus LocationStatus and CalendarRefreshEvent
 * posts trigger reloads and title refreshes, and both subscriptions are dropped in onDestroyView.
 */
package com.fennovel.kmwnl.module.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import common.lib.core.util.CollectionUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.icecream.adshell.http.AdBean;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewsViewHolder;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.rockstarsgames.gtasa.R;
import com.dorromex.ad.newapi.NormalNewListFragment;
import com.dorromex.baselib.base.BaseFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.dorromex.baselib.widget.nestrecyclerview.ParentRecyclerView;

import ad.core.AdConfigLoader;
import ad.config.AdConfigManager;
import ad.operation.OperationHandler;
import app.bean.CalendarDay;
import app.model.CalendarRefreshEvent;
import app.calendar.CalendarTabConsumer;
import app.calendar.CalendarDateCallback;
import app.calendar.CalendarHolder;
import app.calendar.CalendarNewsCallback;
import app.calendar.CalendarScrollListener;
import app.wnl.core.module.calendar.adapter.item.CalendarTabItem;
import app.network.ApiClient;
import app.almanac.core.widget.picker.CalendarDetailLauncher;
import base.bus.EventBus;
import app.base.lib.utils.BaseUtils;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.model.state.LocationStatus;
import app.tools.util.time.DateUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarTabFragment extends BaseFragment {

    public TextView titleDateText;
    public TextView titleNewsText;
    public ImageView titleMoreImage;
    public LinearLayout titleDateLayout;
    public RelativeLayout rightFloatLayout;
    public ImageView floatCloseImage;
    public ImageView floatImage;
    public ImageView titleAdImage;
    public ImageView todayImage;

    public RelativeLayout newsTitleLayout;
    public TextView newsBackText;
    public ImageView newsBackImage;

    public RelativeLayout calendarTitleLayout;


    public ParentRecyclerView recyclerView;
    public CalendarTabAdapter adapter;

    /**
     * Lets onResume skip rebinding the list on its first call, since onActivityCreated has just
     * set the data.
     */
    public boolean firstResume = true;

    /**
     * Set once the user closes the floating ad; from then on updateTopAd returns at once for the
     * life of this fragment.
     */
    public boolean floatClosed;

    public boolean newsTitleShown;

    /**
     * Creates a fresh CalendarDay when none is selected, so later reads of holder.calendar never
     * see null. A null date text leaves the old title text in place.
     */
    public final void updateTitleDate() {
        CalendarHolder holder = CalendarHolder.getInstance();
        if (holder.calendar == null) {
            CalendarDay day = new CalendarDay();
            holder.calendar = day;
        }
        String string = holder.calendar.getDateText();
        if (null != string) {
            titleDateText.setText(string);
        }
    }

    /**
     * Rebuilds the whole list in a fixed order. Types 1000, 1001 and 1004 always come first. Then
     * come 1002 if the constellation list is non-empty, 1003 if the fifteen-day weather list is
     * non-empty, and 1005 last if the news ad place exists. For example, no constellations, some
     * weather and news on gives 1000, 1001, 1004, 1003, 1005. The 1005 item must stay last because
     * childProvider and the title news click both use the final position. A null bean leaves the
     * adapter unchanged.
     */
    public static void showCalendarData(CalendarTabFragment fragment, CalendarTabBean bean) {
        if (null != bean) {

            // item types of the calendar list
            List<Object> objects = new ArrayList<>();
            CalendarTabItem weatherItem = new CalendarTabItem();
            weatherItem.itemType = 1000;
            weatherItem.weatherFifteen = bean.getWeatherFifteen();
            objects.add(weatherItem);

            CalendarTabItem calendarItem = new CalendarTabItem();
            calendarItem.itemType = 1001;
            objects.add(calendarItem);

            CalendarTabItem historyItem = new CalendarTabItem();
            historyItem.itemType = 1004;
            objects.add(historyItem);

            List<CalendarTabBean.Constellation> constellationList = bean.getConstellationList();
            if (!CollectionUtils.isEmpty(constellationList)) {

                CalendarTabItem constellationItem = new CalendarTabItem();
                constellationItem.itemType = 1002;
                constellationItem.constellationList = constellationList;
                objects.add(constellationItem);
            }

            List<CalendarTabBean.CalendarWeatherFifteen> weatherFifteenList = bean.getWeatherFifteen();
            if (!CollectionUtils.isEmpty(weatherFifteenList)) {

                CalendarTabItem weatherFifteenItem = new CalendarTabItem();
                weatherFifteenItem.itemType = 1003;
                weatherFifteenItem.weatherFifteen = weatherFifteenList;
                objects.add(weatherFifteenItem);
            }

            boolean hasNews = AdConfigManager.getInstance().hasPlace("10020news4R");
            if (hasNews) {
                CalendarTabItem newsTitleItem = new CalendarTabItem();
                newsTitleItem.itemType = 1005;
                objects.add(newsTitleItem);
            }

            fragment.adapter.setData(objects);
        }
    }

    /**
     * Sends the current area's parameters, or an empty map when no area is selected. The network
     * call runs on the io scheduler and the result is delivered on the main thread, where the
     * views are updated.
     */
    public final void loadData() {
        Area currentSelected = CityManager.getInstance().getCurrentArea();

        Map<String, String> params = currentSelected != null ? currentSelected.toParams() : new HashMap<>();

        ApiClient.getInstance()
                .getService()
                .fetchTemplates(params)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new CalendarTabConsumer(this), CalendarTabFragment::handleLoadError);
        // Runs separately from the template request, so ad config reloads even if that request
        // fails.
        AdConfigLoader.getInstance().load();
    }

    /**
     * Errors are ignored, so a failed load leaves the current list in place.
     */
    public static void handleLoadError(Throwable throwable) {
    }

    /**
     * Reloads through loadData; showLoading does not change what happens.
     */
    public static void refreshData(CalendarTabFragment fragment, boolean showLoading) {
        fragment.loadData();
    }


    @Override
    public void initView(View rootView) {
        recyclerView = rootView.findViewById(R.id.recycler_calendar);

        titleDateText = rootView.findViewById(R.id.tv_title_date);
        titleNewsText = rootView.findViewById(R.id.tv_title_news);
        titleMoreImage = rootView.findViewById(R.id.img_title_more);
        titleDateLayout = rootView.findViewById(R.id.linear_title_date);

        rightFloatLayout = rootView.findViewById(R.id.rel_right_float);
        floatCloseImage = rootView.findViewById(R.id.img_float_close);
        floatImage = rootView.findViewById(R.id.img_float);

        titleAdImage = rootView.findViewById(R.id.img_title_ad);

        todayImage = rootView.findViewById(R.id.img_today);

        newsTitleLayout = rootView.findViewById(R.id.rel_news_title);
        calendarTitleLayout = rootView.findViewById(R.id.rel_calendar_title);

        newsBackText = rootView.findViewById(R.id.tv_title_news_back);
        newsBackImage = rootView.findViewById(R.id.img_news_back);

        // Same place check that adds the 1005 item, so the title news link shows only when a news
        // item is in the list.
        titleNewsText.setVisibility(AdConfigManager.getInstance().hasPlace("10020news4R") ? View.VISIBLE : View.GONE);

        // the news list in the last item is the nested child list
        recyclerView.childProvider = () -> {
            try {
                ChildRecyclerView childRecyclerView = null;
                int count = adapter.getItemCount();
                int index = count - 1;
                RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);

                if (viewHolder instanceof NewsViewHolder) {
                    NewsViewHolder newsViewHolder = (NewsViewHolder) viewHolder;
                    try {
                        childRecyclerView = ((NormalNewListFragment) newsViewHolder.pagerAdapter
                                .getItem(newsViewHolder.viewPager.getCurrentItem())).childRecyclerView;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return childRecyclerView;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        };

    }

    public CalendarDetailLauncher datePicker;

    /**
     * Resets the selected day to a new CalendarDay and posts CalendarRefreshEvent 3. This fragment
     * is itself subscribed to CalendarRefreshEvent, so onRefreshEvent runs as well.
     */
    public void onTodayClick(View view) {
        CalendarHolder holder = CalendarHolder.getInstance();
        holder.calendar = new CalendarDay();

        updateTitleDate();
        EventBus.getInstance().post(new CalendarRefreshEvent(3));
    }

    /**
     * Called for every CalendarRefreshEvent, including those this fragment posts itself.
     */
    public void onRefreshEvent(CalendarRefreshEvent event) {
        updateTitleDate();

        CalendarHolder holder = CalendarHolder.getInstance();
        if (holder.calendar == null) {
            CalendarDay day = new CalendarDay();
            holder.calendar = day;
        }
        Calendar calendar = holder.calendar.calendar;
        // A selected day without a Calendar counts as not today, so the today button stays
        // visible.
        boolean today = calendar == null ? false : DateUtil.isToday(calendar.getTime());
        todayImage.setVisibility(today ? View.GONE : View.VISIBLE);

        // Position 1 holds item type 1001 in both list builders; the size check keeps the call in
        // range before data arrives.
        if (null != adapter && adapter.dataList.size() > 1) {
            adapter.notifyItemChanged(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        adapter = new CalendarTabAdapter();

        RecyclerView.ItemAnimator itemAnimator = recyclerView.getItemAnimator();

        // Turns off change animations so notifyItemChanged(1) redraws the item in place.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        recyclerView.initLayoutManager(getActivity());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new CalendarScrollListener(this));
        // The callback gets this fragment so list items can act on it.
        adapter.callback = new CalendarNewsCallback(CalendarTabFragment.this);

        // Placeholder list shown until the request returns: same order as showCalendarData, but
        // with no weather data and no 1002 or 1003 items.
        List<Object> objects = new ArrayList<>();
        CalendarTabItem weatherItem = new CalendarTabItem();
        weatherItem.itemType = 1000;
        objects.add(weatherItem);

        CalendarTabItem calendarItem = new CalendarTabItem();
        calendarItem.itemType = 1001;
        objects.add(calendarItem);

        CalendarTabItem historyItem = new CalendarTabItem();
        historyItem.itemType = 1004;
        objects.add(historyItem);

        boolean hasNews = AdConfigManager.getInstance().hasPlace("10020news4R");
        if (hasNews) {
            CalendarTabItem newsTitleItem = new CalendarTabItem();
            newsTitleItem.itemType = 1005;
            objects.add(newsTitleItem);
        }

        adapter.setData(objects);

        setupStatusBar();
        updateTitleDate();

        // The title date click opens the picker only while datePicker is non-null.
        datePicker = new CalendarDetailLauncher();
        datePicker.listener = new CalendarDateCallback(CalendarTabFragment.this);
        // Called after the adapter exists, because the response handler writes into it.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes both subscriptions made in initListener, since they are registered under this
        // fragment.
        EventBus.getInstance().unregister(CalendarTabFragment.this);
        CalendarHolder holder = CalendarHolder.getInstance();
        // Resets the shared selected day, so a recreated view starts from a fresh day.
        holder.calendar = new CalendarDay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_calendar;
    }

    @Override
    public void initListener() {
        // Reloads whenever an active LocationStatus is posted on the bus.
        EventBus.getInstance().subscribe(CalendarTabFragment.this, LocationStatus.class, status -> {
            if (status.isActive()) {

                CalendarTabFragment.refreshData(CalendarTabFragment.this, false);
            }
        });

        // Title date clicks open the picker, which is created in onActivityCreated, with the
        // holder's current day.
        todayImage.setOnClickListener(this::onTodayClick);

        titleDateLayout.setOnClickListener(v -> {
            if (null != datePicker) {
                datePicker.open(getActivity(), CalendarHolder.getInstance().getCalendar());
            }
        });

        titleNewsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recyclerView && null != adapter) {
                    // The last position is the news item when the news place exists, so this jumps
                    // to the news list and swaps in the news title bar.
                    recyclerView.scrollToPosition(adapter.getItemCount() - 1);

                    newsTitleLayout.setVisibility(View.VISIBLE);
                    calendarTitleLayout.setVisibility(View.GONE);
                }
            }
        });

        titleMoreImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more button goes to the about route.
                ARouter.getInstance().build("/weather/about").navigation();
            }
        });

        // Shared by the back image and text: it scrolls to the top and brings back the calendar
        // title bar.
        View.OnClickListener backListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != recyclerView && null != adapter) {
                    recyclerView.scrollToPosition(0);

                    newsTitleLayout.setVisibility(View.GONE);
                    calendarTitleLayout.setVisibility(View.VISIBLE);
                }
            }
        };

        newsBackImage.setOnClickListener(backListener);
        newsBackText.setOnClickListener(backListener);

        EventBus.getInstance().subscribe(CalendarTabFragment.this, CalendarRefreshEvent.class, this::onRefreshEvent);
    }

    public final void setupStatusBar() {
        if (null != getView()) {
            ImmersionBar.with(getActivity())
                    .statusBarView(getView().findViewById(R.id.wnl_status_bar_view))
                    .statusBarColor(R.color.transparent)
                    .statusBarDarkFont(false)
                    .statusBarAlpha(0.0f)
                    .init();
        }
    }

    /**
     * Shows only the first operation entry of place "10020operationH2". Its image and click
     * handler come from that entry. A null source changes nothing, and an empty entry list hides
     * the float.
     */
    public final void updateTopAd() {
        if (floatClosed) return;

        AdBean.AdSource source = AdConfigManager.getInstance().getOperationSource(
                "10020operationH2");
        if (source != null) {
            List<AdBean.OperationData> operationDataList = source.getOperationData();
            if (operationDataList != null && operationDataList.size() > 0) {
                rightFloatLayout.setVisibility(View.VISIBLE);
                floatCloseImage.setVisibility(View.VISIBLE);

                AdBean.OperationData data = operationDataList.get(0);
                BaseUtils.loadImage(floatImage, data.getImgUrl());

                floatImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OperationHandler.getInstance().handle(data);
                    }
                });

                floatCloseImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rightFloatLayout.setVisibility(View.GONE);
                        floatClosed = true;
                    }
                });
            } else {
                rightFloatLayout.setVisibility(View.GONE);
            }

            // Size is given in dp and applied only when both sides are non-zero; this runs whether
            // or not any entry was shown.
            int adWidth = source.getWidth();
            int adHeight = source.getHeight();

            if (adWidth != 0 && adHeight != 0) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) floatImage.getLayoutParams();

                layoutParams.width = BaseUtils.dpToPx(getActivity(), adWidth);
                layoutParams.height = BaseUtils.dpToPx(getActivity(), adHeight);
            }
        }
    }

    /**
     * Shows the first entry of place "10020operationXK" in the title ad image, or hides the image
     * when there is none.
     */
    public final void updateBottomAd() {
        List<AdBean.OperationData> operationDataList = AdConfigManager
                .getInstance().getOperationData("10020operationXK");

        if (operationDataList != null && operationDataList.size() > 0) {
            titleAdImage.setVisibility(View.VISIBLE);
            AdBean.OperationData data = operationDataList.get(0);
            BaseUtils.displayImage(titleAdImage, data.getImgUrl());

            titleAdImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OperationHandler.getInstance().handle(data);
                }
            });
        } else {
            titleAdImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab is shown again, it reapplies the status bar, refreshes both ads and reloads
        // the templates.
        if (!hidden) {
            setupStatusBar();
            updateBottomAd();
            updateTopAd();
            loadData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Ads are refreshed on every resume, so config changes show without a reload.
        updateTopAd();
        updateBottomAd();

        // Later resumes rebind every item so items that depend on time or state redraw.
        if (!firstResume && adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            firstResume = false;
        }
    }

}
