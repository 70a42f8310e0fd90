/*
 * Pairs a task detail request by a single id with the callback that delivers the resulting
 * HWTaskDetailBean to the view.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.IMvpView;
import cn.telvalix.saasdriver.huawei.home.bean.HWTaskDetailBean;

public class OrderDetailContract {
    public interface Presenter{
        void getDetail(String id);
    }
    public interface View extends IMvpView{
        void returnDetailInfo(HWTaskDetailBean taskDetailBean);
    }
}
