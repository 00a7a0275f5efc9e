/*
 * Gets each line from the HTTP logging interceptor; both bodies are empty.
 */
package app.net;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    public HttpLogger(ApiClient client) {
    }

    @Override
    public void log(String message) {
    }
}
