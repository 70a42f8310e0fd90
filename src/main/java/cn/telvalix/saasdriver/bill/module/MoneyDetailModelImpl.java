/*
 * Wraps the two single-expense calls. Each call builds an ApiService from RetrofitClient and
 * applies its shared schedulersTransformer, and the caller subscribes to the result.
 */
package cn.telvalix.saasdriver.bill.module;

import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bill.bean.MoneyDetailBean;
import cn.telvalix.saasdriver.client.RetrofitClient;

import io.reactivex.Observable;

import java.util.HashMap;

/**
 * Reads or deletes one expense by its "id".
 */
public class MoneyDetailModelImpl {

    @SuppressWarnings("unchecked")
    public Observable<MoneyDetailBean> moneyDetail(HashMap<String, String> params) {
        // The params map should carry the "id" of the expense; the transformer is raw, which is
        // why the unchecked warning is suppressed.
        return api().getMoneyDetail(params).compose(RetrofitClient.schedulersTransformer);
    }

    @SuppressWarnings("unchecked")
    public Observable<BaseResult> deleteMoneyDetail(HashMap<String, String> params) {
        return api().deleteMoneyDetail(params).compose(RetrofitClient.schedulersTransformer);
    }

    private ApiService api() {
        // Looks up the client again on each call, so both methods use whatever instance
        // getInstance returns for this base URL.
        return RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/").create(ApiService.class);
    }
}
