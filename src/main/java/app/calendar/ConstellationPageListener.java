/*
 * Passes each page selection from a ViewPager to the activity's static onPageChanged, along with
 * the item list given at construction and the new page index. The scroll-progress and scroll-state
 * callbacks do nothing.
 */
package app.calendar;

import androidx.viewpager.widget.ViewPager;

import com.fennovel.kmwnl.module.calendar.ConstellationActivity;

import java.util.List;

public class ConstellationPageListener implements ViewPager.OnPageChangeListener {


    public final ConstellationActivity activity;
    public final List items;

    public ConstellationPageListener(ConstellationActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        ConstellationActivity.onPageChanged(activity, items, position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

}
