/*
 * Sends GPS modification maps and order detail queries through Client.getService() and reports the
 * results to MotifyOverlayContract.View. gpsMotify uses getDefaultTransformer and a BaseObserver
 * that sorts null, non-200 and 200 replies itself, while getDetail uses getNoLoadingTransformer
 * and a NormalFirstLoadObserver.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.MvpPresenter;
import cn.telvalix.saasdriver.huawei.home.bean.TaskOrderInfoBean;
import cn.telvalix.saasdriver.huawei.http.BaseObserver;
import cn.telvalix.saasdriver.huawei.http.Client;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;

import java.util.HashMap;

public class MotifyOverlayPresenter extends MvpPresenter<MotifyOverlayContract.View> implements MotifyOverlayContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void gpsMotify(HashMap<String, Object> map) {
        // The map is sent unchanged; its Object values allow mixed types such as numbers and
        // strings in one request.
        Client.getService().gpsMotify(map)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // A null result gets a fixed toast; a non-null one with any status other
                        // than 200 shows the server's message, even if that message is empty.
                        if(baseResult != null){
                            if(baseResult.getStatus_code() == 200){
                                getView().returnGpsMotifyResult(baseResult);
                            }else {
                                getView().showToast(baseResult.getMessage());
                            }
                        }else {
                            getView().showToast("请求出错");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast shows the exception's toString, class name first.
                        getView().showToast(e.toString());
                    }
                });
    }

    @Override
    public void getDetail(HashMap<String, String> params) {
        // Errors and status handling are left to NormalFirstLoadObserver. Only success is
        // overridden here, and it forwards the bean unchanged.
        Client.getService().loadOrderInfo(params)
                .compose(getNoLoadingTransformer())
                .subscribe(new NormalFirstLoadObserver<TaskOrderInfoBean>(new IRequestCallback<TaskOrderInfoBean>() {
                    @Override
                    public void success(TaskOrderInfoBean taskOrderInfoBean) {
                        getView().returnDetailInfo(taskOrderInfoBean);
                    }
                }));
    }
}
