package cn.telvalix.saasdriver.bill.ui.tab.presenter;

public interface WaitApprovalPresenter {
    void requestWaitApprovalList(String token, int type, int page);
}
