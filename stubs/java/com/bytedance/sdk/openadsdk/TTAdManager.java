// Stand-in for the Pangle/CSJ ad SDK (not served): answers like a network with no ad to give.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative();
    }
}
