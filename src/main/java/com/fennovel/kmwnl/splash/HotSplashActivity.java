/*
 * Shows a splash ad in a screen with a bottom logo band. onCreate sizes that band to 18% of the
 * screen height, then hands the ad container to a SplashAdLoader with a HotSplashAdListener bound
 * to this activity, and then starts the ad config load. The resumed flag is set in onResume and
 * cleared in onPause, and onResume finishes the activity only if the flag is already true on
 * entry.
 */
package com.fennovel.kmwnl.splash;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.base.BaseActivity;

import ad.core.AdConfigLoader;
import ad.source.AdRequest;
import app.base.ads.SplashAdLoader;
import com.app.base.util.AppUtils;
import app.calendar.core.splash.HotSplashAdListener;

@Route(path = "/wnl/hotSplash")
public class HotSplashActivity extends BaseActivity {

    public FrameLayout adContainer; //开屏广告加载容器
    public RelativeLayout bottomLogLayout; //底部logo图

    public boolean resumed;

    public SplashAdLoader adHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        adContainer = findViewById(R.id.frame_splash_ad);
        bottomLogLayout = findViewById(R.id.rel_bottom_log);

        int screenHeight = (int) AppUtils.getScreenHeight(this);
        if (screenHeight > 0) {
            // For example, a 2400 px tall screen gives a logo band of 432 px.
            int height = (int) (screenHeight * 0.18f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLogLayout.getLayoutParams();
            // This edits the existing params object before the first layout pass, so no
            // setLayoutParams call is needed for the new height to apply.
            layoutParams.height = height;
        }

        // Reuses a loader that is already present and only creates one when the field is still
        // null.
        if (null == adHelper) {
            adHelper = new SplashAdLoader();
        }

        AdRequest request = new AdRequest();
        request.container = adContainer;
        request.width = 0;
        request.height = 0;
        request.placeId = "10020splashAW";
        request.fullScreen = false;
        request.autoClose = false;
        // The ad request is sent before AdConfigLoader.load, so this request does not wait for
        // that config load to finish.
        adHelper.load(this, request, new HotSplashAdListener(this));
        AdConfigLoader.getInstance().load();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is false after every onPause, so this branch runs only if the flag was set to
        // true somewhere else while the activity was paused.
        if (resumed) {
            finish();
        }

        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }
}
