package cn.telvalix.saasdriver.bill.ui.tab.model.impl;

import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.bill.bean.NotUploadBean;
import cn.telvalix.saasdriver.bill.ui.tab.model.NotUploadModel;
import cn.telvalix.saasdriver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class NotUploadModelImpl implements NotUploadModel {
    @Override
    public Observable<NotUploadBean> loadNotUploadBeanList(String act, HashMap<String, String> params) {
        // Each call builds the service through RetrofitClient.getInstance with the app context and
        // a fixed base URL. It then calls getUploadBeanList with the act and params as given.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").create(ApiService.class)
                .getUploadBeanList(act, params)
                .map(new Function<NotUploadBean, NotUploadBean>() {
                    // Returns the bean exactly as received; no field is changed.
                    @Override
                    public NotUploadBean apply(NotUploadBean notUploadBean) throws Exception {
                        return notUploadBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
