/*
 * Builds the update-information request on the shared RetrofitClient instance through ApiService,
 * passing the parameter map straight to the update call.
 */
package cn.telvalix.saasdriver.login.model;

import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.login.bean.UpdateBeanCDZS;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class IMainModelImpl implements IMainModel {
    @Override

    public Observable<UpdateBeanCDZS> loadUpdateBean(HashMap<String, String> params) {
        // Nothing is sent until someone subscribes. The map hands each response on unchanged, and
        // schedulersTransformer is applied last to the whole chain.
        return RetrofitClient.getInstance(AppApplication.getAppContext(),"https://newapi.example/").create(ApiService.class).update(params).
                map(new Function<UpdateBeanCDZS, UpdateBeanCDZS>() {
                    @Override
                    public UpdateBeanCDZS apply(UpdateBeanCDZS updateBean) throws Exception {
                        return updateBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);


    }
}
