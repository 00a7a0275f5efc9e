/*
 * Lists the section titles of the modern-text detail screen as a clickable index. Each row is a
 * TextView that is marked selected when its position equals selectedPosition. Tapping a row passes
 * its position to the activity's selectSection. The adapter never changes selectedPosition itself,
 * so the caller must set it and rebind the rows.
 */
package com.fennovel.kmwnl.module.almanac.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.fennovel.kmwnl.module.almanac.AlmanacModernDetailActivity;
import com.rockstarsgames.gtasa.R;

/**
 * 现代文目录，selectedPosition 为当前高亮项
 */
public class AlmanacModernIndexAdapter extends BaseAdapter {

    /**
     * Read only in bindData, so changing it redraws nothing until the affected rows are bound
     * again.
     */
    public int selectedPosition;
    public final AlmanacModernDetailActivity activity;

    public AlmanacModernIndexAdapter(AlmanacModernDetailActivity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_almanac_modern_index, parent, false);
        return new IndexViewHolder(itemView);
    }

    /**
     * An inner class, not static, so rows can read the adapter's selectedPosition and activity.
     */
    public class IndexViewHolder extends BaseViewHolder {

        public TextView titleText;

        public IndexViewHolder(@NonNull View itemView) {
            super(itemView);
            // The row layout's root must itself be a TextView for this cast to succeed.
            titleText = (TextView) itemView;
        }

        @Override
        public void bindData(Object data, int position) {
            titleText.setText((String) data);
            // The selected state lets the row's background or text selectors mark the highlighted
            // section.
            titleText.setSelected(position == selectedPosition);
        }

        @Override
        public void onItemClick(Object data, int position) {
            activity.selectSection(position);
        }
    }
}
