/*
 * Loads the paged task list and runs the per-task actions, each through Client.getService() with a
 * BaseObserver that routes results to TaskContract.View. The list request uses
 * getNoLoadingTransformer and drives the load-more view: the first page sets the page count and
 * shows content or the empty state, and later pages reach the view only when they carry items.
 * carGOorRefuse, finishTask and startJourney share one reply pattern with fallback toasts for a
 * null reply or empty message; nullDeal checks only the status.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import android.text.TextUtils;

import cn.telvalix.saasdriver.huawei.base.mvp.MvpListPresenter;
import cn.telvalix.saasdriver.huawei.home.bean.HwTaskListBean;
import cn.telvalix.saasdriver.huawei.http.BaseObserver;
import cn.telvalix.saasdriver.huawei.http.Client;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.huawei.http.bean.BaseTaskListResult;

import java.util.HashMap;

/**
 * Binds the generic list view to HwTaskListBean, so returnList receives lists of those beans.
 */
public class TaskPresenter extends MvpListPresenter<TaskContract.View<HwTaskListBean>> implements TaskContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void getTaskList(HashMap<String, String> params) {
        Client.getService().carCustomerJourneyList(params)
                .compose(getNoLoadingTransformer())
                .subscribe(new BaseObserver<BaseTaskListResult<BaseTaskListResult.Array<HwTaskListBean>>>() {
                    @Override
                    public void onNext(BaseTaskListResult<BaseTaskListResult.Array<HwTaskListBean>> result) {
                        // Two failure cases come first: a reply with no data shows the server's
                        // message as an error, while no reply at all shows a fixed empty-state
                        // message; both stop here.
                        if (result == null || result.getData() == null) {
                            if (result != null) {
                                getView().showError(result.getMessage(), true, "");
                            } else {
                                getView().showEmpty("请求失败!请重试", true, "");
                            }
                            return;
                        }
                        if (result.getData() != null) {
                            // setMaxPages is called only on page 1, so the page count comes from
                            // the first page's response and later pages never change it.
                            if (result.getData().getPage() == 1) {
                                getView().setMaxPages(result.getData().getPages());
                                // An empty or missing first-page list shows the empty state with
                                // the server's empty_list_message and still passes numbers to
                                // returnNumbers before returning; showContent and
                                // hideDialogLoading are skipped on this path.
                                if (result.getData().getList() == null || result.getData().getList().size() <= 0) {
                                    getView().showEmpty(result.getData().getEmpty_list_message(), true, "");
                                    getView().returnNumbers(result.getData().getNumbers());
                                    return;
                                }
                                getView().returnList(result.getData().getList());
                                getView().returnNumbers(result.getData().getNumbers());
                                getView().showContent();
                                getView().hideDialogLoading();
                            } else if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                                getView().returnList(result.getData().getList());
                                getView().returnNumbers(result.getData().getNumbers());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Matching the toString text catches an UnknownHostException by name, as
                        // raised when a host cannot be resolved, and shows a fixed network
                        // message; any exception whose text contains that name takes this branch,
                        // and every other error shows its own text.
                        if (e.toString().contains("UnknownHostException")) {
                            getView().showError("网络出错，请检查网络后重试", true, "");
                        } else {
                            getView().showError(e.toString(), true, "");
                        }
                    }
                });
    }

    @Override
    public void carGOorRefuse(int type, HashMap<String, String> map) {
        // type is not sent with the request; the observer captures it and passes it back unchanged
        // with the result through returnGoOrRefuse.
        Client.getService().carGOorRefuse(map)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Reply pattern shared with finishTask and startJourney: a 200 goes to the
                        // view callback; any other status shows the server message, or a fixed
                        // fallback when TextUtils.isEmpty finds it null or empty; a null reply
                        // shows the same fallback.
                        if(baseResult != null){
                            if(baseResult.getStatus_code() == 200){
                                getView().returnGoOrRefuse(type,baseResult);
                            }else{
                                if(!TextUtils.isEmpty(baseResult.getMessage())){
                                    getView().showToast(baseResult.getMessage());
                                }else{
                                    getView().showToast("操作失败");
                                }
                            }
                        }else{
                            getView().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike getTaskList, errors here are shown as toasts of the raw exception
                        // text, with no special case for UnknownHostException.
                        getView().showToast(e.toString());
                    }
                });
    }

    @Override
    public void finishTask(HashMap<String, String> map) {
        Client.getService().finishTask(map)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if(baseResult != null){
                            if(baseResult.getStatus_code() == 200){
                                // A 200 hands the full BaseResult to returnFiniTaskResult; the
                                // failure branches match carGOorRefuse.
                                getView().returnFiniTaskResult(baseResult);
                            }else{
                                if(!TextUtils.isEmpty(baseResult.getMessage())){
                                    getView().showToast(baseResult.getMessage());
                                }else{
                                    getView().showToast("操作失败");
                                }
                            }
                        }else{
                            getView().showToast("操作失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showToast(e.toString());
                    }
                });
    }

    @Override
    public void startJourney(String order_car_id) {
        Client.getService().startJourney(order_car_id)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if(baseResult != null){
                            if(baseResult.getStatus_code() == 200){
                                // Success goes to returnStartTaskResult; the other branches match
                                // carGOorRefuse.
                                getView().returnStartTaskResult(baseResult);
                            }else{
                                if(!TextUtils.isEmpty(baseResult.getMessage())){
                                    getView().showToast(baseResult.getMessage());
                                }else{
                                    getView().showToast("操作失败");
                                }
                            }
                        }else{
                            getView().showToast("操作失败");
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
        // Same request as CostReportPresenter.nullDeal, through the service's nullOperator call.
        Client.getService().nullOperator(order_car_id)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // Only the status is tested: a 200 goes to returnNullDeal and any other
                        // code shows the server's message directly, with no fixed fallback.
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
}
