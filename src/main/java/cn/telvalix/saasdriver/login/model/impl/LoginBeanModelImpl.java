/*
 * Builds the login and login code requests on the shared RetrofitClient instance through
 * ApiService, passing the caller's parameter map to each call. Both responses are written to the
 * Android log and then handed on unchanged. RetrofitClient.schedulersTransformer is composed onto
 * each chain, so the presenter receives the result through a single Observable.
 */
package cn.telvalix.saasdriver.login.model.impl;

import android.util.Log;

import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.login.bean.JPushBean;
import cn.telvalix.saasdriver.login.bean.LoginBean;
import cn.telvalix.saasdriver.login.bean.LoginCode;
import cn.telvalix.saasdriver.login.model.LoginBeanModel;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class LoginBeanModelImpl implements LoginBeanModel {

    @Override
    public Observable<LoginBean> loadLoginBean(HashMap<String, String> params) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"https://newapi.example/").create(ApiService.class).getLoginBean(params).
                map(new Function<LoginBean, LoginBean>() {
                    @Override
                    public LoginBean apply(LoginBean bean) throws Exception {
                        // Logs the bean's toString at info level under tag "aaaa", so whatever
                        // that method includes ends up in the device log on every login.
                        Log.i("aaaa",bean.toString());
                        return bean;
                    }
                }).compose(RetrofitClient.schedulersTransformer);
    }

    @Override
    public Observable<LoginCode> getLoginCode(HashMap<String, String> params) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"https://newapi.example/").create(ApiService.class).getLoginCode(params).
                map(new Function<LoginCode, LoginCode>() {
                    @Override
                    public LoginCode apply(LoginCode code) throws Exception {
                        // Same logging as for the login bean, once per login code response.
                        Log.i("aaaa",code.toString());
                        return code;
                    }
                }).compose(RetrofitClient.schedulersTransformer);    }

    @Override
    public Observable<JPushBean> loadJpushIdBean(String url, HashMap<String, String> params) {
        return null;
    }
}
