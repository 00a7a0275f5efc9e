/*
 * Builds the news section once per holder. The constructor wires a horizontal tab list to a
 * ViewPager. The first bind fetches the channel list and creates one list fragment and one tab
 * title per channel. Swiping updates the tab highlight here, while tab taps go to NewsTabListener,
 * which is given this holder.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorromex.ad.newapi.NormalNewListFragment;
import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.icecream.adshell.http.AdBean;
import com.rockstarsgames.gtasa.R;

import java.util.ArrayList;
import java.util.List;

import ad.config.AdConfigManager;
import app.news.NewsType;
import app.weather.adapter.click.NewsTabListener;
import ui.tab.TabAdapter;

/**
 * News section of a weather page: channel tabs over a pager with one news list per channel of
 * place 10020news4R. Its layout fills the page's height, and its current list scrolls inside the page.
 */
public class NewsViewHolder extends BaseWeatherViewHolder {

    /**
     * Used both to fetch the channels and to create each list fragment.
     */
    public static final String PLACE_ID = "10020news4R";

    /**
     * Supplied by the owner; the pager adapter adds the news fragments through it.
     */
    public final FragmentManager fragmentManager;
    public ViewPager viewPager;
    public final TabAdapter tabAdapter = new TabAdapter();
    /**
     * Null until the first bind; once it is set, the section counts as built.
     */
    public List<NormalNewListFragment> pages;

    public NewsViewHolder(@NonNull View itemView, FragmentManager fragmentManager) {
        super(itemView);
        this.fragmentManager = fragmentManager;
        viewPager = itemView.findViewById(R.id.view_pager_news);
        RecyclerView tabList = itemView.findViewById(R.id.recycler_news_tab);
        tabList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabList.setAdapter(tabAdapter);
        tabAdapter.listener = new NewsTabListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the tab highlight to the page the user swiped to. A full notify redraws
                // every tab, so the old highlight is cleared.
                tabAdapter.selected = position;
                tabAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void bind(Object data, int type) {
        // Later binds return here, so fragments and tabs are never created twice when the row is
        // rebound.
        if (pages != null) {
            return;
        }
        pages = new ArrayList<>();
        List<AdBean.Channel> channels = AdConfigManager.getChannels(PLACE_ID, NewsType.NEWS);
        // With no channels both lists stay empty, so no tabs and no pages are shown.
        if (channels != null) {
            for (AdBean.Channel channel : channels) {
                tabAdapter.titles.add(channel.getName());
                pages.add(NormalNewListFragment.newInstance(PLACE_ID, channel.getId()));
            }
        }
        // Titles were added straight to the tab adapter's list, which needs this notify before
        // they appear.
        tabAdapter.notifyDataSetChanged();
        // The pager adapter reads pages live, so its count always equals the number of tabs built
        // above.
        viewPager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
    }

    public ChildRecyclerView getRecyclerView() {
        // Null before the first bind or when there are no channels. Otherwise it returns the list
        // of the fragment at the pager's current item, since pages is in pager order.
        return pages == null || pages.isEmpty() ? null : pages.get(viewPager.getCurrentItem()).childRecyclerView;
    }
}
