/*
 * Checks the order detail screen for tasks kept in the server state: its rows, the passenger list
 * and its dial action, the link to the track screen, the signature preview, the handling of
 * missing and unknown ids, and reloading on resume. right reads a row's value text and open builds
 * and sets up any screen from an order car id; both are reused by MotifyOverlayTest. pageMessage
 * finds the visible status page placed beside the content view.
 */
package cn.telvalix.saasdriver.huawei.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.home.activity.HWCarOverlayActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWOrderDetailActivity;
import cn.telvalix.saasdriver.task.ui.activity.TaskDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest extends AppTestBase {

    @Before
    public void logIn() {
        loggedIn();
    }

    static String right(Activity activity, int id) {
        // Each row is a compound view whose value sits in its tv_right child.
        return ((TextView) activity.findViewById(id).findViewById(R.id.tv_right)).getText().toString();
    }

    static <A extends Activity> ActivityController<A> open(Class<A> screen, String orderCarId) {
        Intent intent = new Intent();
        // A null id leaves the extra out entirely, so the screen sees no id rather than the text
        // "null".
        if (orderCarId != null) {
            intent.putExtra("order_car_id", orderCarId);
        }
        // The class is set on the intent so the same intent builds any screen; the controller is
        // returned so callers can pause and resume it.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup();
    }

    /** The message of the loading page shown over the content. */
    static String pageMessage(Activity activity, int contentId) {
        // The status page is a sibling of the content in the same parent; the first visible child
        // holding tv_page_message gives the message, and null means none is shown.
        ViewGroup frame = (ViewGroup) activity.findViewById(contentId).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            TextView message = frame.getChildAt(i).findViewById(R.id.tv_page_message);
            if (message != null && frame.getChildAt(i).getVisibility() == View.VISIBLE) {
                return message.getText().toString();
            }
        }
        return null;
    }

    private Map<String, Object> task(int orderCarId) {
        return server.state().tasks.get(orderCarId);
    }

    @Test
    public void showsEveryRowOfTheOrderCarAndDialsAGuide() {
        HWOrderDetailActivity activity = open(HWOrderDetailActivity.class, "201").get();
        Map<String, Object> t = task(201);
        assertEquals("运输中", right(activity, R.id.citTaskStatus));
        assertEquals("HW-0201", right(activity, R.id.citOrderNum));
        assertEquals("PO-7701", right(activity, R.id.citOrderPO));
        assertEquals("CA1502", right(activity, R.id.citFlightNum));
        assertEquals("T-201", right(activity, R.id.citTeamNum));
        assertEquals("接送", right(activity, R.id.citUseCarType));
        assertEquals("团队接机", right(activity, R.id.citJourney));
        assertEquals(t.get("travel_begin_at"), right(activity, R.id.citStartTime));
        assertEquals(t.get("travel_end_at"), right(activity, R.id.citEndTime));
        assertEquals("张建国", right(activity, R.id.citDriver));
        assertEquals("13800000001", right(activity, R.id.citDriverMobile));
        assertEquals("京A12345", right(activity, R.id.citCarNum));
        assertEquals("未签字", right(activity, R.id.citJourneySign));

        RecyclerView passengers = activity.findViewById(R.id.rvPassenger);
        // RecyclerView creates child views only after measure and layout, so it is laid out by
        // hand, 480 by 2000, before child 1 is read.
        passengers.measure(0, 0);
        passengers.layout(0, 0, 480, 2000);
        assertEquals(2, passengers.getAdapter().getItemCount());
        View second = passengers.getChildAt(1);
        assertEquals("吕导", ((TextView) second.findViewById(R.id.citOperator).findViewById(R.id.tv_right)).getText().toString());
        // The call view in the second passenger row dials that passenger's number.
        second.findViewById(R.id.view_callcustomer).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000002", dial.getDataString());
    }

    @Test
    public void aFinishedTripShowsItsRealJourneyAndOpensTheTrack() {
        HWOrderDetailActivity activity = open(HWOrderDetailActivity.class, "203").get();
        Map<String, Object> t = task(203);
        assertEquals(t.get("start_at"), right(activity, R.id.citJourneyStartTime));
        assertEquals(t.get("finish_at"), right(activity, R.id.citJourneyEndTime));
        // The car-going row joins the planned begin time and the actual start time with "~".
        assertEquals(t.get("travel_begin_at") + "~" + t.get("start_at"), right(activity, R.id.citCarGoingTime));
        String km = right(activity, R.id.citJourneyRealKm);
        // Only a non-empty value is required here; the same text must then travel to the track
        // screen as totalmilestat.
        assertTrue(km.length() > 0);

        click(activity, R.id.tvCarOverlay);
        Intent track = shadowOf(activity).getNextStartedActivity();
        assertEquals(HWCarOverlayActivity.class.getName(), track.getComponent().getClassName());
        assertEquals("203", track.getStringExtra("order_car_id"));
        assertEquals(t.get("start_at"), track.getStringExtra("start_at"));
        assertEquals(t.get("finish_at"), track.getStringExtra("finish_at"));
        assertEquals(km, track.getStringExtra("totalmilestat"));
    }

    @Test
    public void theSignatureOpensOnlyFromAnHttpLink() throws InterruptedException {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4 by 4 PNG is put in the server's file store and the task's sign_image points at it
        // with a full http URL.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.state().files.put("sign.png", png.toByteArray());
        task(201).put("sign_image", server.baseUrl() + "files/sign.png");
        HWOrderDetailActivity activity = open(HWOrderDetailActivity.class, "201").get();
        assertEquals("点击查看", right(activity, R.id.citJourneySign));
        click(activity, R.id.citJourneySign);
        Dialog picture = ShadowDialog.getLatestDialog();
        assertTrue(picture.isShowing());
        ImageView image = (ImageView) ((ViewGroup) picture.findViewById(android.R.id.content)).getChildAt(0);
        // The image loads off the main thread, so the test waits up to 200 rounds of 50 ms, 10
        // seconds in all, idling the main looper after each sleep so the loaded result gets
        // delivered.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(image.getDrawable() != null);

        // A relative path with no http prefix is refused with a bad-link toast.
        task(201).put("sign_image", "files/sign.png");
        activity = open(HWOrderDetailActivity.class, "201").get();
        click(activity, R.id.citJourneySign);
        assertEquals("图片链接有误", lastToast());
    }

    @Test
    public void anEmptyIdAsksForNothingAndAnUnknownOneShowsTheError() {
        HWOrderDetailActivity activity = open(HWOrderDetailActivity.class, null).get();
        assertEquals("订单id为空", lastToast());
        // With no id the screen only shows a toast and fetches nothing, so the order number row
        // stays empty.
        assertEquals("", right(activity, R.id.citOrderNum));

        activity = open(HWOrderDetailActivity.class, "999").get();
        // An unknown id shows the server's error text on the status page.
        assertEquals("任务不存在", pageMessage(activity, R.id.llRoot));
    }

    @Test
    public void theDetailReloadsWhenTheScreenComesBack() {
        ActivityController<HWOrderDetailActivity> screen = open(HWOrderDetailActivity.class, "203");
        task(203).put("totalmilestat", "88");
        // Pausing and resuming makes the screen fetch again, so the mileage changed on the server
        // appears.
        screen.pause().resume();
        assertEquals("88", right(screen.get(), R.id.citJourneyRealKm));
    }

    @Test
    public void aTaskOfTheOtherSourceOpensTheSameDetail() {
        // TaskDetailActivity shows task 103 with the same row ids, so right works unchanged.
        TaskDetailActivity activity = open(TaskDetailActivity.class, "103").get();
        assertEquals("长城一日游", right(activity, R.id.citJourney));
        assertEquals("京B67890", right(activity, R.id.citCarNum));
    }
}
