// Stand-in for the Aria download library (its code generator is not served): downloads with HttpURLConnection.
package com.arialyy.aria.core.download;

import java.util.ArrayList;
import java.util.List;

public class DownloadReceiver {

    public static final List<Object> registered = new ArrayList<>();

    public final Object obj;

    public DownloadReceiver(Object obj) {
        this.obj = obj;
    }

    public void register() {
        if (!registered.contains(obj)) {
            registered.add(obj);
        }
    }

    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }
}
