/*
 * Fetches the driver's cars once, in initView, and lists their car numbers. A tap posts the chosen
 * CarBean on the default EventBus and finishes the activity, so any screen subscribed to CarBean
 * receives the choice. The request runs on an io thread and its result is handled on the main
 * thread, where the adapter is set.
 */
package cn.telvalix.saasdriver.car.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.bill.eventbus.CarBean;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.recyclerview.CommonAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The driver's cars; a tap posts the car as CarBean and closes the list.
 */
public class CarListActivity extends BaseActivity {
    /**
     * Assigned in initView and given an adapter only once the request returns a 200 status.
     */
    private RecyclerView rvCarList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_list;
    }

    /**
     * No presenter; the request is made directly in initView.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        getTv_title().setText("选择车辆");
        rvCarList = findViewById(R.id.rv_car_list);
        rvCarList.setLayoutManager(new LinearLayoutManager(this));
        // getInstance reuses one client per base address. When the server setting is given, the
        // base address shown here is replaced by it.
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.example/")
                .create(ApiService.class)
                .getCarList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // On any status other than 200, the server's message is shown and no adapter
                    // is set, so the list stays empty.
                    if (bean.getStatus_code() != 200) {
                        ToastUtils.showMessageShort(bean.getMessage());
                        return;
                    }
                    // Each row of item_car_list shows one car's number, in the order of data.list.
                    rvCarList.setAdapter(new CommonAdapter<CarBean>(this, R.layout.item_car_list, bean.getData().getList()) {
                        @Override
                        protected void convert(ViewHolder holder, CarBean car, int position) {
                            holder.setText(R.id.tv_car_number, car.getCar_number());
                            holder.setOnClickListener(R.id.tv_car_number, v -> {
                                // Posts the same CarBean instance held by the list, then closes at
                                // once without waiting for any subscriber.
                                EventBus.getDefault().post(car);
                                finish();
                            });
                        }
                    });
                }, e -> ToastUtils.showMessageShort(e.toString()));
    }

    /**
     * Returns the list view; it is null if called before initView has assigned it.
     */
    @Override
    protected View getLoadingTargetView() {
        return rvCarList;
    }
}
