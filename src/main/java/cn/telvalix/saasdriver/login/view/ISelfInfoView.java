/*
 * Callbacks delivering a SelfInfoBean and an exit request's BaseResult to a view.
 */
package cn.telvalix.saasdriver.login.view;

import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.login.bean.SelfInfoBean;

public interface ISelfInfoView {
    void returnSelfInfo(SelfInfoBean selfInfoBean);
    void returnExitBean(BaseResult result);

}
