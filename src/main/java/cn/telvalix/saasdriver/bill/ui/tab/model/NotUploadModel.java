package cn.telvalix.saasdriver.bill.ui.tab.model;

import cn.telvalix.saasdriver.bill.bean.NotUploadBean;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Loads the NotUploadBean list for an act and query params.
 */
public interface NotUploadModel {
    Observable<NotUploadBean> loadNotUploadBeanList(String act, HashMap<String, String> params);
}
