/*
 * Builds and caches the Retrofit service for the calendar API. getInstance returns one lazily
 * created client, and getService assembles the HTTP stack on its first call: 60-second timeouts,
 * body-level logging, a TLS socket factory from SslHelper and a ParamsInterceptor. It then adds
 * Retrofit with Gson conversion and RxJava 3 call adapters, so CalendarApi methods return
 * Observables; later calls reuse the same service object.
 */
package app.network;

import app.startup.interceptor.ParamsInterceptor;

import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;

public class ApiClient {
    public static ApiClient instance;
    public CalendarApi service;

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

    public CalendarApi getService() {
        if (service == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(60, TimeUnit.SECONDS);

            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLogger(this));
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            clientBuilder.addInterceptor(logging);
            // If building the SSL config throws, the error is printed and the client keeps
            // OkHttp's default TLS settings.
            try {
                SslHelper.SslConfig sslConfig = SslHelper.createSslConfig();
                clientBuilder.sslSocketFactory(sslConfig.socketFactory, sslConfig.trustManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Interceptors run in the order they are added, so the logger records each request
            // before ParamsInterceptor changes it.
            clientBuilder.addInterceptor(new ParamsInterceptor());

            OkHttpClient client = clientBuilder.build();
            Gson gson = new Gson();
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            // The wnl.server system property can replace the base URL; otherwise the built-in host
            // is used.
            retrofitBuilder.baseUrl(System.getProperty("wnl.server", "http://api.calendar.example"));
            retrofitBuilder.client(client);
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
            retrofitBuilder.addCallAdapterFactory(RxJava3CallAdapterFactory.create());
            Retrofit retrofit = retrofitBuilder.build();

            service = retrofit.create(CalendarApi.class);
        }
        return service;
    }
}
