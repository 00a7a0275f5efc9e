/*
 * Pages a list of WeatherPageFragment, one per saved city. The list is set from outside through
 * pages, and while it is unset the pager is empty.
 */
package com.dorromex.weather.module.weather.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorromex.weather.module.weather.WeatherPageFragment;

import java.util.List;

/**
 * One WeatherPageFragment per saved city.
 */
public class WeatherTabAdapter extends FragmentStatePagerAdapter {

    public List<WeatherPageFragment> pages;

    public WeatherTabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public WeatherPageFragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // A fragment still in the list reports its current index, so reordering moves it. One
        // removed from the list returns POSITION_NONE, and the pager drops it on the next
        // notifyDataSetChanged.
        return pages.contains(object) ? pages.indexOf(object) : POSITION_NONE;
    }
}
