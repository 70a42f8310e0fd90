/*
 * Fetches a car overlay by id through Client.getService() and forwards the returned bean to the
 * view's returnOverlay; any error becomes a toast of the exception text.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.MvpPresenter;
import cn.telvalix.saasdriver.huawei.home.bean.CarOverlayBean;
import cn.telvalix.saasdriver.huawei.http.BaseObserver;
import cn.telvalix.saasdriver.huawei.http.Client;

public class CarOverlayPresenter extends MvpPresenter<CarOverlayContract.View> implements CarOverlayContract.Presenter {
    /**
     * start comes from the inherited presenter contract and is left empty; all work begins in
     * getOverlay.
     */
    @Override
    public void start() {

    }

    @Override
    public void getOverlay(String id) {
        Client.getService().getCarOverlay(id)
                .compose(getNoLoadingTransformer())
                .subscribe(new BaseObserver<CarOverlayBean>() {
                    @Override
                    public void onNext(CarOverlayBean carOverlayBean) {
                        // No status code is checked here: whatever bean arrives goes to the view
                        // as is.
                        getView().returnOverlay(carOverlayBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast(e.toString());
                    }
                });
    }
}
