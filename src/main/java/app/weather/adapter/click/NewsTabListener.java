/*
 * Keeps the news section's pager in step with its tab bar by moving the holder's ViewPager to the
 * selected tab's index.
 */
package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.NewsViewHolder;

import ui.tab.TabAdapter;

/**
 * @Description:  资讯tab点击
 */

public class NewsTabListener implements TabAdapter.OnTabSelectedListener {

    public final NewsViewHolder holder;

    public NewsTabListener(NewsViewHolder holder) {

        this.holder = holder;
    }

    @Override
    public void onTabSelected(View view, int position) {
        // The tab position is used directly as the page index, so tabs and pages must be in the
        // same order.
        holder.viewPager.setCurrentItem(position);
    }
}
