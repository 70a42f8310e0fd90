/*
 * Binds one row of a task list for orders whose source id is set and not "0". It shows journey
 * time, team number, PO, car number and content text, and builds a nested passenger list whose
 * rows open the dialer. It also wires two click targets. Tapping the row body opens the order
 * detail page unless btn_type is 0. Tapping the operator view builds a popup menu from the
 * inherited mType, the order's started and finished flags and btn_type. Each chosen item either
 * opens a confirmation dialog whose commit forwards the order-car id to iCallback, or starts the
 * cost report, cost detail or customer-sign activity directly.
 */
package cn.telvalix.saasdriver.huawei.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostReportActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWOrderDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWTaskSignActivity;
import cn.telvalix.saasdriver.huawei.home.bean.HwTaskListBean;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.CustomPullPopWindow;
import cn.telvalix.saasdriver.widge.DialogBuilder;
import cn.telvalix.saasdriver.widge.recyclerview.CommonAdapter;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe：华为任务
 */
public class TaskHWDelegateAdapter extends BaseTaskDelegate {

    /**
     * Hands the context and type to BaseTaskDelegate unchanged; convert later reads mContext,
     * mType and iCallback, none of which this class declares.
     */
    public TaskHWDelegateAdapter(Context context, int type) {
        super(context, type);
    }

    /**
     * Claims a bean only when its source_id is non-empty and not the text "0". A null source_id
     * passes the first test, because "0".equals(null) is false, and is then rejected by
     * TextUtils.isEmpty. So "12" matches, while "0", "" and null do not.
     */
    @Override
    public boolean isForViewType(HwTaskListBean bean, int position) {
        return ((!("0").equals(bean.getSource_id())) && (!TextUtils.isEmpty(bean.getSource_id())));
    }

