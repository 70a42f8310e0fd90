/*
 * Lets the driver correct a trip's start time, end time and actual kilometres, and submits the
 * change through the presenter. intentTo packs the four values as string extras, and initView
 * reads them back to prefill the two time views and the kilometre field. Taps on the time views
 * open DateBuilder pickers whose result only replaces the view text. The commit tap validates that
 * text and passes a parameter map to gpsMotify. When the presenter reports back through
 * returnGpsMotifyResult, the screen shows the server message, posts the edited values on the
 * default EventBus and closes.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.car.bean.CarOverlayMotifyEvent;
import cn.telvalix.saasdriver.huawei.base.activity.BaseMvpActivity;
import cn.telvalix.saasdriver.huawei.home.bean.TaskOrderInfoBean;
import cn.telvalix.saasdriver.huawei.home.mvp.MotifyOverlayContract;
import cn.telvalix.saasdriver.huawei.home.mvp.MotifyOverlayPresenter;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.huawei.widget.DateBuilder;
import cn.telvalix.saasdriver.widge.ClearEditText;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MotifyOverlayActivity extends BaseMvpActivity<MotifyOverlayPresenter> implements MotifyOverlayContract.View {
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.etRealKm)
    ClearEditText etRealKm;
    @BindView(R.id.btnCommit)
    TextView btnCommit;
    private String order_car_id;
    private String start_at;
    private String finish_at;
    private String totalmilestat;

    /**
     * The extra keys here must match those read in initView; any value may be null, which leaves
     * the matching view empty.
     */
    public static void intentTo(Context context, String order_car_id, String start_at, String finish_at, String totalmilestat) {
        Intent intent = new Intent(context, MotifyOverlayActivity.class);
        intent.putExtra("order_car_id", order_car_id);
        intent.putExtra("start_at", start_at);
        intent.putExtra("finish_at", finish_at);
        intent.putExtra("totalmilestat", totalmilestat);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hw_activity_motify_overlay;
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected MotifyOverlayPresenter createPresenter() {
        return new MotifyOverlayPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoadingPage();
        setCustomTitle("行车轨迹修改");

        // A missing extra yields null; setText(null) shows an empty view, which commit then
        // rejects with a toast.
        order_car_id = getIntent().getStringExtra("order_car_id");
        start_at = getIntent().getStringExtra("start_at");
        finish_at = getIntent().getStringExtra("finish_at");
        totalmilestat = getIntent().getStringExtra("totalmilestat");

        tvStartTime.setText(start_at);
        tvEndTime.setText(finish_at);
        // The kilometre field starts with the passed value, so an unedited submit resends it as
        // is.
        etRealKm.setText(totalmilestat);


    }

    @OnClick({R.id.tvStartTime, R.id.tvEndTime, R.id.btnCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvStartTime:
                // The start picker preselects the launch value start_at, which is never updated,
                // so reopening it after a change starts from the original time rather than the
                // last pick.
                new DateBuilder.Builder()
                        .context(getActivity())
                        .formatYMDHM()
                        .startTime("")
                        .selectedTime(start_at)
                        .endTime("")
                        .isDialog(false)
                        .callbackListener(new DateBuilder.Builder.CallBackListener() {
                            @Override
                            public void callback(String time, Date date) {
                                // Only the view text changes; commit reads this text, not
                                // start_at.
                                tvStartTime.setText(time);
                            }
                        })
                        .build();
                break;
            case R.id.tvEndTime:
                // The end picker needs a start time and uses it as both its earliest allowed time
                // and its initial selection, so it cannot open without one.
                if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
                    showToast("请先选择开始时间");
                    return;
                }
                new DateBuilder.Builder()
                        .context(getActivity())
                        .formatYMDHM()
                        .startTime(tvStartTime.getText().toString().trim())
                        .selectedTime(tvStartTime.getText().toString().trim())
                        .endTime("")
                        .isDialog(false)
                        .callbackListener(new DateBuilder.Builder.CallBackListener() {
                            @Override
                            public void callback(String time, Date date) {
                                tvEndTime.setText(time);
                            }
                        })
                        .build();
                break;
            case R.id.btnCommit:
                commit();
                break;
        }
    }

    private void commit() {
        // Checks run in order, and the first failure shows its toast and returns, so no request is
        // sent until start, end and kilometres are all present.
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            showToast("请选择开始时间");
            return;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            showToast("请选择结束时间");
            return;
        }
        if (TextUtils.isEmpty(etRealKm.getText().toString().trim())) {
            showToast("请输入实际公里数");
            return;
        }
        try {
            // Parsing only validates: "12.5" passes, "0" or "-3" reach the greater-than-zero
            // toast, and text such as "12km" throws NumberFormatException, which is caught below.
            // The value sent is still the trimmed text, not the parsed float.
            float aFloat = Float.valueOf(etRealKm.getText().toString().trim());
            if (aFloat <= 0) {
                showToast("实际公里数应大于0");
                return;
            }
        } catch (Exception e) {
            showToast("实际公里数输入有误");
            return;
        }

        // order_car_id comes from the launch intent and is put in the map even when null; type is
        // always the string "1".
        HashMap<String, Object> map = new HashMap<>();
        map.put("order_car_id", order_car_id);
        map.put("start_at", tvStartTime.getText().toString().trim());
        map.put("finish_at", tvEndTime.getText().toString().trim());
        map.put("totalmilestat", etRealKm.getText().toString().trim());
        map.put("type", "1");
        // The reply arrives later through returnGpsMotifyResult; nothing here waits for it.
        getPresenter().gpsMotify(map);
    }

    @Override
    public void returnGpsMotifyResult(BaseResult baseResult) {
        // When the presenter delivers a result, the event carries the untrimmed view text, so
        // subscribers may see surrounding spaces that the request did not send. finish closes the
        // screen right after posting.
        showToast(baseResult.getMessage());
        CarOverlayMotifyEvent carOverlayMotifyEvent = new CarOverlayMotifyEvent();
        carOverlayMotifyEvent.setStart_at(tvStartTime.getText().toString());
        carOverlayMotifyEvent.setFinish_at(tvEndTime.getText().toString());
        carOverlayMotifyEvent.setReal_km(etRealKm.getText().toString());
        EventBus.getDefault().post(carOverlayMotifyEvent);
        finish();
    }

    @Override
    public void loadNetData() {

    }

    @Override
    public void returnDetailInfo(TaskOrderInfoBean taskOrderInfoBean) {

    }
}
