package cn.telvalix.saasdriver.bill.ui.tab.model;

import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the WaitApprovalBean list for a token and query params.
 */
public interface WaitApprovalModel {
    Observable<WaitApprovalBean> loadWaitApprovalBeanList(String token, HashMap<String, String> params);
}
