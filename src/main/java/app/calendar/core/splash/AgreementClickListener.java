/*
 * Agreement-dialog callbacks for the splash screen. Agreeing writes false under sp_key_agreement,
 * sets up the SDKs, starts the app and ad config loads, and then asks the activity for
 * permissions. Disagreeing finishes the splash activity.
 */
package app.calendar.core.splash;

import com.fennovel.kmwnl.splash.SplashActivity;

import ad.core.AdConfigLoader;
import app.base.lib.ui.dialog.AgreementDialog;
import app.calendar.core.data.remote.config.AppConfigManager;
import app.startup.BaseApplication;
import lib.base.storage.prefs.SpUtils;

/**
 * Agreeing stores the agreement, sets up the SDKs and continues the start; declining closes the app.
 */
public class AgreementClickListener implements AgreementDialog.OnClickListener {

    public final SplashActivity activity;

    public AgreementClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAgree() {
        SpUtils.putBoolean("sp_key_agreement", false);
        // SDK setup runs only from here, so nothing is initialised while the dialog is still open.
        BaseApplication.instance.initSdks();
        AppConfigManager.getInstance().load();
        AdConfigLoader.getInstance().load();
        activity.requestAppPermissions();
    }

    @Override
    public void onDisagree() {
        activity.finish();
    }
}
