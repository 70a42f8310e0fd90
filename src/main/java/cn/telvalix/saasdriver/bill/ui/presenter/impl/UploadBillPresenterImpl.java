/*
 * Saves an uploaded bill through UploadBillModelImpl and reports the outcome to the attached
 * UploadBillView. A loading dialog opens on subscription and closes on each terminal path. A reply
 * goes to returnUploadBillResult, and a failure's message goes to showError.
 */
package cn.telvalix.saasdriver.bill.ui.presenter.impl;

import android.app.Activity;
import android.content.Context;

import cn.telvalix.saasdriver.base.BasePresenterImpl;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bill.ui.model.impl.UploadBillModelImpl;
import cn.telvalix.saasdriver.bill.ui.presenter.UploadBillPresenter;
import cn.telvalix.saasdriver.bill.ui.view.UploadBillView;
import cn.telvalix.saasdriver.utils.LoadingDialog;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class UploadBillPresenterImpl extends BasePresenterImpl<UploadBillView> implements UploadBillPresenter {
    private UploadBillModelImpl uploadBillModel;
    /**
     * Must be an Activity, because onSubscribe casts it to show the loading dialog; any other
     * Context fails as soon as a save starts.
     */
    private Context mContext;

    public UploadBillPresenterImpl(Context mContext) {
        this.uploadBillModel = new UploadBillModelImpl();
        this.mContext = mContext;
    }

    @Override
    public void saveUploadBill(String act, HashMap params) {
        // Work runs on a new thread and results arrive on the Android main thread, where the
        // dialog and view calls below have to run.
        uploadBillModel.SaveUploadBill(act, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        LoadingDialog.showDialogForLoading((Activity) mContext);
                    }

                    @Override
                    public void onNext(BaseResult baseResult) {
                        LoadingDialog.cancelDialogForLoading();
                        mView.returnUploadBillResult(baseResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialog.cancelDialogForLoading();
                        // onError ends the stream without onComplete, so the dialog has to be
                        // closed here as well.
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        LoadingDialog.cancelDialogForLoading();
                    }
                });
    }
}
