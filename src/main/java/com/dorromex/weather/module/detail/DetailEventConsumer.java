package com.dorromex.weather.module.detail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.model.state.TextHolder;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the detail page a header or row click asks for: "tab_aqi", or "tab_fifteen" with its date.
 */
public class DetailEventConsumer implements Consumer<TextHolder> {

    public final Fragment fragment;

    public DetailEventConsumer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(TextHolder holder) {
        Context context = fragment.getActivity();
        if (context != null && ("tab_aqi".equals(holder.text) || "tab_fifteen".equals(holder.text))) {
            Intent intent = new Intent(context, WeatherDetailActivity.class);
            intent.putExtra("tab", holder.text);
            intent.putExtra("date", holder.subText);
            context.startActivity(intent);
        }
    }
}
