package app.network;

import android.text.TextUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    public HttpLogger(ApiClient client) {
    }

    @Override
    public void log(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (log.startsWith("{")) {

        }
    }

}
