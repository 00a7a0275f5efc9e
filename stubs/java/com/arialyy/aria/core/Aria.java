// Stand-in for the Aria download library (its code generator is not served): downloads with HttpURLConnection.
package com.arialyy.aria.core;

import android.content.Context;

import com.arialyy.aria.core.download.DownloadReceiver;

public class Aria {

    public static void init(Context ctx) {
    }

    /**
     * Unlike Aria, obj is ignored here.
     */
    public static DownloadReceiver download(Object obj) {
        return new DownloadReceiver();
    }
}
