/*
 * Contract for requesting money details and deleting them, each by parameter map.
 */
package cn.telvalix.saasdriver.bill.ui.tab.presenter;

import java.util.HashMap;

public interface IMoneyDetailPresenter {
    void requestMoneyDetail(HashMap<String, String> params);
    void requestDelete(HashMap<String, String> params);
}
