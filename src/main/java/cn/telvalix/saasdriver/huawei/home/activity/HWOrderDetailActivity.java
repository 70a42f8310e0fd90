/*
 * Shows the details of one vehicle order, fetched by its order_car_id, and lets the driver open
 * the vehicle's track overlay, view the customer signature image and dial a tour guide. intentTo
 * puts the id into the launching Intent, initData reads it back, and loadNet passes it to
 * OrderDetailPresenter.getDetail. The presenter answers through returnDetailInfo, which hides the
 * loading page, keeps the bean in mDetailBean and fills the rows. Click handlers read mDetailBean,
 * so they do nothing until a first answer has arrived. The request is repeated on each resume
 * after the first, so the rows refresh when the screen comes back to the foreground.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.base.activity.BaseMvpActivity;
import cn.telvalix.saasdriver.huawei.home.bean.HWTaskDetailBean;
import cn.telvalix.saasdriver.huawei.home.mvp.OrderDetailContract;
import cn.telvalix.saasdriver.huawei.home.mvp.OrderDetailPresenter;
import cn.telvalix.saasdriver.huawei.widget.CustomItemTextView;
import cn.telvalix.saasdriver.utils.ImageUtil;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.recyclerview.CommonAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

import java.util.HashMap;

/**
 * @Description: 订单详情
 */
public class HWOrderDetailActivity extends BaseMvpActivity<OrderDetailPresenter> implements OrderDetailContract.View {
    @BindView(R.id.llRoot)
    LinearLayout llRoot;
    @BindView(R.id.citTaskStatus)
    CustomItemTextView citTaskStatus;
    @BindView(R.id.citOrderNum)
    CustomItemTextView citOrderNum;
    @BindView(R.id.citOrderPO)
    CustomItemTextView citOrderPO;
    @BindView(R.id.citFlightNum)
    CustomItemTextView citFlightNum;
    @BindView(R.id.citTeamNum)
    CustomItemTextView citTeamNum;
    @BindView(R.id.citUseCarType)
    CustomItemTextView citUseCarType;
    @BindView(R.id.citRemark)
    CustomItemTextView citRemark;
    @BindView(R.id.citJourney)
    CustomItemTextView citJourney;
    @BindView(R.id.citStartTime)
    CustomItemTextView citStartTime;
    @BindView(R.id.citEndTime)
    CustomItemTextView citEndTime;
    @BindView(R.id.citUseCarTime)
    CustomItemTextView citUseCarTime;
    @BindView(R.id.citCarGoingTime)
    CustomItemTextView citCarGoingTime;
    @BindView(R.id.citBackCarTime)
    CustomItemTextView citBackCarTime;
    @BindView(R.id.tvCarOverlay)
    TextView tvCarOverlay;
    @BindView(R.id.citDriver)
    CustomItemTextView citDriver;
    @BindView(R.id.citDriverMobile)
    CustomItemTextView citDriverMobile;
    @BindView(R.id.citCarNum)
    CustomItemTextView citCarNum;
    @BindView(R.id.citJourneyRealKm)
    CustomItemTextView citJourneyRealKm;
    @BindView(R.id.citJourneyStartTime)
    CustomItemTextView citJourneyStartTime;
    @BindView(R.id.citJourneyEndTime)
    CustomItemTextView citJourneyEndTime;
    @BindView(R.id.citJourneyRealTime)
    CustomItemTextView citJourneyRealTime;
    @BindView(R.id.citJourneySign)
    CustomItemTextView citJourneySign;
    @BindView(R.id.llConReportJourney)
    LinearLayout llConReportJourney;
    @BindView(R.id.rvPassenger)
    RecyclerView rvPassenger;


    private HashMap<String, String> params = new HashMap<>();
    /**
     * Last detail received from the presenter; it is null until returnDetailInfo runs, which is
     * why both click branches check it first.
     */
    private HWTaskDetailBean mDetailBean;

    /**
     * Id of the vehicle order, taken from the "order_car_id" extra; when it is empty or null,
     * loadNet sends no request.
     */
    private String order_car_id = "";
    /**
     * True until the first onResume, which only clears it; every later onResume reloads the
     * detail.
     */
    private boolean isFirst = true;


    /**
     * Starts this screen for one order; the extra key must match the one initData reads, or
     * loadNet will see an empty id.
     */
    public static void intentTo(Context context, String orderCarId) {
        Intent intent = new Intent(context, HWOrderDetailActivity.class);
        intent.putExtra("order_car_id", orderCarId);
        context.startActivity(intent);
    }

    @Override
    protected OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    protected View getLoadingView() {
        return llRoot;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hw_activity_order_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The loading page stays up until returnDetailInfo calls showContent, so a missing id or a
        // request that never answers leaves it showing.
        showLoadingPage();
        setCustomTitle("任务详情");
        rvPassenger.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        order_car_id = getIntent().getStringExtra("order_car_id");
    }


