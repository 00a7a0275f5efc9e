/*
 * Builds every tab in code as a padded TextView with no layout file, and keeps one selected index
 * that each bind reads. A tap stores the tapped row's position, redraws all rows, then tells the
 * listener. Callers fill titles directly and must notify the adapter themselves.
 */
package ui.tab;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs; the selected one is bold and reported to the listener.
 */
public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {

    public interface OnTabSelectedListener {
        void onTabSelected(View view, int position);
    }

    public final List<String> titles = new ArrayList<>();
    public OnTabSelectedListener listener;
    /**
     * Starts at 0, so the first title shows as selected before any tap; it is never checked
     * against the size of titles.
     */
    public int selected;

    @NonNull
    @Override
    public TabHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // Ten density-independent pixels, truncated: density 2.75 gives 27 on each side and 13 on
        // top and bottom.
        int padding = (int) (parent.getResources().getDisplayMetrics().density * 10);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setGravity(Gravity.CENTER);
        return new TabHolder(textView);
    }

    @Override
    public void onBindViewHolder(@NonNull TabHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(titles.get(position));
        textView.setTextColor(position == selected ? Color.BLACK : Color.GRAY);
        textView.getPaint().setFakeBoldText(position == selected);
        textView.setOnClickListener(v -> {
            // Read when tapped rather than capturing position, since a recycled holder may now
            // stand for another row.
            selected = holder.getAdapterPosition();
            // Rebinds every row so the tab selected before loses its bold black style.
            notifyDataSetChanged();
            if (listener != null) {
                listener.onTabSelected(v, selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }

    public static class TabHolder extends RecyclerView.ViewHolder {
        public TabHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
