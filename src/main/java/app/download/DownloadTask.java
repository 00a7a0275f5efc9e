/*
 * Names the target file from the url, falls back to a second folder when needed, and queues the
 * transfer with Aria through create().
 */
package app.download;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.arialyy.aria.core.Aria;

import java.io.File;

import app.startup.BaseApplication;

/**
 * Downloads an operation's url into the app's download folder.
 */
public class DownloadTask {

    public void start(String url) {
        String name = Uri.parse(url).getLastPathSegment();
        // The last path segment excludes the query, so a path ending in /files/app.apk gives
        // app.apk; an empty path gets the timestamp name.
        if (TextUtils.isEmpty(name)) {
            name = "download_" + System.currentTimeMillis();
        }
        File dir = BaseApplication.instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        if (dir == null) {
            dir = new File(BaseApplication.instance.getFilesDir(), "download");
        }
        Aria.download(this).load(url).setFilePath(new File(dir, name).getPath()).create();
    }
}
