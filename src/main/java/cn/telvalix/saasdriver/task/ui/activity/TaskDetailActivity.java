package cn.telvalix.saasdriver.task.ui.activity;

import cn.telvalix.saasdriver.huawei.home.activity.HWOrderDetailActivity;

/**
 * Detail of a task of the other source: the same screen as HWOrderDetailActivity, started with
 * the same extra "order_car_id".
 */
public class TaskDetailActivity extends HWOrderDetailActivity {
}
