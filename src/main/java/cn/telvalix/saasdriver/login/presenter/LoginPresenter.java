/*
 * Contract for logging in with mobile, password and registration id, and for requesting a login
 * code.
 */
package cn.telvalix.saasdriver.login.presenter;

public interface LoginPresenter {
   void login(String mobile, String password, String registration_id);
   void requestLoginCode(String mobile, String code);

}
