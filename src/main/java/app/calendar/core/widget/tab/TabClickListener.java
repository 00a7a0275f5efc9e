/*
 * Click handler for one tab of a TabSelectorView. It moves the selection to its fixed position and
 * then tells the view's tab listener, if there is one.
 */
package app.calendar.core.widget.tab;

import android.view.View;

import com.fennovel.kmwnl.weight.timepicker.TabSelectorView;

public class TabClickListener implements View.OnClickListener {

    public final TabSelectorView selectorView;
    public final int position;

    public TabClickListener(TabSelectorView selectorView, int position) {
        this.selectorView = selectorView;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        selectorView.setCurrentPosition(position);
        // The listener is optional; the selection changes even when it is null.
        if (selectorView.tabSelectedListener != null) {
            selectorView.tabSelectedListener.onTabSelected(position);
        }
    }
}
