/*
 * Binds each HwTaskListBean to a task list row and wires its clicks. convert fills the time,
 * contact, car, pickup, remark, journey and collection fields, then sets up three listeners. The
 * row opens TaskDetailActivity. The operator button shows a CustomPullPopWindow menu whose items
 * depend on mType (set via setType) and on the bean's btn_type and started flag. The call button
 * dials a contact. Menu choices either start bill or journey screens directly or, for departure,
 * start and finish, go through the ICallback that the host supplies with setCallback.
 */
package cn.telvalix.saasdriver.huawei.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.ui.BillUploadActivity;
import cn.telvalix.saasdriver.bill.ui.activity.BillDetailActivity;
import cn.telvalix.saasdriver.bill.ui.activity.CustomerSignActivity;
import cn.telvalix.saasdriver.bill.ui.activity.ReportJourneyActivity;
import cn.telvalix.saasdriver.huawei.home.bean.HwTaskListBean;
import cn.telvalix.saasdriver.task.ui.activity.TaskDetailActivity;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.CustomPullPopWindow;
import cn.telvalix.saasdriver.widge.DialogBuilder;
import cn.telvalix.saasdriver.widge.recyclerview.CommonAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends CommonAdapter<HwTaskListBean> {

    /**
     * Selects which operator menu rows get and defaults to 1. The click listeners read it when
     * clicked, not when bound, so calling setType later also changes the menu of rows already on
     * screen.
     */
    private int mType = 1;
    /**
     * May stay null. Every use is null-checked, so without a callback the confirm, refuse, start
     * and finish actions do nothing.
     */
    private ICallback iCallback;

    /**
     * Implemented by the host; the adapter passes every id to it as a string via String.valueOf.
     */
    public interface ICallback {

        void goCarOperator(String orderId,String order_car_id,int operatorType);
        void startJourney(String orderCarId);

        /**
         * Unlike BaseTaskDelegate.ICallback, finishTask here receives only the order car id.
         */
        void finishTask(String order_car_id);
    }

    public TaskAdapter(Context context, int layoutId, List<HwTaskListBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Meaningful values are 1, 2 and 3; with any other the operator button opens no menu.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Runs on every bind. All three listeners are replaced each time and capture this row's
     * listBean, so a click acts on the bean that was bound to the row.
     */
    @Override
    protected void convert(final ViewHolder holder, final HwTaskListBean listBean, int pos) {

        String endTime = listBean.getTravel_end_at_value();
        String beginTime = listBean.getTravel_begin_at_value();
        // Shows only the start when there is no end: begin 08:00 with an empty end gives 08:00,
        // while end 18:00 gives 08:00—18:00.
        if (TextUtils.isEmpty(endTime)) {
            holder.setText(R.id.tv_journey_time, beginTime);
        } else {
            holder.setText(R.id.tv_journey_time, beginTime + "—" + endTime);
        }
        // Contact priority is the tour guide if a name is set and tour_driver_see is 1, otherwise
        // the customer's yardman if customer_driver_see is 1, otherwise the contact block is
        // hidden. The dial listener below repeats the same test, so the number dialled matches the
        // name shown.
        if (!(TextUtils.isEmpty(listBean.getTour_guide_name())) && listBean.getTour_driver_see() == 1) {
            holder.setVisible(R.id.ll_con_passenger, true);
            holder.setText(R.id.tv_customer, listBean.getTour_guide_name());
        } else if (listBean.getCustomer_driver_see() == 1) {
            holder.setVisible(R.id.ll_con_passenger, true);
            holder.setText(R.id.tv_customer, listBean.getCustomer_yardman_name());
        } else {
            holder.setVisible(R.id.ll_con_passenger, false);
        }
        holder.setText(R.id.tv_car_num, listBean.getCar_number());
        holder.setText(R.id.tv_clllection_at, listBean.getTravel_from_place());
        // Remark, journey content and collection amount each hide their block when the value is
        // empty or null, since TextUtils.isEmpty treats both alike.
        if (TextUtils.isEmpty(listBean.getRemark_to_driver())) {
            holder.setVisible(R.id.llConRemark, false);
        } else {
            holder.setVisible(R.id.llConRemark, true);
            holder.setText(R.id.tv_tip_msg, listBean.getRemark_to_driver());
        }

        if (TextUtils.isEmpty(listBean.getTravel_content())) {
            holder.setVisible(R.id.llConJourney, false);
        } else {
            holder.setVisible(R.id.llConJourney, true);
            holder.setText(R.id.tv_travel_content, listBean.getTravel_content());
        }

        if (TextUtils.isEmpty(listBean.getMy_collection_money())) {
            holder.setVisible(R.id.llConCollectionMoney, false);
        } else {
            holder.setVisible(R.id.llConCollectionMoney, true);
            // The amount string gets the yuan suffix appended, so 200 is shown as 200元.
            holder.setText(R.id.my_collection_money, listBean.getMy_collection_money() + "元");
        }

        // Kept final for the listeners. Types 1 to 3 show the details label, divider and operator
        // button; 0 marks a deleted order, hiding the divider and button and labelling the row
        // deleted. Other values set none of these three views.
        final int btn_type = listBean.getBtn_type();
        if (1 == btn_type) {
            holder.setVisible(R.id.view_line, true);
            holder.setText(R.id.tv_tip_txt, "查看详情");
            holder.setVisible(R.id.tv_operator, true);
        } else if (2 == btn_type) {
            holder.setVisible(R.id.view_line, true);
            holder.setText(R.id.tv_tip_txt, "查看详情");
            holder.setVisible(R.id.tv_operator, true);
        } else if (3 == btn_type) {
            holder.setVisible(R.id.view_line, true);
            holder.setText(R.id.tv_tip_txt, "查看详情");
            holder.setVisible(R.id.tv_operator, true);
        } else if (btn_type == 0) {
            holder.setVisible(R.id.view_line, false);
            holder.setText(R.id.tv_tip_txt, "已删除");
            holder.setVisible(R.id.tv_operator, false);
        }


        // Deleted orders (btn_type 0) only show a toast; otherwise TaskDetailActivity opens with
        // order_car_id passed as a string.
        holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (btn_type == 0) {
                    ToastUtils.showMessageShort("订单已删除");
                } else {
                    Intent intent1 = new Intent(mContext, TaskDetailActivity.class);
                    intent1.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                    mContext.startActivity(intent1);
                }

            }
        });

        // Each click builds a fresh popup anchored to the operator button, with the menu chosen by
        // mType at click time.
        holder.setOnClickListener(R.id.tv_operator, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mType == 1) {
                    // Mode 1 offers confirm or refuse departure.
                    final List<String> list = new ArrayList<>();
                    list.add("确认出车");
                    list.add("拒绝出车");
                    final CustomPullPopWindow pullPopWindow = new CustomPullPopWindow(mContext, list);
                    pullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                    pullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> list, int p, String item) {
                            // Items are matched by their label text, so these strings must stay
                            // identical to those added to the list. Confirm reports operator type
                            // 1. Any other item, which here can only be refuse, reports 2. Both
                            // pass the order id and order car id as strings.
                            if (TextUtils.equals("确认出车", item)) {
                                if (iCallback != null) {
                                    iCallback.goCarOperator(String.valueOf(listBean.getOrder_id()),String.valueOf(listBean.getOrder_car_id()), 1);
                                }
                            } else {
                                if (iCallback != null) {
                                    iCallback.goCarOperator(String.valueOf(listBean.getOrder_id()),String.valueOf(listBean.getOrder_car_id()), 2);
                                }
                            }
                        }
                    });
                } else if (mType == 2) {
                    // Mode 2 splits on started. A value of 1 gives report expenses, report
                    // journey, customer signature and end journey. A value of 0 gives only start
                    // journey. Any other value shows no popup.
                    if (listBean.getStarted() == 1) {
                        final List<String> list = new ArrayList<>();
                        list.add("上报费用");
                        list.add("上报行程");
                        list.add("客户签字");
                        list.add("结束行程");
                        final CustomPullPopWindow pullPopWindow = new CustomPullPopWindow(mContext, list);
                        pullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                        pullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> list, int p, String item) {
                                if (TextUtils.equals("上报费用", item)) {
                                    // Expense upload gets the ids and times unconverted, under
                                    // saas_-prefixed keys. The other screens get ids as strings,
                                    // so BillUploadActivity must read these extras with the
                                    // getters' own types.
                                    Intent intent = new Intent(mContext, BillUploadActivity.class);
                                    intent.putExtra("saas_order_id", listBean.getOrder_id());
                                    intent.putExtra("saas_order_car_id", listBean.getOrder_car_id());
                                    intent.putExtra("saas_car_id", listBean.getUser_car_id());
                                    intent.putExtra("carName", listBean.getCar_number());
                                    intent.putExtra("begin_at", listBean.getTravel_begin_at());
                                    intent.putExtra("end_at", listBean.getTravel_end_at());
                                    mContext.startActivity(intent);
                                } else if (TextUtils.equals("上报行程", item)) {
                                    // Report journey and customer signature get order_id and
                                    // order_car_id converted to strings, while the begin and end
                                    // times stay as returned.
                                    Intent intent2 = new Intent(mContext, ReportJourneyActivity.class);
                                    intent2.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                    intent2.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                    intent2.putExtra("start_time", listBean.getTravel_begin_at());
                                    intent2.putExtra("end_time", listBean.getTravel_end_at());
                                    mContext.startActivity(intent2);
                                } else if (TextUtils.equals("客户签字", item)) {
                                    Intent intent3 = new Intent(mContext, CustomerSignActivity.class);
                                    intent3.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                    intent3.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                    intent3.putExtra("start_time", listBean.getTravel_begin_at());
                                    intent3.putExtra("end_time", listBean.getTravel_end_at());
                                    intent3.putExtra("is_custom_sign", true);
                                    intent3.putExtra("car_number", listBean.getCar_number());
                                    mContext.startActivity(intent3);
                                } else if (TextUtils.equals("结束行程", item)) {
                                    // Ending needs confirmation: finishTask is called only from
                                    // the dialog's commit listener, with the order car id.
                                    new DialogBuilder.Builder(mContext)
                                            .setTitle("温馨提示")
                                            .setMessage("确定结束该任务？")
                                            .setDeleteDes("取消")
                                            .setCommitDes("结束")
                                            .isCancle(true)
                                            .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                                @Override
                                                public void commit() {
                                                    if (iCallback != null) {
                                                        iCallback.finishTask(String.valueOf(listBean.getOrder_car_id()));
                                                    }
                                                }
                                            })
                                            .build();
                                }
                            }
                        });
                    } else if (listBean.getStarted() == 0) {
                        final List<String> list = new ArrayList<>();
                        list.add("开始行程");
                        final CustomPullPopWindow pullPopWindow = new CustomPullPopWindow(mContext, list);
                        pullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                        pullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> list, int p, String item) {
                                if (TextUtils.equals("开始行程", item)) {

                                    // Starting likewise calls startJourney only from the dialog's
                                    // commit listener.
                                    new DialogBuilder.Builder(mContext)
                                            .setTitle("温馨提示")
                                            .setMessage("确定开始行程？")
                                            .setDeleteDes("取消")
                                            .setCommitDes("确定")
                                            .isCancle(true)
                                            .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                                @Override
                                                public void commit() {
                                                    if (iCallback != null) {
                                                        iCallback.startJourney(String.valueOf(listBean.getOrder_car_id()));
                                                    }
                                                }
                                            })
                                            .build();
                                }
                            }
                        });
                    }
                } else if (mType == 3) {
                    // Mode 3 always lists report journey and customer signature, with a middle
                    // item chosen by btn_type: 2 adds report expenses, 3 adds expense details, and
                    // other values add nothing. For example, btn_type 3 gives report journey,
                    // expense details and customer signature.
                    final List<String> list = new ArrayList<>();
                    list.add("上报行程");
                    if (2 == btn_type) {
                        list.add("上报费用");
                    } else if (3 == btn_type) {
                        list.add("费用详情");
                    }
                    list.add("客户签字");

                    final CustomPullPopWindow pullPopWindow = new CustomPullPopWindow(mContext, list);
                    pullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                    pullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> list, int p, String item) {
                            // Uses the same label matching and intents as mode 2. Expense details
                            // additionally opens BillDetailActivity with driver_fee_id passed as a
                            // string under fee_id.
                            if (TextUtils.equals("上报费用", item)) {
                                Intent intent = new Intent(mContext, BillUploadActivity.class);
                                intent.putExtra("saas_order_id", listBean.getOrder_id());
                                intent.putExtra("saas_order_car_id", listBean.getOrder_car_id());
                                intent.putExtra("saas_car_id", listBean.getUser_car_id());
                                intent.putExtra("carName", listBean.getCar_number());
                                intent.putExtra("begin_at", listBean.getTravel_begin_at());
                                intent.putExtra("end_at", listBean.getTravel_end_at());
                                mContext.startActivity(intent);
                            } else if (TextUtils.equals("上报行程", item)) {
                                Intent intent2 = new Intent(mContext, ReportJourneyActivity.class);
                                intent2.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                intent2.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                intent2.putExtra("start_time", listBean.getTravel_begin_at());
                                intent2.putExtra("end_time", listBean.getTravel_end_at());
                                mContext.startActivity(intent2);
                            } else if (TextUtils.equals("客户签字", item)) {
                                Intent intent3 = new Intent(mContext, CustomerSignActivity.class);
                                intent3.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                intent3.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                intent3.putExtra("start_time", listBean.getTravel_begin_at());
                                intent3.putExtra("end_time", listBean.getTravel_end_at());
                                intent3.putExtra("is_custom_sign", true);
                                intent3.putExtra("car_number", listBean.getCar_number());
                                mContext.startActivity(intent3);
                            } else if (TextUtils.equals("费用详情", item)) {
                                Intent intent4 = new Intent(mContext, BillDetailActivity.class);
                                intent4.putExtra("fee_id", String.valueOf(listBean.getDriver_fee_id()));
                                mContext.startActivity(intent4);
                            }
                        }
                    });
                }
            }
        });
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call, so
        // no call permission is involved. When neither contact is visible, the click does nothing.
        holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(TextUtils.isEmpty(listBean.getTour_guide_name())) && listBean.getTour_driver_see() == 1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getTour_guide_mobile())); // 跳转到拨号界面
                    // NEW_TASK lets the dial screen start even when mContext is not an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (listBean.getCustomer_driver_see() == 1) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getCustomer_yardman_mobile())); // 跳转到拨号界面
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Replaces any earlier callback and returns the one passed in; passing null turns the callback
     * actions off.
     */
    public ICallback setCallback(ICallback iCallback) {
        this.iCallback = iCallback;
        return iCallback;
    }
}
