/*
 * Shows a horizontal segmented tab bar. setTabArray builds one equal-width TextView per title.
 * styleTab picks a left, middle or right background and a text color from the tab's index and
 * whether it is selected. setCurrentPosition restyles every tab after a new selection. Each tab's
 * clicks go to a TabClickListener that is given this view and the tab's index.
 */
package com.fennovel.kmwnl.weight.timepicker;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rockstarsgames.gtasa.R;

import app.calendar.core.widget.tab.TabClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向标签选择器
 */
public class TabSelectorView extends LinearLayout {
    /**
     * The value starts as 27 dp and is turned into pixels once in the constructor. At density 3.0
     * this gives 81 px.
     */
    public int tabHeight = 27;
    public List<String> tabTitles;
    public List<TextView> tabViews;
    public OnTabSelectedListener tabSelectedListener;
    public int selectedPosition = 0;


    public TabSelectorView(Context context) {
        this(context, null);
    }

    public TabSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        tabTitles = new ArrayList<String>();
        tabViews = new ArrayList<TextView>();
        tabHeight = (int) (this.tabHeight * context.getResources().getDisplayMetrics().density);

        setBackgroundResource(R.drawable.calendar_tabselector_bg);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * 设置选中位置
     * @param position  选中的tab位置，如果超出位置则不设置
     */
    public void setCurrentPosition(int position) {
        // The position is checked against the title list, and a position out of range is ignored
        // without restyling.
        if (position >= 0 && position < this.tabTitles.size()) {
            this.selectedPosition = position;
            final int tabViewCnt = this.tabViews.size();
            for (int i = 0; i < tabViewCnt; i++) {
                TextView tabView = this.tabViews.get(i);
                // The first tab maps to style 0, the last to 2 and all others to 1. With three
                // tabs this gives 0, 1, 2. A single tab gets 0 and two tabs get 0, 2.
                int style = i == 0 ? 0 : (i == tabViewCnt - 1 ? 2 : 1);
                styleTab(tabView, style, i == this.selectedPosition);
            }
        }
    }

    public void setTabArray(List<String> tabArray) {
        // A null or empty list is ignored, so the tabs already shown stay as they are.
        if(tabArray != null && tabArray.size() > 0) {
            // The caller's list is kept as given, so later changes to it affect the size check in
            // setCurrentPosition.
            tabTitles = tabArray;
            if (tabTitles != null && tabTitles.size() > 0) {
                removeAllViews();
                tabViews.clear();
                final int tabCount = tabTitles.size();
                for (int i = 0; i < tabCount; i++) {
                    String title = tabTitles.get(i);
                    TextView tab = new TextView(getContext());
                    // A width of 0 with weight 1 gives every tab an equal share of the bar's
                    // width.
                    LayoutParams layoutParams = new LayoutParams(0, tabHeight, 1.0f);
                    tab.setGravity(Gravity.CENTER);
                    int style = i == 0 ? 0 : (i == tabCount - 1 ? 2 : 1);
                    // The earlier selectedPosition is kept. If the new list is shorter than that
                    // index, no tab is shown as selected.
                    styleTab(tab, style, selectedPosition == i);
                    if (TextUtils.isEmpty(title)) {
                        title = "";
                    }
                    tab.setText(title);
                    tab.setOnClickListener(new TabClickListener(this, i));
                    addView(tab, layoutParams);
                    tabViews.add(tab);
                }
                invalidate();
            }
        }
    }

    public final void styleTab(TextView tab, int style, boolean selected) {
        if (tab == null) {
            return;
        }
        int backgroundResId = 0;
        // The default branch covers style 1 and any value other than 0 or 2. Its place between the
        // cases does not change which branch runs.
        switch (style) {
            case 0:
                backgroundResId = selected ? R.drawable.calendar_tabselector_bg_item_left_selected : R.drawable.calendar_tabselector_bg_item_left_normal;
                break;
            default:
                backgroundResId = selected ? R.drawable.calendar_tabselector_bg_item_middle_selected : R.drawable.calendar_tabselector_bg_item_middle_normal;
                break;
            case 2:
                backgroundResId = selected ? R.drawable.calendar_tabselector_bg_item_right_selected : R.drawable.calendar_tabselector_bg_item_right_normal;
                break;
        }
        tab.setBackgroundResource(backgroundResId);
        tab.setTextColor(selected ? Color.WHITE : getResources().getColor(R.color.wnl_app_red));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }
}
