/*
 * Hands out one IService and remakes it only when RetrofitManager returns a different Retrofit
 * object, so a server change reaches later calls.
 */
package cn.telvalix.saasdriver.huawei.http;

import retrofit2.Retrofit;

/**
 * The shared IService, made once per Retrofit of RetrofitManager.
 */
public class Client {
    private static Retrofit retrofit;
    private static IService service;

    public static synchronized IService getService() {
        Retrofit current = RetrofitManager.getInstance().getRetrofit();
        if (current != retrofit) {
            retrofit = current;
            service = current.create(IService.class);
        }
        return service;
    }
}
