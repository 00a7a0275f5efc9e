/*
 * Runs the launch screen in full screen and routes the user to the home page. A repeat launch into
 * a task that already exists is closed at once. Otherwise, while the stored agreement flag is
 * true, an agreement dialog is shown. Once that flag is false, the app and ad configs load,
 * permissions are requested one time only, and then the splash ad shows. When the ad is dismissed
 * or fails, goHome is called. goHome works with onResume through the resumed flag, so navigation
 * happens only while the screen is in the foreground.
 */
package com.fennovel.kmwnl.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.base.BaseActivity;

import ad.core.AdConfigLoader;
import ad.source.AdListener;
import ad.source.AdRequest;
import app.base.ads.SplashAdLoader;
import app.base.lib.ui.dialog.AgreementDialog;
import com.app.base.util.AppUtils;
import app.calendar.core.data.remote.config.AppConfigManager;
import app.calendar.core.splash.AgreementClickListener;
import lib.base.storage.prefs.SpUtils;
import com.tbruyelle.rxpermissions3.RxPermissions;

@Route(path = "/wnl/splash")
public class SplashActivity extends BaseActivity {

    public FrameLayout adContainer; //开屏广告加载容器
    public RelativeLayout bottomLogLayout; //底部logo图

    public RxPermissions permissionHelper; //权限申请帮助类
    public boolean resumed;

    public AgreementDialog agreementDialog;

    public SplashAdLoader adHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is added, so both window calls come
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // When this is not the task root and was started with FLAG_ACTIVITY_NEW_TASK, the app's
        // task already exists, so the activity finishes and the existing task is shown instead of
        // a second splash.
        if (!isTaskRoot()) { //当前Activity是否是根
            Intent mainIntent = getIntent();
            if (mainIntent != null && (mainIntent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) {
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_splash);
        ImmersionBar.with(this).statusBarColor(R.color.transparent).fullScreen(true);

        adContainer = findViewById(R.id.frame_splash_ad);
        bottomLogLayout = findViewById(R.id.rel_bottom_log);

        int screenHeight = (int) AppUtils.getScreenHeight(this);
        if (screenHeight > 0) {
            int height = (int) (screenHeight * 0.18f);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLogLayout.getLayoutParams();
            layoutParams.height = height;
        }

        // The default is true, so the agreement dialog also shows when the key has never been
        // stored.
        final boolean isAgree = SpUtils.getBoolean("sp_key_agreement", true);
        if (isAgree){
            String fmtStr = AppUtils.getString(R.string.agreement).replace("_APP_NAME_", AppUtils.getString(R.string.app_name));

            agreementDialog = new AgreementDialog(SplashActivity.this, fmtStr, AppUtils.getString(R.string.app_name));
            agreementDialog.clickListener = new AgreementClickListener(this);
            agreementDialog.show();
        } else {
            // Both configs start loading before the permission prompt, so they do not wait for the
            // user's answer.
            AppConfigManager.getInstance().load();
            AdConfigLoader.getInstance().load();
            requestAppPermissions();
        }
    }

    /**
     * The stored flag limits the permission prompt to one time. Both result paths set the flag, so
     * a denial or an error never brings the prompt back.
     */
    public final void requestAppPermissions() {
        boolean isRequestPermission = SpUtils.getBoolean("sp_key_permission", false);

        if (!isRequestPermission) {
            permissionHelper = new RxPermissions(this);
            permissionHelper.request(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .subscribe(granted -> {
                        SpUtils.putBoolean("sp_key_permission", true);
                        showSplashAd();
                    }, error -> {
                        SpUtils.putBoolean("sp_key_permission", true);
                        goHome();
                    });
        } else {
            showSplashAd();
        }
    }

    /**
     * If the activity is in the foreground, it navigates and finishes. If not, it only sets
     * resumed, so the next onResume calls goHome again with the flag true. For example, an ad
     * dismissed while the user is in another app sets the flag, and returning to the app then
     * opens the home page.
     */
    public final void goHome() {
        if (resumed) {
            ARouter.getInstance().build("/wnl/homepage").navigation();
            finish();
        } else {
            resumed = true;
        }
    }

    /**
     * The body is empty, so Back cannot leave the splash before goHome runs.
     */
    @Override
    public void onBackPressed() {
        //禁用掉返回按钮
    }

    @Override
    public void onResume() {
        super.onResume();

        if (resumed) {
            goHome();
        }

        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();

        resumed = false;
    }

    public final void showSplashAd() {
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
        // Only dismiss and error act on the ad. Each one leads to goHome, and the other callbacks
        // are left empty.
        adHelper.load(this, request, new AdListener() {
            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdDismiss() {
                goHome();
            }

            @Override
            public void onError() {
                goHome();
            }

            @Override
            public void onAdView(View adView) {

            }
        });
    }
}
