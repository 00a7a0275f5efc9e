/*
 * Rows extend this class and only fill in bindData. A click resolves the row's position when the
 * tap happens and fetches the item from the adapter that last bound the row. That adapter's
 * listener fields decide who hears the click.
 */
package com.dorromex.baselib.recycler;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** A row: bindData shows the item; a tap on the row calls onItemClick, a tap on a view given to addChildClickViews reaches the adapter's child listeners. */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, Object item, int position);
    }

    public interface OnChildClickListener {
        void onChildClick(View view, Object item, int position);
    }

    public BaseAdapter<?> adapter;

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            // Read at tap time, so a row that has moved reports where it is now. Taps during a
            // layout change (NO_POSITION) or before the first bind are ignored.
            int position = getAdapterPosition();
            if (adapter != null && position != RecyclerView.NO_POSITION) {
                onItemClick(adapter.getItem(position), position);
            }
        });
    }

    public abstract void bindData(Object data, int position);

    /**
     * Overridable. By default it forwards to the adapter's item listener when one is set.
     */
    public void onItemClick(Object data, int position) {
        if (adapter != null && adapter.onItemClickListener != null) {
            adapter.onItemClickListener.onItemClick(data, position);
        }
    }

    /**
     * Ids not found in the row are skipped. Calling this again for the same id replaces the
     * earlier listener.
     */
    public void addChildClickViews(int... viewIds) {
        for (int id : viewIds) {
            View child = itemView.findViewById(id);
            if (child != null) {
                child.setOnClickListener(this::onChildClick);
            }
        }
    }

    public void onChildClick(View view) {
        int position = getAdapterPosition();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        Object item = adapter.getItem(position);
        // Both child listeners may be set, and the item-child one is called first.
        if (adapter.onItemChildClickListener != null) {
            adapter.onItemChildClickListener.onItemChildClick(view, item, position);
        }
        if (adapter.onChildClickListener != null) {
            adapter.onChildClickListener.onChildClick(view, item, position);
        }
    }

    public void setTextOrDefault(TextView textView, CharSequence text, CharSequence def) {
        if (textView != null) {
            // Shows def when text is null or empty.
            textView.setText(TextUtils.isEmpty(text) ? def : text);
        }
    }
}
