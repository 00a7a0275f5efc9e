/*
 * Cycles a TextView through the warning titles, one every 3000 ms, by reposting a single Runnable
 * on the view's message queue. setLooperData restarts at the first warning. showCurrent always
 * cancels any pending post first, so at most one cycle is queued, and detaching from the window
 * cancels it.
 */
package com.dorromex.weather.module.weather.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dorromex.weather.module.weather.bean.WeatherBean;

import java.util.List;

/**
 * Shows the weather warnings one after another, switching every few seconds.
 */
public class WeatherWarningView extends TextView {

    private List<WeatherBean.Warning> warnings;
    private int index;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            index++;
            showCurrent();
        }
    };

    public WeatherWarningView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLooperData(List<WeatherBean.Warning> warnings) {
        this.warnings = warnings;
        index = 0;
        showCurrent();
    }

    private void showCurrent() {
        removeCallbacks(next);
        if (warnings == null || warnings.isEmpty()) {
            setText("");
            return;
        }
        // The index grows without bound and is wrapped by the modulo. For example, index 5 with 3
        // warnings shows the third title.
        WeatherBean.Warning warning = warnings.get(index % warnings.size());
        setText(warning.getTitle());
        // A single warning stays on screen and nothing is reposted.
        if (warnings.size() > 1) {
            postDelayed(next, 3000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(next);
    }
}
