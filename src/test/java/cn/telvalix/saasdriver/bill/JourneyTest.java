/*
 * Drives the journey report form and the trip-sheet signing screen for task 103 under Robolectric,
 * then reads the server state held by AppTestBase to see what the screens sent. Each test logs in
 * first and takes the order day from the task's travel_begin_at. journeyOf builds the launch
 * intent and journey opens the form with it. sign opens the intent the form starts next, draws a
 * stroke and saves. The Forms.Events rule is asked for the last bean of a class, which is how the
 * uploaded image URL and the detail refresh are observed.
 */
package cn.telvalix.saasdriver.bill;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.bean.TaskDetailRefreshBean;
import cn.telvalix.saasdriver.bill.ui.activity.ReportJourneyActivity;
import cn.telvalix.saasdriver.task.bean.SignImgBean;
import cn.telvalix.saasdriver.task.ui.activity.TaskSignActivity;
import cn.telvalix.saasdriver.utils.SPUtil;

import static cn.telvalix.saasdriver.bill.Forms.fields;
import static cn.telvalix.saasdriver.bill.Forms.next;
import static cn.telvalix.saasdriver.bill.Forms.open;
import static cn.telvalix.saasdriver.bill.Forms.pick;
import static cn.telvalix.saasdriver.bill.Forms.shownDate;
import static cn.telvalix.saasdriver.bill.Forms.text;
import static cn.telvalix.saasdriver.bill.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JourneyTest extends AppTestBase {
    @Rule
    public final Forms.Events events = new Forms.Events();
    /**
     * The yyyy-MM-dd part of task 103's begin time, set again before every test.
     */
    private String day;

    @Before
    public void logIn() {
        loggedIn();
        // substring(0, 10) keeps only the ten-character date in front of the time; a missing begin
        // time would fail here with a NullPointerException before any test runs.
        day = ((String) server.state().tasks.get(103).get("travel_begin_at")).substring(0, 10);
    }

    /** The journey form as a task row opens it, for task 103 (one day, 07:30 to 20:00). */
    static Intent journeyOf(Map<String, Object> t) {
        // String.valueOf turns a missing id into the text "null", while the cast time and car
        // fields stay null when absent.
        return new Intent()
                .putExtra("order_id", String.valueOf(t.get("order_id")))
                .putExtra("order_car_id", String.valueOf(t.get("order_car_id")))
                .putExtra("start_time", (String) t.get("travel_begin_at"))
                .putExtra("end_time", (String) t.get("travel_end_at"))
                .putExtra("car_number", (String) t.get("car_number"));
    }

    private ReportJourneyActivity journey() {
        // The task map is read live from the server state, so the form sees whatever that map
        // currently holds.
        return open(ReportJourneyActivity.class, journeyOf(server.state().tasks.get(103)));
    }

    /** Signs the trip sheet the form opened and saves it. */
    static TaskSignActivity sign(Intent sheet) {
        // The intent is the one the journey form started, or a hand-built one carrying only a car
        // number.
        TaskSignActivity activity = open(TaskSignActivity.class, sheet);
        // Window focus is delivered by hand before the stroke is drawn and before save is clicked.
        activity.onWindowFocusChanged(true);
        Forms.stroke(activity.findViewById(R.id.signature_pad));
        // Saving uploads the signed sheet; callers judge the outcome from isFinishing, the posted
        // SignImgBean or the last toast.
        click(activity, R.id.save_button);
        return activity;
    }

    @Test
    public void aSignedJourneyReportIsKeptOnTheOrderCar() {
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportJourneyActivity activity = journey();
        // Task 103 spans a single day, so both ends of the order range print the same day, and the
        // date field starts on it.
        assertEquals(String.format("订单日期为:%s~%s", day, day), text(activity, R.id.tvOrderTime));
        assertEquals(day, text(activity, R.id.tv_select_date));
        click(activity, R.id.btn_sign);
        // Signing before any start time is chosen is refused with a toast asking for the start
        // time.
        assertEquals("请选择开始时间", lastToast());

        pick(activity, R.id.tv_start_time, day + " 08:00");
        pick(activity, R.id.tv_end_time, day + " 10:30");
        type(activity, R.id.et_real_length, "30");
        type(activity, R.id.et_journey, "机场接机");
        click(activity, R.id.btn_sign);
        Intent sheet = next(activity);
        // 08:00 to 10:30 is 150 minutes, which the form passes on as 2 hours 30 minutes.
        assertEquals("2小时30分钟", sheet.getStringExtra("practical_travel_at"));

        TaskSignActivity signing = sign(sheet);
        assertEquals("京B67890", text(signing, R.id.tv_car_number));
        assertEquals("机场接机", text(signing, R.id.tv_journey));
        assertTrue(signing.isFinishing());
        // The signing screen reports the uploaded image URL back through a SignImgBean, and the
        // URL must point at the test server.
        String url = events.last(SignImgBean.class).img;
        assertTrue(url.startsWith(server.baseUrl()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivSign).getVisibility());
        click(activity, R.id.ivSign);
        // Once signed, the thumbnail is visible and tapping it shows a dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        type(activity, R.id.et_start_km, "100");
        type(activity, R.id.et_end_km, "130.5");
        click(activity, R.id.btn_save);
        // The first save is blocked by the empty custom passenger-count field; filling the first
        // custom field with "3" lets the second save through.
        assertEquals("请填写自定义字段:乘车人数", lastToast());
        fields(activity).get(0).setEditText("3");
        click(activity, R.id.btn_save);
        assertEquals("上报成功", lastToast());
        assertTrue(activity.isFinishing());
        assertTrue(events.last(TaskDetailRefreshBean.class) != null);
        Map<String, Object> t = server.state().tasks.get(103);
        // The form's report lands as the first entry of the task's journeys list.
        Map<?, ?> report = (Map<?, ?>) ((List<?>) t.get("journeys")).get(0);
        assertEquals(day, report.get("travel_at"));
        assertEquals("机场接机", report.get("travel_content"));
        assertEquals("30", report.get("practical_km"));
        assertEquals(url, t.get("sign_image"));
        assertEquals(day + " 08:00", t.get("start_at"));
        // totalmilestat is end minus start kilometres, 130.5 − 100 = 30.5, kept apart from the
        // typed real length "30" stored as practical_km.
        assertEquals("30.5", t.get("totalmilestat"));
    }

    @Test
    public void theKilometresComeInPairsAndGrow() {
        ReportJourneyActivity activity = journey();
        pick(activity, R.id.tv_end_time, day + " 09:00");
        pick(activity, R.id.tv_start_time, day + " 10:00");
        // Choosing a 10:00 start after a 09:00 end clears the end time, because the end would then
        // precede the start.
        assertEquals("", text(activity, R.id.tv_end_time));
        click(activity, R.id.btn_save);
        assertEquals("请选择结束时间", lastToast());
        pick(activity, R.id.tv_end_time, day + " 11:00");

        type(activity, R.id.et_start_km, "100");
        click(activity, R.id.btn_save);
        // With only the start kilometres filled, save asks for the end kilometres.
        assertEquals("请输入终点公里数", lastToast());
        type(activity, R.id.et_end_km, "1.2.3");
        click(activity, R.id.btn_save);
        // "1.2.3" cannot be read as a number, so the kilometre pair is rejected as wrongly filled.
        assertEquals("起点公里数或终点公里数填写有误", lastToast());
        type(activity, R.id.et_end_km, "100");
        click(activity, R.id.btn_save);
        // Equal readings of 100 and 100 are refused: the end must be strictly greater than the
        // start.
        assertEquals("终点公里数必须大于起点公里数", lastToast());
        // None of the refused saves reached the server, so the journeys list is still empty.
        assertTrue(((List<?>) server.state().tasks.get(103).get("journeys")).isEmpty());
    }

    @Test
    public void withoutTheOrderIdsNothingIsSentAndTheDatePickerOpensOnTheOrderDay() {
        Intent intent = journeyOf(server.state().tasks.get(103));
        // Without order_id the form still opens; only the sending steps check for it.
        intent.removeExtra("order_id");
        ReportJourneyActivity activity = open(ReportJourneyActivity.class, intent);
        click(activity, R.id.tv_select_date);
        // DatePicker months count from zero, so one is added to compare with the day string.
        assertEquals(day, String.format("%d-%02d-%02d", shownDate().getYear(), shownDate().getMonth() + 1, shownDate().getDayOfMonth()));
        pick(activity, R.id.tv_start_time, day + " 08:00");
        pick(activity, R.id.tv_end_time, day + " 09:00");
        click(activity, R.id.btn_sign);
        // Both signing and saving stop at the same missing-order-id toast.
        assertEquals("缺少订单id", lastToast());
        click(activity, R.id.btn_save);
        assertEquals("缺少订单id", lastToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "xxhdpi")
    public void aWideSheetKeepsTheSignatureRightBelowItsText() {
        // Storage is granted up front so the save goes straight to the upload.
        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TaskSignActivity signing = sign(new Intent().putExtra("car_number", "京B67890"));
        assertTrue(signing.isFinishing());
        // The first file in the server's store is taken as the uploaded sheet image.
        byte[] jpeg = server.state().files.values().iterator().next();
        Bitmap sheet = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        // compressScale halves the 960 px wide text block; the stroke lies 20 px down the pad.
        int text = signing.findViewById(R.id.ll_con_top).getHeight() / 2;
        int dark = 0;
        // Counts dark pixels, red channel below 100, in a 60 by 30 window starting at the halved
        // text height, where the stroke should sit.
        for (int y = text; y < text + 30; y++) {
            for (int x = 0; x < 60; x++) {
                dark += Color.red(sheet.getPixel(x, y)) < 100 ? 1 : 0;
            }
        }
        assertTrue(dark > 0);
        // A pixel 50 px below the text and 200 px in must stay light, so the signature sits right
        // under the text and not lower.
        assertTrue(Color.red(sheet.getPixel(200, text + 50)) > 200);
    }

    @Test
    public void theSheetNeedsStorageAndAnUpload() {
        ReportJourneyActivity activity = journey();
        pick(activity, R.id.tv_start_time, day + " 08:00");
        pick(activity, R.id.tv_end_time, day + " 08:45");
        click(activity, R.id.btn_sign);
        Intent sheet = next(activity);
        assertEquals("45分钟", sheet.getStringExtra("practical_travel_at"));
        TaskSignActivity signing = sign(sheet);
        // Denying storage on request code 4 shows the permission toast and keeps the screen open.
        signing.onRequestPermissionsResult(4, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请打开读写权限！否则无法使用签名功能", lastToast());
        assertFalse(signing.isFinishing());

        shadowOf((android.app.Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // An expired token makes the upload fail: the screen shows the upload-failed toast and
        // stays open.
        SPUtil.put(context(), "token", "expired");
        click(signing, R.id.save_button);
        assertEquals("图片上传失败", lastToast());
        assertFalse(signing.isFinishing());
        click(signing, R.id.clear_button);
        // Clearing the pad disables save again until a new stroke is drawn.
        assertFalse(signing.findViewById(R.id.save_button).isEnabled());
    }
}
