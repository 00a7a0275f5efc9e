/*
 * Receives the result of an express interstitial load for a CsjInterstitialAd: on success it
 * stores the first ad in the owner, renders it and hands later events to an
 * ExpressInteractionListener, while an error or a null or empty list is logged and reported
 * through the owner's notifyError.
 */
package ad.interstitial;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import app.log.AppLog;

public class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {

    /**
     * Both fields are read by ExpressInteractionListener, which reaches the owner and the activity
     * through this listener.
     */
    public final CsjInterstitialAd owner;
    public final Activity activity;

    public ExpressAdLoadListener(CsjInterstitialAd ad, Activity activity) {
        this.owner = ad;
        this.activity = activity;
    }

    @Override
    public void onError(int i, String s) {
        AppLog.log("TT tableAd onError code:" + i + ", message: " + s);
        owner.notifyError();
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() > 0) {
            owner.expressAd = list.get(0);
            owner.expressAd.render();
            // Showing is left to onRenderSuccess in ExpressInteractionListener.
            owner.expressAd.setExpressInteractionListener(new ExpressInteractionListener(this));
        } else {
            AppLog.log("TT TableAd onNoAd");
            owner.notifyError();
        }
    }

}
