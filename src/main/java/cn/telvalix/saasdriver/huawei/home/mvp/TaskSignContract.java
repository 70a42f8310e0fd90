/*
 * Pairs a signature save request, sent as a key-value map, with the callback that receives its
 * BaseResult.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.IMvpView;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;

import java.util.HashMap;

public class TaskSignContract {
    public interface Presenter{
        void saveSign(HashMap<String,Object> map);
    }
    public interface View extends IMvpView{
        void returnSaveSignResult(BaseResult baseResult);
    }
}
