/*
 * Turns ad callbacks into the visibility of one container and an optional layout around it. A
 * delivered ad view makes both visible, and a dismissal or error empties the container and sets
 * both to GONE. Show and click events are only logged.
 */
package ad.template;

import android.view.View;
import android.view.ViewGroup;

import ad.source.AdListener;
import app.log.AppLog;

/**
 * Shows the container (and the layout around it, if any) when an ad view arrives and hides both
 * when there is no ad or it is closed, so the screen keeps no empty slot.
 */
public class ContainerAdListener implements AdListener {

    public final ViewGroup container;
    /**
     * May be null, in which case setVisible changes only the container.
     */
    public final View adLayout;

    public ContainerAdListener(ViewGroup container, View adLayout) {
        this.container = container;
        this.adLayout = adLayout;
    }

    @Override
    public void onAdShow() {
        AppLog.log("template ad show");
    }

    @Override
    public void onAdClicked() {
        AppLog.log("template ad clicked");
    }

    @Override
    public void onAdDismiss() {
        hide();
    }

    @Override
    public void onError() {
        hide();
    }

    @Override
    public void onAdView(View view) {
        setVisible(View.VISIBLE);
    }

    public void hide() {
        // The views are cleared before hiding so the next ad starts from an empty container.
        container.removeAllViews();
        setVisible(View.GONE);
    }

    public void setVisible(int visibility) {
        container.setVisibility(visibility);
        if (adLayout != null) {
            adLayout.setVisibility(visibility);
        }
    }
}
