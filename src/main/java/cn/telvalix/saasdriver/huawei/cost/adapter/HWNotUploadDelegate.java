/*
 * Binds one not-yet-reported fee row into the hw_item_cost_notupload layout for any list item
 * whose source_id is nonzero. convert reads the item's HwFee and fills the journey time, team
 * number, PO, tour guide name, car number and travel content from it. It then wires three taps:
 * dialling the guide, opening the order detail, and opening HWCostReportActivity with an empty
 * fee_id plus the order, car and time-range extras. Items without an HwFee leave the row's views
 * untouched. The AddBillClickListener is held in a public field with a getter and setter, and
 * convert does not call it.
 */
package cn.telvalix.saasdriver.huawei.cost.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.bean.NotUploadBean;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostReportActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWOrderDetailActivity;
import cn.telvalix.saasdriver.widge.recyclerview.base.ItemViewDelegate;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

/**
 * Describe：未上报adapter
 */
public class HWNotUploadDelegate implements ItemViewDelegate<NotUploadBean.DataBean.ListBean> {
    /**
     * Used for every startActivity call made from the row's click handlers.
     */
    protected Context context;
    public AddBillClickListener addBillClickListener;

    public HWNotUploadDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.hw_item_cost_notupload;
    }

    @Override
    public boolean isForViewType(NotUploadBean.DataBean.ListBean item, int position) {
        // Any nonzero source_id selects this delegate: 0 gives false, while 1 or 2 give true.
        return item.getSource_id() == 0 ? false : true;
    }

    @Override
    public void convert(ViewHolder holder, final NotUploadBean.DataBean.ListBean bean, final int position) {
        NotUploadBean.DataBean.ListBean.HwFeeBean hwOrder;
        if (bean != null) {
            hwOrder = bean.getHwFee();
            // No HwFee means nothing to display, so no text is set and no click handler is
            // attached for this bind.
            if (hwOrder == null) {
                return;
            }
            String begin_at = hwOrder.getBegin_at();
            String end_at = hwOrder.getEnd_at();
            // TextUtils.isEmpty covers both null and "", so a trip with no end shows only its
            // start; with begin "08:00" and end "18:00" the text becomes "08:00—18:00".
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
                // ACTION_DIAL only opens the dialer with the guide's number filled in and places
                // no call. NEW_TASK lets the start succeed when context is not an Activity.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + hwOrder.getTour_guide_mobile()));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            });

            //跳转订单
            holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order detail keyed by the order-car id.
                    HWOrderDetailActivity.intentTo(context, hwOrder.getSaas_order_car_id());
                }
            });

            //上报费用
            holder.setOnClickListener(R.id.tv_operator, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, HWCostReportActivity.class);
                    // fee_id goes out as an empty string. HWWaiteApprovalDelegate uses the same
                    // extra keys but passes the existing fee id.
                    intent.putExtra("fee_id", "");
                    intent.putExtra("saas_order_id", hwOrder.getSaas_order_id());
                    intent.putExtra("saas_order_car_id", hwOrder.getSaas_order_car_id());
                    intent.putExtra("saas_car_id", hwOrder.getSaas_car_id());
                    intent.putExtra("carName", hwOrder.getCar_number());
                    intent.putExtra("begin_at", hwOrder.getBegin_at());
                    intent.putExtra("end_at", hwOrder.getEnd_at());
                    context.startActivity(intent);
                }
            });
        }
    }

    public void setAddBillClickListener(AddBillClickListener addBillClickListener) {
        this.addBillClickListener = addBillClickListener;
    }

    public AddBillClickListener getAddBillClickListener() {
        return addBillClickListener;
    }

    /**
     * Callback type stored in addBillClickListener; it takes the row's bean and its adapter
     * position.
     */
    public interface AddBillClickListener {
        void changeRoute(NotUploadBean.DataBean.ListBean bean, int position);
    }
}
