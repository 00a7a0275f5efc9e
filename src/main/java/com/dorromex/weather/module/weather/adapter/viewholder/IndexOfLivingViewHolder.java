/*
 * Shows the weather's life indices in a four-column grid. The holder builds the grid and its
 * IndexOfLivingAdapter once, and each bind only passes in the new list.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.weather.adapter.IndexOfLivingAdapter;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.rockstarsgames.gtasa.R;

/**
 * Grid of life indices; a tap opens the index's detail.
 */
public class IndexOfLivingViewHolder extends BaseWeatherViewHolder {

    /**
     * One adapter per holder, kept across rebinds, so new data does not rebuild the grid.
     */
    public IndexOfLivingAdapter indexAdapter = new IndexOfLivingAdapter();

    public IndexOfLivingViewHolder(@NonNull View itemView) {
        super(itemView);
        RecyclerView recyclerView = itemView.findViewById(R.id.recycler_index_of_living);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        recyclerView.setAdapter(indexAdapter);
    }

    @Override
    public void bind(Object data, int type) {
        // Reads the list through the model's weatherBean, so this row needs that bean set.
        indexAdapter.setData(((BaseWeatherModel) data).getWeatherBean().getLifeIndexes());
    }
}
