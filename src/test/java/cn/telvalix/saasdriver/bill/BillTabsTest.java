/*
 * Runs the main screen's three expense lists (not reported, waiting, approved) against the test
 * server's seeded trips and expenses. The tests check row counts, what each row opens and when a
 * list reloads. Each test changes server state, turns the pager with page(Class) and reads rows
 * through list(), which lets the main looper run and lays the RecyclerView out so rows and the
 * load-more footer are bound. rows() leaves out the footer, row() fetches a bound row, clicked()
 * clicks a view and returns the activity it started, and pull() fires the swipe-refresh listener
 * directly. Paging tests put replies back on the main looper.
 */
package cn.telvalix.saasdriver.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bill.eventbus.EventMessage;
import cn.telvalix.saasdriver.bill.ui.BillUploadActivity;
import cn.telvalix.saasdriver.bill.ui.activity.BillDetailActivity;
import cn.telvalix.saasdriver.bill.ui.activity.BillDetailModifyActivity;
import cn.telvalix.saasdriver.bill.ui.tab.NotUploadFragment;
import cn.telvalix.saasdriver.bill.ui.tab.SuccessApprovalFragment;
import cn.telvalix.saasdriver.bill.ui.tab.WaitApprovalFragment;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostDetailActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWCostReportActivity;
import cn.telvalix.saasdriver.huawei.home.activity.HWOrderDetailActivity;
import cn.telvalix.saasdriver.main.MainActivity;
import io.reactivex.android.plugins.RxAndroidPlugins;

