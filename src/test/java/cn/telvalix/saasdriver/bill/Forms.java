package cn.telvalix.saasdriver.bill;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.widget.CustomEditText;

import static org.robolectric.Shadows.shadowOf;

/** Opening the bill and journey forms, filling them in, and what they post. */
public class Forms {

    static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The rows of the custom-field fragment. */
    static List<CustomEditText> fields(FragmentActivity activity) {
        ViewGroup rows = (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.feild_fragment).getView();
        List<CustomEditText> list = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            list.add((CustomEditText) rows.getChildAt(i));
        }
        return list;
    }

    /** Presses the submit word of the picker or confirmation dialog shown last. */
    static void confirm(String word) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View root, String word) {
        if (root instanceof TextView && word.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), word);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Every event posted on EventBus while registered. */
    public static class Events {
        public final List<Object> posted = new ArrayList<>();

        Events() {
            EventBus.getDefault().register(this);
        }

        @Subscribe
        public void on(Object event) {
            posted.add(event);
        }

        <T> T last(Class<T> type) {
            for (int i = posted.size() - 1; i >= 0; i--) {
                if (type.isInstance(posted.get(i))) {
                    return type.cast(posted.get(i));
                }
            }
            return null;
        }
    }
}
