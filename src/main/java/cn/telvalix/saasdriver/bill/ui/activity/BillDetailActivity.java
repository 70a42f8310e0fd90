/*
 * Shows one expense record, loaded by the id passed in the "fee_id" extra, and lets the user
 * delete or edit it. initPresenter attaches a MoneyDetailPresenterImpl and requests the detail.
 * The presenter answers through returnMoneyDetail, which stores the bean and fills the views via
 * updateView, and through deleteResult after a delete. updateView picks a vehicle layout when the
 * record has a car number and a general layout otherwise, and it also fills the image grid and the
 * custom-field fragment. Editing opens BillDetailModifyActivity with the stored bean and reloads
 * the detail when that screen returns result code 111.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bill.bean.MoneyDetailBean;
import cn.telvalix.saasdriver.bill.eventbus.EventMessage;
import cn.telvalix.saasdriver.bill.ui.tab.presenter.MoneyDetailPresenterImpl;
import cn.telvalix.saasdriver.bill.ui.view.IMoneyDetailView;
import cn.telvalix.saasdriver.customfeild.ui.CustomFeildDetailFragment;
import cn.telvalix.saasdriver.task.ui.activity.TaskDetailActivity;
import cn.telvalix.saasdriver.utils.GsonUtil;
import cn.telvalix.saasdriver.utils.ImageUtil;
import cn.telvalix.saasdriver.utils.ScreenUtils;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.DialogBuilder;
import cn.telvalix.saasdriver.widge.LogUtil;
import cn.telvalix.saasdriver.widge.recyclerview.CommonAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class BillDetailActivity extends BaseActivity implements IMoneyDetailView, View.OnClickListener {


    @BindView(R.id.tv_task_status)
    TextView tvTaskStatus;
    @BindView(R.id.view_line_1)
    View viewLine1;
    @BindView(R.id.rl_fail_con)
    RelativeLayout rlFailCon;
    @BindView(R.id.tv_fail_detail)
    TextView tvFailDetail;
    @BindView(R.id.tv_report_date)
    TextView tvReportDate;
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_stop_money)
    TextView tvStopMoney;
    @BindView(R.id.tv_road_money)
    TextView tvRoadMoney;
    @BindView(R.id.tv_you_money)
    TextView tvYouMoney;
    @BindView(R.id.tv_food_money)
    TextView tvFoodMoney;
    @BindView(R.id.tv_hotel_money)
    TextView tvHotelMoney;
    @BindView(R.id.tv_water_money)
    TextView tvWaterMoney;
    @BindView(R.id.tv_baoyang_money)
    TextView tvBaoyangMoney;
    @BindView(R.id.tv_weixiu_money)
    TextView tvWeixiuMoney;
    @BindView(R.id.tvCarWashFee)
    TextView tvCarWashFee;
    //ETC(高速费)
    @BindView(R.id.etc_money)
    TextView etc_money;
    //电费(充电)
    @BindView(R.id.elect_money)
    TextView elect_money;
    @BindView(R.id.tvWages)
    TextView tvWages;
    @BindView(R.id.tv_other_money)
    TextView tvOtherMoney;
    @BindView(R.id.tv_drivertip)
    TextView tvDrivertip;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.rv_upload_img)
    RecyclerView rvUploadImg;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.tv_tip_payoutcontent)
    TextView tvTipPayoutcontent;
    @BindView(R.id.tv_othermoney_date)
    TextView tvOthermoneyDate;
    @BindView(R.id.tv_money_key)
    TextView tvMoneyKey;
    @BindView(R.id.ll_con_report)
    LinearLayout llConReport;
    @BindView(R.id.ll_con_control)
    LinearLayout llConControl;
    @BindView(R.id.ll_con)
    LinearLayout llCon;
    @BindView(R.id.ll_con_approve)
    LinearLayout llConApprove;
    @BindView(R.id.tv_approve_date)
    TextView tvApproveDate;
    @BindView(R.id.ll_con_approve_report)
    LinearLayout llConApproveReport;
    /**
     * Created in initPresenter, or created when a delete is confirmed if still null. It reports
     * back through the IMoneyDetailView methods.
     */
    private MoneyDetailPresenterImpl moneyDetailPresenter;
    /**
     * Read from the intent once and used both for the first load and for the reload after an edit.
     */
    private String fee_id;
    /**
     * Set in initView from the screen width and used by the image grid: mWith is the side of each
     * square image, and mWithPadding is the space split into margins around it.
     */
    private int screenWidth;
    private int mWithPadding;
    private int mWith;
    /**
     * Assigned only when a response has status 200, and passed whole to the edit screen as a
     * Parcelable.
     */
    private MoneyDetailBean myMoneyDetailBean;
    /**
     * Lets onActivityResult match a result to the edit screen started from btn_commit.
     */
    private static final int REQUESTCODE = 2333;
    @BindView(R.id.tv_report_date2)
    TextView tvReportDate2;
    @BindView(R.id.ll_con_report2)
    LinearLayout llConReport2;
    @BindView(R.id.ll_con_approve2)
    LinearLayout llConApprove2;
    @BindView(R.id.tv_approve_date2)
    TextView tvApproveDate2;
    @BindView(R.id.ll_con_approve_report2)
    LinearLayout llConApproveReport2;
    @BindView(R.id.ll_scrollview)
    NestedScrollView llScrollview;
    @BindView(R.id.ll_con_car_payout)
    LinearLayout ll_con_car_payout;
    @BindView(R.id.ll_order_connect)
    LinearLayout llOrderConnect;
    @Override
    public int getLayoutId() {
        return R.layout.activity_money_detail;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    private CustomFeildDetailFragment feildDetailFragment;

    @Override
    public void initPresenter() {

        // The custom-field fragment is declared in the layout, so it is looked up by id rather
        // than added. updateView passes it the record's definable fields.
        feildDetailFragment = (CustomFeildDetailFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);

        fee_id = getIntent().getStringExtra("fee_id");
        HashMap<String, String> map = new HashMap<>();
        map.put("id", fee_id);
        moneyDetailPresenter = new MoneyDetailPresenterImpl();
        moneyDetailPresenter.attachView(this);
        // The only parameter sent is the record id, under the key "id".
        moneyDetailPresenter.requestMoneyDetail(map);
    }

    @Override
    protected View getLoadingTargetView() {
        return llScrollview;
    }

    @Override
    public void initView() {
        getTv_title().setText("费用详情");
        btnDelete.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        isShowMSGCount(false);
        // Five images fit in each row. With a 1080-pixel screen, dimension is 216, mWith is
        // (int)(216 * 0.8) = 172 and mWithPadding is 44. That gives margins of 22 on each side, so
        // each cell is again 216 wide.
        screenWidth = ScreenUtils.getScreenWidth(this);
        int dimension = screenWidth / 5;
        mWith = (int) (dimension * 0.8f);
        mWithPadding = dimension - mWith;
    }

    @Override
    public void returnMoneyDetail(MoneyDetailBean myMoneyDetailBean) {
        // The whole response is logged as JSON before any status check.
        LogUtil.e(TAG, GsonUtil.GsonString(myMoneyDetailBean));
        // A 200 status with no data is handled like an error and only shows the server's message,
        // although the bean is still stored.
        if (myMoneyDetailBean.getStatus_code() == 200) {
            this.myMoneyDetailBean = myMoneyDetailBean;
            MoneyDetailBean.DataBean data = myMoneyDetailBean.getData();
            if (data != null) {
                updateView(data);
            } else {
                ToastUtils.showMessageShort(myMoneyDetailBean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(myMoneyDetailBean.getMessage());
        }
    }

    @Override
    public void deleteResult(BaseResult baseResult) {
        if (baseResult.getStatus_code() == 200) {
            // The EventMessage with code 200 is posted on the default EventBus before finishing,
            // so any subscriber to it can react to the deletion.
            EventBus.getDefault().post(new EventMessage(200, "success"));
            finish();
        } else {
            ToastUtils.showMessageShort(baseResult.getMessage());
        }
    }

    private void updateView(MoneyDetailBean.DataBean bean) {

        /*
         * 审核状态 0:等待审批 -1:审核失败 1:审核通过
         * */
        int audit_status = bean.getAudit_status();

        // Pending and rejected records keep the delete and edit controls visible, and an approved
        // record hides them. Only a rejection shows the failure row with the audit remark. Any
        // other status value leaves these views unchanged.
        if (audit_status == 0) {
            // 等待审批
            tvTaskStatus.setText("等待审批");
            rlFailCon.setVisibility(View.GONE);
            llConControl.setVisibility(View.VISIBLE);
            viewLine1.setVisibility(View.GONE);

            tvTaskStatus.setTextColor(Color.parseColor("#FF9600"));

        } else if (1 == audit_status) {
            // 审核通过
            tvTaskStatus.setText("审核通过");

            tvTaskStatus.setTextColor(getResources().getColor(R.color.color_theme_cdzs));
            viewLine1.setVisibility(View.GONE);
            rlFailCon.setVisibility(View.GONE);
            llConControl.setVisibility(View.GONE);
        } else if (-1 == audit_status) {
            // 审核失败
            tvTaskStatus.setText("审核失败");
            llConControl.setVisibility(View.VISIBLE);

            tvTaskStatus.setTextColor(Color.parseColor("#FF1818"));

            viewLine1.setVisibility(View.VISIBLE);
            rlFailCon.setVisibility(View.VISIBLE);
            tvFailDetail.setText(bean.getAudit_remark());
        }
        // A car order id of 0 means no linked order, so the link row is hidden. Otherwise a tap
        // opens TaskDetailActivity with the id as a string under "order_car_id", e.g. 57 becomes
        // "57".
        if (bean.getSaas_order_car_id() == 0) {
            llOrderConnect.setVisibility(View.GONE);


        } else {
            llOrderConnect.setVisibility(View.VISIBLE);
            llOrderConnect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String order_car_id = String.valueOf(bean.getSaas_order_car_id());
                    Intent intent = new Intent(BillDetailActivity.this, TaskDetailActivity.class);
                    intent.putExtra("order_car_id",order_car_id);
                    startActivity(intent);
                }
            });

        }
        String car_number = bean.getCar_number();
        // An empty car number selects the general layout. The second report and approval block is
        // used and the vehicle fee block is hidden. The other-fee row is relabelled to show
        // begin_at as the date, and the remark goes to tvDrivertip as is, with no placeholder when
        // it is empty.
        if (TextUtils.isEmpty(car_number)) {
            llConApproveReport.setVisibility(View.GONE);
            llConApproveReport2.setVisibility(View.VISIBLE);
            String audit_at = bean.getAudit_at();
            // The approval row appears only when audit_at is non-empty, the same rule used in the
            // vehicle branch.
            if (TextUtils.isEmpty(audit_at)) {
                llConApprove2.setVisibility(View.GONE);
            } else {
                llConApprove2.setVisibility(View.VISIBLE);
                tvApproveDate2.setText(bean.getAudit_at());
            }
            tvReportDate2.setText(bean.getCreated_at());
            tvTipPayoutcontent.setText("支出内容");
            tvDrivertip.setText(bean.getRemark());
            tvOthermoneyDate.setText("使用日期");
            tvOtherMoney.setText(bean.getBegin_at());
            tvMoneyKey.setText("价格明细");
            tvTotalMoney.setText(String.format("%s元", bean.getTotal_money()));
            ll_con_car_payout.setVisibility(View.GONE);
        } else {
            // A non-empty car number selects the vehicle layout, which lists each fee category
            // separately.
            llConApproveReport.setVisibility(View.VISIBLE);
            llConApproveReport2.setVisibility(View.GONE);
            //审核日期可能为空
            String audit_at = bean.getAudit_at();
            if (TextUtils.isEmpty(audit_at)) {
                llConApprove.setVisibility(View.GONE);
            } else {
                llConApprove.setVisibility(View.VISIBLE);
                tvApproveDate.setText(bean.getAudit_at());
            }
            tvApproveDate.setText(bean.getAudit_at());
            tvReportDate.setText(bean.getCreated_at());
            tvCarNum.setText(bean.getCar_number());
            String begin_at = bean.getBegin_at();
            String end_at = bean.getEnd_at();

            // With no end time only the start is shown; otherwise the two are joined by a hyphen,
            // so begin A and end B give "A-B".
            if (TextUtils.isEmpty(end_at)) {
                tvUseTime.setText(begin_at);
            } else {
                tvUseTime.setText(String.format("%s-%s", begin_at, end_at));
            }
            // Each amount goes through %s, so it is shown as the getter's value turns into text,
            // followed by 元; for example 12.5 becomes "12.5元".
            tvStopMoney.setText(String.format("%s元", bean.getPark_money()));
            tvRoadMoney.setText(String.format("%s元", bean.getToll_money()));
            tvYouMoney.setText(String.format("%s元", bean.getOil_money()));
            tvFoodMoney.setText(String.format("%s元", bean.getMeal_money()));
            tvHotelMoney.setText(String.format("%s元", bean.getHotel_money()));
            tvWaterMoney.setText(String.format("%s元", bean.getWater_money()));
            tvBaoyangMoney.setText(String.format("%s元", bean.getMaintain_money()));
            tvWeixiuMoney.setText(String.format("%s元", bean.getRepair_money()));


            tvCarWashFee.setText(String.format("%s元", bean.getWashing_money()));
            tvWages.setText(String.format("%s元", bean.getDriver_salary()));
            etc_money.setText(String.format("%s元", bean.getEtc_money()));
            elect_money.setText(String.format("%s元", bean.getElect_money()));

            tvOtherMoney.setText(String.format("%s元", bean.getOther_money()));
            String remark = bean.getRemark();
            // An empty or null remark is replaced by a placeholder, in this branch only.
            if (TextUtils.isEmpty(remark)) {
                remark = "无";
            }
            tvDrivertip.setText(remark);
            tvTotalMoney.setText(bean.getTotal_money() + "元");
        }


        // Five columns match the screenWidth / 5 cell size worked out in initView. Nested
        // scrolling is turned off so the grid moves with the outer NestedScrollView instead of
        // scrolling by itself.
        GridLayoutManager manager = new GridLayoutManager(this, 5);
        rvUploadImg.setLayoutManager(manager);
        rvUploadImg.setNestedScrollingEnabled(false);
        // A new adapter is built on every updateView call, so a reload after editing replaces the
        // image list instead of adding to it.
        rvUploadImg.setAdapter(new CommonAdapter<String>(this, R.layout.item_image, bean.getImages()) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                ImageView iv_card = holder.getView(R.id.iv_card);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_card.getLayoutParams();
                lp.height = mWith;
                lp.width = mWith;
                // Half the padding goes on each side, so one image plus its margins equals one
                // fifth of the screen width.
                lp.setMargins(mWithPadding / 2, mWithPadding / 2, mWithPadding / 2, mWithPadding / 2);
                iv_card.setLayoutParams(lp);
                ImageUtil.showImgCenterCrop(iv_card, s);
                // A tap opens the full image through ImageUtil.showIMAGE, using the same string s
                // that loaded the thumbnail.
                iv_card.setOnClickListener(v -> ImageUtil.showIMAGE(BillDetailActivity.this, s));
            }
        });

        // Custom fields are drawn by the fragment found in initPresenter.
        feildDetailFragment.init(bean.getDefinable_fields());

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                //删除
                new DialogBuilder.Builder(this)
                        .setTitle("温馨提示")
                        .setMessage("是否该费用详情?删除后将不可恢复!")
                        .setDeleteDes("取消")
                        .setCommitDes("确定")
                        .isCancle(true)
                        .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                            @Override
                            public void commit() {
                                // The presenter is created here if it is missing, so a confirmed
                                // delete can still be sent. The id is read again from the intent
                                // extra rather than from fee_id.
                                if (moneyDetailPresenter == null) {
                                    moneyDetailPresenter = new MoneyDetailPresenterImpl();
                                    moneyDetailPresenter.attachView(BillDetailActivity.this);
                                }
                                HashMap<String, String> temp = new HashMap<>();
                                temp.put("id", getIntent().getStringExtra("fee_id"));
                                // The outcome arrives later in deleteResult.
                                moneyDetailPresenter.requestDelete(temp);
                            }
                        }).build();
                break;
            case R.id.btn_commit:
                //修改
                Intent intent = new Intent(BillDetailActivity.this, BillDetailModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("MoneyDetailBean", myMoneyDetailBean);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUESTCODE);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUESTCODE) {
            // Only result code 111 from the edit screen reloads the same record. Any other result,
            // including a cancelled edit, leaves the current view as it is.
            if (resultCode == 111) {
                HashMap<String, String> map = new HashMap<>();
                map.put("id", fee_id);
                if (moneyDetailPresenter != null)
                    moneyDetailPresenter.requestMoneyDetail(map);
            }
        }
    }
}
