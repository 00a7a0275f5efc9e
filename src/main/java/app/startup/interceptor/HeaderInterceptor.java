/*
 * Rebuilds each outgoing request with three identifying headers read from the application at
 * request time, then passes it down the OkHttp chain.
 */
package app.startup.interceptor;

import java.io.IOException;

import app.startup.BaseApplication;
import com.app.base.util.AppUtils;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** Tells the server which app, version and channel is asking. */
public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header replaces any earlier value of the same name instead of adding a second one.
        Request request = chain.request().newBuilder()
                .header("package", BaseApplication.instance.getPackageName())
                .header("version", AppUtils.getVersionName(BaseApplication.instance))
                .header("channel", AppUtils.getChannel(BaseApplication.instance))
                .build();
        return chain.proceed(request);
    }
}
