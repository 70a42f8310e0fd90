package cn.telvalix.saasdriver.bill.ui.tab.model.impl;

import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;
import cn.telvalix.saasdriver.bill.ui.tab.model.SuccessApprovalModel;
import cn.telvalix.saasdriver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class SuccessApprovalModelImpl implements SuccessApprovalModel {

    @Override
    public Observable<SuccessApprovalBean> loadSuccessApprovalBeanList(String act, HashMap<String, String> params) {
        // Each call builds the service through RetrofitClient.getInstance with the app context and
        // a fixed base URL. It then calls getSuccessApprovalList with the act and params as
        // given.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").create(ApiService.class)
                .getSuccessApprovalList(act, params)
                .map(new Function<SuccessApprovalBean, SuccessApprovalBean>() {
                    // Returns the bean exactly as received; no field is changed.
                    @Override
                    public SuccessApprovalBean apply(SuccessApprovalBean successApprovalBean) throws Exception {
                        return successApprovalBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }
}
