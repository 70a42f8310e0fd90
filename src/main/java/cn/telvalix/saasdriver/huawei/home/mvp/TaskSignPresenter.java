/*
 * Saves a signature map through Client.getService().saveSign and reports to TaskSignContract.View:
 * a 200 passes the full BaseResult to returnSaveSignResult, any other status toasts the server's
 * message, and an error toasts the exception text.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.MvpPresenter;
import cn.telvalix.saasdriver.huawei.http.BaseObserver;
import cn.telvalix.saasdriver.huawei.http.Client;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;

import java.util.HashMap;

public class TaskSignPresenter extends MvpPresenter<TaskSignContract.View> implements TaskSignContract.Presenter {
    @Override
    public void start() {

    }

    @Override
    public void saveSign(HashMap<String, Object> map) {
        // Uses getDefaultTransformer, as do the other write actions in this package.
        Client.getService().saveSign(map)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        if(baseResult.getStatus_code() == 200){
                            getView().returnSaveSignResult(baseResult);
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
