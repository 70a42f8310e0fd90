/*
 * Binds one pending-approval fee row into the hw_item_cost_wait layout for items whose source_id
 * is exactly 1. convert reads the item's HwFee, fills the journey time, team number, PO, guide
 * name, car number and travel content, and attaches four click handlers. The phone view dials the
 * guide. The row and btnDetail both open HWCostDetailActivity with the fee id and the order id.
 * btnMotifyCost opens HWCostReportActivity with the existing fee id and the order, order-car, car
 * and time-range extras. Items without an HwFee skip binding.
 */
package cn.telvalix.saasdriver.huawei.cost.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostReportActivity;
import cn.telvalix.saasdriver.widge.recyclerview.base.ItemViewDelegate;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

/**
 * Describe：待审批的Adapter
 */
public class HWWaiteApprovalDelegate implements ItemViewDelegate<WaitApprovalBean.Data.ListBean> {
    protected Context context;

    public HWWaiteApprovalDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hw_item_cost_wait;
    }

    @Override
    public boolean isForViewType(WaitApprovalBean.Data.ListBean item, int position) {
        // Selects only source_id 1, so 0 or any other value goes to another delegate.
        return (item.getSource_id() == 1) ? true : false;
    }

    @Override
    public void convert(ViewHolder holder, WaitApprovalBean.Data.ListBean bean, int position) {
        WaitApprovalBean.Data.ListBean.HwFeeBean hwOrder;
        if (bean != null) {
            hwOrder = bean.getHwFee();
            if (hwOrder == null) {
                // With no HwFee, binding stops here and no click handlers are set for this row.
                return;
            }
            String begin_at = hwOrder.getBegin_at();
            String end_at = hwOrder.getEnd_at();
            // Empty or null end time gives just the begin time; e.g. "09:00" and "17:30" become
            // "09:00—17:30".
            if (TextUtils.isEmpty(end_at)) {
                holder.setText(R.id.tv_journey_time, begin_at);
            } else {
                holder.setText(R.id.tv_journey_time, begin_at + "—" + end_at);
            }

            holder.setText(R.id.tvTeamNum, hwOrder.getTeam_num());
            holder.setText(R.id.tvPo, hwOrder.getPo());
            holder.setText(R.id.tv_customer, hwOrder.getTour_guide_name());//导游名字
            holder.setText(R.id.tv_car_num, hwOrder.getCar_number());
            holder.setText(R.id.tv_travel_content, hwOrder.getTravel_content());

            //拨打电话
            holder.setOnClickListener(R.id.view_callcustomer, (View view) -> {
                // Dialer opens prefilled; FLAG_ACTIVITY_NEW_TASK is required when context is not
                // an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hwOrder.getTour_guide_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });

            holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the order id as the second argument; the approved delegate passes the
                    // order-car id there instead.
                    HWCostDetailActivity.intentTo(context, hwOrder.getFee_id(), hwOrder.getOrder_id(), "");
                }
            });
            //点击详情
            holder.setOnClickListener(R.id.btnDetail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same destination and arguments as a tap on the whole row.
                    HWCostDetailActivity.intentTo(context, hwOrder.getFee_id(), hwOrder.getOrder_id(),"");
                }
            });
            //点击修改费用
            holder.setOnClickListener(R.id.btnMotifyCost, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HWCostReportActivity.class);
                    // Carries the real fee_id, and saas_order_id is filled from getOrder_id. The
                    // not-uploaded delegate uses the same keys with an empty fee_id.
                    intent.putExtra("fee_id", hwOrder.getFee_id());
                    intent.putExtra("saas_order_id", hwOrder.getOrder_id());
                    intent.putExtra("saas_order_car_id", hwOrder.getOrder_car_id());
                    intent.putExtra("saas_car_id", hwOrder.getSaas_car_id());
                    intent.putExtra("carName", hwOrder.getCar_number());
                    intent.putExtra("begin_at", hwOrder.getBegin_at());
                    intent.putExtra("end_at", hwOrder.getEnd_at());
                    context.startActivity(intent);
                }
            });
        }
    }
}
