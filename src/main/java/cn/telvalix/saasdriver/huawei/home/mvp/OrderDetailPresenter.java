package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.MvpPresenter;
import cn.telvalix.saasdriver.huawei.home.bean.HWTaskDetailBean;
import cn.telvalix.saasdriver.huawei.http.Client;

public class OrderDetailPresenter extends MvpPresenter<OrderDetailContract.View> implements OrderDetailContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void getDetail(String id) {
        // Failure handling rests with NormalFirstLoadObserver. This presenter only overrides
        // success, which hands the bean to the view as is.
        Client.getService().getOrderDetail(id)
                .compose(getNoLoadingTransformer())
                .subscribe(new NormalFirstLoadObserver<HWTaskDetailBean>(new IRequestCallback<HWTaskDetailBean>() {
                    @Override
                    public void success(HWTaskDetailBean taskDetailBean) {
                        getView().returnDetailInfo(taskDetailBean);
                    }
                }));
    }
}
