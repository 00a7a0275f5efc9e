/*
 * Shows a unified interstitial from the GDT SDK: show checks for a live activity and an
 * initialised SDK, creates the ad with a listener bound to this item, and starts loading, after
 * which the listener displays the ad on receipt and reports the outcome through the inherited
 * notify methods.
 */
package ad.interstitial;

import android.app.Activity;

import com.icecream.adshell.http.AdBean;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import ad.source.AdSourceItem;

public class GdtInterstitialAd extends AdSourceItem{

    /**
     * Kept in a field so the listener, which is created inside the constructor call, can reach the
     * ad once it is received.
     */
    public UnifiedInterstitialAD interstitialAd;

    public GdtInterstitialAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void show(Activity activity) {
        // A missing or finishing activity returns with no report, while an uninitialised SDK
        // reports an error.
        if (activity == null || activity.isFinishing()) return;
        if (!GDTADManager.getInstance().isInitialized()) {
            notifyError();
            return;
        }
        // The ad shows itself as soon as it is received; onADExposure reports it shown and a failed
        // render reports an error. Video, open and leave-application events report nothing.
        interstitialAd = new UnifiedInterstitialAD(activity, placeId, new UnifiedInterstitialADListener() {
            @Override
            public void onADReceive() {
                interstitialAd.show();
            }

            @Override
            public void onVideoCached() {

            }

            @Override
            public void onNoAD(AdError adError) {
                notifyError();
            }

            @Override
            public void onADOpened() {

            }

            @Override
            public void onADExposure() {
                notifyShown();
            }

            @Override
            public void onADClicked() {
                notifyClicked();
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onADClosed() {
                notifyDismissed();
            }

            @Override
            public void onRenderSuccess() {

            }

            @Override
            public void onRenderFail() {
                notifyError();
            }
        });
        // Loading starts only after the field is assigned, so onADReceive finds a non-null ad to
        // show.
        interstitialAd.loadAD();
    }
}
