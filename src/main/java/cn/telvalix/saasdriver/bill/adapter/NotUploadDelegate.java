/*
 * Renders one trip that has no expense yet in a multi-type list. isForViewType claims the rows
 * whose source_id is 0, and convert fills the time, place, customer and car texts. A tap on the
 * row's tv_operator button goes to the registered AddBillClickListener together with the row and
 * its position.
 */
package cn.telvalix.saasdriver.bill.adapter;

import android.content.Context;
import android.text.TextUtils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.bean.NotUploadBean;
import cn.telvalix.saasdriver.widge.recyclerview.base.ItemViewDelegate;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

/**
 * Row of a trip without an expense (source_id 0; HWNotUploadDelegate takes the others). Its
 * button hands the row to the AddBillClickListener.
 */
public class NotUploadDelegate implements ItemViewDelegate<NotUploadBean.DataBean.ListBean> {
    private AddBillClickListener addBillClickListener;

    public NotUploadDelegate(Context context) {
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_bill_not_upload;
    }

    @Override
    public boolean isForViewType(NotUploadBean.DataBean.ListBean item, int position) {
        // Exactly 0 matches here; every other source_id needs another delegate in the same
        // adapter, or the row has no layout.
        return item.getSource_id() == 0;
    }

    @Override
    public void convert(ViewHolder holder, final NotUploadBean.DataBean.ListBean bean, final int position) {
        String end_at = bean.getTravel_end_at();
        // With begin "A" and end "B" the row shows "A—B"; with a null or empty end it shows only
        // "A".
        holder.setText(R.id.tv_journey_time, TextUtils.isEmpty(end_at) ? bean.getTravel_begin_at()
                : bean.getTravel_begin_at() + "—" + end_at);
        holder.setText(R.id.tv_place, bean.getTravel_from_place());
        holder.setText(R.id.tv_customer, bean.getCustomer_name());
        holder.setText(R.id.tv_car_num, bean.getCar_number());
        // The field is read when the button is tapped, so setAddBillClickListener must be called
        // before the list is shown.
        holder.setOnClickListener(R.id.tv_operator, v -> addBillClickListener.changeRoute(bean, position));
    }

    public void setAddBillClickListener(AddBillClickListener addBillClickListener) {
        this.addBillClickListener = addBillClickListener;
    }

    public interface AddBillClickListener {
        void changeRoute(NotUploadBean.DataBean.ListBean bean, int position);
    }
}
