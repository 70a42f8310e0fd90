// Stand-in for the time picker library com.bigkoo.pickerview_wbj (not served by a registry): a
// dialog over Android's own date and time pickers (spinner style), showing the fields of the type,
// starting at the set date and kept inside the range; submit hands the picked time to the listener.
package com.bigkoo.pickerview_wbj.view;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bigkoo.pickerview_wbj.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    /** Android's own ids of the pickers' spinners, in the order of the type. */
    private static final String[] FIELDS = {"year", "month", "day", "hour", "minute"};
    private final PickerOptions options;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    public void show() {
        Dialog dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.bgColorWheel);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setBackgroundColor(options.bgColorTitle);
        TextView cancel = button(options.textContentCancel, options.textColorCancel);
        TextView submit = button(options.textContentConfirm, options.textColorConfirm);
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        Calendar selected = clamp(options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance());
        boolean[] type = options.type;
        DatePicker datePicker = new DatePicker(options.context, null, 0, 0);
        datePicker.setCalendarViewShown(false);
        if (options.startDate != null) {
            datePicker.setMinDate(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null) {
            datePicker.setMaxDate(options.endDate.getTimeInMillis());
        }
        datePicker.updateDate(selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        TimePicker timePicker = new TimePicker(options.context, null, 0, 0);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(selected.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(selected.get(Calendar.MINUTE));
        // Fields are hidden through the platform pickers' internal spinner ids, so where an id is
        // not found on a device that field stays shown, whereas the library shows exactly the
        // fields the type selects.
        for (int i = 0; i < FIELDS.length; i++) {
            View field = (i < 3 ? datePicker : timePicker)
                    .findViewById(Resources.getSystem().getIdentifier(FIELDS[i], "id", "android"));
            if (field != null && !type[i]) {
                field.setVisibility(View.GONE);
            }
        }
        if (type[0] || type[1] || type[2]) {
            root.addView(datePicker);
        }
        if (type[3] || type[4]) {
            root.addView(timePicker);
        }

        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            Calendar picked = (Calendar) selected.clone();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            if (type[3]) {
                picked.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            }
            if (type[4]) {
                picked.set(Calendar.MINUTE, timePicker.getCurrentMinute());
            }
            dialog.dismiss();
            options.timeSelectListener.onTimeSelect(clamp(picked).getTime(), root);
        });
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.cancelable);
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(options.isDialog ? Gravity.CENTER : Gravity.BOTTOM);
        dialog.show();
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(options.context);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(options.textSizeSubmitCancel);
        return view;
    }

    private Calendar clamp(Calendar time) {
        if (options.startDate != null && time.before(options.startDate)) {
            return (Calendar) options.startDate.clone();
        }
        if (options.endDate != null && time.after(options.endDate)) {
            return (Calendar) options.endDate.clone();
        }
        return time;
    }
}
