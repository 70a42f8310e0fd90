package cn.telvalix.saasdriver.bill.ui.tab.model.impl;

import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;
import cn.telvalix.saasdriver.bill.ui.tab.model.WaitApprovalModel;
import cn.telvalix.saasdriver.client.RetrofitClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class WaitApprovalModelImpl implements WaitApprovalModel {
    @Override
    public Observable<WaitApprovalBean> loadWaitApprovalBeanList(String act, HashMap<String, String> params) {
        // Each call builds the service through RetrofitClient.getInstance with the app context and
        // a fixed base URL. It then calls getWaitApprovalList with the act and params as given.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").create(ApiService.class)
                .getWaitApprovalList(act, params)
                .map(new Function<WaitApprovalBean, WaitApprovalBean>() {
                    // Returns the bean exactly as received; no field is changed.
                    @Override
                    public WaitApprovalBean apply(WaitApprovalBean waitApprovalBean) throws Exception {
                        return waitApprovalBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer);
    }

}
