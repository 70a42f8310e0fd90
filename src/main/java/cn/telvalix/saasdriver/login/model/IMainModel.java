/*
 * Contract for loading update information as an Observable, from a map of request parameters.
 */
package cn.telvalix.saasdriver.login.model;

import cn.telvalix.saasdriver.login.bean.UpdateBeanCDZS;

import io.reactivex.Observable;

import java.util.HashMap;

public interface IMainModel {
   Observable<UpdateBeanCDZS> loadUpdateBean(HashMap<String, String> params);
}
