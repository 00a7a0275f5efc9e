package app.network;

import base.net.ParamsInterceptor;

import e.k.a.k_2;

import i.b0;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import l.d0;
import l.i0.a.h_2;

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
            b0.a clientBuilder = new b0.a();
            clientBuilder.b(60, TimeUnit.SECONDS);
            clientBuilder.c(60, TimeUnit.SECONDS);
            clientBuilder.e(60, TimeUnit.SECONDS);

            i.n0.a logging = new i.n0.a(new HttpLogger(ApiClient.this));
            logging.d(i.n0.a.a_2.BODY);
            clientBuilder.a(logging);
            SslHelper.SslConfig sslConfig = null;
            try {
                sslConfig = SslHelper.createSslConfig();
                clientBuilder.d(sslConfig.socketFactory, sslConfig.trustManager);
            } catch (Exception e) {
                e.printStackTrace();
            }
            clientBuilder.a(new ParamsInterceptor());

            b0 client = new b0(clientBuilder);
            k_2 gson = new k_2();
            d0.b retrofitBuilder = new d0.b();
            retrofitBuilder.a("http://api.calendar.example");
            retrofitBuilder.c(client);
            l.j0.a.a fa = l.j0.a.a.c(gson);
            retrofitBuilder.d.add(Objects.requireNonNull(fa, "factory == null"));
            h_2 ra = h_2.b();
            retrofitBuilder.e.add(Objects.requireNonNull(ra, "factory == null"));
            d0 build = retrofitBuilder.b();

            service = build.b(CalendarApi.class);
        }
        return service;
    }
}
