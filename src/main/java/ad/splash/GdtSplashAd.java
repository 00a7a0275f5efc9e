/*
 * Fetches a GDT splash ad and shows it in the inherited container. show requires a live activity,
 * a container and an initialised SDK, then builds a SplashAD with a listener and calls
 * fetchAndShowIn. The listener reports dismissal, no ad and clicks through the inherited notify
 * methods.
 */
package ad.splash;

import android.app.Activity;

import com.icecream.adshell.http.AdBean;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import ad.source.AdSourceItem;
import app.log.AppLog;

public class GdtSplashAd extends AdSourceItem{

    public GdtSplashAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void show(Activity activity) {
        // A missing or finishing activity or a null container returns with no report, and only an
        // uninitialised SDK reports an error here.
        if (activity == null || activity.isFinishing()) return;
        if (container == null) return;
        if (!GDTADManager.getInstance().isInitialized()){
            notifyError();
            return;
        }
        // onADPresent reports the ad as shown. Exposure, tick and load events are only logged.
        SplashAD splashAD = new SplashAD(activity, placeId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                AppLog.log("TX SplashAd onADDismissed");
                notifyDismissed();
            }

            @Override
            public void onNoAD(AdError error) {
                AppLog.log("TX SplashAd onNoAD : " + error.getErrorMsg());
                notifyError();
            }

            @Override
            public void onADPresent() {
                AppLog.log("TX SplashAd onADPresent");
                notifyShown();
            }

            @Override
            public void onADClicked() {
                AppLog.log("TX SplashAd onADClicked");
                notifyClicked();
            }

            @Override
            public void onADTick(long l) {
                AppLog.log("TX SplashAd onADTick");
            }

            @Override
            public void onADExposure() {
                AppLog.log("TX SplashAd onADExposure");
            }

            @Override
            public void onADLoaded(long l) {
                AppLog.log("TX SplashAd onADLoaded");
            }
        });
        // This single call loads the ad and shows it in the container, and the SplashAD object is
        // not kept after show returns.
        splashAD.fetchAndShowIn(container);
    }
}
