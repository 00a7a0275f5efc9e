/*
 * Loads a ByteDance open-ad interstitial in one of two ways, chosen by the inherited fullScreen
 * flag: a full-screen video shown once cached, or an interaction express ad that
 * ExpressAdLoadListener and ExpressInteractionListener load, render and display. Both paths need
 * an initialised SDK and a live activity, and both report through the inherited notify methods.
 */
package ad.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.icecream.adshell.http.AdBean;

import ad.source.AdSourceItem;
import common.util.ScreenUtil;

public class CsjInterstitialAd extends AdSourceItem {

    /**
     * Set by ExpressAdLoadListener to the first loaded express ad, and shown by
     * ExpressInteractionListener once it renders.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Holds the loaded video between the load and cached callbacks.
     */
    public TTFullScreenVideoAd fullScreenVideoAd;

    public CsjInterstitialAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void show(final Activity activity) {
        // An uninitialised SDK reports an error, but a missing or finishing activity returns
        // silently.
        if (!TTAdSdk.isInitSuccess()) {
            notifyError();
            return;
        }
        if (activity == null || activity.isFinishing()) return;
        int width = ScreenUtil.getScreenWidth(activity);
        // The screen width run through px2dp, less 40, becomes both sides of the accepted express
        // size, so a converted width of 360 requests a 320 by 320 view.
        int height = ScreenUtil.px2dp(activity, width) - 40;
        TTAdManager ttAdManager = TTAdSdk.getAdManager();
        TTAdNative ttAdNative = ttAdManager.createAdNative(activity);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(height, height)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        if (fullScreen) {
            ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String message) {
                    notifyError();
                }

                @Override
                public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                    fullScreenVideoAd = ad;
                }

                @Override
                public void onFullScreenVideoCached() {
                    // Clearing the field after showing means a second cached callback reports an
                    // error instead of showing the same ad again.
                    if (fullScreenVideoAd != null){
                        fullScreenVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.HOME_OPEN_BONUS, null);
                        fullScreenVideoAd = null;
                        notifyShown();
                    } else {
                        notifyError();
                    }
                }

                @Override
                public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

                }
            });
        } else {
            ttAdNative.loadInteractionExpressAd(adSlot, new ExpressAdLoadListener(this, activity));
        }

    }
}
