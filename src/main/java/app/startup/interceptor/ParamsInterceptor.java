/*
 * Rewrites each request url with two extra query parameters and continues the chain with the
 * rebuilt request.
 */
package app.startup.interceptor;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Adds the common query parameters (platform and request time) to every request. */
public class ParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The timestamp is in milliseconds since the epoch and is read once per request;
        // addQueryParameter appends even when the name is already present.
        HttpUrl url = request.url().newBuilder()
                .addQueryParameter("platform", "android")
                .addQueryParameter("timestamp", String.valueOf(System.currentTimeMillis()))
                .build();
        return chain.proceed(request.newBuilder().url(url).build());
    }
}
