/*
 * Loads one page of the success-approval list for a view, filtered by type: it sends type and page
 * through the SuccessApprovalModel to the endpoint named by act, then delivers the result on the
 * Android main thread. Loading is shown on subscribe and hidden on completion or error, and
 * emitted beans reach the view between those points.
 */
package cn.telvalix.saasdriver.bill.ui.tab.presenter.impl;

import cn.telvalix.saasdriver.base.BasePresenterImpl;
import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;
import cn.telvalix.saasdriver.bill.ui.tab.model.SuccessApprovalModel;
import cn.telvalix.saasdriver.bill.ui.tab.model.impl.SuccessApprovalModelImpl;
import cn.telvalix.saasdriver.bill.ui.tab.presenter.SuccessApprovalPresenter;
import cn.telvalix.saasdriver.bill.ui.tab.view.SuccessApprovalModelView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class SuccessApprovalPresenterImpl extends BasePresenterImpl<SuccessApprovalModelView> implements SuccessApprovalPresenter{

    /**
     * Held through the interface, so only loadSuccessApprovalBeanList is used from it.
     */
    private SuccessApprovalModel successApprovalModel = new SuccessApprovalModelImpl();

    @Override
    public void requestSuccessApprovalList(String act, int type, int page) {
        // The map carries both keys as Integers, e.g. type 1 and page 2 give {type=1, page=2}.
        HashMap params = new HashMap<>();
        params.put("type", type);
        params.put("page", page);
        successApprovalModel.loadSuccessApprovalBeanList(act, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessApprovalBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("");
                    }

                    @Override
                    public void onNext(SuccessApprovalBean successApprovalBean) {
                        mView.returnSuccessApprovalList(successApprovalBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        mView.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden only here or in onError, so after the view receives
                        // the list the indicator stays shown until the stream completes.
                        mView.hideLoading();
                    }
                });
    }
}
