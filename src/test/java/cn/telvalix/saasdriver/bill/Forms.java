/*
 * Static helpers the bill and journey tests share. open builds and resumes an activity. type and
 * text write and read TextViews by id, and next returns the intent an activity started. pick,
 * confirm and shownDate work the dialog shown last, walking its view tree with find. Events is a
 * JUnit rule that records each EventBus post during a test, so tests can ask for the newest post
 * of a type.
 */
package cn.telvalix.saasdriver.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.telvalix.saasdriver.AppTestBase;
import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.widget.CustomEditText;

import static org.robolectric.Shadows.shadowOf;

/** Opening the bill and journey forms, filling them in, and what they post. */
public class Forms {

    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        // setClass sets the component to the given screen, so the intent built from a started one
        // opens that class; setup runs the activity through create, start, resume and visible.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static Intent next(Activity activity) {
        // Each call removes and returns the next started intent; null once none remain.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The rows of the custom-field fragment. */
    static List<CustomEditText> fields(FragmentActivity activity) {
        // The fragment's root view must be a ViewGroup whose direct children are all
        // CustomEditText rows; any other child throws ClassCastException.
        ViewGroup rows = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.feild_fragment).getView();
        List<CustomEditText> list = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            list.add((CustomEditText) rows.getChildAt(i));
        }
        return list;
    }

    /** Taps the field and picks the time "yyyy-MM-dd HH:mm" in the picker that opens. */
    static void pick(Activity activity, int field, String time) {
        AppTestBase.click(activity, field);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Splitting on dash, space or colon turns "yyyy-MM-dd HH:mm" into five parts; the month is
        // 1-based in the text but 0-based for DatePicker, hence the minus one.
        String[] p = time.split("[- :]");
        find(picker, DatePicker.class, null).updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        TimePicker clock = find(picker, TimePicker.class, null);
        clock.setCurrentHour(Integer.parseInt(p[3]));
        clock.setCurrentMinute(Integer.parseInt(p[4]));
        confirm("确定");
    }

    /** Draws a stroke on a signature pad. */
    static void stroke(View pad) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // Arguments are downTime, eventTime, action, x, y and meta state; x = 10 + 20 * action
            // gives 10 for DOWN (0), 50 for MOVE (2) and 30 for UP (1), all at y 20.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + 20 * action, 20, 0));
        }
    }

    /** The picker shown last. */
    static DatePicker shownDate() {
        // Returns null when the last dialog holds no DatePicker.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class, null);
    }

    /** Presses the submit word of the picker or confirmation dialog shown last. */
    static void confirm(String word) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), View.class, word).performClick();
        // Idling runs work the click posted, such as the dialog's listener and its dismissal.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, checking a view before its children; the first match in child order wins. A
     * null word matches by type alone; otherwise the view must be a TextView with exactly that
     * text. Returns null when nothing matches.
     */
    private static <V extends View> V find(View root, Class<V> type, String word) {
        if (type.isInstance(root) && (word == null
                || root instanceof TextView && word.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            V found = find(((ViewGroup) root).getChildAt(i), type, word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every event posted on EventBus during a test; it leaves the bus after the test. */
    public static class Events extends ExternalResource {
        /**
         * Kept in arrival order, which last relies on.
         */
        public final List<Object> posted = new ArrayList<>();

        @Override
        protected void before() {
            EventBus.getDefault().register(this);
        }

        @Override
        protected void after() {
            EventBus.getDefault().unregister(this);
        }

        /**
         * Subscribing to Object receives every post, since EventBus delivers by the event's class
         * hierarchy by default.
         */
        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }

        <T> T last(Class<T> type) {
            // Scans from the end, so the newest post of the type is returned; null when none was
            // posted.
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (type.isInstance(posted.get(i))) {
                    return type.cast(posted.get(i));
                }
            }
            return null;
        }
    }
}
