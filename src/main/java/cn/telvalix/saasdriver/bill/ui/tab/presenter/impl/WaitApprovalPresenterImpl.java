/*
 * Requests one page of the wait-approval list by type for a view, passing act and a type/page map
 * to WaitApprovalModel and observing the result on the Android main thread. Between onSubscribe
 * and completion or error the view shows loading, and each emitted bean is handed to
 * returnWaitApprovalList.
 */
package cn.telvalix.saasdriver.bill.ui.tab.presenter.impl;

import cn.telvalix.saasdriver.base.BasePresenterImpl;
import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;
import cn.telvalix.saasdriver.bill.ui.tab.model.WaitApprovalModel;
import cn.telvalix.saasdriver.bill.ui.tab.model.impl.WaitApprovalModelImpl;
import cn.telvalix.saasdriver.bill.ui.tab.presenter.WaitApprovalPresenter;
import cn.telvalix.saasdriver.bill.ui.tab.view.WaitApprovalModelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class WaitApprovalPresenterImpl extends BasePresenterImpl<WaitApprovalModelView> implements WaitApprovalPresenter {

    /**
     * Typed as the interface; the concrete model is fixed when the presenter is constructed.
     */
    private WaitApprovalModel waitApprovalModel = new WaitApprovalModelImpl();

    @Override
    public void requestWaitApprovalList(String act, int type, int page) {
        // Both values are boxed Integers, so type 0 and page 1 give {type=0, page=1}.
        HashMap params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        // The new thread runs the subscription, and observeOn moves onNext, onError and onComplete
        // to the main thread before mView is used.
        waitApprovalModel.loadWaitApprovalBeanList(act, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<WaitApprovalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("");
                    }

                    @Override
                    public void onNext(WaitApprovalBean waitApprovalBean) {
                        mView.returnWaitApprovalList(waitApprovalBean);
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
