/*
 * Drives the expense-upload screen under Robolectric against the test server from the base class,
 * then reads the stored fee back from server.state(). Each test opens the screen one of two ways:
 * with a finished task's extras, or through an entry on the main screen. It then fills views,
 * presses save, and checks toasts, the result, EventBus posts and the server's records. Every test
 * logs in first, and the events rule gathers the EventBus posts so success events can be checked.
 * Cases cover the running total, two-decimal input limits, the checks that block saving, picking a
 * car, and picture upload, including a failed upload.
 */
package cn.telvalix.saasdriver.bill;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.eventbus.EventMessage;
import cn.telvalix.saasdriver.bill.ui.BillUploadActivity;
import cn.telvalix.saasdriver.car.bean.HomeRefreshBean;
import cn.telvalix.saasdriver.car.ui.activity.CarListActivity;
import cn.telvalix.saasdriver.main.MainActivity;
import cn.telvalix.saasdriver.task.ui.activity.TaskDetailActivity;
import cn.telvalix.saasdriver.utils.SPUtil;

import static cn.telvalix.saasdriver.bill.Forms.confirm;
import static cn.telvalix.saasdriver.bill.Forms.fields;
import static cn.telvalix.saasdriver.bill.Forms.next;
import static cn.telvalix.saasdriver.bill.Forms.open;
import static cn.telvalix.saasdriver.bill.Forms.text;
import static cn.telvalix.saasdriver.bill.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillUploadTest extends AppTestBase {
    /**
     * The rule subscribes to the default EventBus before each test and unsubscribes after it, so
     * posts from one test are never seen in another.
     */
    @Rule
    public final Forms.Events events = new Forms.Events();

    @Before
    public void logIn() {
        loggedIn();
    }

    /**
     * Server values may arrive as any Number subtype, so they are read through Number; a null or
     * non-number value throws.
     */
    private static int num(Object v) {
        return ((Number) v).intValue();
    }

    /** The expense form as a finished task row of the list opens it. */
    private BillUploadActivity fromTask(int orderCarId) {
        // Task rows are keyed by order-car id; a missing id gives a null row and a
        // NullPointerException on the next line.
        Map<String, Object> t = server.state().tasks.get(orderCarId);
        return open(BillUploadActivity.class, new Intent()
                .putExtra("saas_order_id", num(t.get("order_id")))
                .putExtra("saas_order_car_id", orderCarId)
                .putExtra("saas_car_id", num(t.get("user_car_id")))
                .putExtra("carName", (String) t.get("car_number"))
                .putExtra("begin_at", (String) t.get("travel_begin_at"))
                .putExtra("end_at", (String) t.get("travel_end_at")));
    }

    /** The expense form as the main screen's entry opens it. */
    private BillUploadActivity fromMain(int entry) {
        // Robolectric does not launch started activities, so the intent the main screen's click
        // started is fetched with next and built into a fresh expense activity.
        MainActivity main = open(MainActivity.class, new Intent());
        click(main, entry);
        return open(BillUploadActivity.class, next(main));
    }

    @Test
    public void aReportedFeeIsKeptOnItsOrderCar() {
        BillUploadActivity activity = fromTask(104);
        assertEquals("京A12345", text(activity, R.id.tv_driver_car));
        // The order link must start the task detail screen and carry the order-car id as the
        // String "104", not an int.
        click(activity, R.id.ll_right_order);
        Intent order = next(activity);
        assertEquals(TaskDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("104", order.getStringExtra("order_car_id"));

        type(activity, R.id.et_parking_price, "20");
        type(activity, R.id.et_totalpass_money, "15.5");
        type(activity, R.id.et_mileage, "88");
        // Advances the main looper clock by 800 ms before reading the total, so work the form
        // posted with a delay up to then has run; the total is 20 + 15.5 = 35.5, and mileage 88 is
        // not added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("35.5元", text(activity, R.id.tv_total_money));

        // This task has two custom-field rows; saving fails with a toast naming the first until
        // that row holds a value.
        assertEquals(2, fields(activity).size());
        click(activity, R.id.btn_save);
        assertEquals("请填写自定义字段:发票号", lastToast());
        fields(activity).get(0).setEditText("FP-1");
        click(activity, R.id.btn_save);
        assertEquals("上报费用成功", lastToast());
        // On success the activity sets result code 111, finishes, posts an EventMessage with
        // success code 200 and posts a HomeRefreshBean.
        assertEquals(111, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        assertEquals(200, events.last(EventMessage.class).getSuccess_code());
        assertNotNull(events.last(HomeRefreshBean.class));

        // The server links the new fee to the task through driver_fee_id; the fee keeps the total
        // and mileage as strings, plus the custom-field value.
        int feeId = num(server.state().tasks.get(104).get("driver_fee_id"));
        Map<String, Object> fee = server.state().fees.get(feeId);
        assertEquals(104, num(fee.get("saas_order_car_id")));
        assertEquals("35.5", fee.get("total_money"));
        assertEquals("88", fee.get("current_km"));
        assertEquals("FP-1", ((Map<?, ?>) ((List<?>) fee.get("definable_fields")).get(0)).get("value"));
    }

    @Test
    public void aLonePointCountsAsZeroAndSaveSumsTheFeesAsTyped() {
        BillUploadActivity activity = fromTask(104);
        type(activity, R.id.et_parking_price, "20");
        // A lone "." in meals counts as 0, so the total stays 20, shown with one decimal as
        // "20.0元".
        type(activity, R.id.et_meals, ".");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals("20.0元", text(activity, R.id.tv_total_money));
        // On save the fees are summed again as typed: 20 + 5 is stored as "25.0".
        type(activity, R.id.et_meals, "5");
        fields(activity).get(0).setEditText("FP-5");
        click(activity, R.id.btn_save);
        assertEquals("上报费用成功", lastToast());
        int feeId = num(server.state().tasks.get(104).get("driver_fee_id"));
        assertEquals("25.0", server.state().fees.get(feeId).get("total_money"));
    }

    @Test
    public void amountsKeepTwoDecimals() {
        BillUploadActivity activity = fromTask(104);
        // Extra decimals are cut, not rounded: 3.456 becomes 3.45 with a toast, and mileage 10.129
        // becomes 10.12.
        type(activity, R.id.et_fuel_bills, "3.456");
        assertEquals("3.45", text(activity, R.id.et_fuel_bills));
        assertEquals("您输入的数字保留在小数点后两位", lastToast());
        type(activity, R.id.et_mileage, "10.129");
        assertEquals("10.12", text(activity, R.id.et_mileage));
    }

    @Test
    public void aNewExpenseNeedsACarAndADate() {
        // Opened from the new-bill entry, the title row and the other-payout section are hidden,
        // and save first asks for a plate.
        BillUploadActivity activity = fromMain(R.id.tv_new_bill);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_title).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_otherpayout).getVisibility());
        click(activity, R.id.btn_save);
        assertEquals("请输入车牌号", lastToast());

        click(activity, R.id.car_not_active);
        CarListActivity cars = open(CarListActivity.class, next(activity));
        RecyclerView list = cars.findViewById(R.id.rv_car_list);
        // A RecyclerView binds no rows until measured and laid out; the 1000x1000 layout lets the
        // second car row be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(1).performClick();
        // Picking a car finishes the list, and the plate reaches the form without the test
        // delivering an activity result.
        assertTrue(cars.isFinishing());
        assertEquals("京B67890", text(activity, R.id.et_carNumber));

        click(activity, R.id.btn_save);
        assertEquals("请选择日期", lastToast());
        click(activity, R.id.tv_use_date);
        // Confirming the date dialog unchanged picks today, which the stored begin_at must equal.
        confirm("确定");
        fields(activity).get(0).setEditText("FP-2");
        click(activity, R.id.btn_save);
        assertEquals("上报费用成功", lastToast());
        Map<String, Object> fee = last();
        assertEquals("京B67890", fee.get("car_number"));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), fee.get("begin_at"));
        // A fee made without a task is stored with saas_order_car_id 0.
        assertEquals(0, num(fee.get("saas_order_car_id")));
    }

    @Test
    public void anOtherPayoutNeedsContentAndAnAmountAboveZero() {
        BillUploadActivity activity = fromMain(R.id.tv_other_payout);
        // From the other-payout entry the car row is hidden and the payout section shown; checks
        // run date, content, amount.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_con_car).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_otherpayout).getVisibility());
        click(activity, R.id.tv_select_date);
        confirm("确定");
        click(activity, R.id.btn_save);
        assertEquals("请输入支出内容", lastToast());
        type(activity, R.id.et_payout_content, "洗车液");
        click(activity, R.id.btn_save);
        assertEquals("请输入支出金额", lastToast());
        // Both "0.00" and a lone "." are rejected as not above zero.
        type(activity, R.id.et_payout_money, "0.00");
        click(activity, R.id.btn_save);
        assertEquals("支出费用需要大于0", lastToast());
        type(activity, R.id.et_payout_money, ".");
        click(activity, R.id.btn_save);
        assertEquals("支出费用需要大于0", lastToast());
        type(activity, R.id.et_payout_money, "50");
        fields(activity).get(0).setEditText("FP-3");
        click(activity, R.id.btn_save);
        assertEquals("上报费用成功", lastToast());
        Map<String, Object> fee = last();
        // No car is chosen here, so car_number is an empty string; the typed amount "50" is stored
        // as "50.00".
        assertEquals("", fee.get("car_number"));
        assertEquals("洗车液", fee.get("remark"));
        assertEquals("50.00", fee.get("total_money"));
    }

    @Test
    public void picturesAreUploadedAndSentWithTheFee() throws Exception {
        BillUploadActivity activity = fromTask(104);
        RecyclerView grid = activity.findViewById(R.id.recycleView);
        // The photo grid is laid out so its first cell exists; tapping that cell's photo view
        // starts a picker, whose intent is kept as pick.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        grid.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        Intent pick = next(activity);
        File photo = File.createTempFile("bill", ".png");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        // receiveResult hands the three-byte temp file back as the picked image, and the form
        // uploads it; the fee's images then hold one URL on the test server.
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        fields(activity).get(0).setEditText("FP-4");
        click(activity, R.id.btn_save);
        List<?> images = (List<?>) last().get("images");
        assertEquals(1, images.size());
        assertTrue(((String) images.get(0)).startsWith(server.baseUrl()));

        // With the stored token replaced, the next upload fails: the failure toast shows, and the
        // server still holds just the one earlier file.
        SPUtil.put(context(), "token", "expired");
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals("图片上传失败", lastToast());
        assertEquals(1, server.state().files.size());
    }

    /**
     * Returns the last fee in the map's iteration order, taken as the one just saved; null when
     * there are no fees.
     */
    private Map<String, Object> last() {
        Map<String, Object> fee = null;
        for (Map<String, Object> f : server.state().fees.values()) {
            fee = f;
        }
        return fee;
    }
}
