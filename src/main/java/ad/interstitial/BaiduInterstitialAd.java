/*
 * Shows an interstitial from the Baidu SDK for one ad source: show builds an InterstitialAd for
 * the inherited placeId, attaches a listener that maps the SDK callbacks to notifyShown,
 * notifyClicked, notifyDismissed and notifyError, then starts loading.
 */
package ad.interstitial;

import android.app.Activity;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;
import com.icecream.adshell.http.AdBean;

import ad.source.AdSourceItem;

public class BaiduInterstitialAd extends AdSourceItem{

    public BaiduInterstitialAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void show(Activity activity) {
        // A missing or finishing activity, or a null placeId, ends the call with no report at all.
        if (activity == null || activity.isFinishing()) return;
        if (placeId == null) return;
        InterstitialAd interstitialAd = new InterstitialAd(activity, placeId);
        interstitialAd.setListener(new InterstitialAdListener() {
            @Override
            public void onAdReady() {
                // Display waits for the ready callback and still checks isAdReady, so nothing is
                // shown until loading completes.
                if (interstitialAd != null && interstitialAd.isAdReady()) {
                    interstitialAd.showAd(activity);
                }
            }

            @Override
            public void onAdPresent() {
                notifyShown();
            }

            @Override
            public void onAdClick(InterstitialAd ad) {
                notifyClicked();
            }

            @Override
            public void onAdDismissed() {
                notifyDismissed();
            }

            @Override
            public void onAdFailed(String s) {
                notifyError();
            }
        });
        interstitialAd.loadAd();
    }
}
