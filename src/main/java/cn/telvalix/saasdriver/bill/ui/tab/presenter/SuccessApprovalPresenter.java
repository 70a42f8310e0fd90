package cn.telvalix.saasdriver.bill.ui.tab.presenter;

public interface SuccessApprovalPresenter {
    void requestSuccessApprovalList(String token, int type, int page);
}
