// Stand-in for the time picker library com.bigkoo.pickerview_wbj (not served by a registry): the
// settings TimePickerBuilder collects for TimePickerView.
package com.bigkoo.pickerview_wbj.configure;

import android.content.Context;

import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    /** Shown fields: year, month, day, hour, minute, second (seconds have no field here). */
    public boolean[] type = {true, true, true, true, true, true};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public int textColorCancel = 0xFF057DFF;
    public int textColorConfirm = 0xFF057DFF;
    public int textSizeSubmitCancel = 17;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public boolean cancelable = true;
    public boolean isDialog;
}
