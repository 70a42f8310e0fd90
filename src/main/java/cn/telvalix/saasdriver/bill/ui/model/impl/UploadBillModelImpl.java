/*
 * Sends an upload-bill request through the app's Retrofit ApiService and returns the reply as an
 * Observable. The client is built for a fixed base URL with the application context. Before
 * returning, the stream gets RetrofitClient's shared scheduler transformer.
 */
package cn.telvalix.saasdriver.bill.ui.model.impl;

import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bill.ui.model.UploadBillModel;
import cn.telvalix.saasdriver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class UploadBillModelImpl implements UploadBillModel {

    @Override
    public Observable<BaseResult> SaveUploadBill(String act, HashMap params) {
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.example/").create(ApiService.class)
                .saveUploadModel(act, params)
                .map(new Function<BaseResult, BaseResult>() {
                    @Override
                    public BaseResult apply(BaseResult baseResult) throws Exception {
                        return baseResult;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

}
