package cn.telvalix.saasdriver.bill.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.bean.SuccessApprovalBean;
import cn.telvalix.saasdriver.bill.ui.activity.BillDetailActivity;
import cn.telvalix.saasdriver.widge.recyclerview.base.ItemViewDelegate;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

/**
 * Row of an approved expense (every source_id but 1, which HWSuccessApprovalDelegate takes);
 * read-only, so the row's button is hidden; a tap on the row opens its detail.
 */
public class SuccessApprovalDelegate implements ItemViewDelegate<SuccessApprovalBean.Data.ListBean> {
    protected Context context;

    public SuccessApprovalDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_bill_approval;
    }

    @Override
    public boolean isForViewType(SuccessApprovalBean.Data.ListBean item, int position) {
        return item.getSource_id() != 1;
    }

    @Override
    public void convert(ViewHolder holder, SuccessApprovalBean.Data.ListBean bean, int position) {
        showFee(holder, bean.getBegin_at(), bean.getEnd_at(), bean.getCar_number(), bean.getTotal_money(),
                bean.getRemark());
        holder.setText(R.id.tv_audit_status, context.getString(R.string.bill_tab_approved));
        holder.setTextColor(R.id.tv_audit_status, context.getResources().getColor(R.color.color_theme_cdzs));
        holder.setVisible(R.id.tv_operator, false);
        opensDetail(holder, context, bean.getFee_id());
    }

    /** A tap on the row opens BillDetailActivity for the fee, as a task row's 费用详情 does. */
    static void opensDetail(ViewHolder holder, Context context, int fee_id) {
        holder.itemView.setOnClickListener(v -> context.startActivity(
                new Intent(context, BillDetailActivity.class).putExtra("fee_id", String.valueOf(fee_id))));
    }

    /** The texts item_bill_approval shows of a fee; a payout has no car and no end date. */
    static void showFee(ViewHolder holder, String begin_at, String end_at, String car_number,
                        String total_money, String remark) {
        holder.setText(R.id.tv_journey_time, TextUtils.isEmpty(end_at) ? begin_at : begin_at + "—" + end_at);
        holder.setText(R.id.tv_car_num, car_number);
        holder.setText(R.id.tv_total_money, total_money);
        holder.setText(R.id.tv_remark, remark);
    }
}
