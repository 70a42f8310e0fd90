/*
 * Presenter contract for saving a bill upload with action and parameters.
 */
package cn.telvalix.saasdriver.bill.ui.presenter;

import java.util.HashMap;

public interface UploadBillPresenter {
    void saveUploadBill(String act, HashMap params);
}
