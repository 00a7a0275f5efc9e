/*
 * Wraps an ad container and a small close button in one frame that starts hidden. The
 * ContainerAdListener built here receives both the container and this view. close clears the ad
 * and any pending main-thread work, then hides the frame.
 */
package com.dorromex.weather.mid.ad.sdk.floatad;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ad.template.ContainerAdListener;
import app.base.ad.loader.FloatAdLoader;

/**
 * The float ad of a weather page: hidden until an ad view arrives, closed for good by its X.
 */
public class WeatherFloatAdView extends FrameLayout {

    public FrameLayout container;
    public TextView closeView;
    public boolean closed;
    public boolean hidden;
    public FloatAdLoader adLoader;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread, and close clears
     * it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public ContainerAdListener adCallback;

    public WeatherFloatAdView(Context context) {
        this(context, null);
    }

    public WeatherFloatAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setTextColor(Color.WHITE);
        closeView.setBackgroundColor(0x66000000);
        closeView.setGravity(Gravity.CENTER);
        // A 16 dp square, added after the container so it draws on top, in the top-end corner.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        addView(closeView, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        adCallback = new ContainerAdListener(container, this);
        setVisibility(View.GONE);
    }

    public void close() {
        closed = true;
        // Passing null removes every callback and message this handler holds, not just one.
        handler.removeCallbacksAndMessages(null);
        container.removeAllViews();
        setVisibility(View.GONE);
    }
}
