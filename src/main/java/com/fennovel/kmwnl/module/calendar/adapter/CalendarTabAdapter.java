/*
 * Builds the rows of the calendar tab list, choosing a view holder from each CalendarTabItem's
 * itemType. Every type without a case here, 1004 included, gets a bare View whose bindData does
 * nothing. callback is handed to NewsViewHolder when that row is created, so it must be set before
 * the list first shows a 1005 item.
 */
package com.fennovel.kmwnl.module.calendar.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarAdViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarConstellationViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarLunarViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.CalendarWeatherViewHolder;
import com.fennovel.kmwnl.module.calendar.adapter.viewholder.NewsViewHolder;
import com.rockstarsgames.gtasa.R;

import app.wnl.core.module.calendar.adapter.item.CalendarTabItem;

/**
 * Calendar tab list: 1000 five-day weather, 1001 lunar card, 1002 constellation, 1003 template ad,
 * 1004 history (no data source, an empty row), 1005 news.
 */
public class CalendarTabAdapter extends BaseAdapter {

    /**
     * Read only when a 1005 row is created; NewsViewHolder keeps whatever value it gets then, and
     * later changes do not reach it.
     */
    public NewsViewHolder.Callback callback;

    @Override
    public int getItemViewType(int position) {
        // dataList must hold only CalendarTabItem objects, because the cast is unchecked.
        return ((CalendarTabItem) dataList.get(position)).itemType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1000:
                return new CalendarWeatherViewHolder(inflater.inflate(R.layout.view_holder_calendar_weather, parent, false));
            case 1001:
                return new CalendarLunarViewHolder(inflater.inflate(R.layout.view_holder_calendar_lunar, parent, false));
            case 1002:
                return new CalendarConstellationViewHolder(inflater.inflate(R.layout.view_holder_calendar_constellation, parent, false));
            case 1003:
                return new CalendarAdViewHolder(inflater.inflate(R.layout.view_holder_calendar_ad, parent, false));
            case 1005:
                // Only the news row needs the adapter's callback, which gives it the host fragment
                // for its pager.
                return new NewsViewHolder(inflater.inflate(R.layout.view_holder_calendar_news, parent, false), callback);
            default:
                // no history source is served: an empty row
                return new BaseCalendarViewHolder(new View(parent.getContext())) {
                    @Override
                    public void bindData(Object data, int position) {
                    }
                };
        }
    }

    /**
     * A common abstract base for all the calendar-tab holders, used only through subclasses such
     * as the ones created above.
     */
    public abstract static class BaseCalendarViewHolder extends BaseViewHolder {

        public BaseCalendarViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
