/*
 * Base class for weather page section holders. The inherited bindData hook forwards to bind, which
 * each section overrides to read its BaseWeatherModel.
 */
package com.dorromex.weather.module.weather.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

/**
 * A section of a weather page; sections bind through bindData or bind.
 */
public abstract class BaseWeatherViewHolder extends BaseViewHolder {

    public BaseWeatherViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(Object data, int position) {
        // The position becomes bind's second argument, so the value subclasses receive as type is
        // actually the adapter position.
        bind(data, position);
    }

    /**
     * Empty, so a section with nothing to show need not override it.
     */
    public void bind(Object data, int type) {
    }

    /**
     * A tap on the view reaches the adapter's child click listener with this row's model.
     */
    public void bindAdSlot(View view, BaseWeatherModel model, int position) {
        // The model and position arguments are not used here.
        view.setOnClickListener(this::onChildClick);
    }
}
