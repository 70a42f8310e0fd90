/*
 * Checks the track edit screen: the order of its checks on start time, end time and real
 * kilometres, and how a successful edit reaches the open track screen, the server task and a
 * freshly opened order detail. openTrack and text come from CarOverlayTest, open and right from
 * OrderDetailTest. find walks a dialog's view tree to reach its picker widgets, pick drives the
 * date and time picker and confirms it, and commitWith fills the kilometres before pressing
 * commit.
 */
package cn.telvalix.saasdriver.huawei.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.home.activity.HWCarOverlayActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWOrderDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.MotifyOverlayActivity;

import static cn.telvalix.saasdriver.huawei.home.CarOverlayTest.openTrack;
import static cn.telvalix.saasdriver.huawei.home.CarOverlayTest.text;
import static cn.telvalix.saasdriver.huawei.home.OrderDetailTest.open;
import static cn.telvalix.saasdriver.huawei.home.OrderDetailTest.right;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MotifyOverlayTest extends AppTestBase {

    @Before
    public void logIn() {
        loggedIn();
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return (V) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the time field and picks the time in the picker that opens (month 1-12). */
    private static void pick(Activity activity, int field, int year, int month, int day, int hour, int minute) {
        click(activity, field);
        // The most recent dialog is taken to be the one the tap on the field just opened.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, DatePicker.class, null).updateDate(year, month - 1, day);
        TimePicker time = find(picker, TimePicker.class, null);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        // The confirm button is located by its label "确定".
        find(picker, TextView.class, "确定").performClick();
    }

    /**
     * Lets each check be reached with a chosen kilometre value, including the empty string.
     */
    private static void commitWith(MotifyOverlayActivity activity, String km) {
        ((EditText) activity.findViewById(R.id.etRealKm)).setText(km);
        click(activity, R.id.btnCommit);
    }

    @Test
    public void eachEntryIsCheckedBeforeSending() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MotifyOverlayActivity.class).putExtra("order_car_id", "203");
        MotifyOverlayActivity activity = Robolectric.buildActivity(MotifyOverlayActivity.class, intent).setup().get();
        commitWith(activity, "");
        // With nothing filled, the first complaint is the missing start time.
        assertEquals("请选择开始时间", lastToast());
        click(activity, R.id.tvEndTime);
        // The end-time picker refuses to open before a start time exists.
        assertEquals("请先选择开始时间", lastToast());

        pick(activity, R.id.tvStartTime, 2024, 3, 7, 8, 5);
        // The picked values are shown as yyyy-MM-dd HH:mm, with zero-padded month, day and minute.
        assertEquals("2024-03-07 08:05", text(activity, R.id.tvStartTime));
        commitWith(activity, "");
        assertEquals("请选择结束时间", lastToast());
        pick(activity, R.id.tvEndTime, 2024, 3, 7, 11, 40);
        commitWith(activity, "");
        assertEquals("请输入实际公里数", lastToast());
        commitWith(activity, "1.2.3");
        // "1.2.3" is not a number; "0" then passes parsing but fails the greater-than-zero rule.
        assertEquals("实际公里数输入有误", lastToast());
        commitWith(activity, "0");
        assertEquals("实际公里数应大于0", lastToast());
        // None of the failed checks closed the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void anEditChangesTheTripOnTheTrackTheDetailAndTheServer() {
        Map<String, Object> t = server.state().tasks.get(203);
        HWCarOverlayActivity track = openTrack(t);
        click(track, R.id.view_arrow);
        click(track, R.id.btn_custom_sign);
        Intent edit = shadowOf(track).getNextStartedActivity();
        // The edit screen is built from the intent the track screen started, so it carries the
        // trip's times and mileage.
        MotifyOverlayActivity activity = Robolectric.buildActivity(MotifyOverlayActivity.class, edit).setup().get();
        // The end time is prefilled from the trip, so only the start time is picked before
        // committing.
        assertEquals(t.get("finish_at"), text(activity, R.id.tvEndTime));

        pick(activity, R.id.tvStartTime, 2024, 3, 7, 7, 55);
        commitWith(activity, "66.5");
        assertEquals("修改成功", lastToast());
        assertTrue(activity.isFinishing());
        assertEquals("2024-03-07 07:55", text(track, R.id.tvStartTime));
        // The still-open track screen is updated without reopening, with the kilometres shown with
        // a unit suffix.
        assertEquals("66.5公里", text(track, R.id.tvRealLength));
        // The server task holds the new start time and the bare number as its mileage.
        assertEquals("2024-03-07 07:55", t.get("start_at"));
        assertEquals("66.5", t.get("totalmilestat"));

        // A newly opened order detail reads the same new values from the server.
        HWOrderDetailActivity detail = open(HWOrderDetailActivity.class, "203").get();
        assertEquals("2024-03-07 07:55", right(detail, R.id.citJourneyStartTime));
        assertEquals("66.5", right(detail, R.id.citJourneyRealKm));
    }
}
