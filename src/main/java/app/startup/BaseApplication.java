/*
 * Initializes the app process. onCreate records the singleton, starts a watchdog thread on OPPO
 * devices, initializes Aria and pre-initializes Umeng. It then runs initSdks in the main process,
 * or, in other processes on Android P and later, gives WebView a per-process data directory
 * suffix. initSdks stores ad settings on the shared AdConfigManager and reads them back to
 * configure the TT and GDT ad SDKs before JPush. The casts to WnlApp require every concrete
 * subclass to be a WnlApp.
 */
package app.startup;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.arialyy.aria.core.Aria;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.fennovel.kmwnl.WnlApp;
import com.rockstarsgames.gtasa.R;
import com.qq.e.comm.managers.GDTADManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import ad.core.AdConfigLoader;
import ad.core.AdOptions;
import ad.config.AdConfigManager;
import lib.app.ad.AdAdapter;
import lib.app.ad.AdInitListener;
import com.app.base.util.AppUtils;
import lib.app.startup.watchdog.WatchdogKillerTask;
import lib.base.storage.prefs.SpUtils;

public abstract class BaseApplication extends Application {
    /**
     * Assigned in onCreate; the AppUtils calls in onCreate and initSdks receive it, so it must be
     * set before they run.
     */
    public static BaseApplication instance;

    public void initSdks() {
        // The preference defaults to true, so nothing is initialized unless the flag has been
        // stored as false.
        if (SpUtils.getBoolean("sp_key_agreement", true)) {
            return;
        }

        WnlApp baseApp = (WnlApp) this;

        String channel = AppUtils.getChannel(BaseApplication.instance);
        UMConfigure.setLogEnabled(false);//设置日志模式 开启 or 关闭
        UMConfigure.init(baseApp, "YOUR_UMENG_APPKEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        AppUtils.setAppName(R.string.app_name);

        AdOptions options = new AdOptions();
        options.debug = false;
        options.csjAppId = "";
        options.gdtAppId = "";
        options.sdkName = "";
        // configLoader.config is set to a new AdAdapter just before the null check, so the ad
        // block below always runs here.
        AdConfigLoader configLoader = AdConfigLoader.getInstance();
        configLoader.config = new AdAdapter();
        // Settings are published on the shared manager first because the reads below go through
        // AdConfigManager rather than the local options.
        AdConfigManager.getInstance().settings = options;

        if (configLoader.config != null) {
            AdOptions appIdOptions = AdConfigManager.getInstance().settings;
            // The TT app id is empty when settings is null.
            String appID = appIdOptions == null ? "" : appIdOptions.csjAppId;
            AdOptions debugOptions = AdConfigManager.getInstance().settings;
            TTAdConfig ttAdConfig = new TTAdConfig
                    .Builder()
                    .appId(appID)
                    .useTextureView(true)
                    .allowShowNotify(true)
                    .debug(debugOptions != null && debugOptions.debug)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .build();
            TTAdSdk.init(baseApp, ttAdConfig, new AdInitListener());
            AdOptions gdtOptions = AdConfigManager.getInstance().settings;
            GDTADManager.getInstance().initWith(baseApp, gdtOptions == null ? "" : gdtOptions.gdtAppId);
        }
        JPushInterface.init(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs in attachBaseContext so secondary dex files are loadable before
        // onCreate touches classes in them.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Matches when either the model or the brand string contains "OPPO", case-sensitively.
        if (Build.MODEL.contains("OPPO") || Build.BRAND.contains("OPPO")) {
            Thread t = new Thread(new WatchdogKillerTask(), "FinalizerWatchdogDaemonKiller");
            t.start();
        }
        Aria.init(this);
        WnlApp baseApp = (WnlApp) this;

        String channel = AppUtils.getChannel(BaseApplication.instance);
        UMConfigure.setLogEnabled(false);//设置日志模式 开启 or 关闭
        // preInit runs in every process, while the full UMConfigure.init happens only in initSdks
        // on the main process.
        UMConfigure.preInit(baseApp, "YOUR_UMENG_APPKEY", channel);
        if (AppUtils.isMainProcess(BaseApplication.instance)) {
            initSdks();
        } else {
            // Set webview data dir for new process.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = AppUtils.getProcessName(this, Process.myPid());
                if (processName == null) {
                    // A second lookup is used when the first returns null; a null or empty result
                    // leaves the suffix unset.
                    processName = AppUtils.readProcessName(Process.myPid());
                }
                if (!TextUtils.isEmpty(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        }
    }
}
