/*
 * Shows the about page and wires its controls. The version name comes from
 * BaseApplication.instance, and the back button finishes the activity. The share, logo and
 * push-switch handlers each receive this activity. The push switch starts in the state PushConfig
 * reports, and any share subscription held in shareDisposable is disposed on destroy.
 */
package com.dorromex.weather.module.home;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.BaseActivity;
import com.dorromex.baselib.widget.SwitchView;
import com.rockstarsgames.gtasa.R;

import app.push.PushConfig;
import app.startup.BaseApplication;
import app.ui.about.AboutShareListener;
import app.ui.about.EasterEggClickListener;
import app.ui.about.PushSwitchListener;
import com.app.base.util.AppUtils;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * About page: version, share, push switch and the version easter egg.
 */
@Route(path = "/weather/about")
public class AboutActivity extends BaseActivity {

    public SwitchView pushSwitch;
    /**
     * Neither this field nor tapCount is read or written in this class; only code holding the
     * activity can use them.
     */
    public long lastTapTime;
    public int tapCount;
    public Disposable shareDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ((TextView) findViewById(R.id.tv_about_version)).setText("V" + AppUtils.getVersionName(BaseApplication.instance));
        findViewById(R.id.img_about_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rel_about_share).setOnClickListener(new AboutShareListener(this));
        findViewById(R.id.img_about_logo).setOnClickListener(new EasterEggClickListener(this));

        pushSwitch = findViewById(R.id.switch_push);
        // The saved state is applied before the listener is attached, so setting it cannot reach
        // PushSwitchListener.
        pushSwitch.setOpened(PushConfig.getInstance().isPushEnabled());
        pushSwitch.setOnToggleListener(new PushSwitchListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nothing in this class assigns it, so it stays null unless outside code stored a
        // subscription. Disposing it stops a late result from reaching the finished page.
        if (shareDisposable != null) {
            shareDisposable.dispose();
        }
    }
}
