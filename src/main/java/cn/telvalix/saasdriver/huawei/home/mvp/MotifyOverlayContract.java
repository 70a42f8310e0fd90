/*
 * Declares a GPS modification request sent as a key-value map, with its BaseResult callback, and
 * an order detail lookup by string parameters whose TaskOrderInfoBean returns through
 * returnDetailInfo.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.IMvpView;
import cn.telvalix.saasdriver.huawei.home.bean.TaskOrderInfoBean;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;

import java.util.HashMap;

public class MotifyOverlayContract {
    public interface Presenter{
        void gpsMotify(HashMap<String,Object> map);
        void getDetail(HashMap<String,String> map);
    }
    public interface View extends IMvpView{
        void returnGpsMotifyResult(BaseResult baseResult);
        void returnDetailInfo(TaskOrderInfoBean taskOrderInfoBean);
    }
}
