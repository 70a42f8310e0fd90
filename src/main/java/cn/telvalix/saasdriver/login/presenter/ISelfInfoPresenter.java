/*
 * Contract for the self info screen's two actions: loading the self info and reporting an app
 * exit.
 */
package cn.telvalix.saasdriver.login.presenter;

public interface ISelfInfoPresenter {
    void getSelfInfo();
    void exitAPP();//退出
}
