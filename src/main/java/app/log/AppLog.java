package app.log;

import android.text.TextUtils;
import android.util.Log;

import ad.core.AdOptions;
import ad.config.AdConfigManager;

public class AppLog {

    /**
     * Empty messages are dropped. Others are logged only when ad settings exist and ask for debugging.
     */
    public static void log(String msg) {
        if (TextUtils.isEmpty(msg))
            return;
        AdOptions settings = AdConfigManager.getInstance().settings;
        if (settings != null && settings.debug)
            Log.d("a", msg);
    }
}
