/*
 * Binds one approved fee row into the hw_item_cost_wait layout, which HWWaiteApprovalDelegate also
 * uses, for items whose source_id is exactly 1. convert reads the item's HwFee and fills the
 * journey time, team number, PO, guide name, car number and travel content. Tapping the phone view
 * dials the guide, and tapping the row opens HWCostDetailActivity with the fee id and the
 * order-car id. The layout's bottom area is hidden on every bind. Items without an HwFee skip
 * binding entirely.
 */
package cn.telvalix.saasdriver.huawei.cost.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostDetailActivity;
import cn.telvalix.saasdriver.widge.recyclerview.base.ItemViewDelegate;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

/**
 * Describe：已审批的Adapter
 */
public class HWSuccessApprovalDelegate implements ItemViewDelegate<SuccessApprovalBean.Data.ListBean> {
    protected Context context;

    public HWSuccessApprovalDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hw_item_cost_wait;
    }

    @Override
    public boolean isForViewType(SuccessApprovalBean.Data.ListBean item, int position) {
        // Only source_id 1 matches; 0 or 2 return false.
        return item.getSource_id() == 1 ? true : false;
    }

    @Override
    public void convert(ViewHolder holder, SuccessApprovalBean.Data.ListBean bean, int position) {
        SuccessApprovalBean.Data.ListBean.HwFeeBean hwOrder;
        if (bean != null) {
            hwOrder = bean.getHwFee();
            // Without an HwFee there is nothing to show, so the row keeps whatever its views held
            // before.
            if (hwOrder == null) {
                return;
            }
            String begin_at = hwOrder.getBegin_at();
            String end_at = hwOrder.getEnd_at();
            // A null or empty end time shows the begin time alone; otherwise both are joined with
            // "—".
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
                // Opens the dialer prefilled with the guide's number; NEW_TASK allows starting
                // from a non-Activity context.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hwOrder.getTour_guide_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });
            //跳转订单
            holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The second argument here is the order-car id; the pending-approval delegate
                    // passes the order id in the same position.
                    HWCostDetailActivity.intentTo(context, hwOrder.getFee_id(),hwOrder.getOrder_car_id(),"");
                }
            });
            // The layout is shared with pending-approval rows, so the bottom area is set hidden on
            // each bind of an approved row.
            holder.setVisible(R.id.ll_bottom_view, false); //已通过的行程不显示底部

        }
    }
}
