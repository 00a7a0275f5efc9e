/*
 * Ties a recycled list row to one template ad placement. Every bind asks a FloatAdLoader to fill
 * the row's frame container; the loader is created on first use and kept by the holder.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.rockstarsgames.gtasa.R;

import ad.source.AdRequest;
import app.base.ad.loader.FloatAdLoader;
import com.app.base.util.AppUtils;

/**
 * 超品贴片广告
 */
public class CalendarAdViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public FrameLayout adContainer;

    public FloatAdLoader templateAdLoader;

    public CalendarAdViewHolder(@NonNull View itemView) {
        super(itemView);

        adContainer = itemView.findViewById(R.id.frame_ad_container);
    }

    @Override
    public void bindData(Object data, int position) {
        loadAd();
    }

    public void loadAd() {
        if (templateAdLoader == null) {
            templateAdLoader = new FloatAdLoader();
        }

        // Width is given in dp: the screen's pixel width is converted to dp and 20 is subtracted.
        // A 1080px screen at density 3 gives 360 - 20 = 340.
        int width = AppUtils.px2dp(itemView.getContext(), AppUtils.getScreenWidth(itemView.getContext())) - 20;
        AdRequest ad10020templateGD = new AdRequest();
        ad10020templateGD.container = adContainer;
        ad10020templateGD.width = width;
        ad10020templateGD.height = 0;
        ad10020templateGD.placeId = "10020templateGD";
        ad10020templateGD.fullScreen = false;
        ad10020templateGD.autoClose = false;
        // The item view's context must be an Activity, or this cast throws ClassCastException.
        templateAdLoader.load((Activity) itemView.getContext(), null, ad10020templateGD);
    }
}
