/*
 * Presenter for the self info screen, holding the activity and its own SelfInfoModelImpl. Both
 * actions follow one pattern: show the loading dialog on the activity and subscribe to the
 * matching model call. On a result, the dialog is cancelled and the bean passed to the activity;
 * on an error, the dialog is cancelled and the error text toasted.
 */
package cn.telvalix.saasdriver.login.presenter;

import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.login.bean.SelfInfoBean;
import cn.telvalix.saasdriver.login.model.SelfInfoModelImpl;
import cn.telvalix.saasdriver.login.ui.activity.SelfInfoActivity;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SelfInfoPresenterImpl implements ISelfInfoPresenter {
    private SelfInfoActivity selfInfoActivity;
    private SelfInfoModelImpl selfInfoModel;

    public SelfInfoPresenterImpl(SelfInfoActivity selfInfoActivity) {
        this.selfInfoActivity = selfInfoActivity;
        this.selfInfoModel = new SelfInfoModelImpl();

    }
    // 获取个人信息
    @Override
    public void getSelfInfo() {
        LoadingDialog.showDialogForLoading(selfInfoActivity);

        selfInfoModel.selfInfo().subscribe(new Observer<SelfInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SelfInfoBean selfInfoBean) {

                // The dialog is cancelled before the activity gets the bean, so returnSelfInfo
                // runs with the dialog already closed.
                LoadingDialog.cancelDialogForLoading();
                selfInfoActivity.returnSelfInfo(selfInfoBean);
            }

            @Override
            public void onError(Throwable e) {

                LoadingDialog.cancelDialogForLoading();
                // e.toString() gives the exception class name plus its message, for example
                // "java.net.SocketTimeoutException: timeout".
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void exitAPP() {
        // Each call shows a fresh dialog and sends a new exit request; the same cancel calls close
        // it on a result or an error.
        LoadingDialog.showDialogForLoading(selfInfoActivity);

        selfInfoModel.exitAPP().subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResult bean) {

                LoadingDialog.cancelDialogForLoading();
                selfInfoActivity.returnExitBean(bean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }


}
