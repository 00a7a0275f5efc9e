/*
 * Builds and caches the single Retrofit-backed AdApi. getInstance lazily creates the shared
 * ApiClient, and getService builds the OkHttp client, with timeouts, logging, TLS settings and two
 * request interceptors, on its first call. Later calls return the same AdApi.
 * BaseApplication.instance must be set before the first getService call.
 */
package app.net;

import app.startup.BaseApplication;
import app.startup.interceptor.HeaderInterceptor;
import app.startup.interceptor.ParamsInterceptor;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Retrofit;

public class ApiClient {

    public static ApiClient instance;
    public AdApi service;

    /**
     * Checks instance once without the lock and again inside it, so only the first callers pay for
     * locking.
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

    public AdApi getService() {
        // Only the first call builds the client; later calls skip straight to the return.
        if (service == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // A 60-second limit applies to each of connect, read and write.
            clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(60, TimeUnit.SECONDS);
            // add log interceptor
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLogger(this));
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order added, so the logger sees each request
            // before ParamsInterceptor and HeaderInterceptor get it.
            clientBuilder.addInterceptor(interceptor);
            // add SSL config
            try {
                SslUtil.SslConfig config = SslUtil.createSslConfig();
                clientBuilder.sslSocketFactory(config.socketFactory, config.trustManager);
            } catch (Exception e) {
                e.printStackTrace();
            }

            clientBuilder.addInterceptor(new ParamsInterceptor());
            clientBuilder.addInterceptor(new HeaderInterceptor());

            OkHttpClient client = clientBuilder.build();
            Gson gson = new Gson();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // the application has to be set up before the API is used
            if (BaseApplication.instance == null) {
                throw null;
            }
            // The base URL can be overridden by the "wnl.server" system property and otherwise
            // uses the default shown.
            retrofitBuilder.baseUrl(System.getProperty("wnl.server", "https://api.service.example"));
            retrofitBuilder.client(client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            Retrofit retrofit = retrofitBuilder.build();
            service = retrofit.create(AdApi.class);
        }
        return service;
    }
}
