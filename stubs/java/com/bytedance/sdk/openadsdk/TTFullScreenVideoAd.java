// Stand-in for the Pangle/CSJ ad SDK (not served): answers like a network with no ad to give.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {

    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene);
}
