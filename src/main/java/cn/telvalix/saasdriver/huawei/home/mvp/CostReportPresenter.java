/*
 * Runs each cost-report request through Client.getService(), subscribes with a BaseObserver and
 * routes the outcome to the matching CostReportContract.View callback. Only getOverlay uses
 * getNoLoadingTransformer; the rest use getDefaultTransformer. The presenter keeps no state
 * between requests, and getCostReportDetail is the only one that also demands non-null data before
 * calling the view.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.bean.model.ImageSingleUploadBean;
import cn.telvalix.saasdriver.huawei.base.mvp.MvpPresenter;
import cn.telvalix.saasdriver.huawei.home.bean.CarOverlayBean;
import cn.telvalix.saasdriver.huawei.home.bean.HWCostReportBean;
import cn.telvalix.saasdriver.huawei.http.BaseObserver;
import cn.telvalix.saasdriver.huawei.http.Client;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Each request reports non-200 statuses and errors through the view's toast. The two upload calls
 * are the exception: they log errors and show a fixed toast through ToastUtils directly.
 */
public class CostReportPresenter extends MvpPresenter<CostReportContract.View> implements CostReportContract.Presenter {
    /**
     * Left empty; requests start only from the contract methods.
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
                        // As in CarOverlayPresenter, the bean goes to the view with no status
                        // check.
                        getView().returnOverlay(carOverlayBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast(e.toString());
                    }
                });
    }

    @Override
    public void uploadIMG(MultipartBody.Part img) {
        // On success this logs each returned URL, passes the result to returnUploadPicResult and
        // closes the global loading dialog.
        Client.getService().uploadPictureSingle(img)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<ImageSingleUploadBean>() {
                    @Override
                    public void onNext(ImageSingleUploadBean imageSingleUploadBean) {
                        // Only a status_code of exactly 200 counts as success; any other code,
                        // such as 201, falls to the fixed failure toast and the view gets no
                        // callback.
                        if (imageSingleUploadBean.getStatus_code() == 200) {
                            Map<String, String> map = imageSingleUploadBean.getData();
                            // Iterating keySet and looking up each value logs every URL in the
                            // returned map; an empty map logs nothing and still reaches the view.
                            for (String name : map.keySet()) {
                                 LogUtil.e("img_url-----", map.get(name));
                            }
                            getView().returnUploadPicResult(imageSingleUploadBean);
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are logged and shown with the same toast as a failed status.
                        LogUtil.e("img_url-----", e.toString());
                        ToastUtils.showMessageShort("图片上传失败");
                    }
                });
    }

    @Override
    public void uploadMultipartPic(List<MultipartBody.Part> pictureList) {
        // The whole list goes in one request, so the server answers with a single
        // ImageSingleUploadBean for all the pictures.
        Client.getService().uploadMultipartPic(pictureList)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<ImageSingleUploadBean>() {
                    @Override
                    public void onNext(ImageSingleUploadBean imageSingleUploadBean) {
                        // Same status rule as uploadIMG: a 200 passes the whole bean to
                        // returnUploadPicResult before the dialog is closed.
                        if (imageSingleUploadBean.getStatus_code() == 200) {
                            Map<String, String> map = imageSingleUploadBean.getData();
                            for (String name : map.keySet()) {
                                 LogUtil.e("img_url-----", map.get(name));
                            }
                            getView().returnUploadPicResult(imageSingleUploadBean);
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same as uploadIMG: the error is logged and the failure toast shown.
                        LogUtil.e("img_url-----", e.toString());
                        ToastUtils.showMessageShort("图片上传失败");
                    }
                });
    }

    @Override
    public void getCostReportDetail(String fee_id, String order_car_id) {
        Client.getService().getCostReportDetail(fee_id,order_car_id)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult<HWCostReportBean>>() {
                    @Override
                    public void onNext(BaseResult<HWCostReportBean> baseResult) {
                        // Success needs both a 200 and non-null data: a 200 with null data still
                        // shows the server message as a toast, so returnCostReportDetail only ever
                        // receives a non-null bean.
                        if(baseResult.getStatus_code() == 200 && baseResult.getData() != null){
                            // Only the inner HWCostReportBean is forwarded, not the BaseResult
                            // wrapper.
                            getView().returnCostReportDetail(baseResult.getData());
                        }else{
                            getView().showToast(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast(e.toString());
                    }
                });
    }

    @Override
    public void nullDeal(String order_car_id) {
        // The order-car id is sent through the service's nullOperator call.
        Client.getService().nullOperator(order_car_id)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // A 200 forwards the whole BaseResult to returnNullDeal; any other code
                        // toasts the server's message.
                        if(baseResult.getStatus_code() == 200){
                            getView().returnNullDeal(baseResult);
                        }else{
                            getView().showToast(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast(e.toString());
                    }
                });
    }

    @Override
    public void costReport(HashMap<String, Object> map) {
        // The map is passed to the service unchanged, so its keys and value types must already
        // match what costReport expects.
        Client.getService().costReport(map)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Same rule as nullDeal: a 200 passes the full result to returnCostReport,
                        // any other status toasts the server message.
                        if(baseResult.getStatus_code() == 200){
                            getView().returnCostReport(baseResult);
                        }else{
                            getView().showToast(baseResult.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Throwable.toString puts the exception's class name first, followed by
                        // its message when there is one, and that whole text becomes the toast.
                        getView().showToast(e.toString());
                    }
                });
    }
}
