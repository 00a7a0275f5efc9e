/*
 * Forwards the events of an express interstitial to the CsjInterstitialAd held by the linked
 * ExpressAdLoadListener and logs each one. A successful render triggers display on that listener's
 * activity, and show, click, render failure and dismissal map to the owner's notify methods.
 */
package ad.interstitial;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.log.AppLog;

public class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {

    public final ExpressAdLoadListener listener;

    public ExpressInteractionListener(ExpressAdLoadListener listener) {
        this.listener = listener;
    }


    @Override
    public void onAdClicked(View view, int i) {
        AppLog.log("TT TableAd onAdClicked");
        listener.owner.notifyClicked();
    }

    @Override
    public void onAdShow(View view, int i) {
        AppLog.log("TT TableAd onAdShow");
        listener.owner.notifyShown();
    }

    @Override
    public void onRenderFail(View view, String s, int i) {
        AppLog.log("TT TableAd onRenderFail");
        listener.owner.notifyError();
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {
        AppLog.log("TT TableAd onRenderSuccess");
        // Relies on ExpressAdLoadListener having stored the ad in owner.expressAd before this
        // listener was attached.
        listener.owner.expressAd.showInteractionExpressAd(listener.activity);
    }

    @Override
    public void onAdDismiss() {
        AppLog.log("TT TableAd onAdDismiss");
        listener.owner.notifyDismissed();
    }
}
