/*
 * Builds the self info and app exit requests through ApiService. Unlike the other models here,
 * each call constructs its own RetrofitClient, with false as the third argument, instead of using
 * the shared instance. As a result, no client state is shared between calls.
 */
package cn.telvalix.saasdriver.login.model;

import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.login.bean.SelfInfoBean;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class SelfInfoModelImpl implements ISelfInfoModel {
    @Override
    public Observable<SelfInfoBean> selfInfo() {



        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getAppContext(), "https://newapi.example/", false);


        // The map passes the bean on unchanged, and schedulersTransformer is composed onto the
        // chain. The request runs only once the presenter subscribes.
        return retrofitClient.create(ApiService.class).getSelfInfo().
                map(new Function<SelfInfoBean, SelfInfoBean>() {
                    @Override
                    public SelfInfoBean apply(SelfInfoBean bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);


    }

    //退出APP  请求后台
    @Override
    public Observable<BaseResult> exitAPP() {
        RetrofitClient retrofitClient = new RetrofitClient(AppApplication.getAppContext(), "https://newapi.example/", false);
        // Same chain shape as selfInfo, with the server's plain BaseResult as the item.
        return retrofitClient.create(ApiService.class).exitAPP().
                map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult bean) throws Exception {
                        return bean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }


}
