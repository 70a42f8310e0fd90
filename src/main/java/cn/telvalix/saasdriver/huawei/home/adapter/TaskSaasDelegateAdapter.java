/*
 * Binds rows of a task list for items with no source id or a source id of "0", and drives the
 * actions a driver can take from each row. convert fills the row's texts and visibility from an
 * HwTaskListBean. It also attaches three click handlers: the row opens the task detail, the
 * operator button opens a popup menu, and the contact area opens the phone dialer. The menu's
 * entries depend on mType, which setType writes, and on the item's started, finished and btn_type
 * values. A chosen entry either starts a bill or journey activity with the order ids as extras, or
 * passes control to iCallback, in some cases only after a confirmation dialog. Every handler reads
 * mType when it is tapped, not when the row is bound, so a later setType changes the menus of rows
 * already on screen.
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
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Saas 任务列表项
 */
public class TaskSaasDelegateAdapter extends BaseTaskDelegate {
    /**
     * Both arguments go unchanged to the base class constructor.
     */
    public TaskSaasDelegateAdapter(Context context, int type) {
        super(context, type);
    }

    /**
     * Claims an item when its source id is exactly "0", or null or empty (TextUtils.isEmpty counts
     * null as empty). Any other value, such as "1" or " 0", is not claimed here. The position
     * plays no part in the choice.
     */
    @Override
    public boolean isForViewType(HwTaskListBean item, int position) {
        return "0".equals(item.getSource_id()) || TextUtils.isEmpty(item.getSource_id());
    }

