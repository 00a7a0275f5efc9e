/*
 * Finds the days between a start date and an end date on which a chosen item is listed as 宜 or as
 * 忌, and lists them. Tapping a day opens the detail screen. The state is startDate, endDate,
 * selectedItem, the tab position and filterEnabled, and every change to it ends in query().
 * query() rebuilds itemList from CalendarDatabase and, when the weekend filter is on, narrows it
 * to weekendList through applyFilter. openDetail sends whichever list is on screen, so row
 * positions carry over unchanged. The pickable item names come from the database for the start
 * year and the chosen type.
 */
package com.fennovel.kmwnl.module.almanac;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.fennovel.kmwnl.module.almanac.bean.YiJiBean;
import com.fennovel.kmwnl.weight.timepicker.TabSelectorView;
import com.google.gson.Gson;
import com.rockstarsgames.gtasa.R;

import app.almanac.YiJiStartDateClickListener;
import app.almanac.YiJiEndDateClickListener;
import app.almanac.YiJiToggleListener;
import app.almanac.core.widget.picker.CalendarDetailLauncher;
import app.bean.CalendarDay;
import app.bean.almanac.yiji.query.YiJiItem;
import app.view.date.DateSelector;
import app.wnl.core.data.db.CalendarDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 宜忌查询：起止日期之间宜（或忌）某事的日子，可只看周末
 */
public class AlmanacYiJiQueryActivity extends BaseActivity implements DateSelector.Listener, View.OnClickListener {

    public TabSelectorView typeSelector;
    public TextView itemText;
    public TextView startText;
    public TextView endText;
    public TextView countText;
    public View filterToggle;
    public RecyclerView resultList;

    public CalendarDetailLauncher startDatePicker;
    public CalendarDetailLauncher endDatePicker;
    public Calendar startDate;
    public Calendar endDate;
    public String selectedItem;
    public boolean filterEnabled;

