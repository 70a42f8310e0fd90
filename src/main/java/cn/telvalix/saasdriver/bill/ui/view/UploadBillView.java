/*
 * Callbacks for a bill upload: either the server's BaseResult or an error message.
 */
package cn.telvalix.saasdriver.bill.ui.view;

import cn.telvalix.saasdriver.bean.base.BaseResult;

public interface UploadBillView {
    void returnUploadBillResult(BaseResult baseResult);

    void showError(String message);
}
