/*
 * Finds each view of the bill detail screen under a root view by its layout id and stores it in
 * the matching field of the activity. unbind later sets those fields back to null. The
 * one-argument constructor searches the window's decor view, so it only finds the views once the
 * activity's content view is in place. A binding serves one bind and one unbind: unbind clears
 * target, so a second call throws. Both entry points are annotated to run on the UI thread.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;

/**
 * Binds the views of BillDetailActivity by id and releases them on unbind.
 */
public class BillDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It is null once unbind has run, and that is how a
     * repeated unbind is detected.
     */
    private BillDetailActivity target;

    /**
     * Searches the whole window, which contains the content view. If this runs before the layout
     * is set, the first required lookup fails.
     */
    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required. If the layout lacks one of these ids, or holds a view of another
     * class under it, Butter Knife throws and the constructor stops partway. The fields assigned
     * up to that point stay set.
     */
    @UiThread
    public BillDetailActivity_ViewBinding(BillDetailActivity target, View source) {
        this.target = target;

        // The quoted text names the field in the error Butter Knife raises when this id is absent
        // or the view's class does not match.
        target.tvTaskStatus = Utils.findRequiredViewAsType(source, R.id.tv_task_status, "field 'tvTaskStatus'", TextView.class);
        target.viewLine1 = Utils.findRequiredViewAsType(source, R.id.view_line_1, "field 'viewLine1'", View.class);
        target.rlFailCon = Utils.findRequiredViewAsType(source, R.id.rl_fail_con, "field 'rlFailCon'", RelativeLayout.class);
        target.tvFailDetail = Utils.findRequiredViewAsType(source, R.id.tv_fail_detail, "field 'tvFailDetail'", TextView.class);
        target.tvReportDate = Utils.findRequiredViewAsType(source, R.id.tv_report_date, "field 'tvReportDate'", TextView.class);
        target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
        target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
        target.tvStopMoney = Utils.findRequiredViewAsType(source, R.id.tv_stop_money, "field 'tvStopMoney'", TextView.class);
        target.tvRoadMoney = Utils.findRequiredViewAsType(source, R.id.tv_road_money, "field 'tvRoadMoney'", TextView.class);
        target.tvYouMoney = Utils.findRequiredViewAsType(source, R.id.tv_you_money, "field 'tvYouMoney'", TextView.class);
        target.tvFoodMoney = Utils.findRequiredViewAsType(source, R.id.tv_food_money, "field 'tvFoodMoney'", TextView.class);
        target.tvHotelMoney = Utils.findRequiredViewAsType(source, R.id.tv_hotel_money, "field 'tvHotelMoney'", TextView.class);
        target.tvWaterMoney = Utils.findRequiredViewAsType(source, R.id.tv_water_money, "field 'tvWaterMoney'", TextView.class);
        target.tvBaoyangMoney = Utils.findRequiredViewAsType(source, R.id.tv_baoyang_money, "field 'tvBaoyangMoney'", TextView.class);
        target.tvWeixiuMoney = Utils.findRequiredViewAsType(source, R.id.tv_weixiu_money, "field 'tvWeixiuMoney'", TextView.class);
        // This id, and tvWages, etc_money and elect_money below, must match the layout exactly as
        // written, unlike the snake_case ids around them. Renaming either side breaks the lookup
        // at runtime.
        target.tvCarWashFee = Utils.findRequiredViewAsType(source, R.id.tvCarWashFee, "field 'tvCarWashFee'", TextView.class);
        target.etc_money = Utils.findRequiredViewAsType(source, R.id.etc_money, "field 'etc_money'", TextView.class);
        target.elect_money = Utils.findRequiredViewAsType(source, R.id.elect_money, "field 'elect_money'", TextView.class);
        target.tvWages = Utils.findRequiredViewAsType(source, R.id.tvWages, "field 'tvWages'", TextView.class);
        target.tvOtherMoney = Utils.findRequiredViewAsType(source, R.id.tv_other_money, "field 'tvOtherMoney'", TextView.class);
        target.tvDrivertip = Utils.findRequiredViewAsType(source, R.id.tv_drivertip, "field 'tvDrivertip'", TextView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        // The only list view bound here; it is looked up as a RecyclerView.
        target.rvUploadImg = Utils.findRequiredViewAsType(source, R.id.rv_upload_img, "field 'rvUploadImg'", RecyclerView.class);
        // The delete and commit controls are typed as TextView. Any TextView subclass in the
        // layout, such as a Button, passes the class check.
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        target.tvTipPayoutcontent = Utils.findRequiredViewAsType(source, R.id.tv_tip_payoutcontent, "field 'tvTipPayoutcontent'", TextView.class);
        target.tvOthermoneyDate = Utils.findRequiredViewAsType(source, R.id.tv_othermoney_date, "field 'tvOthermoneyDate'", TextView.class);
        target.tvMoneyKey = Utils.findRequiredViewAsType(source, R.id.tv_money_key, "field 'tvMoneyKey'", TextView.class);
        target.llConReport = Utils.findRequiredViewAsType(source, R.id.ll_con_report, "field 'llConReport'", LinearLayout.class);
        target.llConControl = Utils.findRequiredViewAsType(source, R.id.ll_con_control, "field 'llConControl'", LinearLayout.class);
        target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
        target.llConApprove = Utils.findRequiredViewAsType(source, R.id.ll_con_approve, "field 'llConApprove'", LinearLayout.class);
        target.tvApproveDate = Utils.findRequiredViewAsType(source, R.id.tv_approve_date, "field 'tvApproveDate'", TextView.class);
        target.llConApproveReport = Utils.findRequiredViewAsType(source, R.id.ll_con_approve_report, "field 'llConApproveReport'", LinearLayout.class);
        target.tvReportDate2 = Utils.findRequiredViewAsType(source, R.id.tv_report_date2, "field 'tvReportDate2'", TextView.class);
        target.llConReport2 = Utils.findRequiredViewAsType(source, R.id.ll_con_report2, "field 'llConReport2'", LinearLayout.class);
        target.llConApprove2 = Utils.findRequiredViewAsType(source, R.id.ll_con_approve2, "field 'llConApprove2'", LinearLayout.class);
        target.tvApproveDate2 = Utils.findRequiredViewAsType(source, R.id.tv_approve_date2, "field 'tvApproveDate2'", TextView.class);
        target.llConApproveReport2 = Utils.findRequiredViewAsType(source, R.id.ll_con_approve_report2, "field 'llConApproveReport2'", LinearLayout.class);
        // Bound as a NestedScrollView despite the ll prefix, so the layout must hold a
        // NestedScrollView or a subclass of it under this id.
        target.llScrollview = Utils.findRequiredViewAsType(source, R.id.ll_scrollview, "field 'llScrollview'", NestedScrollView.class);
        target.ll_con_car_payout = Utils.findRequiredViewAsType(source, R.id.ll_con_car_payout, "field 'll_con_car_payout'", LinearLayout.class);
        target.llOrderConnect = Utils.findRequiredViewAsType(source, R.id.ll_order_connect, "field 'llOrderConnect'", LinearLayout.class);
    }

    /**
     * Reads target, clears this.target before anything else, then nulls every view field so the
     * activity no longer refers to its views. Each field assigned in the constructor is cleared
     * here. A field added to one list must be added to the other, or it keeps its view after
     * unbind.
     */
    @Override
    @CallSuper
    public void unbind() {
        BillDetailActivity target = this.target;
        // Guards against a second call: target is already null after the first unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTaskStatus = null;
        target.viewLine1 = null;
        target.rlFailCon = null;
        target.tvFailDetail = null;
        target.tvReportDate = null;
        target.tvCarNum = null;
        target.tvUseTime = null;
        target.tvStopMoney = null;
        target.tvRoadMoney = null;
        target.tvYouMoney = null;
        target.tvFoodMoney = null;
        target.tvHotelMoney = null;
        target.tvWaterMoney = null;
        target.tvBaoyangMoney = null;
        target.tvWeixiuMoney = null;
        target.tvCarWashFee = null;
        target.etc_money = null;
        target.elect_money = null;
        target.tvWages = null;
        target.tvOtherMoney = null;
        target.tvDrivertip = null;
        target.tvTotalMoney = null;
        target.rvUploadImg = null;
        target.btnDelete = null;
        target.btnCommit = null;
        target.tvTipPayoutcontent = null;
        target.tvOthermoneyDate = null;
        target.tvMoneyKey = null;
        target.llConReport = null;
        target.llConControl = null;
        target.llCon = null;
        target.llConApprove = null;
        target.tvApproveDate = null;
        target.llConApproveReport = null;
        target.tvReportDate2 = null;
        target.llConReport2 = null;
        target.llConApprove2 = null;
        target.tvApproveDate2 = null;
        target.llConApproveReport2 = null;
        target.llScrollview = null;
        target.ll_con_car_payout = null;
        target.llOrderConnect = null;
    }
}
