/*
 * Loads a splash ad through the ByteDance open-ad SDK and places its view in the inherited
 * container. show checks SDK init, activity, container and placeId, then requests the ad with a
 * 3500 timeout. The load listener reports errors and timeouts, attaches an interaction listener to
 * the loaded ad and swaps the splash view into the container. Show, click, skip and time-over map
 * to the inherited notify methods.
 */
package ad.splash;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.icecream.adshell.http.AdBean;

import ad.source.AdSourceItem;
import app.log.AppLog;

public class CsjSplashAd extends AdSourceItem {

    public CsjSplashAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void show(Activity activity) {
        if (!TTAdSdk.isInitSuccess()) {
            notifyError();
            return;
        }
        // Unlike the other checks, a missing or finishing activity returns without reporting an
        // error.
        if (activity == null || activity.isFinishing()) return;
        if (container == null) {
            notifyError();
            return;
        }
        if (placeId == null) {
            notifyError();
            return;
        }
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setExpressViewAcceptedSize(1080, 1920)
                .build();
        AppLog.log("TT SplashAd load : " + placeId);
        ttAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int i, String s) {
                AppLog.log("TT SplashAd onError code : " + i + " message: " + s);
                notifyError();
            }

            @Override
            public void onTimeout() {
                AppLog.log("TT SplashAd onTimeout");
                notifyError();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                AppLog.log("TT SplashAd onSplashAdLoad");
                if (ttSplashAd == null) {
                    notifyError();
                    return;
                }

                View view = ttSplashAd.getSplashView();

                // A skip and the end of the countdown both report a dismissal.
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int i) {
                        AppLog.log("TT SplashAd onAdClicked");
                        notifyClicked();
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        AppLog.log("TT SplashAd onAdShow");
                        notifyShown();
                    }

                    @Override
                    public void onAdSkip() {
                        AppLog.log("TT SplashAd onAdSkip");
                        notifyDismissed();
                    }

                    @Override
                    public void onAdTimeOver() {
                        AppLog.log("TT SplashAd onAdTimeOver");
                        notifyDismissed();
                    }
                });
                // These are checked again because the activity can finish while the ad loads, and
                // any failure here reports an error after the interaction listener is already
                // attached.
                if (view == null || container == null || activity == null || activity.isFinishing()) {
                    notifyError();
                    return;
                }
                // Clearing the container first leaves the splash view as its only child.
                container.removeAllViews();
                container.addView(view);
            }
        }, 3500);
    }
}
