/*
 * Contract for the login calls, each an Observable: login and login code from parameter maps, and
 * the push id bean from a caller-given url.
 */
package cn.telvalix.saasdriver.login.model;

import cn.telvalix.saasdriver.login.bean.JPushBean;
import cn.telvalix.saasdriver.login.bean.LoginBean;
import cn.telvalix.saasdriver.login.bean.LoginCode;

import io.reactivex.Observable;

import java.util.HashMap;

public interface LoginBeanModel {
   Observable<LoginBean> loadLoginBean(HashMap<String, String> params);
   Observable<LoginCode> getLoginCode(HashMap<String, String> params);

   Observable<JPushBean> loadJpushIdBean(String url, HashMap<String, String> params);

}
