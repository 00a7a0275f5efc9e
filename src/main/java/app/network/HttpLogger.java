/*
 * Logger for the HTTP logging interceptor; log has an empty body, so every line is dropped.
 */
package app.network;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    public HttpLogger(ApiClient client) {
    }

    @Override
    public void log(String log) {
    }

}
