package cn.telvalix.saasdriver.huawei.base.mvp;

/**
 * Screen-state callbacks a presenter drives. showButton says whether the empty or error page
 * shows its button.
 */
public interface IMvpView {

    void showToast(String content);

    void showDialogLoading();

    void hideDialogLoading();

    void showLoading();

    void showContent();

    void showEmpty(String message, boolean showButton, String imageRes);

    void showError(String errorMessage, boolean showButton, String imageRes);
}
