package app.log;

import android.text.TextUtils;
import android.util.Log;

import ad.core.AdOptions;
import ad.config.AdConfigManager;

public class AppLog {

    /**
     * Empty messages are dropped. Others are logged only when ad settings exist and are enabled.
     */
    public static void log(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        AdOptions settings = AdConfigManager.getInstance().settings;
        boolean enabled = settings != null && settings.enabled;
        if (enabled)
            Log.d("a", msg);
    }
}
