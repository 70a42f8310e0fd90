/*
 * Groups the view and presenter interfaces of the login example, so the activity and the presenter
 * each depend only on the other's interface.
 */
package cn.telvalix.saasdriver.huawei.base.copy;

import cn.telvalix.saasdriver.huawei.base.mvp.IMvpView;

import java.util.List;

public class CopyContract {

    public interface View extends IMvpView {

        void loginError(String s);

        void loginSuccess(List<String> data);

    }

    public interface Presenter {

        void login(String account, String password);
    }
}
