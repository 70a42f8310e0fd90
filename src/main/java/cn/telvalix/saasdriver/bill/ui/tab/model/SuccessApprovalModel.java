package cn.telvalix.saasdriver.bill.ui.tab.model;

import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the SuccessApproval list for an act and query params.
 */
public interface SuccessApprovalModel {
    Observable<SuccessApprovalBean> loadSuccessApprovalBeanList(String act, HashMap<String, String> params);
}
