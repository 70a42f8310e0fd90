/*
 * Checks the expense detail and edit screens against the test server's seeded expenses 1 and 2,
 * with a driver session stored before each test. The detail screen is opened with a string fee_id
 * and the edit screen with an int bill_id. Forms helpers open activities, read texts and custom
 * fields, type, and return the next started intent. Each test checks what the screens show and
 * toast, then the expense the server stored, so a save is checked from screen to server.
 */
package cn.telvalix.saasdriver.bill;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.ui.activity.BillDetailActivity;
import cn.telvalix.saasdriver.bill.ui.activity.BillDetailModifyActivity;
import cn.telvalix.saasdriver.task.ui.activity.TaskDetailActivity;

import static cn.telvalix.saasdriver.bill.Forms.fields;
import static cn.telvalix.saasdriver.bill.Forms.next;
import static cn.telvalix.saasdriver.bill.Forms.open;
import static cn.telvalix.saasdriver.bill.Forms.text;
import static cn.telvalix.saasdriver.bill.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillDetailTest extends AppTestBase {

    @Before
    public void logIn() {
        loggedIn();
    }

    /**
     * The detail screen reads fee_id as a String extra.
     */
    private static BillDetailActivity detail(String feeId) {
        return open(BillDetailActivity.class, new Intent().putExtra("fee_id", feeId));
    }

    /**
     * Expense 1 is a trip expense waiting for approval; its order link leads to trip 105.
     */
    @Test
    public void theDetailShowsTheFeeAndOpensItsOrder() {
        BillDetailActivity activity = detail("1");
        assertEquals("等待审批", text(activity, R.id.tv_task_status));
        assertEquals("京B67890", text(activity, R.id.tv_car_num));
        assertEquals("20元", text(activity, R.id.tv_stop_money));
        assertEquals("200元", text(activity, R.id.tv_you_money));
        // The total is the sum of the parts: parking 20 + fuel 200 + toll 15 (shown on the edit
        // screen) = 235.00.
        assertEquals("235.00元", text(activity, R.id.tv_total_money));
        assertEquals("停车加油", text(activity, R.id.tv_drivertip));
        assertEquals("FP-1005", fields(activity).get(0).getEditText());
        // The custom field is shown but cannot take focus, so it is read-only on the detail
        // screen.
        assertFalse(fields(activity).get(0).getEditTxt().isFocusable());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_con_control).getVisibility());
        click(activity, R.id.ll_order_connect);
        Intent order = next(activity);
        assertEquals(TaskDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("105", order.getStringExtra("order_car_id"));
    }

    /**
     * The server first refuses expense 1 with a reason. The test then edits it, saves it, and
     * checks that both server and detail screen show it waiting again.
     */
    @Test
    public void anEditedFeeWaitsForAuditAgainAndTheDetailReloads() {
        server.state().audit(1, -1, "金额不符");
        BillDetailActivity activity = detail("1");
        assertEquals("审核失败", text(activity, R.id.tv_task_status));
        assertEquals("金额不符", text(activity, R.id.tv_fail_detail));
        // The commit button on a refused expense starts the edit screen; that intent is opened as
        // a real activity and later used to deliver the result.
        click(activity, R.id.btn_commit);
        Intent edit = next(activity);
        BillDetailModifyActivity modify = open(BillDetailModifyActivity.class, new Intent(edit));
        assertEquals("京B67890", text(modify, R.id.tv_driver_car));
        assertEquals("15", text(modify, R.id.et_totalpass_money));

        // Total with the toll raised: 235 + (30 − 15) = 250. The lone "." in meals adds nothing to
        // it.
        type(modify, R.id.et_totalpass_money, "30");
        type(modify, R.id.et_meals, ".");
        // The total is recomputed only after a delay on the main looper, so the clock is moved 800
        // ms before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("250.0元", text(modify, R.id.tv_total_money));
        type(modify, R.id.et_meals, "");
        // With the required custom field empty, save stops with a toast naming the field and sends
        // nothing.
        fields(modify).get(0).setEditText("");
        click(modify, R.id.btn_save);
        assertEquals("请填写自定义字段:发票号", lastToast());
        fields(modify).get(0).setEditText("FP-9");
        click(modify, R.id.btn_save);
        assertEquals("修改成功", lastToast());
        // A successful save finishes the edit screen with result code 111.
        assertEquals(111, shadowOf(modify).getResultCode());
        Map<String, Object> fee = server.state().fees.get(1);
        assertEquals("30", fee.get("toll_money"));
        // Saving an edit puts the expense back to audit status 0, the same status the waiting list
        // shows.
        assertEquals(0, ((Number) fee.get("audit_status")).intValue());

        // Feeding result 111 back to the detail screen makes it reload from the server, which now
        // has the new toll and status.
        shadowOf(activity).receiveResult(edit, 111, new Intent());
        assertEquals("等待审批", text(activity, R.id.tv_task_status));
        assertEquals("30元", text(activity, R.id.tv_road_money));
    }

    /**
     * Expense 2 is a payout, so the detail hides the car and order sections and labels the remark
     * as payout content.
     */
    @Test
    public void aPayoutIsShownAndEditedFromTheWaitingList() {
        BillDetailActivity activity = detail("2");
        assertEquals("缺少发票", text(activity, R.id.tv_fail_detail));
        assertEquals("支出内容", text(activity, R.id.tv_tip_payoutcontent));
        assertEquals("车辆清洁用品", text(activity, R.id.tv_drivertip));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_con_car_payout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_order_connect).getVisibility());

        // The edit screen is opened directly with bill_id, the int extra the waiting list sends.
        BillDetailModifyActivity modify = open(BillDetailModifyActivity.class, new Intent().putExtra("bill_id", 2));
        assertEquals(View.VISIBLE, modify.findViewById(R.id.ll_otherpayout).getVisibility());
        assertEquals("120.00", text(modify, R.id.et_payout_money));
        type(modify, R.id.et_payout_content, "");
        click(modify, R.id.btn_save);
        // An empty payout content blocks the save with a toast.
        assertEquals("请输入支出内容", lastToast());
        type(modify, R.id.et_payout_content, "洗车用品");
        type(modify, R.id.et_payout_money, "150");
        click(modify, R.id.btn_save);
        assertEquals("修改成功", lastToast());
        Map<String, Object> fee = server.state().fees.get(2);
        assertEquals("洗车用品", fee.get("remark"));
        // The typed "150" is stored with two decimals, as "150.00".
        assertEquals("150.00", fee.get("total_money"));
        assertEquals(0, ((Number) fee.get("audit_status")).intValue());
    }

    /**
     * Expense 99 does not exist; the load fails with a toast, and save then neither sends nor
     * closes the screen.
     */
    @Test
    public void aFeeThatDidNotLoadIsNotSaved() {
        BillDetailModifyActivity modify = open(BillDetailModifyActivity.class, new Intent().putExtra("bill_id", 99));
        assertEquals("费用不存在", lastToast());
        click(modify, R.id.btn_save);
        assertFalse(modify.isFinishing());
    }
}
