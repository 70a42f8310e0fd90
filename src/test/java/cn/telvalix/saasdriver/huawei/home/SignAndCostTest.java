/*
 * Checks the customer signature screen, the cost report screen and the cost detail screen,
 * asserting both on the views and on the tasks, fees and files kept in the server state. The test
 * instance subscribes itself to HomeRefreshBean on the default EventBus between listen and
 * stopListening and counts the posts, so a test can assert exactly one refresh. Screens are
 * started either with a hand-built report intent or through open, which lets the screen's own
 * intentTo build the intent from a host activity. tap idles the main looper after each click, and
 * cell lays out the photo grid before its holders are read.
 */
package cn.telvalix.saasdriver.huawei.home;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.car.bean.HomeRefreshBean;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostReportActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWOrderDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWTaskSignActivity;
import cn.telvalix.saasdriver.huawei.widget.CustomEditText;
import cn.telvalix.saasdriver.task.sign.RatingBar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customer signature (J5), cost report (J6.1) and cost detail (J6.2) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignAndCostTest extends AppTestBase {
    /**
     * The only permission the signature and photo flows here grant, deny or refuse.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * JUnit makes a new instance per test, so the count starts at zero each time.
     */
    private int refreshes;

    @Subscribe
    public void onRefresh(HomeRefreshBean bean) {
        refreshes++;
    }

    @Before
    public void listen() {
        loggedIn();
        // Registration needs the @Subscribe method above; unregistering after each test keeps the
        // default bus from holding on to old test instances.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    // ---- J5 customer signature ----

    @Test
    public void theSignatureIsUploadedAndSavedWithDateAndScore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Map<String, Object> task = server.state().tasks.get(203);
        String begin = (String) task.get("travel_begin_at");
        HWTaskSignActivity a = open(HWTaskSignActivity.class,
                h -> HWTaskSignActivity.intentTo(h, "2003", "203", "京A12345", begin, (String) task.get("travel_end_at")));

        tap(a.findViewById(R.id.citTaskStatus));
        // Opening the signature before a date is chosen is refused.
        assertEquals("请先选择日期", lastToast());
        tap(a.findViewById(R.id.tvTime));
        // The date dialog is confirmed unchanged, which proves it opens on the order's begin day.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        String day = begin.substring(0, 10);
        assertEquals(day, ((TextView) a.findViewById(R.id.tvTime)).getText().toString());
        ((RatingBar) a.findViewById(R.id.custom_ratingbar)).getChildAt(3).performClick();

        View dialog = openSignDialog(a);
        tap(dialog.findViewById(R.id.save_button));
        // Saving the pad closes the sign dialog fragment and shows the signature and a re-sign
        // label.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("HWTaskSignDialog"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ivSign).getVisibility());
        assertEquals("重新签字", right(a, R.id.citTaskStatus));

        tap(a.findViewById(R.id.btnCommit));
        assertEquals("签字成功", lastToast());
        assertTrue(a.isFinishing());
        // Committing posts exactly one HomeRefreshBean.
        assertEquals(1, refreshes);
        assertEquals(day, task.get("travel_at"));
        assertEquals("4", task.get("score"));
        String url = (String) task.get("sign_image");
        // The stored file is named by the last path segment of the returned URL.
        byte[] jpeg = server.state().files.get(url.substring(url.lastIndexOf('/') + 1));
        // The upload starts with the bytes FF D8, the JPEG start marker.
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, Arrays.copyOf(jpeg, 2));

        // The order detail for the same task now offers the signature for viewing.
        HWOrderDetailActivity detail = open(HWOrderDetailActivity.class, h -> HWOrderDetailActivity.intentTo(h, "203"));
        assertEquals("点击查看", right(detail, R.id.citJourneySign));
    }

    @Test
    public void aRefusedStoragePermissionSavesNoSignature() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
        HWTaskSignActivity a = open(HWTaskSignActivity.class,
                h -> HWTaskSignActivity.intentTo(h, "2003", "203", "京A12345", "", ""));
        ((TextView) a.findViewById(R.id.tvTime)).setText("2026-01-07");
        tap(openSignDialog(a).findViewById(R.id.save_button));
        // Answers the storage request the screen made with a denial.
        refusePermission(a);
        assertEquals("请允许读写SD卡权限,否则无法更新!", lastToast());
        // No file reached the server.
        assertTrue(server.state().files.isEmpty());
    }

    // ---- J6.1 cost report ----

    @Test
    public void aNewCostIsFiledWithItsPhotoAndTotal() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        Map<String, Object> task = server.state().tasks.get(203);
        String begin = (String) task.get("travel_begin_at"), end = (String) task.get("travel_end_at");
        HWCostReportActivity a = Robolectric.buildActivity(HWCostReportActivity.class,
                report("", "2003", "203", "京A12345", begin, end).putExtra("order_num", "HW-0203")).setup().get();
        assertEquals("暂无费用记录", lastToast());
        assertEquals("HW-0203", right(a, R.id.citConectOrder));
        assertEquals("京A12345", right(a, R.id.citCarNum));
        assertEquals(begin + "~" + end, right(a, R.id.citUseDate));
        tap(a.findViewById(R.id.citConectOrder));
        // Tapping the linked-order row starts a screen for order car 203.
        assertEquals("203", shadowOf(a).getNextStartedActivity().getStringExtra("order_car_id"));

        RecyclerView grid = a.findViewById(R.id.recycleView);
        addPhoto(a, grid);
        // The grid holds the new photo plus the add cell, so two items.
        assertEquals(2, grid.getAdapter().getItemCount());

        edit(a, R.id.cetRoadBridgeMoney, "12.5");
        tap(a.findViewById(R.id.btnCommit));
        assertEquals("费用上报成功", lastToast());
        assertTrue(a.isFinishing());
        assertEquals(1, refreshes);
        Map<String, Object> fee = server.state().fees.get((Integer) task.get("driver_fee_id"));
        // Only the toll is entered: the other amount defaults to "0", the total equals the toll,
        // and audit_status is the integer 0.
        assertEquals(Arrays.asList("12.5", "0", "12.5", 0), Arrays.asList(fee.get("toll_money"),
                fee.get("other_money"), fee.get("total_money"), fee.get("audit_status")));
        String url = (String) ((List<?>) fee.get("images")).get(0);
        // The stored file equals the three written bytes, so the photo is uploaded unchanged.
        assertTrue(Arrays.equals(new byte[]{1, 2, 3}, server.state().files.get(url.substring(url.lastIndexOf('/') + 1))));
    }

    @Test
    public void editingARefusedCostChangesItAndPutsItBackToWaiting() {
        Map<String, Object> fee = server.state().fees.get(5);
        // Fee 5 is given two photos, a.png and b.png, before the screen loads it.
        fee.put("images", new ArrayList<>(Arrays.asList(server.baseUrl() + "files/a.png", server.baseUrl() + "files/b.png")));
        HWCostReportActivity a = Robolectric.buildActivity(HWCostReportActivity.class,
                report("5", "2005", "205", "京A12345", (String) fee.get("begin_at"), (String) fee.get("end_at"))).setup().get();
        // An existing fee's amounts are prefilled into the form.
        assertEquals("30", ((CustomEditText) a.findViewById(R.id.cetRoadBridgeMoney)).getEditText());
        assertEquals("15", ((CustomEditText) a.findViewById(R.id.cetOtherMoney)).getEditText());

        // Deleting cell 0 drops a.png, leaving only b.png on the fee.
        cell(a.findViewById(R.id.recycleView), 0).findViewById(R.id.iv_delete).performClick();
        edit(a, R.id.cetRoadBridgeMoney, "40");
        tap(a.findViewById(R.id.btnCommit));
        assertEquals("修改成功", lastToast());
        // The total is recomputed as 40 + 15 = 55.0, sent with one decimal, and the audit status
        // goes back to 0.
        assertEquals(Arrays.asList("40", "15", "55.0", 0), Arrays.asList(fee.get("toll_money"),
                fee.get("other_money"), fee.get("total_money"), fee.get("audit_status")));
        assertEquals(Collections.singletonList(server.baseUrl() + "files/b.png"), fee.get("images"));
        // The task keeps its link to fee 5 after the edit.
        assertEquals(5, server.state().tasks.get(205).get("driver_fee_id"));
    }

    @Test
    public void aFailedPhotoUploadIsToldAndAddsNoPhoto() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        HWCostReportActivity a = Robolectric.buildActivity(HWCostReportActivity.class,
                report("", "2003", "203", "京A12345", "", "")).setup().get();
        // The server setting points at a reserved host name that never resolves, so the photo
        // upload fails.
        System.setProperty(RetrofitClient.SERVER_SETTING, "http://no-such-host.invalid/");
        RecyclerView grid = a.findViewById(R.id.recycleView);
        addPhoto(a, grid);
        assertEquals("图片上传失败", lastToast());
        // Only the add cell remains after the failed upload.
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void anAmountThatIsNoNumberIsRefusedWithAMessage() {
        HWCostReportActivity a = Robolectric.buildActivity(HWCostReportActivity.class,
                report("", "2003", "203", "京A12345", "", "")).setup().get();
        // A lone "." is not a number and is refused with a message, keeping the screen open.
        edit(a, R.id.cetRoadBridgeMoney, ".");
        tap(a.findViewById(R.id.btnCommit));
        assertEquals("金额填写有误", lastToast());
        assertFalse(a.isFinishing());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void sizesSetOnAFieldAreScaledOnce() {
        // At xhdpi, density 2, 20sp is 40 px at the default font scale; a size scaled twice would
        // read 80.
        CustomEditText field = new CustomEditText(context(), Robolectric.buildAttributeSet()
                .addAttribute(R.attr.left_cText_size, "20sp").addAttribute(R.attr.cText_txt_size, "20sp").build());
        assertEquals(40f, ((TextView) field.findViewById(R.id.tv_key)).getTextSize(), 0.5f);
        assertEquals(40f, field.getEditTxt().getTextSize(), 0.5f);
    }

    // ---- J6.2 cost detail ----

    @Test
    public void theCostDetailShowsTheFeeAndLeadsToItsOrder() {
        Map<String, Object> fee = server.state().fees.get(5);
        fee.put("images", Arrays.asList(server.baseUrl() + "files/a.png", server.baseUrl() + "files/b.png"));
        HWCostDetailActivity a = open(HWCostDetailActivity.class, h -> HWCostDetailActivity.intentTo(h, "5", "205", "HW-0205"));
        // Fee 5's audit status shows as failed.
        assertEquals("审核失败", right(a, R.id.citCostStatus));
        assertEquals(fee.get("begin_at") + "-" + fee.get("end_at"), right(a, R.id.citUseDate));
        // The detail prints the total with two decimals: 30 + 15 = 45.00.
        assertEquals(Arrays.asList("京A12345", "350", "30", "15", "45.00", "高速费和停车费"), Arrays.asList(right(a, R.id.citCarNum),
                right(a, R.id.citStandMoney), right(a, R.id.citRoadMoney), right(a, R.id.citOtherMoney),
                right(a, R.id.citTotal), right(a, R.id.citRemark)));
        assertEquals(2, ((RecyclerView) a.findViewById(R.id.recycleView)).getAdapter().getItemCount());
        // The linked-order row opens the order detail for order car 205.
        tap(a.findViewById(R.id.citConectOrder));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HWOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("205", next.getStringExtra("order_car_id"));
    }

    @Test
    public void aFailedAnswerShowsTheErrorPageWithTheMessage() {
        // Fee 99 does not exist, so the content is hidden and the status page shows the server's
        // message.
        HWCostDetailActivity a = open(HWCostDetailActivity.class, h -> HWCostDetailActivity.intentTo(h, "99", "205", ""));
        View content = a.findViewById(R.id.llRoot);
        assertEquals(View.GONE, content.getVisibility());
        ViewGroup frame = (ViewGroup) content.getParent();
        String shown = null;
        // The loop keeps the last visible child, and the status page is expected to be the only
        // visible one.
        for (int i = 0; i < frame.getChildCount(); i++) {
            if (frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown = ((TextView) frame.getChildAt(i).findViewById(R.id.tv_page_message)).getText().toString();
            }
        }
        assertEquals("费用不存在", shown);
    }

    // ---- helpers ----

    private static Intent report(String feeId, String orderId, String orderCarId, String car, String begin, String end) {
        // Sets each extra the report screen reads; the car id is always "11".
        return new Intent(RuntimeEnvironment.getApplication(), HWCostReportActivity.class).putExtra("fee_id", feeId)
                .putExtra("saas_order_id", orderId).putExtra("saas_order_car_id", orderCarId).putExtra("saas_car_id", "11")
                .putExtra("carName", car).putExtra("begin_at", begin).putExtra("end_at", end);
    }

    /** Starts the screen with the intent its caller's intentTo builds. */
    private static <T extends Activity> T open(Class<T> screen, Consumer<Activity> caller) {
        // A plain host activity lets intentTo call startActivity; the recorded intent then starts
        // the screen, so intentTo's extras are exercised too.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        caller.accept(host);
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** Opens the sign dialog and draws a stroke on its pad; returns the dialog's view. */
    private static View openSignDialog(AppCompatActivity a) {
        tap(a.findViewById(R.id.citTaskStatus));
        // The sign dialog is a fragment found by tag; its view exists once the tap has been idled
        // through.
        View dialog = a.getSupportFragmentManager().findFragmentByTag("HWTaskSignDialog").getView();
        View pad = dialog.findViewById(R.id.signature_pad);
        // Action codes are DOWN 0, UP 1 and MOVE 2, so x = 10 + 20 × action gives DOWN at 10, MOVE
        // at 50, UP at 30, all at y 20.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 20, 0));
        }
        return dialog;
    }

    private static void refusePermission(Activity a) {
        // Answers the last recorded permission request with a single denial, so it expects one
        // permission per request.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
    }

    private static String right(Activity a, int id) {
        return ((TextView) a.findViewById(id).findViewById(R.id.tv_right)).getText().toString();
    }

    private static void edit(Activity a, int id, String text) {
        ((CustomEditText) a.findViewById(id)).setEditText(text);
    }

    /** Picks a three-byte photo through the grid's add cell. */
    private static void addPhoto(Activity a, RecyclerView grid) throws IOException {
        // Cell 0 is the add cell; tapping its photo starts a picker for a result.
        tap(cell(grid, 0).findViewById(R.id.iv_photo));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        File photo = new File(a.getCacheDir(), "toll.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picked file's Uri is delivered as an OK result to the same request.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    private static View cell(RecyclerView grid, int position) {
        // The grid is given an exact 1000 px width and unlimited height so every cell gets a
        // holder; a position with no holder would throw here.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 1000, grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View root, String text) {
        // Unlike find in MotifyOverlayTest, this clicks every TextView with the text, not just the
        // first.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Clicks and lets the looper run, as ButterKnife takes one click per frame. */
    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs every task already queued on the main looper, including any delayed past the
        // current clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
