/*
 * Cost-detail screen that shows one fee report for a vehicle order. intentTo starts it with a fee
 * id, order-car id and order number as extras. initView reads these back and shows the order
 * number, and loadNetData requests the report by fee id and order-car id. On a 200 response,
 * updateView fills the status, date, plate, amounts, remark and total rows and builds a
 * five-column image grid. updateView also stores the report, which onClick later reads to open the
 * linked order.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.base.activity.MyActivity;
import cn.telvalix.saasdriver.huawei.home.bean.HWCostReportBean;
import cn.telvalix.saasdriver.huawei.http.BaseObserver;
import cn.telvalix.saasdriver.huawei.http.Client;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.huawei.widget.CustomItemTextView;
import cn.telvalix.saasdriver.utils.ImageUtil;
import cn.telvalix.saasdriver.utils.ScreenUtils;
import cn.telvalix.saasdriver.widge.recyclerview.CommonAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 费用详情页面
 * <p/>
 */

public class HWCostDetailActivity extends MyActivity {

    /**
     * Shows the order number and also works as a link: tapping it opens the order detail for the
     * loaded report.
     */
    @BindView(R.id.citConectOrder)
    CustomItemTextView citConectOrder;
    @BindView(R.id.citCostStatus)
    CustomItemTextView citCostStatus;

