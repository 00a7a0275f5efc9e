/*
 * Builds a row of white 5 dp circular dots, one per page of the assigned viewPager's adapter, and
 * dims every dot except the selected one. viewPager must be set before refresh is called. This
 * class registers no page listener, so whoever handles page changes must call select.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * One dot per page of viewPager, the current one opaque.
 */
public class ViewPagerDotIndicator extends LinearLayout {

    public ViewPager viewPager;

    public ViewPagerDotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void refresh() {
        // Old dots are removed first, so calling refresh again, for example after the page count
        // changes, does not stack extra dots.
        removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        int size = (int) (getResources().getDisplayMetrics().density * 5);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(Color.WHITE);
            dot.setBackground(drawable);
            LayoutParams params = new LayoutParams(size, size);
            // Half-size margins on both sides leave a gap of one dot width between neighbours.
            params.leftMargin = size / 2;
            params.rightMargin = size / 2;
            addView(dot, params);
        }
        // INVISIBLE rather than GONE keeps the row's space in the layout when there is only one
        // page or none.
        setVisibility(count > 1 ? VISIBLE : INVISIBLE);
        select(viewPager.getCurrentItem());
    }

    public void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A position outside the dot range leaves every dot at 0.4 alpha.
            getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
        }
    }
}
