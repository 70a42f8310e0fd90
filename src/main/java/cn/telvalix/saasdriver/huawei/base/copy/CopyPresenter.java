/*
 * Presenter for the login example: start() creates the model, and login() loads the credentials
 * into it, sets a listener that relays the outcome to the view and then triggers the check. mModel
 * is assigned only in start(), so start() must run before login().
 */
package cn.telvalix.saasdriver.huawei.base.copy;

import cn.telvalix.saasdriver.huawei.base.mvp.MvpPresenter;

import java.util.List;

public class CopyPresenter extends MvpPresenter<CopyContract.View> implements CopyContract.Presenter {
    private CopyModel mModel;

    /**
     * 创建模型
     */
    @Override
    public void start() {
        mModel = new CopyModel();
    }

    @Override
    public void login(String account, String password) {
        // 设置请求相关的内容
        mModel.setAccount(account);
        mModel.setPassword(password);
        // 设置模型的监听器
        mModel.setListener(new CopyOnListener() {
            @Override
            public void onSucceed(List<String> data) {
                // 中转给View
                getView().loginSuccess(data);
            }

            @Override
            public void onFail(String s) {
                getView().loginError(s);
            }
        });
        // 开始登陆
        mModel.login();
    }
}
