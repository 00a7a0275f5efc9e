package app.share.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the app's own service: share info and app config.
 */
public class ShareApiClient {

    public static ShareApiClient instance;
    public ShareApi service;
    public String baseUrl;

    public static ShareApiClient getInstance() {
        if (instance == null) {
            synchronized (ShareApiClient.class) {
                if (instance == null) {
                    instance = new ShareApiClient();
                }
            }
        }
        return instance;
    }

    public synchronized ShareApi getService() {
        String url = System.getProperty("wnl.server", "https://api.service.example/");
        if (service == null || !url.equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .build()
                    .create(ShareApi.class);
            baseUrl = url;
        }
        return service;
    }
}