    public BaseAdapter adapter;
    public List<YiJiItem> itemList;
    public List<YiJiItem> weekendList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_almanac_yiji_query);

        typeSelector = findViewById(R.id.tab_yiji_type);
        itemText = findViewById(R.id.tv_yiji_item);
        startText = findViewById(R.id.tv_yiji_start);
        endText = findViewById(R.id.tv_yiji_end);
        countText = findViewById(R.id.tv_yiji_count);
        filterToggle = findViewById(R.id.tv_yiji_filter);
        resultList = findViewById(R.id.recycler_yiji_result);

        typeSelector.setTabArray(new ArrayList<String>(Arrays.asList("宜", "忌")));
        // An "appropriate" extra of true, or no extra at all, selects 宜 at tab 0; false selects 忌
        // at tab 1. isAppropriate reads this same position.
        typeSelector.setCurrentPosition(getIntent().getBooleanExtra("appropriate", true) ? 0 : 1);

        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        // The default range runs from today to the same day next month. Calendar clamps that day,
        // so the 31st followed by a 30-day month ends on the 30th.
        endDate.add(Calendar.MONTH, 1);
        startDatePicker = new CalendarDetailLauncher();
        startDatePicker.listener = this;
        // Both fields refer to one launcher whose listener is this activity, so picking either
        // date ends in onDateSelected.
        endDatePicker = startDatePicker;

        startText.setOnClickListener(new YiJiStartDateClickListener(this));
        endText.setOnClickListener(new YiJiEndDateClickListener(this));
        filterToggle.setOnClickListener(new YiJiToggleListener(this));
        // Switching between 宜 and 忌 reruns the query at once with the current selectedItem.
        typeSelector.setOnTabSelectedListener(position -> query());
        itemText.setOnClickListener(this);
        findViewById(R.id.tv_yiji_query).setOnClickListener(this);
        findViewById(R.id.img_yiji_back).setOnClickListener(this);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ResultAdapter(this);
        resultList.setAdapter(adapter);

        List<String> names = itemNames();
        // Defaults to the first name for the start year and type. An empty name list leaves
        // selectedItem null, and query then shows no days.
        selectedItem = names.isEmpty() ? null : names.get(0);
        // The date labels are filled before the first query so they show the range being searched.
        showDates();
        query();
    }

    public boolean isAppropriate() {
        // Tab 0 is 宜 and tab 1 is 忌, matching the array set in onCreate.
        return typeSelector.selectedPosition == 0;
    }

    public List<String> itemNames() {
        // Names depend on the start year and the type, so they are read again each time they are
        // needed instead of cached.
        return CalendarDatabase.getInstance().queryYiJiNames(startDate.get(Calendar.YEAR), isAppropriate());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_yiji_back) {
            finish();
        } else if (id == R.id.tv_yiji_query) {
            query();
        } else if (id == R.id.tv_yiji_item) {
            // Held final so the dialog's `which` index maps back into the same list it displayed.
            final List<String> names = itemNames();
            new AlertDialog.Builder(this)
                    .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            selectedItem = names.get(which);
                            query();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onDateSelected(CalendarDay day) {
        showDates();
        query();
    }

    public void showDates() {
        startText.setText(format(startDate));
        endText.setText(format(endDate));
    }

    /**
     * Calendar.MONTH is zero-based, hence the +1: month index 0 with day 5 prints as "-01-05".
     * Locale.CHINA keeps the digits the same whatever the device locale.
     */
    public static String format(Calendar c) {
        return String.format(Locale.CHINA, "%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH));
    }

    public void query() {
        // Gives, for example, "忌 " followed by the item, or only the type prefix when no item is
        // chosen. openDetail reuses this text as the detail title.
        itemText.setText((isAppropriate() ? "宜 " : "忌 ") + (selectedItem == null ? "" : selectedItem));
        // Each query starts a new list. weekendList is derived from it only when applyFilter runs.
        itemList = new ArrayList<YiJiItem>();
        if (selectedItem != null) {
            // Each matching Calendar day is wrapped as a YiJiItem. That item carries the display
            // text and the weekend flag that applyFilter reads.
            for (Calendar day : CalendarDatabase.getInstance().queryYiJiDays(startDate, endDate, selectedItem, isAppropriate())) {
                itemList.add(new YiJiItem(day));
            }
        }
        // Both branches set the adapter data and the count from the same list, so "共N天" always
        // matches the rows shown.
        if (filterEnabled) {
            applyFilter();
        } else {
            adapter.setData(itemList);
            updateResultCount(itemList.size());
        }
    }

    /** 只看周末 */
    public void applyFilter() {
        // Rebuilt from itemList on every call, so it never keeps days from an earlier query. If
        // five days match and two fall on a weekend, the count reads "共2天". A null itemList gives
        // an empty list and a count of 0.
        weekendList = new ArrayList<YiJiItem>();
        if (itemList != null) {
            for (YiJiItem item : itemList) {
                if (item.weekend) {
                    weekendList.add(item);
                }
            }
        }
        adapter.setData(weekendList);
        updateResultCount(weekendList.size());
    }

    public void updateResultCount(int count) {
        countText.setText("共" + count + "天");
    }

    /**
     * Reads the same list the adapter shows, so the tapped position points at the same day in the
     * detail screen. Each item becomes a YiJiBean through from, which runs one database lookup per
     * day before the screen opens.
     */
    public void openDetail(int position) {
        List<YiJiBean> beans = new ArrayList<YiJiBean>();
        for (YiJiItem item : filterEnabled ? weekendList : itemList) {
            beans.add(YiJiBean.from(item));
        }
        Intent intent = new Intent(this, AlmanacYiJiDetailActivity.class);
        intent.putExtra("title", itemText.getText().toString());
        // The whole list travels as one JSON string extra, and the detail screen parses it back
        // with Gson.
        intent.putExtra("list", new Gson().toJson(beans));
        intent.putExtra("position", position);
        startActivity(intent);
    }

    /**
     * Holds the activity so that a row tap can reach openDetail.
     */
    public static class ResultAdapter extends BaseAdapter {

        public final AlmanacYiJiQueryActivity activity;

        /**
         * The adapter is created in onCreate and lives as long as the activity.
         */
        public ResultAdapter(AlmanacYiJiQueryActivity activity) {
            this.activity = activity;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_yiji_result, parent, false);
            return new ResultViewHolder(itemView, this);
        }
    }

    public static class ResultViewHolder extends BaseViewHolder {

        public final ResultAdapter adapter;
        public TextView dateText;
        public TextView lunarText;

        public ResultViewHolder(@NonNull View itemView, ResultAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            dateText = itemView.findViewById(R.id.tv_yiji_result_date);
            lunarText = itemView.findViewById(R.id.tv_yiji_result_lunar);
        }

        @Override
        public void bindData(Object data, int position) {
            // Rows show only the date, week, lunar date and ganzhi; the 宜 and 忌 text appears only
            // on the detail screen.
            YiJiItem item = (YiJiItem) data;
            dateText.setText(item.dateText + " " + item.week);
            lunarText.setText(item.lunarDate + " " + item.ganZhi);
        }

        @Override
        public void onItemClick(Object data, int position) {
            // position is the row's index in the list on screen, and openDetail forwards it
            // unchanged as the "position" extra.
            adapter.activity.openDetail(position);
        }
    }
}
