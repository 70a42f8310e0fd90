/*
 * Callbacks for the approved list page: loading, errors and exceptions, the loaded
 * SuccessApprovalBean, and which of the empty, error or content states to show.
 */
package cn.telvalix.saasdriver.bill.ui.tab.view;

import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;

/**
 * What SuccessApprovalPresenterImpl reports to its list page.
 */
public interface SuccessApprovalModelView {
    void showLoading(String msg);

    void hideLoading();

    void showError(String errorMsg);

    void returnSuccessApprovalList(SuccessApprovalBean successApprovalBean);

    void showPageEmpty();

    void showException(String message);

    void showNetError();

    void showPageError();

    void showPageContent();
}
