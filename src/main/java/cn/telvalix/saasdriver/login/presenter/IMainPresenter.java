/*
 * Contract for loading update data from a map of request parameters.
 */
package cn.telvalix.saasdriver.login.presenter;

import java.util.HashMap;

public interface IMainPresenter {
    void loadUpdateData(HashMap<String, String> params);
}
