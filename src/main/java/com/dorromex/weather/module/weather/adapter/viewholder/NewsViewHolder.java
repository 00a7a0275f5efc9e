package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.dorromex.baselib.widget.nestrecyclerview.ChildRecyclerView;
import com.rockstarsgames.gtasa.R;

/**
 * News section of a weather page: a pager of news lists; its current list scrolls inside the page.
 */
public class NewsViewHolder extends BaseWeatherViewHolder {

    public ViewPager viewPager;

    public NewsViewHolder(@NonNull View itemView) {
        super(itemView);
        viewPager = itemView.findViewById(R.id.view_pager_news);
    }

    public ChildRecyclerView getRecyclerView() {
        View page = viewPager.getChildAt(viewPager.getCurrentItem());
        return page == null ? null : findChild(page);
    }

    private ChildRecyclerView findChild(View view) {
        if (view instanceof ChildRecyclerView) {
            return (ChildRecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ChildRecyclerView child = findChild(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }
}
