/*
 * Checks the trip track screen for tasks 201, 202 and 203, opened with the extras the order detail
 * passes, by reading the card texts and the map's polylines, markers and camera bounds. Each
 * task's state in the server decides what is drawn: 201 has no track, 202 is under way and shows
 * the car while the screen keeps polling, 203 is finished and shows stops and ends with polling
 * stopped. Tests change the task map in place and advance the main looper to see whether the
 * screen fetches again. openTrack and text are reused by MotifyOverlayTest.
 */
package cn.telvalix.saasdriver.huawei.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.home.activity.HWCarOverlayActivity;
import cn.telvalix.saasdriver.huawei.home.activity.MotifyOverlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarOverlayTest extends AppTestBase {

    @Before
    public void logIn() {
        loggedIn();
    }

    /** The track screen as the order detail opens it. */
    static HWCarOverlayActivity openTrack(Map<String, Object> task) {
        // order_car_id becomes text via String.valueOf, while the time and mileage fields are cast
        // and become null extras when absent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HWCarOverlayActivity.class)
                .putExtra("order_car_id", String.valueOf(task.get("order_car_id")))
                .putExtra("start_at", (String) task.get("start_at"))
                .putExtra("finish_at", (String) task.get("finish_at"))
                .putExtra("totalmilestat", (String) task.get("totalmilestat"));
        // setup carries the screen through create, start and resume, so tests assert right after
        // it returns.
        return Robolectric.buildActivity(HWCarOverlayActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static AMap map(HWCarOverlayActivity activity) {
        return ((MapView) activity.findViewById(R.id.map)).getMap();
    }

    private Map<String, Object> task(int orderCarId) {
        // The live task map from the server state; tests edit it to change what the next fetch
        // returns.
        return server.state().tasks.get(orderCarId);
    }

    @Test
    public void aFinishedTripShowsItsTrackStopsAndEnds() {
        Map<String, Object> t = task(203);
        HWCarOverlayActivity activity = openTrack(t);
        assertEquals("行驶轨迹", activity.getTitle().toString());
        assertEquals("北京西站", text(activity, R.id.tv_start_location));
        assertEquals("奥林匹克公园", text(activity, R.id.tv_end_location));
        assertEquals(t.get("start_at"), text(activity, R.id.tvStartTime));
        assertEquals(t.get("finish_at"), text(activity, R.id.tvEndTime));
        assertEquals(t.get("totalmilestat"), text(activity, R.id.tvRealLength));

        AMap map = map(activity);
        // Task 203's track is drawn as one polyline of three points, and the camera bounds enclose
        // it.
        assertEquals(1, map.getPolylines().size());
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(39.895, map.getCameraBounds().southwest.latitude, 1e-9);
        assertEquals(116.392, map.getCameraBounds().northeast.longitude, 1e-9);
        assertEquals(3, map.getMarkers().size());
        // Markers come in the order stop, start, end: index 0 is a stop with its duration and a
        // bus icon.
        Marker stop = map.getMarkers().get(0);
        assertEquals("停留12分钟", stop.getTitle());
        assertEquals(R.drawable.amap_bus, stop.getIcon().getResourceId());
        assertEquals("北京西站", map.getMarkers().get(1).getTitle());
        assertEquals(R.drawable.start_pos, map.getMarkers().get(1).getIcon().getResourceId());
        assertEquals(116.322, map.getMarkers().get(1).getPosition().longitude, 1e-9);
        assertEquals(R.drawable.end_pos, map.getMarkers().get(2).getIcon().getResourceId());
    }

    @Test
    public void aTripUnderWayShowsWhereTheCarIsAndKeepsPolling() {
        Map<String, Object> t = task(202);
        HWCarOverlayActivity activity = openTrack(t);
        // For a trip under way, marker 1 is the car: it has no title and no icon resource, so its
        // resource id reads 0.
        Marker car = map(activity).getMarkers().get(1);
        assertNull(car.getTitle());
        assertEquals(0, car.getIcon().getResourceId());
        assertEquals(39.925, car.getPosition().latitude, 1e-9);

        t.put("totalmilestat", "12.5");
        // The new mileage is only read if the screen fetches again within 30 seconds of looper
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("12.5", text(activity, R.id.tvRealLength));
    }

    @Test
    public void pollingStopsOnceTheTripIsFinished() {
        Map<String, Object> t = task(203);
        HWCarOverlayActivity activity = openTrack(t);
        t.put("totalmilestat", "99");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // After five minutes of looper time the finished trip still shows the old mileage, so no
        // further fetch ran.
        assertNotEquals("99", text(activity, R.id.tvRealLength));
    }

    @Test
    public void aTripNotStartedHasNoTrack() {
        HWCarOverlayActivity activity = openTrack(task(201));
        // With no track the screen shows a toast and draws no line or marker.
        assertEquals("没有轨迹", lastToast());
        assertEquals(0, map(activity).getPolylines().size());
        assertEquals(0, map(activity).getMarkers().size());
    }

    @Test
    public void theArrowExpandsAndCollapsesTheCard() {
        HWCarOverlayActivity activity = openTrack(task(203));
        // The card starts collapsed, with the detail rows hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.llConStartTime).getVisibility());
        click(activity, R.id.view_arrow);
        for (int id : new int[]{R.id.llConStartTime, R.id.llConEndTime, R.id.llConRealTime, R.id.llConRealLength, R.id.btn_custom_sign}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        click(activity, R.id.view_arrow);
        // A second tap collapses the card again, hiding the mileage row and the edit button.
        assertEquals(View.GONE, activity.findViewById(R.id.llConRealLength).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_custom_sign).getVisibility());
    }

    @Test
    public void editingTheTrackNeedsAnEndTime() {
        HWCarOverlayActivity activity = openTrack(task(202));
        click(activity, R.id.view_arrow);
        click(activity, R.id.btn_custom_sign);
        // Editing a trip still under way (task 202) is refused with a toast and starts no screen.
        assertEquals("订单未结束或该单为补单,暂无法修改", lastToast());

        Map<String, Object> t = task(203);
        activity = openTrack(t);
        click(activity, R.id.view_arrow);
        click(activity, R.id.btn_custom_sign);
        // For the finished trip the edit screen is started with the same id, times and mileage the
        // track screen was given.
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(MotifyOverlayActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("203", edit.getStringExtra("order_car_id"));
        assertEquals(t.get("start_at"), edit.getStringExtra("start_at"));
        assertEquals(t.get("finish_at"), edit.getStringExtra("finish_at"));
        assertEquals(t.get("totalmilestat"), edit.getStringExtra("totalmilestat"));
    }
}
