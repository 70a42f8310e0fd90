package cn.telvalix.saasdriver.huawei.base.mvp;

/**
 * Screen-state callbacks a presenter drives. BaseMvpListFragment passes readlyNetwork on as the
 * show-button flag.
 */
public interface IMvpView {

    void showToast(String content);

    void showDialogLoading();

    void hideDialogLoading();

    void showLoading();

    void showContent();

    void showEmpty(String message, boolean readlyNetwork, String imageRes);

    void showError(String errorMessage, boolean readlyNetwork, String imageRes);
}
