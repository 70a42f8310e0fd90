/*
 * Opens the customer-sign form and the second journey-report form directly, with the extras their
 * callers would put, using the test server's task 103. Setup logs in and keeps that task row and
 * its first travel day. The tests step through each form's checks in order: start time, equal
 * times, then journey text. After that they pass through the sign sheet or the signature dialog
 * and check what reached the server. Intents come from journeyOf(task), and the pick and confirm
 * helpers in Forms work the time and date dialogs.
 */
package cn.telvalix.saasdriver.bill;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.ui.CustomSignDialog;
import cn.telvalix.saasdriver.bill.ui.activity.CustomerSignActivity;
import cn.telvalix.saasdriver.bill.ui.activity.ReportJourneyActivity2;
import cn.telvalix.saasdriver.task.ui.activity.TaskSignActivity;

import static cn.telvalix.saasdriver.bill.Forms.confirm;
import static cn.telvalix.saasdriver.bill.Forms.fields;
import static cn.telvalix.saasdriver.bill.Forms.next;
import static cn.telvalix.saasdriver.bill.Forms.open;
import static cn.telvalix.saasdriver.bill.Forms.pick;
import static cn.telvalix.saasdriver.bill.Forms.stroke;
import static cn.telvalix.saasdriver.bill.Forms.text;
import static cn.telvalix.saasdriver.bill.Forms.type;
import static cn.telvalix.saasdriver.bill.JourneyTest.journeyOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The earlier forms nothing starts any more, opened with the extras their callers put. */
@RunWith(RobolectricTestRunner.class)
public class EarlierFormsTest extends AppTestBase {
    /**
     * This is the server's own row, so the report's changes, such as journeys and finish_at, can
     * be read from it after saving.
     */
    private Map<String, Object> task;
    private String day;

    @Before
    public void logIn() {
        loggedIn();
        task = server.state().tasks.get(103);
        // The first ten characters of travel_begin_at are its yyyy-MM-dd date part, used to build
        // times on the same day.
        day = ((String) task.get("travel_begin_at")).substring(0, 10);
    }

    @Test
    public void theCustomerSignFormChecksItsEntriesBeforeTheSheet() {
        CustomerSignActivity activity = open(CustomerSignActivity.class, journeyOf(task).putExtra("is_custom_sign", true));
        assertEquals("京B67890", text(activity, R.id.tv_go_car));
        click(activity, R.id.btn_save);
        assertEquals("请选择开始时间", lastToast());
        pick(activity, R.id.tv_start_time, day + " 08:00");
        // With equal start and end times, save is refused before the journey text is checked.
        pick(activity, R.id.tv_end_time, day + " 08:00");
        click(activity, R.id.btn_save);
        assertEquals("开始时间和结束时间相等", lastToast());
        pick(activity, R.id.tv_end_time, day + " 09:30");
        click(activity, R.id.btn_save);
        assertEquals("请输入行程信息", lastToast());
        click(activity, R.id.tv_select_date);
        confirm("确定");
        // The date label shows the picked day with its first dash replaced by 年, the second by 月,
        // and 日 appended.
        assertEquals(day.replaceFirst("-", "年").replace("-", "月") + "日", text(activity, R.id.tv_select_date));
        type(activity, R.id.et_journey, "送站");
        click(activity, R.id.btn_save);
        Intent sheet = next(activity);
        assertEquals(TaskSignActivity.class.getName(), sheet.getComponent().getClassName());
        // The 90 minutes from 08:00 to 09:30 are passed on as hours and minutes, together with the
        // picked day as travel_at.
        assertEquals("1小时30分钟", sheet.getStringExtra("practical_travel_at"));
        assertEquals(day, sheet.getStringExtra("travel_at"));

        // Only order_id is given, with no travel window, so tapping the date shows the error
        // toast.
        CustomerSignActivity undated = open(CustomerSignActivity.class, new Intent().putExtra("order_id", "1003"));
        click(undated, R.id.tv_select_date);
        assertEquals("时间出错，无法上报", lastToast());
    }

    @Test
    public void theSecondJourneyFormSignsInADialogAndReports() {
        // Grants external-storage write permission before the form opens, so the form's permission
        // check passes when the signature is saved.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ReportJourneyActivity2 activity = open(ReportJourneyActivity2.class, journeyOf(task));
        pick(activity, R.id.tv_start_time, day + " 08:00");
        pick(activity, R.id.tv_end_time, day + " 09:00");
        click(activity, R.id.btn_save);
        assertEquals("请输入行程信息", lastToast());

        click(activity, R.id.btn_sign);
        // The signature dialog is found by the fragment tag equal to its class's simple name.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(CustomSignDialog.class.getSimpleName());
        stroke(dialog.getView().findViewById(R.id.signature_pad));
        dialog.getView().findViewById(R.id.save_button).performClick();
        // Idling runs what the save button posted, so the signature shows and the dialog is
        // removed before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivSign).getVisibility());
        assertFalse(dialog.isAdded());

        type(activity, R.id.et_journey, "送站");
        type(activity, R.id.et_real_length, "25");
        // The first custom-field row takes the value "2", which lets the report be sent.
        fields(activity).get(0).setEditText("2");
        click(activity, R.id.btn_save);
        assertEquals("上报成功", lastToast());
        assertTrue(activity.isFinishing());
        Map<?, ?> report = (Map<?, ?>) ((List<?>) task.get("journeys")).get(0);
        assertEquals("送站", report.get("travel_content"));
        assertEquals("25", report.get("practical_km"));
        // The report's image must be the URL of the one file the server stored, the uploaded
        // signature.
        assertEquals(server.baseUrl() + "files/" + server.state().files.keySet().iterator().next(), report.get("image"));
        // finish_at takes the picked end time.
        assertEquals(day + " 09:00", task.get("finish_at"));
    }

    @Test
    public void theFormsPickTimesWithoutTheOrdersStartAndDefaultToItsLastDay() {
        // Even without a travel window, each time field still opens a picker dialog.
        click(open(CustomerSignActivity.class, new Intent().putExtra("order_id", "1003")), R.id.tv_start_time);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(open(ReportJourneyActivity2.class, new Intent().putExtra("order_id", "1003")), R.id.tv_end_time);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        String today = ymd.format(new Date());
        // Yesterday is taken as 24 hours before now; with a window from yesterday to today, the
        // date field defaults to its last day, today.
        String yesterday = ymd.format(new Date(System.currentTimeMillis() - 24 * 60 * 60 * 1000L));
        CustomerSignActivity lastDay = open(CustomerSignActivity.class, new Intent()
                .putExtra("start_time", yesterday + " 08:00").putExtra("end_time", today + " 20:00"));
        assertEquals(today, text(lastDay, R.id.tv_select_date));
    }
}