    @BindView(R.id.citUseDate)
    CustomItemTextView citUseDate;
    @BindView(R.id.citCarNum)
    CustomItemTextView citCarNum;
    @BindView(R.id.citRemark)
    CustomItemTextView citRemark;
    @BindView(R.id.citStandMoney)
    CustomItemTextView citStandMoney;
    @BindView(R.id.citRoadMoney)
    CustomItemTextView citRoadMoney;
    @BindView(R.id.citOtherMoney)
    CustomItemTextView citOtherMoney;
    @BindView(R.id.citTotal)
    CustomItemTextView citTotal;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.llRoot)
    LinearLayout llRoot;

    /**
     * Null until a successful response with a non-null body arrives; onClick ignores taps while it
     * is null.
     */
    private HWCostReportBean data;
    /**
     * Filled from the intent extras in initView and sent unchanged as the request parameters, even
     * when an extra was absent.
     */
    private String fee_id, order_car_id;
    private String order_num;

    /**
     * 跳转
     *
     * @param context
     * @param fee_id        费用Id
     * @param order_car_id  车单Id
     * @param order_car_num 车单号
     */
    public static void intentTo(Context context, String fee_id, String order_car_id, String order_car_num) {
        Intent intent = new Intent(context, HWCostDetailActivity.class);
        // These extra keys must match the ones read in initView; the order number goes under
        // "order_num", not the parameter's name.
        intent.putExtra("fee_id", fee_id);
        intent.putExtra("order_car_id", order_car_id);
        intent.putExtra("order_num", order_car_num);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hw_activity_cost_detail;
    }

    @Override
    protected View getLoadingView() {
        return llRoot;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        fee_id = getIntent().getStringExtra("fee_id");
        order_car_id = getIntent().getStringExtra("order_car_id");
        order_num = getIntent().getStringExtra("order_num");
        // A null or empty order number leaves the row's default right-hand text in place.
        if (!TextUtils.isEmpty(order_num)) {
            citConectOrder.setRightText(order_num);
        }
        setCustomTitle("费用详情");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadNetData() {
        Client.getService().getCostReportDetail(fee_id, order_car_id)
                .compose(getDefaultTransformer())
                .subscribe(new BaseObserver<BaseResult<HWCostReportBean>>() {

                    @Override
                    public void onNext(BaseResult<HWCostReportBean> t) {
                        // Only status code 200 counts as success; any other code shows the server
                        // message on the error page.
                        if (t.getStatus_code() == 200) {
                            showContentPage();
                            updateView(t.getData());
                        } else {
                            showDataErrorPage(t.getMessage(), true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing failures show the exception's toString on the error
                        // page.
                        showDataErrorPage(e.toString(), true);
                    }
                });

    }

    @OnClick({
            R.id.citConectOrder
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.citConectOrder:
                if (data != null) {
                    // Opens the order using the id from the server response rather than the id
                    // passed in the intent.
                    HWOrderDetailActivity.intentTo(this, data.getOrder_car_id());
                }
                break;
        }
    }

    private void updateView(HWCostReportBean data) {
        if (data != null) {
            this.data = data;
            // The audit status is compared as a string, so a null value matches no branch. Any
            // value other than "0", "1" or "-1" leaves the status row untouched, and "0" keeps the
            // default text color.
            if ("0".equals(data.getAudit_status())) {
                citCostStatus.setRightText("待审核");
            } else if ("1".equals(data.getAudit_status())) {
                citCostStatus.setRightText("通过");
                citCostStatus.setRightTextColor(getResources().getColor(R.color.color_theme_cdzs));
            } else if ("-1".equals(data.getAudit_status())) {
                citCostStatus.setRightText("审核失败");
                citCostStatus.setRightTextColor(getResources().getColor(R.color.color_red));
            }
            // Joins the two times with a hyphen, for example "09:00" and "18:00" become
            // "09:00-18:00"; a null time is printed as "null".
            citUseDate.setRightText(String.format("%s-%s", data.getBegin_at(), data.getEnd_at()));
            citCarNum.setRightText(data.getCar_number());
            citStandMoney.setRightText(data.getPrice());
            citRoadMoney.setRightText(data.getToll_money());
            citOtherMoney.setRightText(data.getOther_money());
            citRemark.setRightText(data.getRemark());
            citTotal.setRightText(data.getTotal_money());
            citUseDate.setRightText(String.format("%s-%s", data.getBegin_at(), data.getEnd_at()));
            //设置图片
            if (!TextUtils.isEmpty(data.getImages())) {
                final ArrayList<String> imgUrls = new ArrayList<>();
                // Comma-separated URLs become separate grid cells, for example "a.jpg,b.jpg" gives
                // two items; a string without a comma gives one item.
                if (data.getImages().contains(",")) {
                    imgUrls.addAll(Arrays.asList(data.getImages().split(",")));
                } else {
                    imgUrls.add(data.getImages());
                }
                screenWidth = ScreenUtils.getScreenWidth(this);
                // Each of the five columns gets a fifth of the screen. On a 1080 px screen the
                // column is 216, the image (int)(216 × 0.8) = 172, and the padding 44. That
                // padding becomes a 22 px margin on each side, so 172 + 44 fills the column.
                int dimension = screenWidth / 5;
                mWith = (int) (dimension * 0.8f);
                mWithPadding = dimension - mWith;
                // Five spans here must match the divide-by-five above, or the cells will not fit
                // their columns.
                recycleView.setLayoutManager(new GridLayoutManager(this, 5));
                recycleView.setAdapter(new CommonAdapter<String>(this, R.layout.item_image, imgUrls) {
                    @Override
                    protected void convert(ViewHolder holder, final String o, int position) {
                        ImageView iv_card = holder.getView(R.id.iv_card);
                        //动态设置图片大小
                        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_card.getLayoutParams();
                        linearParams.height = mWith;
                        linearParams.width = mWith;
                        linearParams.setMargins(mWithPadding / 2, mWithPadding / 2, mWithPadding / 2, mWithPadding / 2);
                        iv_card.setLayoutParams(linearParams);
                        // Shows the thumbnail center-cropped, and a tap opens the same URL in the
                        // full image viewer.
                        ImageUtil.showImgCenterCrop(iv_card, o);
                        iv_card.setOnClickListener(view -> {
                            ImageUtil.showIMAGE(HWCostDetailActivity.this, o);

                        });
                    }
                });
            }

        }
    }

    /**
     * Cell size and margin, set in updateView before the adapter is attached and read in each
     * convert call.
     */
    private int mWithPadding;
    private int mWith;
    private int screenWidth;
}
