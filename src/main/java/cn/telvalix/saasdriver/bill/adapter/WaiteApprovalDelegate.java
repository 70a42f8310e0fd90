/*
 * Renders one expense that is waiting for approval or was refused, for every source_id except 1.
 * It reuses SuccessApprovalDelegate's text filling and row tap, so a tap on the row opens the
 * fee's detail. It then colours the status by audit_status and wires the row's button to the
 * ModifyBillClickListener.
 */
package cn.telvalix.saasdriver.bill.adapter;

import android.content.Context;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.bean.WaitApprovalBean;
import cn.telvalix.saasdriver.widge.recyclerview.base.ItemViewDelegate;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

/**
 * Row of an expense waiting for approval or refused (every source_id but 1, which
 * HWWaiteApprovalDelegate takes). A tap on the row opens its detail; its button hands the row
 * to the ModifyBillClickListener.
 */
public class WaiteApprovalDelegate implements ItemViewDelegate<WaitApprovalBean.Data.ListBean> {
    protected Context context;
    private ModifyBillClickListener modifyBillClickListener;

    public WaiteApprovalDelegate(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_bill_approval;
    }

    @Override
    public boolean isForViewType(WaitApprovalBean.Data.ListBean item, int position) {
        return item.getSource_id() != 1;
    }

    @Override
    public void convert(ViewHolder holder, final WaitApprovalBean.Data.ListBean bean, final int position) {
        SuccessApprovalDelegate.showFee(holder, bean.getBegin_at(), bean.getEnd_at(), bean.getCar_number(),
                bean.getTotal_money(), bean.getRemark());
        // Only -1 counts as refused; 0 and any other value show the waiting text in the normal
        // colour.
        boolean refused = bean.getAudit_status() == -1;
        holder.setText(R.id.tv_audit_status,
                context.getString(refused ? R.string.bill_tab_refused : R.string.bill_tab_waiting));
        holder.setTextColor(R.id.tv_audit_status,
                context.getResources().getColor(refused ? R.color.color_red : R.color.color_text));
        // The row tap opens the fee's detail, while the button's own listener below takes taps on
        // the button itself.
        SuccessApprovalDelegate.opensDetail(holder, context, bean.getFee_id());
        // The listener is looked up at tap time, so setModifyBillClickListener must be called
        // before a button can be tapped.
        holder.setOnClickListener(R.id.tv_operator, v -> modifyBillClickListener.modifyBill(bean, position));
    }

    public void setModifyBillClickListener(ModifyBillClickListener modifyBillClickListener) {
        this.modifyBillClickListener = modifyBillClickListener;
    }

    public interface ModifyBillClickListener {
        void modifyBill(WaitApprovalBean.Data.ListBean bean, int position);
    }
}
