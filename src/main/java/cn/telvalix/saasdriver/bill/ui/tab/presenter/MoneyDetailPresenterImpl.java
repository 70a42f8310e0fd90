/*
 * Connects a money-detail view to MoneyDetailModelImpl: each request subscribes to an observable
 * from the model and forwards either the result or the error to mView. Detail requests wrap the
 * call in a loading indicator that is shown on subscribe and hidden before data or an error
 * reaches the view. No scheduler is set here, so the callbacks run wherever the model's observable
 * delivers them.
 */
package cn.telvalix.saasdriver.bill.ui.tab.presenter;

import cn.telvalix.saasdriver.base.BasePresenterImpl;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bill.bean.MoneyDetailBean;
import cn.telvalix.saasdriver.bill.module.MoneyDetailModelImpl;
import cn.telvalix.saasdriver.bill.ui.view.IMoneyDetailView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MoneyDetailPresenterImpl extends BasePresenterImpl<IMoneyDetailView> implements IMoneyDetailPresenter {

    /**
     * One model instance per presenter, created with the presenter and shared by both requests.
     */
    private MoneyDetailModelImpl moneyDetailModel = new MoneyDetailModelImpl();


    @Override
    public void requestMoneyDetail(HashMap<String,String> params){
        moneyDetailModel.moneyDetail(params)
                .subscribe(new Observer<MoneyDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mView.showLoading("加载中...");
                    }

                    @Override
                    public void onNext(MoneyDetailBean moneyDetailBean) {
                        // Loading is hidden before the detail is handed over, and onComplete does
                        // nothing, so a stream that emits once and then completes leaves the view
                        // in its final state after this call.
                        mView.hideLoading();
                        mView.returnMoneyDetail(moneyDetailBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hideLoading();
                        // toString gives the exception class name plus its message, e.g. a
                        // SocketTimeoutException with message "timeout" shows as
                        // "java.net.SocketTimeoutException: timeout"; with no message, only the
                        // class name shows.
                        mView.showError(e.toString());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestDelete(HashMap<String,String> params){
        moneyDetailModel.deleteMoneyDetail(params)
                .subscribe(new Observer<BaseResult>() {
                    // Delete shows no loading indicator. A delivered BaseResult reaches the view,
                    // and an error is shown as the detail request shows it.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResult result) {
                        mView.deleteResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

}
