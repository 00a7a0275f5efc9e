/*
 * Keeps the index adapter's highlighted entry in step with the scrolled list. On every scroll it
 * reads the first visible row from the activity's layout manager and stores it as the adapter's
 * selection.
 */
package app.almanac;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovel.kmwnl.module.almanac.AlmanacModernDetailActivity;
import com.fennovel.kmwnl.module.almanac.adapter.AlmanacModernIndexAdapter;

public class AlmanacScrollListener extends RecyclerView.OnScrollListener {

    public final AlmanacModernDetailActivity activity;

    public AlmanacScrollListener(AlmanacModernDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int currentPosition = activity.layoutManager.findFirstVisibleItemPosition();
        AlmanacModernIndexAdapter adapter = activity.indexAdapter;
        // The check avoids redrawing while the top row stays the same, because
        // notifyDataSetChanged rebinds every index item.
        if (adapter.selectedPosition != currentPosition) {
            adapter.selectedPosition = currentPosition;
            adapter.notifyDataSetChanged();
        }
    }
}
