/*
 * Builds every screen on the same base layout. onCreate registers the activity with AppManager,
 * sets activity_base and inflates the subclass layout into its content frame. It then binds the
 * views and calls initPresenter before initView. onDestroy undoes the binding and the registration
 * in reverse, so each open screen is listed once.
 */
package cn.telvalix.saasdriver.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.app.AppManager;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;

/**
 * Screen template: a title bar with a back image over the layout of getLayoutId(); the views
 * are bound, then initPresenter() and initView() run.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected String TAG = getClass().getSimpleName();
    private TextView tvTitle;
    private View tvMsgCount;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here lets AppManager.finishActivity close this screen from another one;
        // onDestroy removes the entry again.
        AppManager.getAppManager().addActivity(this);
        setContentView(R.layout.activity_base);
        ViewGroup content = findViewById(R.id.fl_base_content);
        // The subclass layout is attached inside fl_base_content, so the title bar from
        // activity_base always stays above it.
        LayoutInflater.from(this).inflate(getLayoutId(), content, true);
        tvTitle = findViewById(R.id.tv_base_title);
        tvMsgCount = findViewById(R.id.tv_base_msg_count);
        findViewById(R.id.tv_base_left).setOnClickListener(v -> leftImgClick());
        // Binding has to follow the inflation, or ButterKnife could not find the subclass views
        // and would throw for a required one.
        unbinder = ButterKnife.bind(this);
        // The presenter exists before initView runs, so initView may already start loads through
        // it.
        initPresenter();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate; calling unbind twice would throw.
        unbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView();

    protected abstract View getLoadingTargetView();

    protected void leftImgClick() {
        finish();
    }

    public TextView getTv_title() {
        return tvTitle;
    }

    public void isShowMSGCount(boolean show) {
        tvMsgCount.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The presenters' views (IMoneyDetailView, UploadBillView) take these from here. */
    public void showLoading(String message) {
        LoadingDialog.showDialogForLoading(this);
    }

    public void hideLoading() {
        LoadingDialog.cancelDialogForLoading();
    }

    public void showError(String message) {
        ToastUtils.showMessageShort(message);
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
