package cn.telvalix.saasdriver.huawei.http;

import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.client.RetrofitClient;

import retrofit2.Retrofit;

/**
 * The Retrofit of IService's base address, or of the server the "saasdriver.server" setting names
 * (read as RetrofitClient reads it); requests carry the driver's token the same way.
 */
public class RetrofitManager {
    private static final RetrofitManager instance = new RetrofitManager();
    private Retrofit retrofit;
    private String baseUrl;

    public static RetrofitManager getInstance() {
        return instance;
    }

    /**
     * Built again when the setting now names another server.
     */
    public synchronized Retrofit getRetrofit() {
        String url = RetrofitClient.baseUrl(IService.BASE_URL);
        if (retrofit == null || !url.equals(baseUrl)) {
            retrofit = RetrofitClient.buildRetrofit(AppApplication.getAppContext(), IService.BASE_URL, false);
            baseUrl = url;
        }
        return retrofit;
    }
}
