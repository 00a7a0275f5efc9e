/*
 * Holds one eagerly created instance whose getService asks ApiClient on each call, so no second
 * client is built.
 */
package app.share.api;

import app.net.AdApi;
import app.net.ApiClient;

/**
 * Share info and app config come from the app's own service, the host app.net.ApiClient talks to.
 */
public class ShareApiClient {

    public static final ShareApiClient instance = new ShareApiClient();

    public static ShareApiClient getInstance() {
        return instance;
    }

    public AdApi getService() {
        return ApiClient.getInstance().getService();
    }
}
