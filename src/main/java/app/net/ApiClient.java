package app.net;

import app.startup.BaseApplication;
import app.startup.interceptor.HeaderInterceptor;
import app.startup.interceptor.ParamsInterceptor;

import e.k.a.k_2;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import l.i0.a.h_2;
import retrofit2.Retrofit;

public class ApiClient {

    public static ApiClient instance;
    public AdApi service;

    /**
     * Lazily creates the shared client. The second null check inside the lock stops two threads
     * from each creating an instance.
     */
    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    /**
     * Builds the Retrofit service on first call and returns the cached one after that.
     */
    public AdApi getService() {
        if (service == null) {
            OkHttpClient.Builder build = new OkHttpClient.Builder();
            build.b(60, TimeUnit.SECONDS);
            build.c(60, TimeUnit.SECONDS);
            build.e(60, TimeUnit.SECONDS);
            // add log interceptor
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger(this));
            interceptor.d(HttpLoggingInterceptor.Level.BODY);
            build.a(interceptor);
            // add SSL config
            try {
                // If this throws, the error is only printed and the builder keeps whatever socket
                // factory it already had.
                SslUtil.SslConfig config = SslUtil.createSslConfig();
                build.sslSocketFactory(config.socketFactory, config.trustManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

            build.a(new ParamsInterceptor());
            build.a(new HeaderInterceptor());

            OkHttpClient client = new OkHttpClient(build);
            k_2 factory = new k_2();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // the application has to be set up before the API is used
            if (BaseApplication.instance == null) {
                // Throws a NullPointerException before service is assigned. The service stays
                // null, so the next call tries the whole build again.
                throw null;
            }
            retrofitBuilder.baseUrl("https://api.service.example");
            retrofitBuilder.client(client);
            retrofitBuilder.d.add(Objects.requireNonNull(l.j0.a.a.c(factory), "factory == null"));
            retrofitBuilder.e.add(Objects.requireNonNull(h_2.b(), "factory == null"));
            Retrofit retrofit = retrofitBuilder.b();
            // Assigned only after every step above has succeeded.
            service = retrofit.create(AdApi.class);
        }
        return service;
    }
}
