/*
 * Switches the query screen's filter on and off. Each click flips the activity's filterEnabled
 * flag and mirrors it in the toggle's selected state. Turning it on runs the activity's filter;
 * turning it off puts the full item list back into the adapter, if there is one, and reports its
 * size, or zero when the list is null.
 */
package app.almanac;

import android.view.View;

import com.fennovel.kmwnl.module.almanac.AlmanacYiJiQueryActivity;
import com.dorromex.baselib.recycler.BaseAdapter;

import app.bean.almanac.yiji.query.YiJiItem;

import java.util.List;

public class YiJiToggleListener implements View.OnClickListener {

    public final AlmanacYiJiQueryActivity activity;

    public YiJiToggleListener(AlmanacYiJiQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.filterEnabled = !activity.filterEnabled;
        activity.filterToggle.setSelected(activity.filterEnabled);
        if (activity.filterEnabled) {
            activity.applyFilter();
        } else {
            BaseAdapter adapter = activity.adapter;
            if (adapter != null) {
                adapter.setData(activity.itemList);
                List<YiJiItem> list = activity.itemList;
                activity.updateResultCount(list != null ? list.size() : 0);
            }
        }
    }
}