    @OnClick({R.id.tvCarOverlay, R.id.citJourneySign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvCarOverlay:
                // Needs both the bean and its travel record, because the start, finish and total
                // mileage of the real trip are passed to HWCarOverlayActivity along with the order
                // id.
                if (mDetailBean != null && mDetailBean.getOrder_car_travel() != null) {
                    HWCarOverlayActivity.intentTo(this, order_car_id,
                            mDetailBean.getOrder_car_travel().getStart_at(), mDetailBean.getOrder_car_travel().getFinish_at(),
                            mDetailBean.getOrder_car_travel().getTotalmilestat());
                }
                break;
            case R.id.citJourneySign:
                // An empty sign image does nothing on tap, and the row then reads 未签字. The "http"
                // prefix check also accepts https links; anything else gets a toast instead of
                // being loaded.
                if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getSign_image())) {
                    if (mDetailBean.getSign_image().startsWith("http")) {
                        ImageUtil.showIMAGE(this, mDetailBean.getSign_image());
                    } else {
                        ToastUtils.showMessageShort("图片链接有误");
                    }
                }
                break;
        }
    }

    @Override
    public void loadNetData() {
        loadNet();
    }

    /**
     * With no id it only shows a toast and returns, so getDetail is never called with an empty id.
     */
    private void loadNet() {
        if (TextUtils.isEmpty(order_car_id)) {
            showToast("订单id为空");
            return;
        }
        getPresenter().getDetail(order_car_id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume follows creation, where the initial load is expected to come through
        // loadNetData, so only the flag is cleared to avoid a second request; later resumes, such
        // as returning from the overlay or image screen, fetch fresh data.
        if (!isFirst) {
            loadNet();
        } else {
            isFirst = false;
        }
    }

    @Override
    public void returnDetailInfo(HWTaskDetailBean bean) {
        showContent();
        // Stored before the rows are filled, so the click handlers see the same data that is on
        // screen.
        this.mDetailBean = bean;
        citTaskStatus.setRightText(bean.getDriver_status());
        citOrderNum.setRightText(bean.getOrder_num());
        citOrderPO.setRightText(bean.getPo());
        citFlightNum.setRightText(bean.getShifts());
        citTeamNum.setRightText(bean.getTeam_num());
        // Maps the order_type code to a label, e.g. "2" gives 接送. equals is called on the literal,
        // so a null type is handled, and a code outside 1 to 5 leaves the row as it was.
        if ("1".equals(bean.getOrder_type())) {
            citUseCarType.setRightText("包车");
        } else if ("2".equals(bean.getOrder_type())) {
            citUseCarType.setRightText("接送");
        } else if ("3".equals(bean.getOrder_type())) {
            citUseCarType.setRightText("班车");
        } else if ("4".equals(bean.getOrder_type())) {
            citUseCarType.setRightText("单趟");
        } else if ("5".equals(bean.getOrder_type())) {
            citUseCarType.setRightText("半包");
        }
        citRemark.setRightText(bean.getRemark_to_driver());
        citJourney.setRightText(bean.getTravel_content());
        citStartTime.setRightText(bean.getTravel_begin_at());
        citEndTime.setRightText(bean.getTravel_end_at());

        // Going time is shown as a range, date then time joined by ~, e.g. begin_at "A" and
        // begin_time "B" give "A~B"; with no begin time the row is left untouched. The back-car
        // row below works the same way with the end values.
        if (!TextUtils.isEmpty(bean.getTravel_begin_time())) {
            citCarGoingTime.setRightText(String.format("%s~%s", bean.getTravel_begin_at(), bean.getTravel_begin_time()));
        }
        if (!TextUtils.isEmpty(bean.getTravel_end_time())) {
            citBackCarTime.setRightText(String.format("%s~%s", bean.getTravel_end_at(), bean.getTravel_end_time()));
        }
        citDriver.setRightText(bean.getDriver_name());
        citDriverMobile.setRightText(bean.getDriver_mobile());
        citCarNum.setRightText(bean.getCar_number());
        // The real-journey rows are filled only when the travel record exists; otherwise they keep
        // whatever they showed before.
        if (bean.getOrder_car_travel() != null) {
            citJourneyRealKm.setRightText(bean.getOrder_car_travel().getTotalmilestat());
            citJourneyStartTime.setRightText(bean.getOrder_car_travel().getStart_at());
            citJourneyEndTime.setRightText(bean.getOrder_car_travel().getFinish_at());
            citJourneyRealTime.setRightText(bean.getOrder_car_travel().getTimes());
        }
        // The row text tells the driver whether tapping will open anything, matching the empty
        // check in onClick.
        if (TextUtils.isEmpty(bean.getSign_image())) {
            citJourneySign.setRightText("未签字");
        } else {
            citJourneySign.setRightText("点击查看");
        }
        // A new adapter is set on each load that has passengers; an empty or null list leaves the
        // previous adapter in place.
        if (bean.getTour_guide() != null && bean.getTour_guide().size() > 0) {
            rvPassenger.setAdapter(new CommonAdapter<HWTaskDetailBean.TourGuideBean>(this, R.layout.hw_item_passenger_detail, bean.getTour_guide()) {
                @Override
                protected void convert(ViewHolder holder, HWTaskDetailBean.TourGuideBean tourGuideBean, int position) {
                    CustomItemTextView citOperator = holder.getView(R.id.citOperator);
                    CustomItemTextView citOperatorMobile = holder.getView(R.id.citOperatorMobile);
                    citOperator.setRightText(tourGuideBean.getName());
                    citOperatorMobile.setRightText(tourGuideBean.getMobile());
                    holder.setOnClickListener(R.id.view_callcustomer, v -> {
                        // ACTION_DIAL opens the dialer with the guide's number filled in but does
                        // not place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tourGuideBean.getMobile()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    });
                }
            });
        }
    }

}
