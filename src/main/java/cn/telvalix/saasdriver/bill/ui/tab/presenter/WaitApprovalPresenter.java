/*
 * Contract for requesting one page of the wait-approval list by act and type.
 */
package cn.telvalix.saasdriver.bill.ui.tab.presenter;

public interface WaitApprovalPresenter {
    void requestWaitApprovalList(String act, int type, int page);
}
