/*
 * Base for one ad source. The constructor copies the SDK place id and size from the config entry,
 * subclasses render in show, and the notify methods report to whatever listener AdSourceChain has
 * attached.
 */
package ad.source;

import android.app.Activity;
import android.view.ViewGroup;

import com.icecream.adshell.http.AdBean;

public abstract class AdSourceItem {

    public String placeId;

    public ViewGroup container;

    public int width;

    public int height;

    public boolean fullScreen;

    public boolean autoClose;

    public AdListener listener;

    public abstract void show(final Activity activity);

    public AdSourceItem(AdBean.AdSource source) {
        if (source != null) {
            placeId = source.getSdkPlaceId();

            width = source.getWidth();
            height = source.getHeight();
        }
    }

    public void notifyClicked() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void notifyDismissed() {
        if (listener != null) {
            listener.onAdDismiss();
        }
    }

    public void notifyShown() {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    /**
     * Notifications are dropped before a listener is attached. Through the chain's wrapper, an
     * error starts the next source.
     */
    public void notifyError() {
        if (listener != null) {
            listener.onError();
        }
    }
}
