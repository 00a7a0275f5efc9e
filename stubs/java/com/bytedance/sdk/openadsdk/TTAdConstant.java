// Stand-in for the Pangle/CSJ ad SDK (not served): answers like a network with no ad to give.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public static final int VERTICAL = 1;

    public enum RitScenes {
        HOME_OPEN_BONUS
    }
}
