/*
 * Lazily creates one shared instance and reports whether JPush is running, asking JPush on every
 * call instead of caching the answer.
 */
package app.push;

import cn.jpush.android.api.JPushInterface;

import app.startup.BaseApplication;

/**
 * Push is enabled while JPush is not stopped.
 */
public class PushConfig {

    public static PushConfig instance;

    public static PushConfig getInstance() {
        if (instance == null) {
            instance = new PushConfig();
        }
        return instance;
    }

    public boolean isPushEnabled() {
        return !JPushInterface.isPushStopped(BaseApplication.instance);
    }
}
