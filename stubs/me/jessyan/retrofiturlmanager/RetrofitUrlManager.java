// Stands in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served by the registries here).
// A small replacement written from the app's calls (devices/net/RetrofitManager): with(builder) is the only
// call. The app sets no global domain and no domain names (it rebuilds Retrofit through
// RetrofitManager.resetRetrofit when the server changes), so there is no base URL to swap and the
// builder is handed back as it is.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {
    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
