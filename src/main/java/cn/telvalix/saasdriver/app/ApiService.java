package cn.telvalix.saasdriver.app;

import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.login.bean.LoginBean;
import cn.telvalix.saasdriver.login.bean.LoginCode;
import cn.telvalix.saasdriver.login.bean.SelfInfoBean;
import cn.telvalix.saasdriver.login.bean.UpdateBeanCDZS;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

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

    @POST("api/getSelfInfo")
    Observable<SelfInfoBean> getSelfInfo();

    @POST("api/exitAPP")
    Observable<BaseResult> exitAPP();
}
