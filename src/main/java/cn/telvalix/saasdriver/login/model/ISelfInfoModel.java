/*
 * Contract for two server calls, each returned as an Observable: loading the self info bean and
 * reporting an app exit.
 */
package cn.telvalix.saasdriver.login.model;

import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.login.bean.SelfInfoBean;

import io.reactivex.Observable;

public interface ISelfInfoModel {
    Observable<SelfInfoBean> selfInfo();
    Observable<BaseResult> exitAPP();
}
