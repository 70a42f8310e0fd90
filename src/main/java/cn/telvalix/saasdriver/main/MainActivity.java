/*
 * Main screen after login. initView wires the profile, new expense and other payout buttons,
 * builds a ViewPager of seven pages (four task lists, then three expense lists for the stored
 * driver id and current month), registers on EventBus and asks the presenter whether a newer build
 * exists. onMessageEvent rewrites the first four titles with counts in the list handed to the
 * adapter, then notifies it. returnUpdateBean offers a download dialog when the server's build is
 * newer.
 */
package cn.telvalix.saasdriver.main;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.bill.ui.BillUploadActivity;
import cn.telvalix.saasdriver.bill.ui.tab.NotUploadFragment;
import cn.telvalix.saasdriver.bill.ui.tab.SuccessApprovalFragment;
import cn.telvalix.saasdriver.bill.ui.tab.WaitApprovalFragment;
import cn.telvalix.saasdriver.huawei.base.adapter.MyViewPageAdapter;
import cn.telvalix.saasdriver.huawei.home.fragment.HWTaskFragment;
import cn.telvalix.saasdriver.huawei.widget.DateUtils;
import cn.telvalix.saasdriver.login.bean.UpdateBeanCDZS;
import cn.telvalix.saasdriver.login.presenter.MainPresenterImpl;
import cn.telvalix.saasdriver.login.ui.activity.SelfInfoActivity;
import cn.telvalix.saasdriver.login.view.IMainView;
import cn.telvalix.saasdriver.task.bean.TaskRefreshBean;
import cn.telvalix.saasdriver.utils.SPUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The main screen: checks for an update at start, leads to the profile and to a new expense or
 * other payout, and pages through the driver's task lists, titled with their counts, and expense
 * lists.
 */
public class MainActivity extends BaseActivity implements IMainView {
    /**
     * The order matters: index i pairs with HWTaskFragment.newInstance(i + 1) and with the count
     * at index i in onMessageEvent (waiting, working, finish, all).
     */
    private static final int[] TASK_TITLES = {R.string.task_tab_waiting, R.string.task_tab_working,
            R.string.task_tab_finish, R.string.task_tab_all};
    private MainPresenterImpl mainPresenter;
    /**
     * Installed build number, set in initView and compared with the server's in returnUpdateBean;
     * it is 0 when the package lookup fails.
     */
    private int versionCode;
    /**
     * Holds seven titles in page order; only the first four are rewritten later.
     */
    private final List<String> titles = new ArrayList<>();
    private MyViewPageAdapter pageAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mainPresenter = new MainPresenterImpl(this);
    }

    @Override
    public void initView() {
        getTv_title().setText(R.string.app_name);
        findViewById(R.id.tv_self_info).setOnClickListener(v ->
                startActivity(new Intent(this, SelfInfoActivity.class)));
        findViewById(R.id.tv_new_bill).setOnClickListener(v -> startActivity(
                new Intent(this, BillUploadActivity.class).putExtra("newUpload", true)));
        // Opens the same upload screen as the new expense button, with isOtherPayout also set.
        findViewById(R.id.tv_other_payout).setOnClickListener(v -> startActivity(
                new Intent(this, BillUploadActivity.class).putExtra("newUpload", true).putExtra("isOtherPayout", true)));
        // Requires a stored numeric user_id: with the empty default, parseInt throws
        // NumberFormatException.
        int driverId = Integer.parseInt((String) SPUtil.get(this, "user_id", ""));
        String month = DateUtils.getCurrentYM();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < TASK_TITLES.length; i++) {
            titles.add(getString(TASK_TITLES[i]));
            // Task pages get 1 to 4: i = 0 gives newInstance(1) under the waiting title, and i = 3
            // gives newInstance(4) under all.
            fragments.add(HWTaskFragment.newInstance(i + 1));
        }
        titles.add(getString(R.string.bill_tab_not_upload));
        // The three expense pages share the driver id and the month, both read once here.
        fragments.add(NotUploadFragment.newInstance(driverId, month));
        titles.add(getString(R.string.bill_tab_waiting));
        fragments.add(WaitApprovalFragment.newInstance(driverId, month));
        titles.add(getString(R.string.bill_tab_success));
        fragments.add(SuccessApprovalFragment.newInstance(driverId, month));
        pageAdapter = new MyViewPageAdapter(this, titles, fragments);
        ((ViewPager) findViewById(R.id.vp_main)).setAdapter(pageAdapter);
        // Registered only after pageAdapter exists, because onMessageEvent uses it.
        EventBus.getDefault().register(this);
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 0;
        }
        HashMap<String, String> params = new HashMap<>();
        // The installed build number is sent as a string; the reply reaches returnUpdateBean.
        params.put("version", String.valueOf(versionCode));
        params.put("platform", "android");
        mainPresenter.loadUpdateData(params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TaskRefreshBean counts) {
        int[] numbers = {counts.getWaiting(), counts.getWorking(), counts.getFinish(), counts.getAll()};
        for (int i = 0; i < TASK_TITLES.length; i++) {
            // Each title is rebuilt from TASK_TITLES, not from the current text, so repeated
            // events replace the count instead of stacking it. For example, working = 3 formats
            // task_tab_count with the working title and 3.
            titles.set(i, getString(R.string.task_tab_count, getString(TASK_TITLES[i]), numbers[i]));
        }
        pageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further count events are delivered to this
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void returnUpdateBean(UpdateBeanCDZS updateBean) {
        // Returns silently on a failed reply, on missing data, or when the server version is not
        // above the installed one. With 12 installed, a reply of 12 is ignored and 13 shows the
        // dialog.
        if (updateBean.getStatus_code() != 200 || updateBean.getData() == null
                || updateBean.getData().getVersion() <= versionCode) {
            return;
        }
        UpdateBeanCDZS.DataBean data = updateBean.getData();
        // The positive button opens the download URL with ACTION_VIEW for another app to handle;
        // the negative button only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + data.getVersion_name())
                .setMessage(data.getContent())
                .setNegativeButton("以后再说", null)
                .setPositiveButton("更新", (dialog, which) ->
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getUrl()))))
                .show();
    }
}
