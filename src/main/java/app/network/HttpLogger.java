package app.network;

import android.text.TextUtils;

public class HttpLogger implements i.n0.a.b {

    public HttpLogger(ApiClient client) {
    }

    @Override
    public void a(String log) {
        if (TextUtils.isEmpty(log)) {
            return;
        }
        if (log.startsWith("{")) {

        }
    }

}
