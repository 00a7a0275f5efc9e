/*
 * Loads one express ad through TTAdSdk for a single source and renders it into the inherited
 * container. show checks the SDK and its inputs, then asks for one ad sized to width and height.
 * An interaction listener forwards click, show, dismiss and failure to the notify methods, and the
 * ad view is placed only after rendering succeeds.
 */
package ad.template;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.icecream.adshell.http.AdBean;

import java.util.List;

import ad.source.AdSourceItem;
import app.log.AppLog;

/**
 * A CSJ express ad rendered into the request's container.
 */
public class CsjTemplateAd extends AdSourceItem {

    public CsjTemplateAd(AdBean.AdSource source) {
        super(source);
    }

    @Override
    public void show(final Activity activity) {
        // When the SDK did not initialise, or the container or place id is missing, this fails at
        // once through notifyError and makes no request.
        if (!TTAdSdk.isInitSuccess() || container == null || placeId == null) {
            notifyError();
            return;
        }
        // Asks for exactly one ad, with its express view sized to the inherited width and height.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, height)
                .build();
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                AppLog.log("TT TemplateAd onError code:" + code + ", message: " + message);
                notifyError();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a load failure.
                if (ads == null || ads.isEmpty()) {
                    notifyError();
                    return;
                }
                // Only the first ad is used, because setAdCount asked for one.
                TTNativeExpressAd ad = ads.get(0);
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        notifyClicked();
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        notifyShown();
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        notifyError();
                    }

                    @Override
                    public void onRenderSuccess(View view, float w, float h) {
                        // A view that arrives after the activity began finishing is dropped rather
                        // than added to a closing screen.
                        if (activity.isFinishing()) {
                            return;
                        }
                        // Any earlier ad view is removed first, so the container holds one ad at a
                        // time.
                        container.removeAllViews();
                        container.addView(view);
                        // The listener is optional. Its onAdView call is what lets a
                        // ContainerAdListener make the slot visible.
                        if (listener != null) {
                            listener.onAdView(view);
                        }
                    }

                    @Override
                    public void onAdDismiss() {
                        container.removeAllViews();
                        notifyDismissed();
                    }
                });
                // The render result comes back through onRenderSuccess or onRenderFail above.
                ad.render();
            }
        });
    }
}
