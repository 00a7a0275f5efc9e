/*
 * Drives every city list, taking the view type from AreaInfo.getType(). Type 0 makes a city row in
 * AreaViewHolder; type 1 makes a title and any other type the current-level row with a back
 * button, both bound by TitleViewHolder. showFullName switches city rows from the short name to
 * the full name; the search list turns it on.
 */
package com.dorromex.weather.module.city.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.rockstarsgames.gtasa.R;

/**
 * 城市列表：type 0 城市，1 标题，2 当前层级与返回上一级
 */
public class AreaAdapter extends BaseAdapter<AreaInfo> {

    public boolean showFullName;

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            return new AreaViewHolder(inflater.inflate(R.layout.item_city_area, parent, false));
        }
        // Any type other than 0 and 1, such as 2, inflates the back-level layout.
        return new TitleViewHolder(inflater.inflate(viewType == 1 ? R.layout.item_city_title : R.layout.item_city_back_level, parent, false));
    }

    public static class AreaViewHolder extends BaseViewHolder {
        public TextView nameText;

        public AreaViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_area_name);
        }

        @Override
        public void bindData(Object data, int position) {
            AreaInfo info = (AreaInfo) data;
            // The holder reads showFullName through its inherited adapter field cast to
            // AreaAdapter, so it works only inside an AreaAdapter. The area name is the default
            // passed to setTextOrDefault.
            setTextOrDefault(nameText, ((AreaAdapter) adapter).showFullName ? info.getFullName() : info.getAreaName(), info.getAreaName());
        }
    }

    /** A title row, or the current level with its back button; a tap on the row does nothing. */
    public static class TitleViewHolder extends BaseViewHolder {
        public TextView titleText;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_area_title);
            // The back button is registered as a child-click view, which LevelCityFragment handles
            // with LevelCityBackListener.
            addChildClickViews(R.id.tv_back_level);
        }

        @Override
        public void bindData(Object data, int position) {
            titleText.setText(((AreaInfo) data).getAreaName());
        }

        @Override
        public void onItemClick(Object data, int position) {
        }
    }
}
