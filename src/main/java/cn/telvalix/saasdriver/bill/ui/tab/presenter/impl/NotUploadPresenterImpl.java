/*
 * Loads one page of the not-uploaded list for a view: it builds a parameter map holding only the
 * page, asks NotUploadModelImpl for the observable, and switches delivery to the Android main
 * thread. The loading indicator shown on subscribe is hidden on completion or on error, and each
 * emitted bean goes to the view.
 */
package cn.telvalix.saasdriver.bill.ui.tab.presenter.impl;

import cn.telvalix.saasdriver.base.BasePresenterImpl;
import cn.telvalix.saasdriver.bill.bean.NotUploadBean;
import cn.telvalix.saasdriver.bill.ui.tab.model.impl.NotUploadModelImpl;
import cn.telvalix.saasdriver.bill.ui.tab.presenter.NotUploadPresenter;
import cn.telvalix.saasdriver.bill.ui.tab.view.NotUploadModelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class NotUploadPresenterImpl extends BasePresenterImpl<NotUploadModelView> implements NotUploadPresenter {

    private NotUploadModelImpl notUploadModel = new NotUploadModelImpl();

    @Override
    public void requestNotUploadList(String act, int page) {
        // Only "page" is sent; e.g. page 3 yields {page=3}, stored as an Integer.
        HashMap params = new HashMap<>();
        params.put("page", page);
        // Subscription work starts on a new thread, and observeOn moves every callback below to
        // the main thread before mView is used.
        notUploadModel.loadNotUploadBeanList(act, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<NotUploadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("");
                    }

                    @Override
                    public void onNext(NotUploadBean notUploadBean) {
                        mView.returnNotUploadList(notUploadBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        mView.hideLoading();
                    }
                });
    }
}
