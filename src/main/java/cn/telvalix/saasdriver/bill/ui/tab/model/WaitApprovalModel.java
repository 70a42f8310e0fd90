package cn.telvalix.saasdriver.bill.ui.tab.model;

import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the WaitApprovalBean list for an act and query params.
 */
public interface WaitApprovalModel {
    Observable<WaitApprovalBean> loadWaitApprovalBeanList(String act, HashMap<String, String> params);
}
