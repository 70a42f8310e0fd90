/*
 * Declares the cost-report screen's requests and their callbacks: overlay lookup, single and
 * multi-part picture upload, fetching a report's detail by fee and order-car ids, the nullDeal
 * operation and submitting a report as a map. Both uploads report back through the one
 * returnUploadPicResult callback, and nullDeal and costReport each hand back the raw BaseResult.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.bean.model.ImageSingleUploadBean;
import cn.telvalix.saasdriver.huawei.base.mvp.IMvpView;
import cn.telvalix.saasdriver.huawei.home.bean.CarOverlayBean;
import cn.telvalix.saasdriver.huawei.home.bean.HWCostReportBean;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public class CostReportContract {
    public interface Presenter{
        void getOverlay(String id);
        void uploadIMG(MultipartBody.Part img);
        void uploadMultipartPic(List<MultipartBody.Part> picList);
        void getCostReportDetail(String fee_id,String order_car_id);
        void nullDeal(String order_car_id);
        void costReport(HashMap<String, Object> map);
    }
    public interface  View extends IMvpView{
        void returnOverlay(CarOverlayBean carOverlayBean);
        void returnUploadPicResult(ImageSingleUploadBean imageSingleUploadBean);
        void returnCostReportDetail(HWCostReportBean costReportBean);
        void returnCostReport(BaseResult baseResult);
        void returnNullDeal(BaseResult baseResult);

    }
}
