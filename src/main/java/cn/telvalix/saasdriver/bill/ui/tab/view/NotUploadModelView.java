/*
 * Callbacks covering loading, error, network and exception messages, the loaded NotUploadBean, and
 * switching the page between its empty, error and content states.
 */
package cn.telvalix.saasdriver.bill.ui.tab.view;

import cn.telvalix.saasdriver.bill.bean.NotUploadBean;

/**
 * What NotUploadPresenterImpl reports to its list page.
 */
public interface NotUploadModelView {
    void showLoading(String msg);

    void hideLoading();

    void showError(String errorMsg);

    void returnNotUploadList(NotUploadBean notUploadBean);

    void showPageEmpty();

    void showException(String message);

    void showNetError();

    void showPageError();

    void showPageContent();
}
