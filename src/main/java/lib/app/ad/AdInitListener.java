/*
 * Callback for the ad SDK's initialisation; it only writes the result, including the failure code
 * and message, to the app log.
 */
package lib.app.ad;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.log.AppLog;

/**
 * Logs the outcome of the CSJ SDK start.
 */
public class AdInitListener implements TTAdSdk.InitCallback {

    @Override
    public void success() {
        AppLog.log("TT init success");
    }

    @Override
    public void fail(int code, String msg) {
        AppLog.log("TT init fail code: " + code + " message: " + msg);
    }
}
