package cn.telvalix.saasdriver.bill.ui.model;

import cn.telvalix.saasdriver.bean.base.BaseResult;

import io.reactivex.Observable;

import java.util.HashMap;

public interface UploadBillModel {
    /**
     * Returns the server's result for the given act and form parameters.
     */
    Observable<BaseResult> SaveUploadBill(String act, HashMap params);
}
