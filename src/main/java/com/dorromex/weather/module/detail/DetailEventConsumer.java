/*
 * Turns detail events into a start of WeatherDetailActivity, passing the event's tab and date as
 * extras. Only "tab_aqi" and "tab_fifteen" open anything; other tabs are ignored.
 */
package com.dorromex.weather.module.detail;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import app.model.state.DetailEvent;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Opens the detail page a header or row click asks for: "tab_aqi", or "tab_fifteen" with its date.
 */
public class DetailEventConsumer implements Consumer<DetailEvent> {

    public final Fragment fragment;

    public DetailEventConsumer(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(DetailEvent event) {
        Context context = fragment.getActivity();
        // getActivity() is null once the fragment is detached, and then the event is dropped. The
        // date also goes along for "tab_aqi", where the page does not read it.
        if (context != null && ("tab_aqi".equals(event.tab) || "tab_fifteen".equals(event.tab))) {
            Intent intent = new Intent(context, WeatherDetailActivity.class);
            intent.putExtra("tab", event.tab);
            intent.putExtra("date", event.date);
            context.startActivity(intent);
        }
    }
}
