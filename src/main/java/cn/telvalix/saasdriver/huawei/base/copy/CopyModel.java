/*
 * Model for the login example: the account and password are stored by their setters, and login()
 * compares them with two fixed strings. It reports the outcome to its CopyOnListener, either as
 * failure with a message or as success with null data.
 */
package cn.telvalix.saasdriver.huawei.base.copy;

import cn.telvalix.saasdriver.huawei.base.mvp.MvpModel;

/**
 * 中介输出数据给驱动层
 * 是对所有类型做一个归类
 * 如，登录就是登录，我不管你密码或者账户多长，或需不需要http等等，我只负责登录。
 */
public class CopyModel extends MvpModel<CopyOnListener> {

    private String mAccount;
    private String mPassword;

    public CopyModel() {

    }

    public void setAccount(String account) {
        mAccount = account;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public void login() {
        // 模拟请求
        if (!"账户".equals(mAccount) || !"密码".equals(mPassword)) {
            getListener().onFail("账户或密码不对哦");
            return;
        }
        // Success passes null rather than a list, so a listener must not assume the data is
        // present.
        getListener().onSucceed(null);
    }
}
