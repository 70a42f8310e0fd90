/*
 * Robolectric tests that drive the main screen's task pages through their views while reading and
 * editing the test server's task map in server.state() before or between actions. The helpers lay
 * each RecyclerView out by hand so every position has a view holder. They find a row by its shown
 * journey time, open a row's popup menu to read or tap its entries, and fake swipes on the refresh
 * layout. Each helper that acts then idles the main looper, so posted work lands before the next
 * assertion. start() must run before page() or opened(), because both read the main field it sets.
 */
package cn.telvalix.saasdriver.huawei.home;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.ui.BillUploadActivity;
import cn.telvalix.saasdriver.car.bean.HomeRefreshBean;
import cn.telvalix.saasdriver.bill.ui.activity.BillDetailActivity;
import cn.telvalix.saasdriver.bill.ui.activity.ReportJourneyActivity;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostReportActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWOrderDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWTaskSignActivity;
import cn.telvalix.saasdriver.huawei.home.fragment.HWTaskFragment;
import cn.telvalix.saasdriver.main.MainActivity;
import cn.telvalix.saasdriver.task.ui.activity.TaskDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The task pages of the main screen (J2.1-J2.4) against the stand-in's tasks of driver 1. */
@RunWith(RobolectricTestRunner.class)
public class TaskListTest extends AppTestBase {
    /**
     * Null until start() runs; page(), opened() and the title checks all go through it.
     */
    private MainActivity main;

    /**
     * Runs before every test, so each one begins logged in; tests that need a rejected session
     * clear the server's tokens afterwards.
     */
    @Before
    public void logIn() {
        loggedIn();
    }

    private void start() {
        main = openMain();
    }

    /** Turns the pager to the task page of this type. */
    private HWTaskFragment page(int type) {
        // The instanceof check comes first and && short-circuits, so getArguments() is only read
        // on HWTaskFragment pages; the tests name types 1 to 4 waiting, working, finished and all.
        return (HWTaskFragment) page(main, p -> p instanceof HWTaskFragment && p.getArguments().getInt("type") == type);
    }

