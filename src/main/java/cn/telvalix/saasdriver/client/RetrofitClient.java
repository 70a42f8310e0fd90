package cn.telvalix.saasdriver.client;

import android.content.Context;

import cn.telvalix.saasdriver.utils.SPUtil;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Retrofit for one base address. The setting "saasdriver.server" (a system property), when
 * given, points every base address at that server instead. The stored token goes with each
 * request as the header "token".
 */
public class RetrofitClient {
    public static final String SERVER_SETTING = "saasdriver.server";
    private static final Map<String, RetrofitClient> clients = new HashMap<>();

    /** Subscribes on io and observes on the main thread; raw, as its callers use it. */
    public static ObservableTransformer schedulersTransformer = upstream ->
            upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

    private final Retrofit retrofit;

    /**
     * @param useCache keeps an HTTP cache in the app's cache folder
     */
    public RetrofitClient(Context context, String url, boolean useCache) {
        retrofit = buildRetrofit(context, url, useCache);
    }

    public static synchronized RetrofitClient getInstance(Context context, String url) {
        String baseUrl = baseUrl(url);
        RetrofitClient client = clients.get(baseUrl);
        if (client == null) {
            client = new RetrofitClient(context, url, true);
            clients.put(baseUrl, client);
        }
        return client;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public static String baseUrl(String url) {
        String server = System.getProperty(SERVER_SETTING);
        return server == null || server.isEmpty() ? url : server;
    }

    public static Retrofit buildRetrofit(Context context, String url, boolean useCache) {
        OkHttpClient.Builder http = new OkHttpClient.Builder().addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder()
                        .header("token", (String) SPUtil.get(context, "token", "")).build()));
        if (useCache) {
            http.cache(new Cache(new File(context.getCacheDir(), "http"), 10 * 1024 * 1024));
        }
        return new Retrofit.Builder()
                .baseUrl(baseUrl(url))
                .client(http.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
