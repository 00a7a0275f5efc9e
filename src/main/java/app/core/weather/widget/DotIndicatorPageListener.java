/*
 * Page change listener that passes each selected page position to a ViewPagerDotIndicator. Scroll
 * and state callbacks keep the empty defaults of SimpleOnPageChangeListener.
 */
package app.core.weather.widget;

import androidx.viewpager.widget.ViewPager;

import com.dorromex.weather.weight.ViewPagerDotIndicator;

/**
 * Moves the indicator's current dot with the pager.
 */
public class DotIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {

    private final ViewPagerDotIndicator indicator;

    public DotIndicatorPageListener(ViewPagerDotIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.select(position);
    }
}
