/*
 * Turns the login screen's two requests into parameter maps, passes them to LoginBeanModelImpl and
 * routes each reply back to the activity through the LoginView interface. Each request opens the
 * shared loading dialog first, and both the success and the error path close it. An error never
 * reaches the view; it is shown as a short toast of the exception text.
 */
package cn.telvalix.saasdriver.login.presenter;

import cn.telvalix.saasdriver.login.bean.LoginBean;
import cn.telvalix.saasdriver.login.bean.LoginCode;
import cn.telvalix.saasdriver.login.model.LoginBeanModel;
import cn.telvalix.saasdriver.login.model.impl.LoginBeanModelImpl;
import cn.telvalix.saasdriver.login.ui.activity.LoginActivity;
import cn.telvalix.saasdriver.login.view.LoginView;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Asks for a login code and logs in for LoginActivity, with a loading dialog around each request.
 */
public class LoginPresenterImpl implements LoginPresenter {
    private LoginActivity loginActivity;
    private LoginView loginView;
    private LoginBeanModel loginBeanModel;

    public LoginPresenterImpl(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
        // The same activity serves both roles: the Activity type is needed for the dialog, and
        // replies go through the view interface.
        this.loginView = loginActivity;
        this.loginBeanModel = new LoginBeanModelImpl();
    }

    @Override
    public void login(String mobile, String password, String registration_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // registration_id is sent exactly as given; LoginActivity passes an empty string.
        params.put("registration_id", registration_id);
        LoadingDialog.showDialogForLoading(loginActivity);
        loginBeanModel.loadLoginBean(params).subscribe(new Observer<LoginBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoginBean loginBean) {
                // The dialog is closed before the view acts, so it is gone whether the view stays
                // on screen or opens the main screen.
                LoadingDialog.cancelDialogForLoading();
                loginView.returnLoginBean(loginBean);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                // No onNext follows an error, so this is the only place the dialog closes when the
                // request fails.
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void requestLoginCode(String mobile, String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        // code is whatever the caller chooses; the login screen sends "1".
        params.put("code", code);
        LoadingDialog.showDialogForLoading(loginActivity);
        loginBeanModel.getLoginCode(params).subscribe(new Observer<LoginCode>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(LoginCode loginCode) {
                LoadingDialog.cancelDialogForLoading();
                loginView.returnLoginCode(loginCode);
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
