/*
 * Collects a customer's signature for a vehicle order: the driver picks a travel date, opens a
 * signing dialog, sets a star score and commits. intentTo passes the order ids, travel_car and the
 * allowed date range as extras, which initData copies into fields. The date picker is bounded by
 * begin_at and end_at, and its choice lives only in tvTime's text; signing is refused until that
 * text is non-empty. The dialog receives a bitmap of llConTopView through the callback and returns
 * an image URL. btnCommit sends the date, URL, score and ids through TaskSignPresenter; on a reply
 * the screen posts a HomeRefreshBean on EventBus and closes.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.car.bean.HomeRefreshBean;
import cn.telvalix.saasdriver.huawei.base.activity.BaseMvpActivity;
import cn.telvalix.saasdriver.huawei.home.fragment.HWTaskSignDialog;
import cn.telvalix.saasdriver.huawei.home.mvp.TaskSignContract;
import cn.telvalix.saasdriver.huawei.home.mvp.TaskSignPresenter;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.huawei.widget.CustomItemTextView;
import cn.telvalix.saasdriver.huawei.widget.DateBuilder;
import cn.telvalix.saasdriver.task.sign.RatingBar;
import cn.telvalix.saasdriver.utils.ImageUtil;
import cn.telvalix.saasdriver.widge.StateButton;

import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 客户签字
 */
public class HWTaskSignActivity extends BaseMvpActivity<TaskSignPresenter> implements TaskSignContract.View {
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.citTaskStatus)
    CustomItemTextView citTaskStatus;
    @BindView(R.id.ivSign)
    AppCompatImageView ivSign;
    @BindView(R.id.custom_ratingbar)
    RatingBar customRatingbar;
    @BindView(R.id.btnCommit)
    StateButton btnCommit;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.llConTopView)
    LinearLayout llConTopView;
    @BindView(R.id.tvTime)
    TextView tvTime;

    private String order_id;
    private String order_car_id;
    private String travel_car;
    private String begin_at;
    private String end_at;
    /**
     * Star score sent on commit. It starts at 5 to match the rating bar set in initView and
     * changes only through the rating listener.
     */
    private int mScore = 5;
    /**
     * This stays empty until the sign dialog returns a URL. saveSign sends whatever is here.
     */
    private String mSignImgUrl = "";

    /**
     * Starts the screen; begin_at and end_at become the picker's start and end bounds, and the ids
     * are echoed back in saveSign.
     */
    public static void intentTo(Context context, String order_id, String order_car_id, String travel_car,
                                String begin_at, String end_at) {
        Intent intent = new Intent(context, HWTaskSignActivity.class);
        intent.putExtra("order_id", order_id);
        intent.putExtra("order_car_id", order_car_id);
        intent.putExtra("travel_car", travel_car);
        intent.putExtra("begin_at", begin_at);
        intent.putExtra("end_at", end_at);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hw_activity_tasksign;
    }

    @Override
    protected TaskSignPresenter createPresenter() {
        return new TaskSignPresenter();
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("客户签字");
        // Shows five stars from the start, so the bar agrees with mScore's default.
        customRatingbar.setStar(5, false);
        customRatingbar.setOnRatingListener(new RatingBar.OnRatingListener() {
            @Override
            public void onRating(Object source, int score) {
                mScore = score;
            }
        });
    }

    @Override
    protected void initData() {
        order_id = getIntent().getStringExtra("order_id");
        order_car_id = getIntent().getStringExtra("order_car_id");
        travel_car = getIntent().getStringExtra("travel_car");
        begin_at = getIntent().getStringExtra("begin_at");
        end_at = getIntent().getStringExtra("end_at");
    }

    @OnClick({R.id.btnCancel, R.id.citTaskStatus, R.id.btnCommit, R.id.ivSign, R.id.tvTime})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.tvTime:
                // The picker opens on begin_at and limits selection to begin_at through end_at.
                // The chosen text is written straight into tvTime, the only place the date is
                // kept.
                new DateBuilder.Builder()
                        .context(getActivity())
                        .formatYMD()
                        .startTime(begin_at)
                        .selectedTime(begin_at)
                        .endTime(end_at)
                        .isDialog(false)
                        .callbackListener(new DateBuilder.Builder.CallBackListener() {
                            @Override
                            public void callback(String time, Date date) {
                                tvTime.setText(time);
                            }
                        }).build();
                break;
            case R.id.ivSign:
                // ivSign becomes visible only after a signature is returned, so this normally
                // opens the returned image.
                ImageUtil.showIMAGE(this, mSignImgUrl);
                break;
            case R.id.btnCommit://提交保存
                saveSign();
                break;
            case R.id.citTaskStatus://开始签字
                // Signing is blocked until a date is chosen; because of trim, whitespace-only text
                // counts as empty.
                if (TextUtils.isEmpty(tvTime.getText().toString().trim())) {
                    showToast("请先选择日期");
                    return;
                }
                HWTaskSignDialog fragment = HWTaskSignDialog.newInstance("1", "2");
                fragment.show(getSupportFragmentManager(), HWTaskSignDialog.class.getSimpleName());
                fragment.setiSaveCallBack(new HWTaskSignDialog.ISaveCallBack() {
                    @Override
                    public Bitmap getTopView() {
                        // The dialog asks for a snapshot of the top section, rendered fresh on
                        // each call through convertViewToBitmap.
                        return convertViewToBitmap(llConTopView);
                    }

                    @Override
                    public void returnImgUrl(String imgUrl) {
                        // Keeps the URL for saveSign and ivSign, and relabels the row to offer
                        // re-signing; signing again replaces the previous URL.
                        mSignImgUrl = imgUrl;
                        citTaskStatus.setRightText("重新签字");
                        ImageUtil.showImgCenterCrop(ivSign, imgUrl);
                        if (ivSign.getVisibility() == View.GONE) {
                            ivSign.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
        }
    }

    /**
     * 保存签字
     */
    private void saveSign() {
        HashMap<String, Object> param = new HashMap<>();
        // travel_at is sent as the raw tvTime text, and score as a string, e.g. four stars gives
        // "4".
        param.put("travel_at", tvTime.getText().toString());
        param.put("image", mSignImgUrl);
        param.put("score", String.valueOf(mScore));
        param.put("order_id", order_id);
        param.put("order_car_id", order_car_id);
        param.put("travel_car", travel_car);
        getPresenter().saveSign(param);
    }

    public static Bitmap convertViewToBitmap(View view) {
        // Dropping the old cache first keeps an earlier snapshot from being returned after the
        // view has changed.
        view.destroyDrawingCache();
        // Measuring with UNSPECIFIED in both directions sizes the view to its content, even if it
        // is not laid out on screen. Laying it out at 0,0 applies that size before the cache is
        // drawn.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        return bitmap;
    }

    /**
     * Nothing to fetch here: all data comes from the launching intent.
     */
    @Override
    public void loadNetData() {

    }

    @Override
    public void returnSaveSignResult(BaseResult response) {
        showToast(response.getMessage());
        // The posted HomeRefreshBean lets EventBus subscribers reload after the sign is saved,
        // before the screen closes.
        HomeRefreshBean messageEvent = new HomeRefreshBean();
        EventBus.getDefault().post(messageEvent);
        finish();
    }

}
