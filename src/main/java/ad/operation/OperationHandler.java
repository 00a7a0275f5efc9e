/*
 * Acts on an operation ad entry according to its type. "h5" opens the "/base/h5" route through
 * ARouter with the url and title. "download" starts a DownloadTask registered with Aria.
 * "deeplink" opens the link with an ACTION_VIEW intent and falls back to the h5 page when that
 * throws. An empty or any other type does nothing.
 */
package ad.operation;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.arialyy.aria.core.Aria;
import com.icecream.adshell.http.AdBean;

import app.download.DownloadTask;
import app.startup.BaseApplication;

/**
 * 广告运营数据处理
 */
public class OperationHandler {

    public static volatile OperationHandler instance;

    public static OperationHandler getInstance() {
        if (instance == null) {
            synchronized (OperationHandler.class) {
                if (instance == null) {
                    instance = new OperationHandler();
                }
            }
        }
        return instance;
    }

    /**
     * 处理运营广告的逻辑
     *
     * @param data 运营广告数据
     */
    public void handle(AdBean.OperationData data) {
        if (data == null) {
            return;
        }
        String type = data.getType();
        String url = data.getUrl();
        String title = data.getTitle();
        String deeplink = data.getDeeplink();

        if (TextUtils.isEmpty(type)) {
            return;
        }
        switch (type) {
            case "h5":
                // An h5 entry without a url is dropped instead of opening the page.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ARouter.getInstance()
                        .build("/base/h5")
                        .withString("url", url)
                        .withString("title", title)
                        .navigation();
                break;
            case "download":
                if (!TextUtils.isEmpty(url)) {
                    DownloadTask task = new DownloadTask();
                    // The task is registered with Aria before start(url), so it is hooked up when
                    // the download begins; an empty url skips the download silently.
                    Aria.download(task).register();
                    task.start(url);
                }
                break;
            case "deeplink":
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(deeplink));
                    // The intent is started from the application object rather than an activity,
                    // and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.instance.startActivity(intent);
                    // Returning here skips the h5 fallback. Only a thrown exception, such as no
                    // app handling the link, reaches it.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // deeplink 打开失败时改用 h5 页面打开，h5 页面需要 URL
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ARouter.getInstance()
                        .build("/base/h5")
                        .withString("url", url)
                        .withString("title", title)
                        .navigation();
                break;
            default:
                break;
        }
    }
}
