/*
 * Contract for requesting one page of the success-approval list by act and type.
 */
package cn.telvalix.saasdriver.bill.ui.tab.presenter;

public interface SuccessApprovalPresenter {
    void requestSuccessApprovalList(String act, int type, int page);
}
