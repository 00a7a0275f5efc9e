/*
 * Callbacks an ad source reports back: shown, clicked, dismissed, failed, and the rendered view.
 */
package ad.source;

import android.view.View;

public interface AdListener {

    void onAdShow();

    void onAdClicked();

    void onAdDismiss();

    void onError();

    void onAdView(View view);


}