    /** Lays the page's list out tall enough for every row. */
    private static RecyclerView list(Fragment page) {
        // Width is fixed at 480 and height is AT_MOST 20000, so the list grows to hold every row
        // and findViewHolderForAdapterPosition returns a holder instead of null for rows that
        // would sit off screen.
        RecyclerView list = page.getView().findViewById(R.id.rvCarList);
        // Three rounds of idle, measure and layout let adapter changes posted during one pass show
        // up in the next.
        for (int i = 0; i < 3; i++) {
            idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 480, list.getMeasuredHeight());
        }
        return list;
    }

    private static int rows(Fragment page) {
        // Counts rows loaded so far, not the server's total: the all page holds 11 tasks but shows
        // 10 rows until a pull up loads the rest.
        return list(page).getAdapter().getItemCount();
    }

    /** The row of the task with this order_car_id. */
    private View row(Fragment page, int orderCarId) {
        RecyclerView list = list(page);
        // The expected time comes from the server's current copy of the task, so edits made to
        // travel_begin_at are matched too.
        String time = (String) server.state().tasks.get(orderCarId).get("travel_begin_at");
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Matches by prefix because the shown time can carry more text after travel_begin_at;
            // tasks copied in a test get a different time so two rows never share one prefix.
            if (text(row, R.id.tv_journey_time).startsWith(time)) {
                return row;
            }
        }
        // Reached when no loaded row shows the task, for instance a task beyond the first page
        // before a pull up.
        throw new AssertionError("no row " + orderCarId);
    }

    /** The month strip's item of this month, 1 to 12. */
    private static View monthOf(Fragment page, int month) {
        // The strip is laid out 4000 wide so all twelve month items get view holders.
        RecyclerView strip = page.getView().findViewById(R.id.rvDate);
        idle();
        strip.measure(View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 4000, 100);
        // Position is month minus one; the text check below guards that position 0 really is 1月.
        View item = strip.findViewHolderForAdapterPosition(month - 1).itemView;
        assertEquals(month + "月", ((TextView) item).getText().toString());
        return item;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The loading page shown over the list, or null when the list shows. */
    private static View shownPage(Fragment page) {
        // Searches the siblings of the refresh layout for a visible child that holds
        // tv_page_message and returns the first one; tests read null as "the list is showing".
        ViewGroup frame = (ViewGroup) page.getView().findViewById(R.id.refreshLayout).getParent();
        for (int i = 0; i < frame.getChildCount(); i++) {
            View shown = frame.getChildAt(i);
            if (shown.findViewById(R.id.tv_page_message) != null && shown.getVisibility() == View.VISIBLE) {
                return shown;
            }
        }
        return null;
    }

    private static String pageMessage(Fragment page) {
        View shown = shownPage(page);
        return shown == null ? null : text(shown, R.id.tv_page_message);
    }

    /** Opens the row's menu: a list of its entries. */
    private static ViewGroup popup(View row) {
        tap(row.findViewById(R.id.tv_operator));
        // Uses the latest popup window of the whole application, so it must be called right after
        // the tap, and it expects each child of the content view to be one TextView entry.
        return (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * Entries come back in child order, which is the order the tests compare against.
     */
    private static List<String> menu(View row) {
        ViewGroup items = popup(row);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) {
            entries.add(((TextView) items.getChildAt(i)).getText().toString());
        }
        return entries;
    }

    /** Picks an entry of the row's menu, and confirms the dialog it opens when confirm is set. */
    private void choose(View row, String entry, boolean confirm) {
        // There is no break, so every entry with this text is tapped; when none matches, nothing
        // happens.
        ViewGroup items = popup(row);
        for (int i = 0; i < items.getChildCount(); i++) {
            if (entry.equals(((TextView) items.getChildAt(i)).getText().toString())) {
                tap(items.getChildAt(i));
            }
        }
        if (confirm) {
            // Only the latest alert dialog is confirmed, so this relies on the chosen entry having
            // opened one.
            tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        }
    }

    private Intent opened(View row, String entry) {
        choose(row, entry, false);
        // getNextStartedActivity takes the intent off the queue, so each call sees the next
        // started activity and returns null when none is left.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void pull(Fragment page, boolean down) {
        SmartRefreshLayout layout = page.getView().findViewById(R.id.refreshLayout);
        // Lays the list out first so the refresh layout has a size for the drag to act on.
        list(page);
        // Down drags y from 10 to 400 for a refresh; up drags from 400 to 10 for a load more, both
        // at x 100 with events 10 ms apart.
        float[] ys = down ? new float[]{10, 200, 400, 400} : new float[]{400, 200, 10, 10};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 4; i++) {
            MotionEvent event = MotionEvent.obtain(now, now + i * 10, actions[i], 100, ys[i], 0);
            layout.dispatchTouchEvent(event);
            // Returns the event to the MotionEvent pool once dispatched.
            event.recycle();
        }
        // Lets the reload or load more that the drag started finish before the caller asserts.
        idle();
    }

    private static void tap(View view) {
        view.performClick();
        idle();
    }

    private static void idle() {
        // Runs every task queued on the main looper up to now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theTaskPagesComeFirstTitledWithTheMonthsCounts() {
        start();
        // The counts add up: 1 waiting, 4 under way and 6 finished give all 11; the last three
        // titles carry no count.
        assertEquals(Arrays.asList("待出车(1)", "运输中(4)", "已结束(6)", "全部(11)", "未上报", "待审批", "已审批"), titles(main));
        assertEquals(1, rows(page(1)));
        assertEquals(4, rows(page(2)));
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(6, false);
        // Turning to the seventh page (index 6) moves the pager far from the first page; the count
        // below shows the waiting page still holds its row afterwards.
        idle();
        assertEquals(1, rows(page(1)));
    }

    @Test
    public void aMonthShowsRowsOfBothKindsAndPagesToTheLastUntilAPullStartsOver() {
        start();
        HWTaskFragment all = page(4);
        // Only 10 of the 11 tasks load at first.
        assertEquals(10, rows(all));
        View hw = row(all, 201);
        assertEquals("T-201", text(hw, R.id.tvTeamNum));
        assertEquals("PO-7701", text(hw, R.id.tvPo));
        assertEquals(2, ((RecyclerView) hw.findViewById(R.id.rvPassenger)).getAdapter().getItemCount());
        View saas = row(all, 101);
        assertEquals("首都机场T3", text(saas, R.id.tv_clllection_at));
        assertEquals("提前半小时到达", text(saas, R.id.tv_tip_msg));

        pull(all, false);
        // A pull up adds the eleventh row.
        assertEquals(11, rows(all));
        Map<String, Object> more = new HashMap<>(server.state().tasks.get(102));
        more.put("order_car_id", 107);
        server.state().tasks.put(107, more);
        // Task 107 is added on the server, but the list already reached its last page, so this
        // pull up shows no new row.
        pull(all, false);
        assertEquals(11, rows(all));
        SmartRefreshLayout layout = all.getView().findViewById(R.id.refreshLayout);
        // A pull down ends in RefreshState.None, reloads from the first page (10 rows) and
        // refreshes the title to 12.
        pull(all, true);
        assertEquals(RefreshState.None, layout.getState());
        assertEquals(10, rows(all));
        assertEquals("全部(12)", titles(main).get(3));
        pull(all, false);
        assertEquals(12, rows(all));
        // The posted HomeRefreshBean reloads from the first page as a pull down does, and later
        // pulls up can load again.
        EventBus.getDefault().post(new HomeRefreshBean());
        assertEquals(10, rows(all));
        pull(all, false);
        assertEquals(12, rows(all));
    }

    @Test
    public void theYearArrowsAndTheMonthStripReloadThatMonth() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) + 1;
        // Moves task 104 to the same month of last year, leaving 5 finished tasks this month.
        server.state().tasks.get(104).put("travel_begin_at", String.format("%d-%02d-05 08:00", year - 1, month));
        start();
        HWTaskFragment finished = page(3);
        TextView tvYear = finished.getView().findViewById(R.id.tvYear);
        assertEquals(String.valueOf(year), tvYear.getText().toString());
        assertEquals(5, rows(finished));

        // The left arrow steps back one year and reloads the month shown, which now holds only
        // task 104.
        tap(finished.getView().findViewById(R.id.ivLeft));
        assertEquals(String.valueOf(year - 1), tvYear.getText().toString());
        assertEquals(1, rows(finished));
        row(finished, 104);
        assertEquals("已结束(1)", titles(main).get(2));

        // month % 12 + 1 picks the next month, wrapping 12 to 1; that month of last year has no
        // task, so the empty page and a zero count show.
        tap(monthOf(finished, month % 12 + 1));
        assertEquals("暂无任务", pageMessage(finished));
        assertEquals("已结束(0)", titles(main).get(2));

        // The right arrow returns to this year, and picking the current month again hides the
        // empty page.
        tap(finished.getView().findViewById(R.id.ivRight));
        tap(monthOf(finished, month));
        assertNull(pageMessage(finished));
        assertEquals(5, rows(finished));
    }

    @Test
    public void errorsShowTheServersMessageOrTheNetworkOne() {
        // With no token accepted, the first load fails and the page shows the server's message.
        server.state().tokens.clear();
        start();
        HWTaskFragment waiting = page(1);
        assertEquals("请重新登录", pageMessage(waiting));

        server.state().tokens.put("test-token", 1);
        // The page's action button retries the load once the token is restored.
        tap(shownPage(waiting).findViewById(R.id.btn_page_action));
        assertEquals(1, rows(waiting));

        // A host under the reserved .invalid domain never resolves, so the next request fails at
        // the network level and the fixed network message shows instead of a server message.
        System.setProperty(RetrofitClient.SERVER_SETTING, "http://no-such-host.invalid/");
        pull(waiting, true);
        assertEquals("网络出错，请检查网络后重试", pageMessage(waiting));
    }

    @Test
    public void aFailedLoadMoreLeavesTheListPullableAgain() {
        start();
        HWTaskFragment all = page(4);
        server.state().tokens.clear();
        // A load more that fails with a rejected session shows the error page over the list.
        pull(all, false);
        assertEquals("请重新登录", pageMessage(all));
        server.state().tokens.put("test-token", 1);
        EventBus.getDefault().post(new HomeRefreshBean());
        // After the reload posted above, a pull up loads the eleventh row, so the failed load more
        // left paging working.
        pull(all, false);
        assertEquals(11, rows(all));
    }

    @Test
    public void departureAnswersStartsAndEndsMoveTheTaskBetweenThePages() {
        // Task 107 copies task 101 two hours earlier, so both wait and their rows differ by time.
        Map<String, Object> second = new HashMap<>(server.state().tasks.get(101));
        second.put("order_car_id", 107);
        second.put("travel_begin_at", ((String) second.get("travel_begin_at")).replace(" 08:00", " 06:00"));
        server.state().tasks.put(107, second);
        start();
        HWTaskFragment waiting = page(1);
        assertEquals(Arrays.asList("确认出车", "拒绝出车"), menu(row(waiting, 101)));
        choose(row(waiting, 101), "确认出车", false);
        assertEquals("确认出车成功!", lastToast());
        choose(row(waiting, 107), "拒绝出车", false);
        assertEquals("拒绝出车成功!", lastToast());
        assertEquals("暂无任务", pageMessage(waiting));
        // Confirming 101 moves it under way (4 to 5); rejecting 107 drops it from every count, so
        // all stays 11.
        assertEquals(Arrays.asList("待出车(0)", "运输中(5)", "已结束(6)", "全部(11)"), titles(main).subList(0, 4));

        HWTaskFragment working = page(2);
        assertEquals(Arrays.asList("开始行程"), menu(row(working, 101)));
        // Starting a trip asks for confirmation and then changes the row's menu to the three
        // entries below.
        choose(row(working, 101), "开始行程", true);
        assertEquals("行程已开始", lastToast());
        assertEquals(Arrays.asList("上报费用", "上报行程", "结束行程"), menu(row(working, 101)));
        choose(row(working, 101), "结束行程", true);
        assertEquals("行程已结束", lastToast());
        // Ending trip 101 moves it from under way (5 to 4) to finished (6 to 7).
        assertEquals(Arrays.asList("运输中(4)", "已结束(7)"), titles(main).subList(1, 3));
        assertEquals(7, rows(page(3)));

        // The row is fetched before the task is removed on the server, so the start request
        // reaches a task that no longer exists and the server's message is shown.
        View gone = row(working, 102);
        server.state().tasks.remove(102);
        choose(gone, "开始行程", true);
        assertEquals("任务不存在", lastToast());
    }

    @Test
    public void huaweiTasksStartEndAndRunEmpty() {
        start();
        HWTaskFragment working = page(2);
        // A Huawei task under way offers an empty run next to starting; once started it gains
        // customer signing and ending.
        assertEquals(Arrays.asList("开始行程", "空放"), menu(row(working, 201)));
        choose(row(working, 201), "开始行程", true);
        assertEquals(Arrays.asList("空放", "客户签字", "结束行程"), menu(row(working, 201)));
        choose(row(working, 201), "结束行程", true);
        assertEquals("行程已结束", lastToast());
        choose(row(working, 202), "空放", true);
        assertEquals("已标记为空放", lastToast());
        // The server records the empty run as empty_run 1.
        assertEquals(1, server.state().tasks.get(202).get("empty_run"));
        // Ending 201 and marking 202 as an empty run move both: 4 under way become 2 and 6
        // finished become 8.
        assertEquals(Arrays.asList("运输中(2)", "已结束(8)"), titles(main).subList(1, 3));
        assertEquals(2, rows(working));
    }

    @Test
    public void tasksUnderWayOpenTheirScreensAndDial() {
        start();
        HWTaskFragment working = page(2);
        // Tapping a Huawei row opens its order detail, while a row such as 102 opens the general
        // task detail; both pass order_car_id as a String.
        tap(row(working, 201));
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(HWOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("201", order.getStringExtra("order_car_id"));
        tap(row(working, 102));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("102", detail.getStringExtra("order_car_id"));

        RecyclerView guides = row(working, 201).findViewById(R.id.rvPassenger);
        assertEquals("何导", text(guides.findViewHolderForAdapterPosition(0).itemView, R.id.tv_customer));
        tap(guides.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_callcustomer));
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700000001", dial.getDataString());
        // Without tour_guide, a refresh leaves the row's passenger list with no adapter at all.
        server.state().tasks.get(201).remove("tour_guide");
        pull(working, true);
        assertNull(((RecyclerView) row(working, 201).findViewById(R.id.rvPassenger)).getAdapter());

        Intent upload = opened(row(working, 103), "上报费用");
        assertEquals(BillUploadActivity.class.getName(), upload.getComponent().getClassName());
        // getIntExtra returns the default 0 when the extra was put as a String, so these checks
        // also pin the upload extras as ints, while the journey and signing extras are Strings.
        assertEquals(1003, upload.getIntExtra("saas_order_id", 0));
        assertEquals(103, upload.getIntExtra("saas_order_car_id", 0));
        assertEquals(12, upload.getIntExtra("saas_car_id", 0));
        assertEquals("京B67890", upload.getStringExtra("carName"));
        Intent journey = opened(row(working, 103), "上报行程");
        assertEquals(ReportJourneyActivity.class.getName(), journey.getComponent().getClassName());
        assertEquals("1003", journey.getStringExtra("order_id"));
        assertEquals("103", journey.getStringExtra("order_car_id"));
        Intent sign = opened(row(working, 202), "客户签字");
        assertEquals(HWTaskSignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("2002", sign.getStringExtra("order_id"));
        assertEquals("202", sign.getStringExtra("order_car_id"));
        assertEquals("京B67890", sign.getStringExtra("travel_car"));
    }

    @Test
    public void finishedTasksOpenTheirFeeScreensAndDeletedOnesNothing() {
        start();
        HWTaskFragment finished = page(3);
        Intent report = opened(row(finished, 203), "上报费用");
        assertEquals(HWCostReportActivity.class.getName(), report.getComponent().getClassName());
        // All four extras of the Huawei fee report are Strings.
        assertEquals("HW-0203", report.getStringExtra("order_num"));
        assertEquals("2003", report.getStringExtra("saas_order_id"));
        assertEquals("203", report.getStringExtra("saas_order_car_id"));
        assertEquals("11", report.getStringExtra("saas_car_id"));
        Intent hwFee = opened(row(finished, 204), "费用详情");
        assertEquals(HWCostDetailActivity.class.getName(), hwFee.getComponent().getClassName());
        // The fee id is compared with the server's driver_fee_id for task 204 in String form.
        assertEquals(String.valueOf(server.state().tasks.get(204).get("driver_fee_id")), hwFee.getStringExtra("fee_id"));
        assertEquals("204", hwFee.getStringExtra("order_car_id"));
        assertEquals(Arrays.asList("上报行程", "费用详情"), menu(row(finished, 105)));
        Intent fee = opened(row(finished, 105), "费用详情");
        assertEquals(BillDetailActivity.class.getName(), fee.getComponent().getClassName());
        assertEquals("1", fee.getStringExtra("fee_id"));

        // Task 104 gets only btn_type 0 while 203 also gets deleted_at; after the refresh both are
        // expected to show as deleted.
        server.state().tasks.get(104).put("btn_type", 0);
        server.state().tasks.get(203).put("btn_type", 0);
        server.state().tasks.get(203).put("deleted_at", 1);
        pull(finished, true);
        for (int id : new int[]{104, 203}) {
            View deleted = row(finished, id);
            assertEquals("已删除", text(deleted, R.id.tv_tip_txt));
            // A deleted row hides its menu button, and tapping it only shows a toast.
            assertEquals(View.GONE, deleted.findViewById(R.id.tv_operator).getVisibility());
            tap(deleted);
            assertEquals("订单已删除", lastToast());
            // The null also shows the earlier opened() calls left no intent in the queue.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }
}
