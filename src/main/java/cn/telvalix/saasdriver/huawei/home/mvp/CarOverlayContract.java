/*
 * Pairs a presenter call that asks for a car overlay by id with the view callback that receives
 * the resulting CarOverlayBean.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.IMvpView;
import cn.telvalix.saasdriver.huawei.home.bean.CarOverlayBean;

public class CarOverlayContract {
    public interface Presenter{
        void getOverlay(String id);
    }
    public interface View extends IMvpView{
        void returnOverlay(CarOverlayBean carOverlayBean);
    }
}
