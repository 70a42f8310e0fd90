package cn.telvalix.saasdriver.bill.ui.tab.model;

import cn.telvalix.saasdriver.bill.bean.NotUploadBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the NotUploadBean list for a token and query params.
 */
public interface NotUploadModel {
    Observable<NotUploadBean> loadNotUploadBeanList(String token, HashMap<String, String> params);
}
