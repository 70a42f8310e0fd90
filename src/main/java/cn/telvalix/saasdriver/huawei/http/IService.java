/*
 * Declares the backend requests of the huawei screens as Retrofit calls, each returning an
 * Observable that sends its request when subscribed. Most send form fields; gpsMotify, costReport
 * and saveSign send a serialized body, and the two uploads send multipart files.
 */
package cn.telvalix.saasdriver.huawei.http;

import cn.telvalix.saasdriver.bean.model.ImageSingleUploadBean;
import cn.telvalix.saasdriver.huawei.home.bean.CarOverlayBean;
import cn.telvalix.saasdriver.huawei.home.bean.HWCostReportBean;
import cn.telvalix.saasdriver.huawei.home.bean.HWTaskDetailBean;
import cn.telvalix.saasdriver.huawei.home.bean.HwTaskListBean;
import cn.telvalix.saasdriver.huawei.home.bean.TaskOrderInfoBean;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.huawei.http.bean.BaseTaskListResult;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import java.util.HashMap;
import java.util.List;

/**
 * The backend calls of the huawei screens, made through Client / RetrofitManager.
 */
public interface IService {
    /**
     * Default base address, which RetrofitManager hands to RetrofitClient. Paths below are
     * relative to it, and Retrofit requires it to end in a slash.
     */
    String BASE_URL = "https://hw.example/";

    /**
     * Retrofit rejects a null key or value in a FieldMap, so every entry must be filled before the
     * call. The page type is BaseTaskListResult.Array, which adds per-tab task counts to the list.
     */
    @FormUrlEncoded
    @POST("hw/carCustomerJourneyList")
    Observable<BaseTaskListResult<BaseTaskListResult.Array<HwTaskListBean>>> carCustomerJourneyList(@FieldMap HashMap<String, String> params);

    /**
     * Through the raw BaseResult, callers get status_code and message typed but data only as
     * Object.
     */
    @FormUrlEncoded
    @POST("hw/carGOorRefuse")
    Observable<BaseResult> carGOorRefuse(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hw/finishTask")
    Observable<BaseResult> finishTask(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("hw/startJourney")
    Observable<BaseResult> startJourney(@Field("order_car_id") String orderCarId);

    @FormUrlEncoded
    @POST("hw/nullOperator")
    Observable<BaseResult> nullOperator(@Field("order_car_id") String orderCarId);

    /**
     * Answers in CarOverlayBean's own envelope, not in BaseResult.
     */
    @FormUrlEncoded
    @POST("hw/getCarOverlay")
    Observable<CarOverlayBean> getCarOverlay(@Field("order_car_id") String orderCarId);

    @FormUrlEncoded
    @POST("hw/getOrderDetail")
    Observable<BaseResult<HWTaskDetailBean>> getOrderDetail(@Field("order_car_id") String orderCarId);

    /**
     * The Retrofit's converter writes the map as the whole request body, so values may be nested
     * objects, not just strings.
     */
    @POST("hw/gpsMotify")
    Observable<BaseResult> gpsMotify(@Body HashMap<String, Object> params);

    @FormUrlEncoded
    @POST("hw/loadOrderInfo")
    Observable<BaseResult<TaskOrderInfoBean>> loadOrderInfo(@FieldMap HashMap<String, String> params);

    @Multipart
    @POST("hw/uploadPictureSingle")
    Observable<ImageSingleUploadBean> uploadPictureSingle(@Part MultipartBody.Part file);

    /**
     * One part per picture, all sent in list order within one request.
     */
    @Multipart
    @POST("hw/uploadMultipartPic")
    Observable<ImageSingleUploadBean> uploadMultipartPic(@Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @POST("hw/getCostReportDetail")
    Observable<BaseResult<HWCostReportBean>> getCostReportDetail(@Field("fee_id") String feeId, @Field("order_car_id") String orderCarId);

    @POST("hw/costReport")
    Observable<BaseResult> costReport(@Body HashMap<String, Object> params);

    @POST("hw/saveSign")
    Observable<BaseResult> saveSign(@Body HashMap<String, Object> params);
}
