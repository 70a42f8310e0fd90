/*
 * Launcher screen: if LoginManager reports a session, it forwards to MainActivity at once;
 * otherwise it wires two buttons to the presenter. A successful login stores the user's id, token,
 * mobile, name and title through SPUtil, then opens the main screen. MainActivity later reads
 * user_id and parses it as an int.
 */
package cn.telvalix.saasdriver.login.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.login.bean.LoginBean;
import cn.telvalix.saasdriver.login.bean.LoginCode;
import cn.telvalix.saasdriver.login.presenter.LoginManager;
import cn.telvalix.saasdriver.login.presenter.LoginPresenter;
import cn.telvalix.saasdriver.login.presenter.LoginPresenterImpl;
import cn.telvalix.saasdriver.login.view.LoginView;
import cn.telvalix.saasdriver.main.MainActivity;
import cn.telvalix.saasdriver.utils.SPUtil;
import cn.telvalix.saasdriver.utils.ToastUtils;

/**
 * The launcher: a driver who is logged in goes straight on to MainActivity; otherwise mobile and
 * password (or a login code) log in.
 */
public class LoginActivity extends BaseActivity implements LoginView {
    private EditText etMobile;
    private EditText etPassword;
    private LoginPresenter loginPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        loginPresenter = new LoginPresenterImpl(this);
    }

    @Override
    public void initView() {
        // Returns before any view is looked up or wired, so nothing below runs when a session
        // already exists.
        if (LoginManager.getInstance().isLogin(this)) {
            openMain();
            return;
        }
        getTv_title().setText("登录");
        etMobile = findViewById(R.id.et_mobile);
        etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_get_code).setOnClickListener(v -> {
            if (TextUtils.isEmpty(mobile())) {
                // The field's hint doubles as the prompt shown when the field is empty.
                ToastUtils.showMessageShort(etMobile.getHint().toString());
                return;
            }
            // Sends "1" as the code value; the reply only produces a toast of its message.
            loginPresenter.requestLoginCode(mobile(), "1");
        });
        findViewById(R.id.btn_login).setOnClickListener(v -> {
            if (TextUtils.isEmpty(mobile())) {
                ToastUtils.showMessageShort(etMobile.getHint().toString());
            } else if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                ToastUtils.showMessageShort(etPassword.getHint().toString());
            } else {
                // The password is trimmed like the mobile; the empty third argument is the
                // registration_id.
                loginPresenter.login(mobile(), etPassword.getText().toString().trim(), "");
            }
        });
    }

    private String mobile() {
        return etMobile.getText().toString().trim();
    }

    @Override
    protected View getLoadingTargetView() {
        // No view of this screen is handed to the base class as a loading target.
        return null;
    }

    @Override
    public void returnLoginCode(LoginCode loginCode) {
        ToastUtils.showMessageShort(loginCode.getMessage());
    }

    @Override
    public void returnLoginBean(LoginBean loginBean) {
        // Only status_code 200 with a data object counts as success. Any other reply just toasts
        // the server message and leaves the stored values as they were.
        if (loginBean.getStatus_code() != 200 || loginBean.getData() == null) {
            ToastUtils.showMessageShort(loginBean.getMessage());
            return;
        }
        LoginBean.DataBean data = loginBean.getData();
        // apply updates the in-memory preferences at once, so MainActivity finds user_id when it
        // builds its tabs right after.
        SPUtil.put(this, "user_id", data.getUser_id());
        SPUtil.put(this, "token", data.getToken());
        SPUtil.put(this, "mobile", data.getMobile());
        SPUtil.put(this, "name", data.getName());
        SPUtil.put(this, "title", data.getTitle());
        openMain();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish keeps the login screen off the back stack, so Back from the main screen does not
        // return here.
        finish();
    }
}
