/*
 * Callbacks handing a login view its LoginCode and LoginBean results.
 */
package cn.telvalix.saasdriver.login.view;

import cn.telvalix.saasdriver.login.bean.LoginBean;
import cn.telvalix.saasdriver.login.bean.LoginCode;

public interface LoginView {
    void returnLoginCode(LoginCode loginCode);

    void returnLoginBean(LoginBean loginBean);

}
