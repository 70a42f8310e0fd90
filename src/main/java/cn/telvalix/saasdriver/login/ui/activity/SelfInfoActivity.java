/*
 * Shows the driver's company, name and mobile, loaded through SelfInfoPresenterImpl, plus the
 * installed version name read from the package manager. The exit text asks the presenter to log
 * out. On a 200 reply the whole SPUtil store is cleared, and LoginActivity is started as the root
 * of a fresh task.
 */
package cn.telvalix.saasdriver.login.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.login.bean.SelfInfoBean;
import cn.telvalix.saasdriver.login.presenter.SelfInfoPresenterImpl;
import cn.telvalix.saasdriver.login.view.ISelfInfoView;
import cn.telvalix.saasdriver.utils.SPUtil;
import cn.telvalix.saasdriver.utils.ToastUtils;

/**
 * The driver's profile, and log-out.
 */
public class SelfInfoActivity extends BaseActivity implements ISelfInfoView {
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_self_name)
    TextView tvSelfName;
    @BindView(R.id.tv_self_mobile)
    TextView tvSelfMobile;
    @BindView(R.id.tv_self_version)
    TextView tvSelfVersion;
    @BindView(R.id.tv_exit_app)
    TextView tvExitApp;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    @BindView(R.id.btnTest)
    Button btnTest;
    private SelfInfoPresenterImpl selfInfoPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_self_info;
    }

    @Override
    public void initPresenter() {
        selfInfoPresenter = new SelfInfoPresenterImpl(this);
    }

    @Override
    public void initView() {
        getTv_title().setText("个人信息");
        try {
            // Shows the user-facing version name; a failed package lookup leaves the label blank.
            tvSelfVersion.setText(getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            tvSelfVersion.setText("");
        }
        tvExitApp.setOnClickListener(v -> selfInfoPresenter.exitAPP());
        // The reply arrives in returnSelfInfo and fills the three labels.
        selfInfoPresenter.getSelfInfo();
    }

    @Override
    protected View getLoadingTargetView() {
        // llCon is the view handed to the base class for its loading state.
        return llCon;
    }

    @Override
    public void returnSelfInfo(SelfInfoBean selfInfoBean) {
        // A non-200 reply or empty data leaves the labels as laid out and only toasts the message.
        if (selfInfoBean.getStatus_code() != 200 || selfInfoBean.getData() == null) {
            ToastUtils.showMessageShort(selfInfoBean.getMessage());
            return;
        }
        tvCompanyName.setText(selfInfoBean.getData().getCompany_name());
        tvSelfName.setText(selfInfoBean.getData().getName());
        tvSelfMobile.setText(selfInfoBean.getData().getMobile());
    }

    @Override
    public void returnExitBean(BaseResult result) {
        if (result.getStatus_code() != 200) {
            ToastUtils.showMessageShort(result.getMessage());
            return;
        }
        // Removes every key, the stored id and token included.
        SPUtil.clear(this);
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK drops MainActivity and this screen from the stack before login
        // opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
