/*
 * Subclasses create the holders. Binding and click routing then run through BaseViewHolder, which
 * reads the item and the listeners back from this adapter.
 */
package com.dorromex.baselib.recycler;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** Holds the item list and binds each item to its BaseViewHolder; click listeners set here reach the holders. */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<T> dataList;
    public BaseViewHolder.OnItemClickListener onItemClickListener;
    public BaseViewHolder.OnItemChildClickListener onItemChildClickListener;
    public BaseViewHolder.OnChildClickListener onChildClickListener;

    /**
     * Keeps the caller's list reference and redraws every row. Later edits to that list show only
     * after another notify.
     */
    public void setData(List<T> list) {
        dataList = list;
        notifyDataSetChanged();
    }

    /**
     * Returns null instead of throwing when the list is missing or the position is outside 0 to
     * size-1.
     */
    public T getItem(int position) {
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return null;
        }
        return dataList.get(position);
    }

    public void setOnItemClickListener(BaseViewHolder.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(BaseViewHolder.OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left unbound.
        if (holder instanceof BaseViewHolder) {
            onBindViewHolder((BaseViewHolder) holder, position);
        }
    }

    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Set on every bind, so a holder reused by another adapter routes its clicks back to this
        // one.
        holder.adapter = this;
        holder.bindData(getItem(position), position);
    }
}
