/*
 * Contract for requesting one page of the not-uploaded list by act.
 */
package cn.telvalix.saasdriver.bill.ui.tab.presenter;

public interface NotUploadPresenter {
    void requestNotUploadList(String act, int page);
}
