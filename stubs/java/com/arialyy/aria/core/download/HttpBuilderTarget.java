// Stand-in for the Aria download library (its code generator is not served): downloads with HttpURLConnection.
package com.arialyy.aria.core.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpBuilderTarget {

    private final String url;
    private String filePath;

    public HttpBuilderTarget(String url) {
        this.url = url;
    }

    public HttpBuilderTarget setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    /**
     * Starts the download on its own thread; the file appears under filePath only once complete.
     */
    public void create() {
        final File target = new File(filePath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(target.getPath() + ".part");
                HttpURLConnection conn = null;
                try {
                    target.getParentFile().mkdirs();
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(15000);
                    conn.setReadTimeout(30000);
                    // Always downloads from the first byte, with no progress or completion
                    // callbacks; Aria resumes interrupted tasks and reports through the registered
                    // object.
                    try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[8192];
                        int n;
                        while ((n = in.read(buf)) > 0) {
                            out.write(buf, 0, n);
                        }
                    }
                    target.delete();
                    part.renameTo(target);
                } catch (Exception e) {
                    part.delete();
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }, "aria-download").start();
    }
}
