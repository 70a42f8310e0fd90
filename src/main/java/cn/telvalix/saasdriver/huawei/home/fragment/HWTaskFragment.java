/*
 * Shows one month's task list for a driver and lets the driver act on each task. A year label, two
 * arrows and a horizontal strip of twelve month chips pick the month; each change sets currentPage
 * to 1, rebuilds date as year-month and calls loadNetData, and the presenter's answers come back
 * through returnList and the other return methods. Row buttons from both delegates call back into
 * goCarOperator, finishTask, startJourney and nullDeal, which forward to the presenter. EventBus
 * links the pieces: finish, start and empty-car results post a HomeRefreshBean that this fragment
 * also receives to reload page one, and task counts are posted out as a TaskRefreshBean.
 */
package cn.telvalix.saasdriver.huawei.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.car.bean.HomeRefreshBean;
import cn.telvalix.saasdriver.huawei.base.fragment.BaseMvpListFragment;
import cn.telvalix.saasdriver.huawei.home.activity.CenterLayoutManager;
import cn.telvalix.saasdriver.huawei.home.adapter.BaseTaskDelegate;
import cn.telvalix.saasdriver.huawei.home.adapter.TaskHWDelegateAdapter;
import cn.telvalix.saasdriver.huawei.home.adapter.TaskSaasDelegateAdapter;
import cn.telvalix.saasdriver.huawei.home.bean.HwTaskListBean;
import cn.telvalix.saasdriver.huawei.home.mvp.TaskContract;
import cn.telvalix.saasdriver.huawei.home.mvp.TaskPresenter;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.huawei.http.bean.BaseTaskListResult;
import cn.telvalix.saasdriver.huawei.widget.DateUtils;
import cn.telvalix.saasdriver.task.bean.TaskRefreshBean;
import cn.telvalix.saasdriver.utils.SPUtil;
import cn.telvalix.saasdriver.widge.recyclerview.CommonAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.MultiItemTypeAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HWTaskFragment extends BaseMvpListFragment<HwTaskListBean, TaskPresenter> implements TaskContract.View<HwTaskListBean>, BaseTaskDelegate.ICallback {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.rvDate)
    RecyclerView rvDate;
    @BindView(R.id.tvYear)
    TextView tvYear;
    Unbinder unbinder;
    private MultiItemTypeAdapter<HwTaskListBean> multiItemTypeAdapter;
    private HashMap<String, String> params = new HashMap<>();
    /**
     * Task category sent as the type request parameter; stays 1 unless initData finds a type
     * argument.
     */
    private int type = 1;
    /**
     * 页面第一次加载时，显示的年月
     */
    private String date = DateUtils.getCurrentYM();
    private List<String> dates;
    /**
     * Selected month as a 1-based number: the chip at adapter position p is highlighted when
     * mPosition equals p + 1, and scrolling targets index mPosition - 1.
     */
    private int mPosition = Integer.parseInt(DateUtils.getCurrentMonth());
    /**
     * Kept as a field so clicks can scroll with the same layout manager that initCalendar installs
     * on rvDate.
     */
    private CenterLayoutManager clm;

    /**
     * Stores type in the arguments; initData copies it into the field and getAdapter reads it
     * again for both delegates.
     */
    public static HWTaskFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        HWTaskFragment fragment = new HWTaskFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected TaskPresenter createPresenter() {
        return new TaskPresenter();
    }

    @Override
    protected View getLoadingParentView() {
        return refreshLayout;
    }

    @Override
    protected int getTitleBarId() {
        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        showLoadingPage();
        // Registered here and unregistered in onDestroy; while registered, onMessageEvent gets
        // every HomeRefreshBean, including the ones this fragment posts itself.
        EventBus.getDefault().register(this);
        //初始化日历
        initCalendar();
    }

    @OnClick({R.id.ivLeft, R.id.ivRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // The arrows change only the year: the tvYear text is parsed, shifted by one and
                // written back, while date keeps the selected month, so year Y with month 3
                // becomes (Y-1)-3. tvYear must hold a plain integer or parseInt throws.
                tvYear.setText(String.valueOf(Integer.parseInt(tvYear.getText().toString()) - 1));
                showLoadingPage();
                // Page is reset before loadNetData so the new year starts from the first page.
                currentPage = 1;
                // Scrolls to the chip that is already selected, keeping it centred.
                clm.smoothScrollToPosition(rvDate, new RecyclerView.State(), mPosition - 1);
                date = String.format("%s-%s", tvYear.getText().toString(), mPosition);
                loadNetData();
                break;
            case R.id.ivRight:
                // Same steps as the left arrow, with the year plus one.
                tvYear.setText(String.valueOf(Integer.parseInt(tvYear.getText().toString()) + 1));
                showLoadingPage();
                currentPage = 1;
                clm.smoothScrollToPosition(rvDate, new RecyclerView.State(), mPosition - 1);
                date = String.format("%s-%s", tvYear.getText().toString(), mPosition);
                loadNetData();
                break;
            default:
                break;
        }
    }

    private void initCalendar() {
        // The year label is the part of date before the first dash; the arrows later read it back
        // as the year.
        tvYear.setText(date.split("-")[0]);
        dates = new ArrayList<>();
        // Labels run from 1月 to 12月, so list index i stands for month i + 1.
        for (int i = 0; i < 12; i++) {
            dates.add(String.format("%s月", i + 1));
        }
        clm = new CenterLayoutManager(getContext());
        clm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDate.setLayoutManager(clm);
        rvDate.setAdapter(new CommonAdapter<String>(getContext(), R.layout.item_layout_task_date, dates) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tvDay, s);
                //选中项改变颜色
                if (mPosition == (position + 1)) {
                    holder.setTextColor(R.id.tvDay, HWTaskFragment.this.getContext().getResources().getColor(R.color.color_theme_cdzs));
                } else {
                    holder.setTextColor(R.id.tvDay, HWTaskFragment.this.getContext().getResources().getColor(R.color.color_text));
                }

                // The listener is set on every bind and captures this row's position; a tap on the
                // month already selected does nothing, so no duplicate request is sent.
                holder.setOnClickListener(R.id.tvDay, view -> {
                    //点击的position和原来的mPosition不相同,更新mPosition
                    if (mPosition != (position + 1)) {
                        // Tapping position 2 sets mPosition to 3 and date to the tvYear text
                        // followed by -3; notifyDataSetChanged then rebinds every chip so the
                        // highlight moves.
                        mPosition = (position + 1);
                        showLoadingPage();
                        currentPage = 1;
                        //点击之后,让当前项居中显示
                        clm.smoothScrollToPosition(rvDate, new RecyclerView.State(), mPosition - 1);
                        notifyDataSetChanged();
                        date = String.format("%s-%s", tvYear.getText().toString(), mPosition);
                        loadNetData();
                    }
                });
            }
        });
        // Centres the starting month once the strip is set up, e.g. mPosition 3 scrolls to index
        // 2.
        clm.smoothScrollToPosition(rvDate, new RecyclerView.State(), mPosition - 1);
    }

    @Override
    protected void initData() {
        // Without arguments, type keeps its default of 1.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_task_list;
    }

    /**
     * 收到刷新通知后重新加载第一页
     *
     * @param bean
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeRefreshBean bean) {
        // Any non-null event restarts from page one with the current year and month.
        if (bean != null) {
            showLoadingPage();
            currentPage = 1;
            loadNetData();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching the fragment as it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected MultiItemTypeAdapter<HwTaskListBean> getAdapter() {
        // Built once and then reused; both delegates get the type argument and this fragment as
        // callback, so row actions from either kind of task end up in goCarOperator, finishTask,
        // startJourney or nullDeal.
        if (multiItemTypeAdapter == null) {
            multiItemTypeAdapter = new MultiItemTypeAdapter<HwTaskListBean>(getContext(), dataList);

            //Saas
            TaskSaasDelegateAdapter delegateAdapter = new TaskSaasDelegateAdapter(getContext(), getArguments().getInt("type"));
            delegateAdapter.setCallback(this);

            //华为
            TaskHWDelegateAdapter hwDelegateAdapter = new TaskHWDelegateAdapter(getContext(), getArguments().getInt("type"));
            hwDelegateAdapter.setCallback(this);

            multiItemTypeAdapter.addItemViewDelegate(hwDelegateAdapter);
            multiItemTypeAdapter.addItemViewDelegate(delegateAdapter);
        }

        return multiItemTypeAdapter;
    }

    @Override
    protected void loadNetData() {
        // Cleared first so each request carries exactly type, page and date from the current
        // fields; callers set currentPage and date before calling this.
        params.clear();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(currentPage));
        params.put("date", String.valueOf(date));
        getPresenter().getTaskList(params);
    }


    @Override
    public void returnList(List<HwTaskListBean> list) {
        super.returnList(list);
    }

    @Override
    public void returnNumbers(BaseTaskListResult.Array.NumbersBean numbers) {
        // Counts are copied into a TaskRefreshBean and posted for other subscribers; a null
        // numbers object posts nothing.
        if (null != numbers) {
            TaskRefreshBean bean = new TaskRefreshBean();
            bean.setAll(numbers.getAll());
            bean.setWaiting(numbers.getWaiting());
            bean.setWorking(numbers.getWorking());
            bean.setFinish(numbers.getFinish());
            EventBus.getDefault().post(bean);
        }
    }

    @Override
    public void returnGoOrRefuse(int status, BaseResult result) {
        // Status 1 shows the confirm text and any other status the refuse text, each replaced by
        // the server message when that is not empty; the list then reloads page one directly, not
        // through an event.
        if (status == 1) {
            showToast(TextUtils.isEmpty(result.getMessage()) ? "确认出车成功!" : result.getMessage());
        } else {
            showToast(TextUtils.isEmpty(result.getMessage()) ? "拒绝出车成功!" : result.getMessage());
        }
        //如果更改订单成功,重新跳转到第一页
        this.currentPage = 1;
        //开始加载数据
        loadNetData();
    }

    @Override
    public void returnFiniTaskResult(BaseResult result) {
        if (!TextUtils.isEmpty(result.getMessage())) {
            showToast(result.getMessage());
        } else {
            showToast("操作成功!");
        }
        // Posting a HomeRefreshBean reloads this fragment through onMessageEvent and also reaches
        // any other subscriber.
        HomeRefreshBean bean = new HomeRefreshBean();
        EventBus.getDefault().post(bean);
    }

    @Override
    public void returnStartTaskResult(BaseResult result) {
        if (!TextUtils.isEmpty(result.getMessage())) {
            showToast(result.getMessage());
        } else {
            showToast("操作成功!");
        }
        // Same refresh path as returnFiniTaskResult.
        HomeRefreshBean bean = new HomeRefreshBean();
        EventBus.getDefault().post(bean);
    }

    @Override
    public void returnNullDeal(BaseResult result) {
        // Shows the server message as it is, with no fallback text, then triggers the same refresh
        // event.
        showToast(result.getMessage());
        HomeRefreshBean bean = new HomeRefreshBean();
        EventBus.getDefault().post(bean);
    }

    @Override
    public void goCarOperator(String orderId, String order_car_id, int operatorType) {
        // A local map, separate from the params field, so a car action leaves the list query
        // untouched.
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.put("order_car_id", order_car_id);
        // operatorType is sent as driver_status and also passed to the presenter; driver_id comes
        // from stored preferences, with an empty string when none is saved.
        params.put("driver_status", String.valueOf(operatorType));
        params.put("driver_id", (String) SPUtil.get(getContext(), "user_id", ""));
        getPresenter().carGOorRefuse(operatorType, params);
    }

    @Override
    public void finishTask(String type, String order_car_id) {
        HashMap<String, String> params = new HashMap<>();
        // type is sent only when it is not empty; order_car_id is always sent.
        if (!TextUtils.isEmpty(type)) {
            params.put("type", type);
        }
        params.put("order_car_id", order_car_id);
        getPresenter().finishTask(params);
    }

    @Override
    public void startJourney(String order_car_id) {//开始行程
        getPresenter().startJourney(order_car_id);
    }

    @Override
    public void nullDeal(String order_car_id) {//空车处理
        getPresenter().nullDeal(order_car_id);
    }
}
