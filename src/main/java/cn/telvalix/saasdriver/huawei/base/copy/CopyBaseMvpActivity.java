/*
 * Template activity that shows the MVP wiring: createPresenter supplies a CopyPresenter, and
 * onLogin passes two fixed strings through that presenter to CopyModel. The model's result comes
 * back through loginSuccess or loginError, and both show a toast. Its layout id of 0 and null
 * loading view mean the loading-page features of MyActivity stay inactive.
 */
package cn.telvalix.saasdriver.huawei.base.copy;

import android.os.Bundle;
import android.view.View;

import cn.telvalix.saasdriver.huawei.base.activity.BaseMvpActivity;

import java.util.List;

/**
 * 复制BaseMvpActivity格式。
 */
public class CopyBaseMvpActivity extends BaseMvpActivity<CopyPresenter> implements CopyContract.View {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View getLoadingView() {
        // Returning null means initLoadingView never creates a LoadingManager, so the show*Page
        // calls do nothing here.
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void loadNetData() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    protected CopyPresenter createPresenter() {
        return new CopyPresenter();
    }

    public void onLogin(View view) {
        //使用MvpPresenter前面需要添加上泛型，这里就可以直接使用
        getPresenter().login("账户", "密码");
    }

    @Override
    public void loginError(String s) {
        // s is the failure message produced by CopyModel.
        toast(s);
    }

    @Override
    public void loginSuccess(List<String> data) {
        toast("登录成功了");
    }
}
