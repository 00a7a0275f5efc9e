// Stand-in for the Baidu ad SDK (not served): answers like a network with no ad to give.
package com.baidu.mobads;

public interface SplashLpCloseListener {
    void onADLoaded();

    void onAdPresent();

    void onAdDismissed();

    void onLpClosed();

    void onAdFailed(String reason);

    void onAdClick();
}