    @Override
    public void convert(ViewHolder holder, HwTaskListBean listBean, int position) {
        // The time label shows the begin value alone when the end value is empty. Otherwise it
        // joins the two with an em dash, so "08:00" and "18:00" become "08:00—18:00".
        String travel_end_at_value = listBean.getTravel_end_at_value();
        String travel_begin_at_value = listBean.getTravel_begin_at_value();
        if (TextUtils.isEmpty(travel_end_at_value)) {
            holder.setText(R.id.tv_journey_time, travel_begin_at_value);
        } else {
            holder.setText(R.id.tv_journey_time, travel_begin_at_value + "—" + travel_end_at_value);
        }
        /*联系乘客*/
        if (!TextUtils.isEmpty(listBean.getTour_guide_name()) && listBean.getTour_driver_see() == 1) {
            // The guide is chosen only when the guide name is non-empty and tour_driver_see is 1.
            // Failing that, the yardman is shown whenever customer_driver_see is 1, even if the
            // yardman name is empty. With neither flag set to 1, the whole contact row is hidden.
            holder.setVisible(R.id.ll_con_passenger, true);
            holder.setText(R.id.tv_customer, listBean.getTour_guide_name());
        } else if (listBean.getCustomer_driver_see() == 1) {
            holder.setVisible(R.id.ll_con_passenger, true);
            holder.setText(R.id.tv_customer, listBean.getCustomer_yardman_name());
        } else {
            holder.setVisible(R.id.ll_con_passenger, false);
        }
        // Car number and pickup place are set on every bind, with no empty check, unlike the
        // optional rows below.
        holder.setText(R.id.tv_car_num, listBean.getCar_number());
        holder.setText(R.id.tv_clllection_at, listBean.getTravel_from_place());
        //乘车人提示
        if (TextUtils.isEmpty(listBean.getRemark_to_driver())) {
            // The remark, journey and collection rows are each hidden when their text is null or
            // empty. Each is shown again in the other branch, so a recycled holder does not keep a
            // previous item's visibility.
            holder.setVisible(R.id.llConRemark, false);
        } else {
            holder.setVisible(R.id.llConRemark, true);
            holder.setText(R.id.tv_tip_msg, listBean.getRemark_to_driver());
        }
        //行程描述
        if (TextUtils.isEmpty(listBean.getTravel_content())) {
            holder.setVisible(R.id.llConJourney, false);
        } else {
            holder.setVisible(R.id.llConJourney, true);
            holder.setText(R.id.tv_travel_content, listBean.getTravel_content());
        }

        // The money string is shown as given, with "元" appended, so "200" becomes "200元". It is
        // never parsed, so any non-empty text is displayed.
        if (TextUtils.isEmpty(listBean.getMy_collection_money())) {
            holder.setVisible(R.id.llConCollectionMoney, false);
        } else {
            holder.setVisible(R.id.llConCollectionMoney, true);
            holder.setText(R.id.my_collection_money, listBean.getMy_collection_money() + "元");
        }
        //行程列表底部处理
        final int btn_type = listBean.getBtn_type();
        // btn_type is final so the click handlers below can capture it. Values 1, 2 and 3 render
        // the same footer. They differ only in the ended-state menus, where 2 adds a fee upload
        // entry and 3 adds a fee details entry. Value 0 marks a deleted order: the divider and
        // operator button are hidden and the tip text changes.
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
        } else if (btn_type == 0) {//已删除
            holder.setVisible(R.id.view_line, false);
            holder.setText(R.id.tv_tip_txt, "已删除");
            holder.setVisible(R.id.tv_operator, false);
        }
        //跳详情
        holder.setOnClickListener(R.id.ll_con_task, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A deleted order (btn_type 0) only shows a toast. Any other value opens the task
                // detail, passing order_car_id as its decimal text, so 1024 becomes "1024".
                if (btn_type == 0) {
                    ToastUtils.showMessageShort("订单已删除");
                } else {
                    Intent intent = new Intent(mContext, TaskDetailActivity.class);
                    intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                    mContext.startActivity(intent);

                }
            }
        });
        //操作弹窗
        holder.setOnClickListener(R.id.tv_operator, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One branch per list type. Each tap builds a fresh entry list and a new popup
                // anchored to the operator button. Every handler then matches the tapped entry by
                // its label text, not by its position, so a label in the list and the string it is
                // compared with must stay identical.
                if (mType == 1) {//待出车
                    List<String> list = new ArrayList<>();
                    list.add("确认出车");
                    list.add("拒绝出车");
                    CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(mContext, list);
                    customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                    customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> list, int position, String value) {
                            // Only two entries exist here. "确认出车" sends action code 1, and every
                            // other value, in practice "拒绝出车", sends code 2. Order id and order
                            // car id go to the callback as strings. If iCallback is null, the
                            // choice is dropped without feedback.
                            if ("确认出车".equals(value)) {
                                if (iCallback != null) {
                                    iCallback.goCarOperator(String.valueOf(listBean.getOrder_id()), String.valueOf(listBean.getOrder_car_id()), 1);
                                }
                            } else {
                                if (iCallback != null) {
                                    iCallback.goCarOperator(String.valueOf(listBean.getOrder_id()), String.valueOf(listBean.getOrder_car_id()), 2);
                                }
                            }
                        }
                    });

                } else if (mType == 2) {//运输中
                    // In transit, started 1 offers fee upload, journey report and finish, and
                    // started 0 offers only the start entry. For any other started value, neither
                    // branch runs and no popup appears.
                    if (listBean.getStarted() == 1) {//1表示已经开始，0表示未开始
                        List<String> list = new ArrayList<>();
                        list.add("上报费用");
                        list.add("上报行程");
                        list.add("结束行程");
                        CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(mContext, list);
                        customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                        customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> list, int position, String value) {
                                if ("上报费用".equals(value)) {
                                    Intent intent = new Intent(mContext, BillUploadActivity.class);
                                    // The bill upload screen gets the ids under saas_-prefixed
                                    // keys with their raw getter types, not converted to strings
                                    // as for the other screens. The receiver must read them with
                                    // matching types.
                                    intent.putExtra("saas_order_id", listBean.getOrder_id());
                                    intent.putExtra("saas_order_car_id", listBean.getOrder_car_id());
                                    intent.putExtra("saas_car_id", listBean.getUser_car_id());

                                    // This screen reads the car number under "carName" and the raw
                                    // travel_begin_at and travel_end_at values, not the display
                                    // values used for the time label.
                                    intent.putExtra("carName", listBean.getCar_number());
                                    intent.putExtra("begin_at", listBean.getTravel_begin_at());
                                    intent.putExtra("end_at", listBean.getTravel_end_at());
                                    mContext.startActivity(intent);
                                } else if ("上报行程".equals(value)) {
                                    Intent intent = new Intent(mContext, ReportJourneyActivity.class);
                                    // The journey report screen takes the ids as strings and the
                                    // same raw begin and end times under start_time and end_time.
                                    // Its car number key is "car_number", unlike the bill upload's
                                    // "carName".
                                    intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                    intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                    intent.putExtra("start_time", listBean.getTravel_begin_at());
                                    intent.putExtra("end_time", listBean.getTravel_end_at());
                                    intent.putExtra("car_number", listBean.getCar_number());
                                    mContext.startActivity(intent);
                                } else if ("客户签字".equals(value)) {
                                    Intent intent = new Intent(mContext, CustomerSignActivity.class);
                                    intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                    intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                    intent.putExtra("start_time", listBean.getTravel_begin_at());
                                    intent.putExtra("end_time", listBean.getTravel_end_at());
                                    intent.putExtra("is_custom_sign", true);
                                    intent.putExtra("car_number", listBean.getCar_number());
                                    mContext.startActivity(intent);
                                } else if ("结束行程".equals(value)) {
                                    // Finishing goes through a cancellable confirmation dialog.
                                    // finishTask runs only from the commit listener. It receives
                                    // an empty string as its first argument and the order car id
                                    // as its second, and no order id is sent.
                                    new DialogBuilder.Builder(mContext).setTitle("温馨提示").
                                            setMessage("确定结束该任务？").setDeleteDes("取消").
                                            setCommitDes("结束").isCancle(true).setCommitListener(new
                                            DialogBuilder.Builder.ICommitListener() {
                                        @Override
                                        public void commit() {
                                            if (iCallback != null) {
                                                iCallback.finishTask("", String.valueOf(listBean.getOrder_car_id()));
                                            }
                                        }
                                    }).build();
                                }

                            }
                        });
                    } else if (listBean.getStarted() == 0) {
                        List<String> list = new ArrayList<>();
                        list.add("开始行程");
                        CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(mContext, list);
                        customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                        customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> list, int position, String value) {
                                if ("开始行程".equals(value)) {
                                    // Starting is confirmed the same way. startJourney receives
                                    // only the order car id, as a string.
                                    new DialogBuilder.Builder(mContext).setTitle("温馨提示").
                                            setMessage("确定开始行程？").setDeleteDes("取消").
                                            setCommitDes("确定").isCancle(true).setCommitListener(new
                                            DialogBuilder.Builder.ICommitListener() {
                                        @Override
                                        public void commit() {
                                            if (iCallback != null) {
                                                iCallback.startJourney(String.valueOf(listBean.getOrder_car_id()));
                                            }
                                        }
                                    }).build();
                                }

                            }
                        });
                    }

                } else if (mType == 3) {//已结束
                    // For ended tasks, the journey report entry is always first. A fee entry is
                    // added by btn_type: 2 adds "上报费用" and 3 adds "费用详情". Any other value, such as
                    // 1, leaves the single journey entry. For example, btn_type 3 gives ["上报行程",
                    // "费用详情"].
                    List<String> list = new ArrayList<>();
                    list.add("上报行程");
                    if (btn_type == 2) {
                        list.add("上报费用");
                    } else if (btn_type == 3) {
                        list.add("费用详情");
                    }
                    CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(mContext, list);
                    customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                    customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                        @Override
                        public void OnItemListener(List<String> list, int position, String value) {
                            if ("上报费用".equals(value)) {
                                // The same extras and keys as the in-transit fee upload. The
                                // choice is still made by label, so the same menu entry leads to
                                // the same screen in every list type.
                                Intent intent = new Intent(mContext, BillUploadActivity.class);
                                intent.putExtra("saas_order_id", listBean.getOrder_id());
                                intent.putExtra("saas_order_car_id", listBean.getOrder_car_id());
                                intent.putExtra("saas_car_id", listBean.getUser_car_id());

                                intent.putExtra("carName", listBean.getCar_number());
                                intent.putExtra("begin_at", listBean.getTravel_begin_at());
                                intent.putExtra("end_at", listBean.getTravel_end_at());
                                mContext.startActivity(intent);
                            } else if ("上报行程".equals(value)) {
                                Intent intent = new Intent(mContext, ReportJourneyActivity.class);
                                intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                intent.putExtra("start_time", listBean.getTravel_begin_at());
                                intent.putExtra("end_time", listBean.getTravel_end_at());
                                intent.putExtra("car_number", listBean.getCar_number());
                                mContext.startActivity(intent);
                            } else if ("客户签字".equals(value)) {
                                Intent intent = new Intent(mContext, CustomerSignActivity.class);
                                intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                intent.putExtra("start_time", listBean.getTravel_begin_at());
                                intent.putExtra("end_time", listBean.getTravel_end_at());
                                intent.putExtra("is_custom_sign", true);
                                intent.putExtra("car_number", listBean.getCar_number());
                                mContext.startActivity(intent);
                            } else if ("费用详情".equals(value)) {
                                // Fee details need only the driver fee id, passed as a decimal
                                // string under "fee_id".
                                Intent intent = new Intent(mContext, BillDetailActivity.class);
                                intent.putExtra("fee_id", String.valueOf(listBean.getDriver_fee_id()));
                                mContext.startActivity(intent);
                            }

                        }
                    });
                } else if (mType == 4) {//全部工作台
                    //未结束
                    if (listBean.getFinished() <= 0) {
                        //已开始 操作状态
                        if (listBean.getStarted() == 1) {//1表示已经开始，0表示未开始
                            // In the combined workbench (mType 4), an item counts as unfinished
                            // when finished is 0 or negative. The started flag then picks the same
                            // menus as in transit. Any positive finished value falls to the
                            // ended-task menu further down.
                            List<String> list = new ArrayList<>();
                            list.add("上报费用");
                            list.add("上报行程");
                            if (listBean.getFinished() <= 0) {
                                list.add("结束行程");
                            }
                            // The workbench popup is built and wired like the in-transit one, so
                            // the entries behave the same in both list types.
                            CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(mContext, list);
                            customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                            customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                                @Override
                                public void OnItemListener(List<String> list, int position, String value) {
                                    if ("上报费用".equals(value)) {
                                        Intent intent = new Intent(mContext, BillUploadActivity.class);
                                        intent.putExtra("saas_order_id", listBean.getOrder_id());
                                        intent.putExtra("saas_order_car_id", listBean.getOrder_car_id());
                                        intent.putExtra("saas_car_id", listBean.getUser_car_id());

                                        intent.putExtra("carName", listBean.getCar_number());
                                        intent.putExtra("begin_at", listBean.getTravel_begin_at());
                                        intent.putExtra("end_at", listBean.getTravel_end_at());
                                        mContext.startActivity(intent);
                                    } else if ("上报行程".equals(value)) {
                                        Intent intent = new Intent(mContext, ReportJourneyActivity.class);
                                        intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                        intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                        intent.putExtra("start_time", listBean.getTravel_begin_at());
                                        intent.putExtra("end_time", listBean.getTravel_end_at());
                                        intent.putExtra("car_number", listBean.getCar_number());
                                        mContext.startActivity(intent);
                                    } else if ("客户签字".equals(value)) {
                                        Intent intent = new Intent(mContext, CustomerSignActivity.class);
                                        intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                        intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                        intent.putExtra("start_time", listBean.getTravel_begin_at());
                                        intent.putExtra("end_time", listBean.getTravel_end_at());
                                        intent.putExtra("is_custom_sign", true);
                                        intent.putExtra("car_number", listBean.getCar_number());
                                        mContext.startActivity(intent);
                                    } else if ("结束行程".equals(value)) {
                                        // Same confirmation flow as the in-transit finish. The
                                        // callback gets an empty first argument and the order car
                                        // id.
                                        new DialogBuilder.Builder(mContext).setTitle("温馨提示").
                                                setMessage("确定结束该任务？").setDeleteDes("取消").
                                                setCommitDes("结束").isCancle(true).setCommitListener(new
                                                DialogBuilder.Builder.ICommitListener() {
                                            @Override
                                            public void commit() {
                                                if (iCallback != null) {
                                                    iCallback.finishTask("", String.valueOf(listBean.getOrder_car_id()));
                                                }
                                            }
                                        }).build();
                                    }
                                }
                            });
                        } else if (listBean.getStarted() == 0) {
                            // An unstarted workbench item offers only the start entry, confirmed
                            // before startJourney is called with the order car id.
                            List<String> list = new ArrayList<>();
                            list.add("开始行程");
                            CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(mContext, list);
                            customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                            customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                                @Override
                                public void OnItemListener(List<String> list, int position, String value) {
                                    if ("开始行程".equals(value)) {
                                        new DialogBuilder.Builder(mContext).setTitle("温馨提示").
                                                setMessage("确定开始行程？").setDeleteDes("取消").
                                                setCommitDes("确定").isCancle(true).setCommitListener(new
                                                DialogBuilder.Builder.ICommitListener() {
                                            @Override
                                            public void commit() {
                                                if (iCallback != null) {
                                                    iCallback.startJourney(String.valueOf(listBean.getOrder_car_id()));
                                                }
                                            }
                                        }).build();
                                    }

                                }
                            });
                        }

                    } else {//已结束
                        // A finished workbench item gets the ended-task menu: the journey report,
                        // then a fee entry chosen by btn_type, 2 for upload and 3 for details.
                        List<String> list = new ArrayList<>();
                        list.add("上报行程");
                        if (btn_type == 2) {
                            list.add("上报费用");
                        } else if (btn_type == 3) {
                            list.add("费用详情");
                        }
                        CustomPullPopWindow customPullPopWindow = new CustomPullPopWindow(mContext, list);
                        customPullPopWindow.showPopupWindow(holder.getView(R.id.tv_operator));
                        customPullPopWindow.setOnItemMyListener(new CustomPullPopWindow.OnItemListener() {
                            @Override
                            public void OnItemListener(List<String> list, int position, String value) {
                                if ("上报费用".equals(value)) {
                                    Intent intent = new Intent(mContext, BillUploadActivity.class);
                                    intent.putExtra("saas_order_id", listBean.getOrder_id());
                                    intent.putExtra("saas_order_car_id", listBean.getOrder_car_id());
                                    intent.putExtra("saas_car_id", listBean.getUser_car_id());

                                    intent.putExtra("carName", listBean.getCar_number());
                                    intent.putExtra("begin_at", listBean.getTravel_begin_at());
                                    intent.putExtra("end_at", listBean.getTravel_end_at());
                                    mContext.startActivity(intent);
                                } else if ("上报行程".equals(value)) {
                                    // The same journey report extras as in the other branches. The
                                    // ids are converted with String.valueOf, and the times are the
                                    // raw travel values.
                                    Intent intent = new Intent(mContext, ReportJourneyActivity.class);
                                    intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                    intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                    intent.putExtra("start_time", listBean.getTravel_begin_at());
                                    intent.putExtra("end_time", listBean.getTravel_end_at());
                                    intent.putExtra("car_number", listBean.getCar_number());
                                    mContext.startActivity(intent);
                                } else if ("客户签字".equals(value)) {
                                    Intent intent = new Intent(mContext, CustomerSignActivity.class);
                                    intent.putExtra("order_id", String.valueOf(listBean.getOrder_id()));
                                    intent.putExtra("order_car_id", String.valueOf(listBean.getOrder_car_id()));
                                    intent.putExtra("start_time", listBean.getTravel_begin_at());
                                    intent.putExtra("end_time", listBean.getTravel_end_at());
                                    intent.putExtra("is_custom_sign", true);
                                    intent.putExtra("car_number", listBean.getCar_number());
                                    mContext.startActivity(intent);
                                } else if ("费用详情".equals(value)) {
                                    // Fee details here also depend only on driver_fee_id, sent as
                                    // its decimal string.
                                    Intent intent = new Intent(mContext, BillDetailActivity.class);
                                    intent.putExtra("fee_id", String.valueOf(listBean.getDriver_fee_id()));
                                    mContext.startActivity(intent);
                                }

                            }
                        });
                    }

                }
            }
        });
        //联系乘客
        holder.setOnClickListener(R.id.view_callcustomer, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Precedence follows the label above: guide first, yardman second, with the guide
                // picked by a non-empty name as there, so the number dialed is the shown contact's.
                // If neither see flag is 1, the tap does nothing.
                if (!TextUtils.isEmpty(listBean.getTour_guide_name()) && listBean.getTour_driver_see() == 1) {
                    // ACTION_DIAL only opens the dialer with the number filled in and places no
                    // call, so no call permission is involved. FLAG_ACTIVITY_NEW_TASK lets the
                    // start succeed when mContext is not an Activity.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getTour_guide_mobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else if (listBean.getCustomer_driver_see() == 1) {
                    // The yardman number is dialed under the same see-flag rule that chose the
                    // yardman's name for the label.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listBean.getCustomer_yardman_mobile()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Only the click handlers read mType, and they read it at tap time. The row's look does not
     * depend on it, so a type change takes effect on the next tap with no rebinding.
     */
    public void setType(int mType) {
        this.mType = mType;
    }


}
