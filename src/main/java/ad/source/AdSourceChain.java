/*
 * Tries an ordered list of ad sources one at a time. Each item gets a wrapper listener that
 * forwards show, click, dismiss and view events to the caller, while an error moves on to the next
 * item. position is the index of the next untried item, and hasNext records whether one remains
 * after the current item.
 */
package ad.source;

import android.app.Activity;
import android.view.View;

import java.util.List;

public class AdSourceChain {
    public boolean hasNext = false;
    public int position;

    public List<AdSourceItem> sources;

    public final void loadNext(final Activity activity
            , final AdRequest request
            , final AdListener listener) {

        if (sources == null || sources.size() == 0) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        if (position >= sources.size()) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }

        final AdSourceItem item = sources.get(position);

        // Example with three items: successive calls take items 0, 1 and 2, leaving position at 1,
        // 2, 3 and hasNext true, true, false. An error from item 2 therefore reaches the caller's
        // onError.
        if (++position < sources.size()) {
            hasNext = true;
        } else {
            hasNext = false;
        }

        item.listener = new AdListener() {
            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            @Override
            public void onAdClicked() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onAdDismiss() {
                if (listener != null) {
                    listener.onAdDismiss();
                }
            }

            @Override
            public void onError() {
                // hasNext is read when the error arrives, so it reflects the latest loadNext call
                // on this chain.
                if (hasNext) {
                    loadNext(activity, request, listener);
                } else {
                    if (listener != null) {
                        listener.onError();
                    }
                }

            }

            @Override
            public void onAdView(View view) {

                if (listener != null) {
                    listener.onAdView(view);
                }
            }
        };

        if (request != null) {
            item.container = request.container;

            // Zero means not set, so the size from the source config, copied in AdSourceItem's
            // constructor, is kept.
            if (request.width != 0) {
                item.width = request.width;
            }

            if (request.height != 0) {
                item.height = request.height;
            }


            item.fullScreen = request.fullScreen;
            item.autoClose = request.autoClose;
        }

        item.show(activity);
    }
}
