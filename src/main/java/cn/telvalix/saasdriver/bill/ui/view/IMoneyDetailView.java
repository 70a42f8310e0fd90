/*
 * Callbacks for a money detail screen: loading and error display, the loaded MoneyDetailBean, and
 * the BaseResult of a delete.
 */
package cn.telvalix.saasdriver.bill.ui.view;

import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bill.bean.MoneyDetailBean;

public interface IMoneyDetailView {
    void showLoading(String message);

    void hideLoading();

    void showError(String message);

    void returnMoneyDetail(MoneyDetailBean moneyDetailBean);

    void deleteResult(BaseResult baseResult);
}
