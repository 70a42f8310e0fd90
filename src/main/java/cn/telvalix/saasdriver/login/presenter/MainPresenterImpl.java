/*
 * Presenter that loads update data through its own IMainModelImpl and hands each result to the
 * MainActivity given at construction, which it holds for its whole life.
 */
package cn.telvalix.saasdriver.login.presenter;

import android.util.Log;

import cn.telvalix.saasdriver.login.bean.UpdateBeanCDZS;
import cn.telvalix.saasdriver.login.model.IMainModelImpl;
import cn.telvalix.saasdriver.main.MainActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class MainPresenterImpl implements IMainPresenter {
    private MainActivity mainActivity;
    private IMainModelImpl mainActivityModel;

    public MainPresenterImpl(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        mainActivityModel = new IMainModelImpl();
    }

    @Override
    public void loadUpdateData(HashMap<String, String> params) {
        // Subscribing starts the request, so each call sends a new one. Only onNext reaches the
        // activity; completion just writes a log line under tag "tag".
        mainActivityModel.loadUpdateBean(params).subscribe(new Observer<UpdateBeanCDZS>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(UpdateBeanCDZS updateBean) {
                mainActivity.returnUpdateBean(updateBean);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                Log.i("tag","sss");
            }
        });
    }

}
