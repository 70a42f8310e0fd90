/*
 * Callbacks for the awaiting-approval list page: loading, errors, the loaded WaitApprovalBean, and
 * moving the page between its empty, error and content states.
 */
package cn.telvalix.saasdriver.bill.ui.tab.view;

import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;

/**
 * What WaitApprovalPresenterImpl reports to its list page.
 */
public interface WaitApprovalModelView {
    void showLoading(String msg);

    void hideLoading();

    void showError(String errorMsg);

    void returnWaitApprovalList(WaitApprovalBean waitApprovalBean);

    void showPageEmpty();

    void showException(String message);

    void showNetError();

    void showPageError();

    void showPageContent();
}
