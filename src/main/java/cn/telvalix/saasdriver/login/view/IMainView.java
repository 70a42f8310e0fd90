/*
 * Callback through which a main view is handed an UpdateBeanCDZS result.
 */
package cn.telvalix.saasdriver.login.view;

import cn.telvalix.saasdriver.login.bean.UpdateBeanCDZS;

public interface IMainView {
    void returnUpdateBean(UpdateBeanCDZS updateBean);
}
