/*
 * Singleton that answers login-state questions by reading values saved with SPUtil under the keys
 * user_id, token, mobile, name and title. Nothing is cached, so each call reads storage again and
 * sees the latest saved values. Each read passes an empty string as the default.
 */
package cn.telvalix.saasdriver.login.presenter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.utils.SPUtil;
import cn.telvalix.saasdriver.widge.LogUtil;

public class LoginManager {
    private static final String TAG = "LoginManager";
    private static LoginManager loginManager;

    private LoginManager(){

    }
    public  boolean isMainThread(){
        // myLooper() is null on a thread without a Looper, so such threads report false.
        return Looper.getMainLooper()==Looper.myLooper();
    }

    /**
     * The null check and the creation both run under the class lock, so concurrent first calls
     * still create just one instance. Later calls still take the lock.
     */
    public static LoginManager getInstance(){
        synchronized (LoginManager.class){
            if(loginManager==null){
                synchronized (LoginManager.class){
                    loginManager = new LoginManager();
                }
            }
        }
        return loginManager;
    }

    public boolean isLogin(Context context){
        String userId = (String) SPUtil.get(AppApplication.getAppContext(), "user_id", "");
        if(TextUtils.isEmpty(userId)){
            LogUtil.e(TAG,"moblile6是空");
            return false;
        }
        LogUtil.e(TAG,"moblile7不是空"+userId);
        return true;
    }

    /**
     * Returns -1 when no "user_id" is stored. Login stores it as text, so it is read as text.
     */
    public int getUserId(Context context){
        String userId = (String) SPUtil.get(AppApplication.getContext(), "user_id", "");
        // A stored value that is not a decimal integer, such as "12a", makes parseInt throw
        // NumberFormatException; "42" gives 42.
        return TextUtils.isEmpty(userId) ? -1 : Integer.parseInt(userId);
    }
    public String getToken(Context context){
        return (String) SPUtil.get(AppApplication.getContext(), "token", "");
    }
    public String getMobile(Context context){
        return (String) SPUtil.get(AppApplication.getContext(), "mobile", "");
    }
    public String getName(Context context){
        return (String) SPUtil.get(AppApplication.getContext(), "name", "");
    }
    public String getTitle(Context context){
        return (String) SPUtil.get(AppApplication.getContext(), "title", "");
    }

}