    /**
     * Runs on every bind, including recycled rows, so each view it changes is set on both branches
     * of every condition. hwOrder is dereferenced without a check, so the bean must carry an
     * HwOrderBean. Every handler below captures this hwOrder and acts on the order the row showed
     * when it was last bound.
     */
    @Override
    public void convert(ViewHolder holder, HwTaskListBean bean, int position) {
        final HwTaskListBean.HwOrderBean hwOrder = bean.getHwOrder();
        String travel_begin_at = hwOrder.getTravel_begin_at();
        String travel_end_at = hwOrder.getTravel_end_at();
        // An empty or null end time shows the start time alone. Otherwise both times are joined by
        // a dash, so begin "08:00" and end "18:00" give "08:00—18:00".
        if (TextUtils.isEmpty(travel_end_at))
            holder.setText(R.id.tv_journey_time, travel_begin_at);
        else
            holder.setText(R.id.tv_journey_time, travel_begin_at + "—" + travel_end_at);
        holder.setText(R.id.tvTeamNum, hwOrder.getTeam_num());
        holder.setText(R.id.tvPo, hwOrder.getPo());
        holder.setText(R.id.tv_car_num, hwOrder.getCar_number());
        holder.setText(R.id.tv_travel_content, hwOrder.getTravel_content());
        RecyclerView rvPassenger = holder.getView(R.id.rvPassenger);
        // A new LinearLayoutManager is set on every bind, so a recycled row does not keep the
        // layout manager from its previous order.
        rvPassenger.setLayoutManager(new LinearLayoutManager(mContext));
        // The passenger list is given an adapter only when tour_guide has at least one entry. A
        // null or empty list clears it, so a recycled row shows no passengers of an earlier order.
        if (hwOrder.getTour_guide() != null && hwOrder.getTour_guide().size() > 0) {
            // Each passenger row shows the guide's name, and its call view is bound to that same
            // guide's mobile number.
            rvPassenger.setAdapter(new CommonAdapter<HwTaskListBean.HwOrderBean.TourGuideBean>(mContext, R.layout.hw_item_passenger_list, hwOrder.getTour_guide()) {
                @Override
                protected void convert(ViewHolder holder, HwTaskListBean.HwOrderBean.TourGuideBean tourGuideBean, int position) {
                    holder.setText(R.id.tv_customer, tourGuideBean.getName());
                    holder.setOnClickListener(R.id.view_callcustomer, v -> {
                        // ACTION_DIAL opens the dialer with "tel:" plus the mobile filled in; it
                        // does not place the call itself.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tourGuideBean.getMobile()));
                        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not
                        // an Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    });
                }
            });
        } else {
            rvPassenger.setAdapter(null);
        }
        // btn_type is read once at bind time and captured by every handler below. A value of 0
        // makes the row body show a toast instead of opening the detail page. In the operator
        // menus it decides which cost and signature items appear.
        final int btn_type = hwOrder.getBtn_type();
        holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (btn_type == 0) {
                    // The toast says the order has been deleted, and no page is opened; any other
                    // btn_type opens the detail page by order-car id.
                    ToastUtils.showMessageShort("订单已删除");
                } else {
                    HWOrderDetailActivity.intentTo(mContext, hwOrder.getOrder_car_id());
                }
            }
        });
        // A positive deleted_at marks the order as deleted: the divider and operator view are
        // hidden and the tip reads "已删除". Zero or less restores both views and sets the tip to
        // "查看详情", which a recycled row needs.
        if (hwOrder.getDeleted_at() > 0) {
            holder.setVisible(R.id.view_line, false);
            holder.setText(R.id.tv_tip_txt, "已删除");
            holder.setVisible(R.id.tv_operator, false);
        } else {
            holder.setVisible(R.id.view_line, true);
            holder.setText(R.id.tv_tip_txt, "查看详情");
            holder.setVisible(R.id.tv_operator, true);
        }
        // Each tap builds a fresh item list and popup from the values captured at bind time. Some
        // combinations have no branch below, such as an mType other than 2, 3 or 4, and then no
        // popup appears at all.
        holder.setOnClickListener(R.id.tv_operator, v -> {
            List<String> items = new ArrayList<>();
            // mType 2 offers only trip-progress actions, chosen by started. 0 gives "开始行程" and
            // "空放"; 1 gives "空放", an optional "客户签字" and "结束行程". Any other started value shows no
            // popup.
            if (mType == 2) {
                if (hwOrder.getStarted() == 0) {//未开始行程
                    items.add("开始行程");
                    items.add("空放");
                    CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                            items);
                    pw.showPopupWindow(holder.getView(R.id.tv_operator));
                    // Items are dispatched by comparing the clicked label text with the same
                    // literals added above, not by position. A label edited in one place but not
                    // the other stops responding.
                    pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> data, int position, String meunStr) {
                            if ("开始行程".equals(meunStr)) {
                                // Starting the trip needs confirmation. Only the dialog's commit
                                // calls iCallback.startJourney, passing the order-car id as a
                                // String. Nothing happens when no callback is set.
                                new DialogBuilder.Builder(mContext)
                                        .setTitle("温馨提示")
                                        .setMessage("确定开始行程？")
                                        .setDeleteDes("取消")
                                        .setCommitDes("确定")
                                        .isCancle(true)
                                        .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                            @Override
                                            public void commit() {
                                                if (iCallback != null)
                                                    iCallback.startJourney(String.valueOf(hwOrder.getOrder_car_id()));
                                            }
                                        })
                                        .build();
                            } else if ("空放".equals(meunStr)) {
                                // "空放" also goes through a confirmation dialog; on commit the raw
                                // order-car id, not a String, goes to iCallback.nullDeal.
                                new DialogBuilder.Builder(mContext)
                                        .setTitle("温馨提示")
                                        .setMessage("是否确定该任务为空放?")
                                        .setDeleteDes("取消")
                                        .setCommitDes("确认空放")
                                        .isCancle(true)
                                        .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                            @Override
                                            public void commit() {
                                                if (iCallback != null)
                                                    iCallback.nullDeal(hwOrder.getOrder_car_id());
                                            }
                                        })
                                        .build();
                            }
                        }
                    });

                } else if (hwOrder.getStarted() == 1) {//未结束行程
                    items.add("空放");
                    // The signature item is left out when btn_type is 2. So btn_type 2 gives the
                    // two items "空放" and "结束行程", while btn_type 1 gives three, with "客户签字" in the
                    // middle.
                    if (btn_type != 2) {
                        items.add("客户签字");
                    }
                    items.add("结束行程");
                    CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                            items);
                    pw.showPopupWindow(holder.getView(R.id.tv_operator));
                    pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> data, int position, String meunStr) {
                            if ("结束行程".equals(meunStr)) {
                                // Ending the task is confirmed first. On commit finishTask
                                // receives the literal "2" followed by the order-car id as a
                                // String.
                                new DialogBuilder.Builder(mContext)
                                        .setTitle("温馨提示")
                                        .setMessage("确定结束该任务？")
                                        .setDeleteDes("取消")
                                        .setCommitDes("结束")
                                        .isCancle(true)
                                        .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                            @Override
                                            public void commit() {
                                                if (iCallback != null)
                                                    iCallback.finishTask("2", String.valueOf(hwOrder.getOrder_car_id()));
                                            }
                                        })
                                        .build();
                            } else if ("空放".equals(meunStr)) {
                                new DialogBuilder.Builder(mContext)
                                        .setTitle("温馨提示")
                                        .setMessage("是否确定该任务为空放?")
                                        .setDeleteDes("取消")
                                        .setCommitDes("确认空放")
                                        .isCancle(true)
                                        .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                            @Override
                                            public void commit() {
                                                if (iCallback != null)
                                                    iCallback.nullDeal(hwOrder.getOrder_car_id());
                                            }
                                        })
                                        .build();
                            } else if ("客户签字".equals(meunStr)) {
                                // The sign page receives the order id, order-car id, car number
                                // and both travel times. Every "客户签字" item in this method passes
                                // these same arguments.
                                HWTaskSignActivity.intentTo(mContext, hwOrder.getOrder_id(), hwOrder.getOrder_car_id(),
                                        hwOrder.getCar_number(), hwOrder.getTravel_begin_at(), hwOrder.getTravel_end_at());
                            }
                        }
                    });
                }
            } else if (mType == 3) {
                // mType 3 ignores started and picks cost items by btn_type alone. 1 and 2 offer
                // "上报费用" with and without "客户签字"; 3 and 4 offer "费用详情" with and without it. Any
                // other btn_type shows no popup.
                if (btn_type == 1) {
                    items.add("上报费用");
                    items.add("客户签字");
                    CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                            items);
                    pw.showPopupWindow(holder.getView(R.id.tv_operator));
                    pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> data, int position, String meunStr) {
                            if ("上报费用".equals(meunStr)) {
                                // The cost report page is started with seven extras. Each id goes
                                // through String.valueOf, so a numeric id such as 57 arrives as
                                // the text "57"; the car number and travel times are passed as
                                // they are.
                                Intent intent=new Intent(mContext, HWCostReportActivity.class);
                                intent.putExtra("order_num",String.valueOf(hwOrder.getOrder_num()));
                                intent.putExtra("saas_order_id",String.valueOf(hwOrder.getOrder_id()));
                                intent.putExtra("saas_order_car_id",String.valueOf(hwOrder.getOrder_car_id()));
                                intent.putExtra("saas_car_id",String.valueOf(hwOrder.getUser_car_id()));
                                intent.putExtra("carName",hwOrder.getCar_number());
                                intent.putExtra("begin_at",hwOrder.getTravel_begin_at());
                                intent.putExtra("end_at",hwOrder.getTravel_end_at());
                                mContext.startActivity(intent);
                            } else if ("客户签字".equals(meunStr)) {
                                HWTaskSignActivity.intentTo(mContext, hwOrder.getOrder_id(), hwOrder.getOrder_car_id(),
                                        hwOrder.getCar_number(), hwOrder.getTravel_begin_at(), hwOrder.getTravel_end_at());
                            }
                        }
                    });
                } else if (btn_type == 2) {
                    // btn_type 2 offers only the report item, just as the started == 1 menus drop
                    // the signature item for that value.
                    items.add("上报费用");
                    CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                            items);
                    pw.showPopupWindow(holder.getView(R.id.tv_operator));
                    pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> data, int position, String meunStr) {
                            if ("上报费用".equals(meunStr)) {
                                // Builds the same seven extras under the same keys as the btn_type
                                // 1 report item. This block is one of four copies, and a change to
                                // one copy is not picked up by the others.
                                Intent intent = new Intent(mContext,HWCostReportActivity.class);
                                intent.putExtra("order_num",String.valueOf(hwOrder.getOrder_num()));
                                intent.putExtra("saas_order_id",String.valueOf(hwOrder.getOrder_id()));
                                intent.putExtra("saas_order_car_id",String.valueOf(hwOrder.getOrder_car_id()));
                                intent.putExtra("saas_car_id",String.valueOf(hwOrder.getUser_car_id()));
                                intent.putExtra("carName",hwOrder.getCar_number());
                                intent.putExtra("begin_at",hwOrder.getTravel_begin_at());
                                intent.putExtra("end_at",hwOrder.getTravel_end_at());
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else if (btn_type == 3) {
                    // btn_type 3 replaces reporting with the detail item, which opens the cost
                    // detail page by driver fee id, order-car id and order number.
                    items.add("费用详情");
                    items.add("客户签字");
                    CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                            items);
                    pw.showPopupWindow(holder.getView(R.id.tv_operator));
                    pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> data, int position, String meunStr) {
                            if ("费用详情".equals(meunStr)) {
                                HWCostDetailActivity.intentTo(mContext, hwOrder.getDriver_fee_id(), hwOrder.getOrder_car_id(),hwOrder.getOrder_num());
                            } else if ("客户签字".equals(meunStr)) {
                                HWTaskSignActivity.intentTo(mContext, hwOrder.getOrder_id(), hwOrder.getOrder_car_id(),
                                        hwOrder.getCar_number(),hwOrder.getTravel_begin_at(),hwOrder.getTravel_end_at());
                            }
                        }
                    });
                } else if (btn_type == 4) {
                    // btn_type 4 offers the detail item alone, with no signature item.
                    items.add("费用详情");
                    CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                            items);
                    pw.showPopupWindow(holder.getView(R.id.tv_operator));
                    pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> data, int position, String meunStr) {
                            if ("费用详情".equals(meunStr)) {
                                HWCostDetailActivity.intentTo(mContext, hwOrder.getDriver_fee_id(), hwOrder.getOrder_car_id(), hwOrder.getOrder_num());
                            }
                        }
                    });
                }
            } else if (mType == 4) {
                // mType 4 checks finished first. A positive value gives the same btn_type-based
                // cost menus as mType 3; zero or less falls back to the started-based trip menus
                // of mType 2.
                if (hwOrder.getFinished() > 0) {//已完成行程
                    if (btn_type == 1) {
                        // Same items and actions as the mType 3 btn_type 1 branch: report costs or
                        // open the sign page.
                        items.add("上报费用");
                        items.add("客户签字");
                        CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                                items);
                        pw.showPopupWindow(holder.getView(R.id.tv_operator));
                        pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> data, int position, String meunStr) {
                                if ("上报费用".equals(meunStr)) {
                                    // Same seven extras and keys as the other report items, with
                                    // every id converted to text through String.valueOf.
                                    Intent intent=new Intent(mContext, HWCostReportActivity.class);
                                    intent.putExtra("order_num",String.valueOf(hwOrder.getOrder_num()));
                                    intent.putExtra("saas_order_id",String.valueOf(hwOrder.getOrder_id()));
                                    intent.putExtra("saas_order_car_id",String.valueOf(hwOrder.getOrder_car_id()));
                                    intent.putExtra("saas_car_id",String.valueOf(hwOrder.getUser_car_id()));
                                    intent.putExtra("carName",hwOrder.getCar_number());
                                    intent.putExtra("begin_at",hwOrder.getTravel_begin_at());
                                    intent.putExtra("end_at",hwOrder.getTravel_end_at());
                                    mContext.startActivity(intent);
                                } else if ("客户签字".equals(meunStr)) {
                                    HWTaskSignActivity.intentTo(mContext, hwOrder.getOrder_id(), hwOrder.getOrder_car_id(),
                                            hwOrder.getCar_number(), hwOrder.getTravel_begin_at(), hwOrder.getTravel_end_at());
                                }
                            }
                        });
                    } else if (btn_type == 2) {
                        // Finished order with btn_type 2: only the report item, with no signature.
                        items.add("上报费用");
                        CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                                items);
                        pw.showPopupWindow(holder.getView(R.id.tv_operator));
                        pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> data, int position, String meunStr) {
                                if ("上报费用".equals(meunStr)) {
                                    Intent intent = new Intent(mContext, HWCostReportActivity.class);
                                    intent.putExtra("order_num",String.valueOf(hwOrder.getOrder_num()));
                                    intent.putExtra("saas_order_id",String.valueOf(hwOrder.getOrder_id()));
                                    intent.putExtra("saas_order_car_id",String.valueOf(hwOrder.getOrder_car_id()));
                                    intent.putExtra("saas_car_id",String.valueOf(hwOrder.getUser_car_id()));
                                    intent.putExtra("carName",hwOrder.getCar_number());
                                    intent.putExtra("begin_at",hwOrder.getTravel_begin_at());
                                    intent.putExtra("end_at",hwOrder.getTravel_end_at());
                                    mContext.startActivity(intent);
                                }
                            }
                        });
                    } else if (btn_type == 3) {
                        // Finished order with btn_type 3: cost detail plus signature, mirroring
                        // mType 3.
                        items.add("费用详情");
                        items.add("客户签字");
                        CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                                items);
                        pw.showPopupWindow(holder.getView(R.id.tv_operator));
                        pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> data, int position, String meunStr) {
                                if ("费用详情".equals(meunStr)) {
                                    HWCostDetailActivity.intentTo(mContext, hwOrder.getDriver_fee_id(), hwOrder.getOrder_car_id(),
                                            hwOrder.getOrder_num());
                                } else if ("客户签字".equals(meunStr)) {
                                    HWTaskSignActivity.intentTo(mContext, hwOrder.getOrder_id(), hwOrder.getOrder_car_id(),
                                            hwOrder.getCar_number(), hwOrder.getTravel_begin_at(), hwOrder.getTravel_end_at());
                                }
                            }
                        });
                    } else if (btn_type == 4) {
                        // Finished order with btn_type 4: cost detail alone. A finished order with
                        // any other btn_type shows no popup.
                        items.add("费用详情");
                        CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                                items);
                        pw.showPopupWindow(holder.getView(R.id.tv_operator));
                        pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> data, int position, String meunStr) {
                                if ("费用详情".equals(meunStr)) {
                                    HWCostDetailActivity.intentTo(mContext, hwOrder.getDriver_fee_id(), hwOrder.getOrder_car_id(),
                                            hwOrder.getOrder_num());
                                }
                            }
                        });
                    }
                } else {
                    // An unfinished order that has not started gets the same start and "空放" menu
                    // as mType 2. Here too, a started value other than 0 or 1 shows nothing.
                    if (hwOrder.getStarted() == 0) {//未开始行程
                        items.add("开始行程");
                        items.add("空放");
                        CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                                items);
                        pw.showPopupWindow(holder.getView(R.id.tv_operator));
                        pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> data, int position, String meunStr) {
                                if ("开始行程".equals(meunStr)) {
                                    // Same confirmation as in mType 2: only commit reaches
                                    // iCallback.startJourney with the order-car id as a String.
                                    new DialogBuilder.Builder(mContext)
                                            .setTitle("温馨提示")
                                            .setMessage("确定开始行程？")
                                            .setDeleteDes("取消")
                                            .setCommitDes("确定")
                                            .isCancle(true)
                                            .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                                @Override
                                                public void commit() {
                                                    if (iCallback != null)
                                                        iCallback.startJourney(String.valueOf(hwOrder.getOrder_car_id()));
                                                }
                                            })
                                            .build();
                                } else if ("空放".equals(meunStr)) {
                                    // Commit passes the raw order-car id to iCallback.nullDeal,
                                    // exactly as in the other "空放" dialogs.
                                    new DialogBuilder.Builder(mContext)
                                            .setTitle("温馨提示")
                                            .setMessage("是否确定该任务为空放?")
                                            .setDeleteDes("取消")
                                            .setCommitDes("确认空放")
                                            .isCancle(true)
                                            .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                                @Override
                                                public void commit() {
                                                    if (iCallback != null)
                                                        iCallback.nullDeal(hwOrder.getOrder_car_id());
                                                }
                                            })
                                            .build();
                                }
                            }
                        });
                    } else if (hwOrder.getStarted() == 1) {//未结束行程
                        items.add("空放");
                        // As in mType 2, btn_type 2 drops "客户签字", so that menu has two items
                        // instead of three.
                        if (btn_type != 2) {
                            items.add("客户签字");
                        }
                        items.add("结束行程");
                        CustomPullPopWindow pw = new CustomPullPopWindow(mContext,
                                items);
                        pw.showPopupWindow(holder.getView(R.id.tv_operator));
                        pw.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> data, int position, String meunStr) {
                                if ("结束行程".equals(meunStr)) {
                                    // Ending the task calls finishTask with the literal "2" and
                                    // the order-car id, the same arguments as the mType 2 branch.
                                    new DialogBuilder.Builder(mContext)
                                            .setTitle("温馨提示")
                                            .setMessage("确定结束该任务？")
                                            .setDeleteDes("取消")
                                            .setCommitDes("结束")
                                            .isCancle(true)
                                            .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                                @Override
                                                public void commit() {
                                                    if (iCallback != null)
                                                        iCallback.finishTask("2", String.valueOf(hwOrder.getOrder_car_id()));
                                                }
                                            })
                                            .build();
                                } else if ("空放".equals(meunStr)) {
                                    // The "空放" dialog is shared in wording and callback with every
                                    // other trip menu in this method.
                                    new DialogBuilder.Builder(mContext)
                                            .setTitle("温馨提示")
                                            .setMessage("是否确定该任务为空放?")
                                            .setDeleteDes("取消")
                                            .setCommitDes("确认空放")
                                            .isCancle(true)
                                            .setCommitListener(new DialogBuilder.Builder.ICommitListener() {
                                                @Override
                                                public void commit() {
                                                    if (iCallback != null)
                                                        iCallback.nullDeal(hwOrder.getOrder_car_id());
                                                }
                                            })
                                            .build();
                                } else if ("客户签字".equals(meunStr)) {
                                    // Opens the sign page with the same six arguments as every
                                    // other "客户签字" item.
                                    HWTaskSignActivity.intentTo(mContext, hwOrder.getOrder_id(), hwOrder.getOrder_car_id(),
                                            hwOrder.getCar_number(), hwOrder.getTravel_begin_at(), hwOrder.getTravel_end_at());
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
