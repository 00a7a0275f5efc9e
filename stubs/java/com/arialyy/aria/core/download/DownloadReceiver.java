// Stand-in for the Aria download library (its code generator is not served): downloads with HttpURLConnection.
package com.arialyy.aria.core.download;

public class DownloadReceiver {

    /** The real one registers the object's download callbacks; the project declares none. */
    public void register() {
    }

    public HttpBuilderTarget load(String url) {
        return new HttpBuilderTarget(url);
    }
}
