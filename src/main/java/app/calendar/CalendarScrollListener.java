/*
 * Swaps the calendar tab's header when the list's scroll state changes, not on every scrolled
 * pixel. Once the fragment's list reports it is scrolled, the news title replaces the calendar
 * title; otherwise the calendar title returns. newsTitleShown records which title is visible.
 */
package app.calendar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.calendar.CalendarTabFragment;

public class CalendarScrollListener extends RecyclerView.OnScrollListener {

    public final CalendarTabFragment fragment;

    public CalendarScrollListener(CalendarTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (fragment.recyclerView.isScrolled()) {
            fragment.newsTitleLayout.setVisibility(View.VISIBLE);
            fragment.calendarTitleLayout.setVisibility(View.GONE);
            fragment.newsTitleShown = true;
        } else {
            fragment.newsTitleLayout.setVisibility(View.GONE);
            fragment.calendarTitleLayout.setVisibility(View.VISIBLE);
            fragment.newsTitleShown = false;
        }
    }

}
