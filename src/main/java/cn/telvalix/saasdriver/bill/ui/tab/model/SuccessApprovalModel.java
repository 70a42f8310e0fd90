package cn.telvalix.saasdriver.bill.ui.tab.model;

import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the SuccessApproval list for a token and query params.
 */
public interface SuccessApprovalModel {
    Observable<SuccessApprovalBean> loadSuccessApprovalBeanList(String token, HashMap<String, String> params);
}