import static cn.telvalix.saasdriver.bill.Forms.confirm;
import static cn.telvalix.saasdriver.bill.Forms.fields;
import static cn.telvalix.saasdriver.bill.Forms.next;
import static cn.telvalix.saasdriver.bill.Forms.open;
import static cn.telvalix.saasdriver.bill.Forms.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BillTabsTest extends AppTestBase {
    /**
     * Set by start(); page and clicked read it, so each test calls start() before either.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        loggedIn();
    }

    private void start() {
        main = openMain();
    }

    /** Turns the main pager to the page of this type. */
    private <T extends Fragment> T page(Class<T> type) {
        // page(main, ...) returns the first pager page that is an instance of type, so the cast
        // cannot fail.
        return type.cast(page(main, type::isInstance));
    }

    /** Lays the page's list out tall enough for every row and the load-more footer. */
    private static RecyclerView list(Fragment page) {
        RecyclerView list = page.getView().findViewById(R.id.mRecycleView);
        // Three rounds of idling and laying out let replies queued on the main looper arrive. Rows
        // added by one pass, including a footer that asks for the next page, are bound by the next
        // pass.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 20000);
        }
        return list;
    }

    /** The rows shown, without the load-more footer. */
    private static int rows(Fragment page) {
        // The wrapper adds one footer after the rows, e.g. 3 rows give an item count of 4.
        return list(page).getAdapter().getItemCount() - 1;
    }

    private static View row(Fragment page, int position) {
        // Only holders attached by the last layout are found, which is why list() lays out the
        // full height first.
        return list(page).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent clicked(View row, int id) {
        row.findViewById(id).performClick();
        // Fragments start activities through their host, so the started intent is recorded on
        // main.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void pull(Fragment page) {
        SwipeRefreshLayout swipe = page.getView().findViewById(R.id.swipeRefreshLayout);
        // Reads SwipeRefreshLayout's private listener and calls onRefresh, which reloads the page
        // the same way a pull does.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
    }

    /**
     * The seed has two trips without an expense, 104 and 203. Giving 203 expense 5 moves it, so
     * waiting shows 3 and not reported 1.
     */
    @Test
    public void mainShowsTheThreeListsAndReloadsAPageWhenItComesBack() {
        start();
        List<String> titles = titles(main);
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("未上报", "待审批", "已审批")));
        NotUploadFragment notUploaded = page(NotUploadFragment.class);
        assertEquals(2, rows(notUploaded));
        // The not-reported page receives customer_id 1 as a fragment argument.
        assertEquals(1, notUploaded.getArguments().getInt("customer_id"));

        // This changes only server state; the counts change because turning to each page reloads
        // it.
        server.state().tasks.get(203).put("driver_fee_id", 5);
        assertEquals(3, rows(page(WaitApprovalFragment.class)));
        assertEquals(1, rows(page(NotUploadFragment.class)));
    }

    /**
     * Trip 104 opens the upload screen for a result. Only result 111 reloads the list; after that,
     * trip 203's row is checked.
     */
    @Test
    public void aTripWithoutExpenseOpensTheUploadForItsIdsAndReloadsOnlyOnItsResult() {
        start();
        NotUploadFragment page = page(NotUploadFragment.class);
        View saas = row(page, 0);
        assertEquals("吴女士", text(saas, R.id.tv_customer));
        saas.findViewById(R.id.tv_operator).performClick();
        ShadowActivity.IntentForResult upload = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BillUploadActivity.class.getName(), upload.intent.getComponent().getClassName());
        // Fragment request codes come back with the fragment's index packed above the low 16 bits,
        // so the mask recovers the page's own code of 123.
        assertEquals(123, upload.requestCode & 0xffff);
        assertEquals(1004, upload.intent.getIntExtra("saas_order_id", 0));
        assertEquals(104, upload.intent.getIntExtra("saas_order_car_id", 0));
        assertEquals(11, upload.intent.getIntExtra("saas_car_id", 0));
        assertEquals("京A12345", upload.intent.getStringExtra("carName"));

        server.state().tasks.get(104).put("driver_fee_id", 1);
        // Although trip 104 now has an expense on the server, a cancelled result leaves the list
        // as it was, with 2 rows.
        shadowOf(main).receiveResult(upload.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, rows(page));
        saas.findViewById(R.id.tv_operator).performClick();
        // A second click and result 111 reload the list, and trip 104 drops out, leaving 1 row.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, 111, null);
        assertEquals(1, rows(page));

        // After the reload, row 0 is trip 203, whose row has a team number instead of a customer.
        View hw = row(page, 0);
        assertEquals("T-203", text(hw, R.id.tvTeamNum));
        Intent order = clicked(hw, R.id.ll_con_task);
        assertEquals(HWOrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("203", order.getStringExtra("order_car_id"));
        Intent report = clicked(hw, R.id.tv_operator);
        assertEquals(HWCostReportActivity.class.getName(), report.getComponent().getClassName());
        // Trip 203 has no expense yet, so the report screen gets an empty fee_id with the trip's
        // order car id.
        assertEquals("", report.getStringExtra("fee_id"));
        assertEquals("203", report.getStringExtra("saas_order_car_id"));
    }

    /**
     * With both seeded trips given expenses, the page shows the server's empty message until a
     * pull finds trip 104 again.
     */
    @Test
    public void noTripLeftShowsTheServersEmptyPageUntilAPullFindsOne() {
        server.state().tasks.get(104).put("driver_fee_id", 1);
        server.state().tasks.get(203).put("driver_fee_id", 5);
        start();
        NotUploadFragment page = page(NotUploadFragment.class);
        View empty = page.getView().findViewById(R.id.message_info);
        assertEquals("暂无未上报费用的任务", ((TextView) empty).getText().toString());
        assertTrue(empty.isShown());
        // The empty page's add button stays hidden on this list.
        assertEquals(View.GONE, page.getView().findViewById(R.id.btn_add).getVisibility());

        server.state().tasks.get(104).put("driver_fee_id", 0);
        pull(page);
        assertFalse(empty.isShown());
        assertEquals("吴女士", text(row(page, 0), R.id.tv_customer));
    }

    /**
     * Waiting shows expense 5 (row 0), refused expense 2 (row 1) and waiting expense 1 (row 2).
     * Only an EventMessage with code 200 reloads the page.
     */
    @Test
    public void waitingAndRefusedExpensesOpenTheirScreensAndReloadOnASavedExpense() {
        start();
        WaitApprovalFragment page = page(WaitApprovalFragment.class);
        assertEquals(3, rows(page));
        assertEquals("已驳回", text(row(page, 1), R.id.tv_audit_status));
        assertEquals("待审批", text(row(page, 2), R.id.tv_audit_status));
        row(page, 1).findViewById(R.id.tv_operator).performClick();
        ShadowActivity.IntentForResult modify = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BillDetailModifyActivity.class.getName(), modify.intent.getComponent().getClassName());
        // Same packed request code as the upload screen; the masked value is the page's 123.
        assertEquals(123, modify.requestCode & 0xffff);
        assertEquals(2, modify.intent.getIntExtra("bill_id", 0));

        View hw = row(page, 0);
        Intent detail = clicked(hw, R.id.btnDetail);
        assertEquals(HWCostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5", detail.getStringExtra("fee_id"));
        assertEquals("2005", detail.getStringExtra("order_car_id"));
        Intent edit = clicked(hw, R.id.btnMotifyCost);
        assertEquals(HWCostReportActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("5", edit.getStringExtra("fee_id"));

        // Approving expense 1 changes only the server. The message with code 500 leaves 3 rows,
        // and the one with code 200 reloads to 2.
        server.state().audit(1, 1, "");
        EventBus.getDefault().post(new EventMessage(500, ""));
        assertEquals(3, rows(page));
        EventBus.getDefault().post(new EventMessage(200, "success"));
        assertEquals(2, rows(page));
    }

    /**
     * A payout entered from the main screen lands on top of the waiting list. Deleting it from its
     * detail screen removes it on the server and from the list.
     */
    @Test
    public void aSavedPayoutWaitsAndItsRowOpensTheDetailThatDeletesIt() {
        start();
        click(main, R.id.tv_other_payout);
        BillUploadActivity upload = open(BillUploadActivity.class, next(main));
        click(upload, R.id.tv_select_date);
        // Picking a date opens a dialog, which is confirmed through its "确定" button.
        confirm("确定");
        type(upload, R.id.et_payout_content, "洗车液");
        type(upload, R.id.et_payout_money, "50");
        fields(upload).get(0).setEditText("FP-3");
        click(upload, R.id.btn_save);
        WaitApprovalFragment page = page(WaitApprovalFragment.class);
        // The seeded 3 waiting expenses plus the new payout make 4, and the newest is row 0.
        assertEquals(4, rows(page));
        assertEquals("洗车液", text(row(page, 0), R.id.tv_remark));

        row(page, 0).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), opened.getComponent().getClassName());
        String feeId = opened.getStringExtra("fee_id");
        BillDetailActivity detail = open(BillDetailActivity.class, opened);
        assertEquals("洗车液", Forms.text(detail, R.id.tv_drivertip));
        assertEquals("50.00元", Forms.text(detail, R.id.tv_total_money));
        click(detail, R.id.btn_delete);
        // Deleting asks for confirmation first; after "确定" the detail screen closes and the list
        // reloads to 3.
        confirm("确定");
        assertNull(server.state().fees.get(Integer.parseInt(feeId)));
        assertTrue(detail.isFinishing());
        assertEquals(3, rows(page));
    }

    /**
     * Adds ten copies of expense 1 (ids 100–109) and ten copies of trip 104 (ids 900–909). The
     * lists then hold 12 and 13 rows, and every reload must keep those counts rather than stack a
     * second copy.
     */
    @Test
    public void pagedListsStartOverFromTheFirstPageWhenTheyReload() {
        Map<Integer, Map<String, Object>> fees = server.state().fees;
        Map<Integer, Map<String, Object>> tasks = server.state().tasks;
        for (int id = 100; id < 110; id++) {
            Map<String, Object> fee = new HashMap<>(fees.get(1));
            fee.put("fee_id", id);
            fees.put(id, fee);
            Map<String, Object> task = new HashMap<>(tasks.get(104));
            task.put("order_car_id", id + 800);
            tasks.put(id + 800, task);
        }
        // Returning the given scheduler undoes the immediate main-thread scheduler from
        // AppTestBase, so replies queue on the main looper as on a device.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        start();
        NotUploadFragment notUploaded = page(NotUploadFragment.class);
        // 2 seeded trips + 10 copies = 12 rows.
        assertEquals(12, rows(notUploaded));
        WaitApprovalFragment waiting = page(WaitApprovalFragment.class);
        // 3 seeded waiting expenses + 10 copies = 13 rows.
        assertEquals(13, rows(waiting));
        assertEquals(12, rows(page(NotUploadFragment.class)));
        // Calls the page's result handler directly with code 123 and result 111; the count stays
        // 12, so the reload replaced the rows.
        notUploaded.onActivityResult(123, 111, null);
        assertEquals(12, rows(notUploaded));

        assertEquals(13, rows(page(WaitApprovalFragment.class)));
        waiting.onActivityResult(123, 111, null);
        assertEquals(13, rows(waiting));
        // A code-200 message reloads the waiting page, which must again start from its first page.
        EventBus.getDefault().post(new EventMessage(200, "success"));
        assertEquals(13, rows(waiting));
    }

    /**
     * Adds 11 copies of approved expense 3 (ids 100–110), making 13 approved rows over several
     * pages. After one copy is moved back to waiting, a pull starts over and shows 12.
     */
    @Test
    public void approvedExpensesPageToTheLastAndAPullStartsOverFromTheFirst() {
        Map<Integer, Map<String, Object>> fees = server.state().fees;
        for (int id = 100; id < 111; id++) {
            Map<String, Object> fee = new HashMap<>(fees.get(3));
            fee.put("fee_id", id);
            fees.put(id, fee);
        }
        // The footer asks for the next page while the list lays out; replies go through the main
        // looper as on a device, so they land after that layout pass.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        start();
        SuccessApprovalFragment page = page(SuccessApprovalFragment.class);
        assertEquals(13, rows(page));
        // Position 13 is the footer; after the last page it shows the no-more text instead of
        // loading.
        assertEquals("没有更多了", text(row(page, 13), R.id.load_more_text));
        page(WaitApprovalFragment.class);
        // Turning away and back keeps 13 rows, so the reload on return does not append the pages
        // again.
        assertEquals(13, rows(page(SuccessApprovalFragment.class)));
        View saas = row(page, 12);
        assertEquals("已通过", text(saas, R.id.tv_audit_status));
        // An approved trip expense offers no action button, and its row opens detail for expense
        // 3.
        assertEquals(View.GONE, saas.findViewById(R.id.tv_operator).getVisibility());
        saas.performClick();
        assertEquals("3", shadowOf(main).getNextStartedActivity().getStringExtra("fee_id"));
        // Row 11 is expense 4, a team trip expense, whose bottom actions are hidden and whose trip
        // link opens the cost detail for order car 204.
        View hw = row(page, 11);
        assertEquals(View.GONE, hw.findViewById(R.id.ll_bottom_view).getVisibility());
        Intent detail = clicked(hw, R.id.ll_con_task);
        assertEquals(HWCostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("fee_id"));
        assertEquals("204", detail.getStringExtra("order_car_id"));

        // Setting expense 100 back to audit status 0 takes it out of the approved list on the
        // server.
        server.state().audit(100, 0, "");
        pull(page);
        // The pull reloads from the first page: 13 − 1 = 12.
        assertEquals(12, rows(page));
    }
}
