/*
 * Wires a presenter into a screen's lifecycle and turns the IMvpView calls the presenter makes
 * into MyActivity's toast, loading dialog and page switches. The subclass makes the presenter,
 * which lives from onCreate to onDestroy and is reached through getPresenter.
 */
package cn.telvalix.saasdriver.huawei.base.activity;

import android.os.Bundle;

import cn.telvalix.saasdriver.huawei.base.mvp.IMvpView;
import cn.telvalix.saasdriver.huawei.base.mvp.MvpPresenter;

/**
 * A MyActivity with a presenter, attached before the screen is built and detached when it is
 * destroyed; the view's states map to the pages and dialog of MyActivity.
 */
public abstract class BaseMvpActivity<P extends MvpPresenter> extends MyActivity implements IMvpView {
    private P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // createPresenter, attach and start all run before super.onCreate, so start() already has
        // its view; getPresenter() returns null before this point.
        mPresenter = createPresenter();
        mPresenter.attach(this);
        mPresenter.start();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Detaching clears the presenter's pending requests and its view reference before the
        // screen tears down.
        mPresenter.detach();
        super.onDestroy();
    }

    protected abstract P createPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public void showToast(String content) {
        toast(content);
    }

    @Override
    public void showDialogLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideDialogLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingPage();
    }

    @Override
    public void showContent() {
        showContentPage();
    }

    @Override
    public void showEmpty(String message, boolean showButton, String imageRes) {
        showEmptyPage(message, showButton);
    }

    @Override
    public void showError(String errorMessage, boolean showButton, String imageRes) {
        showDataErrorPage(errorMessage, showButton);
    }
}
