/*
 * Declares the backend's requests as a Retrofit interface. Each method is a POST to a path
 * relative to the base URL that RetrofitClient.getInstance is given. Each method returns an RxJava
 * Observable, which starts the request when something subscribes to it. The @FormUrlEncoded
 * methods send their arguments as form fields, and the @Body and multipart methods send a whole
 * object. Methods with an "act" argument add it to the URL as a query parameter and send their
 * other arguments in the body.
 */
package cn.telvalix.saasdriver.app;

import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bean.model.ImageBean;
import cn.telvalix.saasdriver.bill.bean.MoneyDetailBean;
import cn.telvalix.saasdriver.bill.bean.NotUploadBean;
import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;
import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;
import cn.telvalix.saasdriver.car.bean.CarListBean;
import cn.telvalix.saasdriver.customfeild.bean.CustomFeildListBean;
import cn.telvalix.saasdriver.login.bean.LoginBean;
import cn.telvalix.saasdriver.login.bean.LoginCode;
import cn.telvalix.saasdriver.login.bean.SelfInfoBean;
import cn.telvalix.saasdriver.login.bean.UpdateBeanCDZS;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.HashMap;

/**
 * The backend calls made through RetrofitClient.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("api/getLoginBean")
    Observable<LoginBean> getLoginBean(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/getLoginCode")
    Observable<LoginCode> getLoginCode(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/update")
    Observable<UpdateBeanCDZS> update(@FieldMap HashMap<String, String> params);

    /**
     * Takes no arguments, so the POST goes out with an empty body; the server must tell the user
     * apart by something outside this call.
     */
    @POST("api/getSelfInfo")
    Observable<SelfInfoBean> getSelfInfo();

    @POST("api/exitAPP")
    Observable<BaseResult> exitAPP();

    /**
     * The raw map goes through the configured converter as the request body, while act stays in
     * the URL.
     */
    @POST("api/saveUploadModel")
    Observable<BaseResult> saveUploadModel(@Query("act") String act, @Body HashMap params);

    /**
     * The multipart body is sent as built by the caller; the ImageBean answer keys each stored URL
     * by the name of its file part.
     */
    @POST("api/uploadPicture")
    Observable<ImageBean> uploadPicture(@Query("act") String act, @Body MultipartBody body);

    @FormUrlEncoded
    @POST("api/getMoneyDetail")
    Observable<MoneyDetailBean> getMoneyDetail(@FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/deleteMoneyDetail")
    Observable<BaseResult> deleteMoneyDetail(@FieldMap HashMap<String, String> params);

    /**
     * Sends exactly one form field, "type".
     */
    @FormUrlEncoded
    @POST("api/getCustomFeildList")
    Observable<CustomFeildListBean> getCustomFeildList(@Field("type") String type);

    @POST("api/getCarList")
    Observable<CarListBean> getCarList();

    @POST("api/reportJourney")
    Observable<BaseResult> reportJourney(@Body HashMap<String, Object> map);

    @FormUrlEncoded
    @POST("api/uploadCustomSign")
    Observable<BaseResult> uploadCustomSign(@FieldMap HashMap<String, String> map);

    /**
     * The list calls below share one shape: act goes in the query string and the paging or filter
     * fields go in the form body.
     */
    @FormUrlEncoded
    @POST("api/getUploadBeanList")
    Observable<NotUploadBean> getUploadBeanList(@Query("act") String act, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/getWaitApprovalList")
    Observable<WaitApprovalBean> getWaitApprovalList(@Query("act") String act, @FieldMap HashMap<String, String> params);

    @FormUrlEncoded
    @POST("api/getSuccessApprovalList")
    Observable<SuccessApprovalBean> getSuccessApprovalList(@Query("act") String act, @FieldMap HashMap<String, String> params);
}
