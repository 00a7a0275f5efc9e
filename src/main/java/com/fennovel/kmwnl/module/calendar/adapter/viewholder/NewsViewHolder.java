/*
 * Shows news as a row of channel tabs above a ViewPager of news-list fragments, one for each
 * channel configured for PLACE_ID. bindData sizes the row to the parent's height on every bind,
 * but builds the tabs, pages and FragmentPagerAdapter only on the first bind. Tab taps move the
 * pager, and page changes recolor the tabs through selectTab. The fragments live in the child
 * FragmentManager of the fragment the callback holds, so callback must be a CalendarNewsCallback.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorromex.ad.newapi.NormalNewListFragment;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.icecream.adshell.http.AdBean;
import com.rockstarsgames.gtasa.R;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigManager;
import app.calendar.CalendarNewsCallback;
import app.news.NewsType;

/**
 * 资讯: one tab and one news list page per channel of place 10020news4R; the item fills the list's
 * height so the page's list scrolls as the nested child.
 */
public class NewsViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    /**
     * Has no methods; bindData casts the instance to CalendarNewsCallback to reach its fragment.
     */
    public interface Callback {
    }

    public static final String PLACE_ID = "10020news4R";

    public final Callback callback;
    public LinearLayout tabLayout;
    public ViewPager viewPager;
    public FragmentPagerAdapter pagerAdapter;
    /**
     * Kept in channel order, so tab i belongs to page i.
     */
    public final List<TextView> tabs = new ArrayList<>();

    public NewsViewHolder(@NonNull View itemView, Callback callback) {
        super(itemView);
        this.callback = callback;
        tabLayout = itemView.findViewById(R.id.linear_news_tabs);
        viewPager = itemView.findViewById(R.id.vp_news);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
    }

    @Override
    public void bindData(Object data, int position) {
        // The row takes the parent's full height. A parent that has not been laid out yet reports
        // 0, which is skipped, leaving the layout's own height in place.
        View parent = (View) itemView.getParent();
        if (parent != null && parent.getHeight() > 0) {
            itemView.getLayoutParams().height = parent.getHeight();
        }
        // pagerAdapter is set only on the first bind. Returning early stops a rebind from adding
        // duplicate tabs or a second set of fragments.
        if (pagerAdapter != null) {
            return;
        }
        final List<AdBean.Channel> channels = new ArrayList<>();
        // With no channel config the list stays empty, so the tab bar and the pager stay empty
        // too.
        if (AdConfigManager.getChannels(PLACE_ID, NewsType.NEWS) != null) {
            channels.addAll(AdConfigManager.getChannels(PLACE_ID, NewsType.NEWS));
        }
        for (int i = 0; i < channels.size(); i++) {
            TextView tab = new TextView(itemView.getContext());
            tab.setText(channels.get(i).getName());
            tab.setGravity(Gravity.CENTER);
            // These padding values are raw pixels, not dp.
            tab.setPadding(24, 0, 24, 0);
            // Copied into a final local so each click listener keeps its own channel index.
            final int index = i;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            tabs.add(tab);
        }
        final List<Fragment> pages = new ArrayList<>();
        for (AdBean.Channel channel : channels) {
            pages.add(NormalNewListFragment.newInstance(PLACE_ID, channel.getId()));
        }
        // The child FragmentManager ties the news fragments to the host fragment's lifecycle
        // rather than the activity's.
        FragmentManager fm = ((CalendarNewsCallback) callback).fragment.getChildFragmentManager();
        pagerAdapter = new FragmentPagerAdapter(fm) {
            @Override
            public Fragment getItem(int i) {
                return pages.get(i);
            }

            @Override
            public int getCount() {
                // pages was built from the same channels list, so the two sizes always match.
                return channels.size();
            }
        };
        viewPager.setAdapter(pagerAdapter);
        // Colors the first tab to match the pager's first page. Later changes arrive through
        // onPageSelected.
        selectTab(0);
    }

    public void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            // The selected tab gets the first color and every other tab the second. A position
            // outside the tab range leaves all tabs in the second color.
            tabs.get(i).setTextColor(i == position ? Color.parseColor("#E6453C") : Color.parseColor("#333333"));
        }
    }
}
