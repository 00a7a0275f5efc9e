/*
 * ViewPager that ignores touch gestures while enableScroller is false, by refusing to intercept or
 * handle them. Only touches are affected; page changes made in code still work.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off.
 */
public class EnableScrollViewPager extends ViewPager {

    private boolean enableScroller = true;

    public EnableScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableScroller(boolean enable) {
        enableScroller = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag off, the short-circuit skips the super call, so the pager does not start
        // tracking the drag at all.
        return enableScroller && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return enableScroller && super.onTouchEvent(ev);
    }
}
