/*
 * Lets a driver record a customer-signed trip for one order car, then opens TaskSignActivity with
 * the collected values. initView reads the order ids, car number and the order's start and end
 * bounds from the intent. It cuts both bounds to their date part and preselects today as the
 * travel date when today lies inside them, else the start day. The date field opens a day-only
 * wheel limited to that range, while the start and end fields open minute wheels whose choices are
 * checked against each other. On save, toSignOrUdateSign validates the fields, turns the
 * start-to-end gap into a Chinese hours-and-minutes text and passes everything on in a Bundle.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.customfeild.ui.CustomFeildFragment;
import cn.telvalix.saasdriver.task.ui.activity.TaskSignActivity;
import cn.telvalix.saasdriver.utils.AppKeyBoardMgr;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.LogUtil;
import cn.telvalix.saasdriver.widge.StateButton;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * @ClassName :  CustomerSignActivity
 * @Description : 客户签字页面 .
 */
public class CustomerSignActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.et_real_length)
    EditText etRealLength;
    @BindView(R.id.et_journey)
    EditText etJourney;
    @BindView(R.id.btn_save)
    StateButton btnSave;
    @BindView(R.id.tv_start_length)
    TextView tv_start_length;
    @BindView(R.id.tv_go_car)
    TextView tvGoCar;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    private CustomFeildFragment feildFragment;
    private String order_id;
    private String order_car_id;
    private String car_number;
    /**
     * Travel date sent as travel_at. It is filled by initView or by the day picker, and save
     * refuses to continue while it is empty.
     */
    private String mDate;
    /**
     * Order's start bound from the intent, reduced in initView to the text before its first space.
     * It sets the day picker's range and the minute picker's opening day.
     */
    private String start_time;
    private String end_time;
    private boolean is_custom_sign;
    /**
     * Shared formats for parsing and display. sdfYMDHM also reads the start and end fields on
     * save, so their text must match its pattern.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_sign;
    }

    @Override
    public void initPresenter() {


    }

    @Override
    public void initView() {
        is_custom_sign = getIntent().getBooleanExtra("is_custom_sign", false);
        getTv_title().setText("客户签字");
        order_id = getIntent().getStringExtra("order_id");
        order_car_id = getIntent().getStringExtra("order_car_id");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        car_number = getIntent().getStringExtra("car_number");
        // The car number is shown as given; save later insists this text is not blank.
        tvGoCar.setText(car_number);
        // Keeps only the part before the first space, so a value carrying a clock time becomes a
        // day-only string that sdfYMD can parse.
        if (!TextUtils.isEmpty(start_time) && start_time.contains(" ")) {
            start_time = start_time.split(" ")[0];
        }
        if (!TextUtils.isEmpty(end_time) && end_time.contains(" ")) {
            end_time = end_time.split(" ")[0];
        }
        // Preselection runs only when both bounds are present. A parse failure leaves mDate unset,
        // so save will ask for a date.
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            try {
                long start = 0;
                long end = 0;
                if (start_time.contains(" ")) {
                    start = sdfYMDHM.parse(start_time).getTime();
                } else {
                    start = sdfYMD.parse(start_time).getTime();
                }

                if (end_time.contains(" ")) {
                    end = sdfYMDHM.parse(end_time).getTime();
                } else {
                    end = sdfYMD.parse(end_time).getTime();
                }

                // Both bounds parse to local midnight, so the range runs one day past the end
                // bound to take in the whole end day.
                Calendar cal = Calendar.getInstance();
                long current = cal.getTime().getTime();
                if (current >= start && current < end + 24 * 60 * 60 * 1000L) {
                    if (start_time.contains(" ")) {
                        mDate = sdfYMDHM.format(cal.getTime());
                        tvSelectDate.setText(sdfYMDHM.format(cal.getTime()));
                    } else {
                        mDate = sdfYMD.format(cal.getTime());
                        tvSelectDate.setText(sdfYMD.format(cal.getTime()));
                    }
                } else {
                    // Today falls outside the order's range, so the start day is used instead.
                    mDate = start_time;
                    tvSelectDate.setText(start_time);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // One listener serves every tap; onClick tells them apart by view id.
        tvSelectDate.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvGoCar.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                toSignOrUdateSign();
                break;
            case R.id.tv_select_date:
                // The keyboard is hidden first so it does not cover the wheel.
                AppKeyBoardMgr.hideInputMethod(CustomerSignActivity.this);
                selectorDate(view);
                break;
            case R.id.tv_start_time:
                selectorDateYMDHM(tvStartTime);
                break;
            case R.id.tv_end_time:
                selectorDateYMDHM(tvEndTime);
                break;
        }
    }

    /**
     * Checks date, car, start, end, journey text and order ids in that order, stopping at the
     * first gap with a toast, mostly the field's hint. The kilometre text is passed as typed, even
     * when empty.
     */
    private void toSignOrUdateSign() {
        String date = "";
        if (TextUtils.isEmpty(mDate)) {
            ToastUtils.showMessageShort(tvSelectDate.getHint().toString());
            return;
        }else{
            date = mDate;
        }

        // Fails when the car text is empty after trimming.
        if (!(!TextUtils.isEmpty(tvGoCar.getText().toString().trim()))) {
            ToastUtils.showMessageShort(tvGoCar.getHint().toString());
            return;
        }

        if(!(!TextUtils.isEmpty(tvStartTime.getText().toString().trim()))){
            ToastUtils.showMessageShort(tvStartTime.getHint().toString());
            return;
        }

        if(!(!TextUtils.isEmpty(tvEndTime.getText().toString().trim()))){
            ToastUtils.showMessageShort(tvEndTime.getHint().toString());
            return;
        }

        String lenth = etRealLength.getText().toString().trim();
        // This stays the duration text if either time fails to parse.
        String times = "20";

        try {
            long start = sdfYMDHM.parse(tvStartTime.getText().toString().trim()).getTime();
            long end = sdfYMDHM.parse(tvEndTime.getText().toString().trim()).getTime();
            // Equal times are rejected here, because the end picker only blocks ends earlier than
            // the start.
            long diff = (end - start);
            if (diff == 0) {
                ToastUtils.showMessageShort("开始时间和结束时间相等");
                return;
            }

            // Whole hours and leftover minutes from the millisecond gap, both truncated: 95
            // minutes gives h=1, m=35 and 1小时35分钟, 45 minutes gives 45分钟, and 120 minutes gives
            // 2小时.
            long h = (diff / 60000 / 60);
            long m = (diff / 60000 % 60);
            if ((h == 0)) {
                times = String.format("%s分钟", (diff / 60000));
            } else {
                if (m != 0) {
                    times = String.format("%s小时%s分钟", (h), (m));
                } else {
                    times = String.format("%s小时", (h));
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String content = etJourney.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showMessageShort("请输入行程信息");
            return;
        }
        if (TextUtils.isEmpty(order_id) || TextUtils.isEmpty(order_car_id)) {
            ToastUtils.showMessageShort("缺少订单id");
            return;
        }
        // travel_at carries mDate, while start_time and end_time carry the displayed minute texts,
        // not the intent values.
        Bundle bundle = new Bundle();
        bundle.putString("travel_at", date);
        bundle.putString("practical_km", lenth);
        bundle.putString("practical_travel_at", times);
        bundle.putString("travel_content", content);
        bundle.putString("order_id", order_id);
        bundle.putString("order_car_id", order_car_id);
        bundle.putString("car_number", car_number);
        bundle.putString("start_time", tvStartTime.getText().toString().trim());
        bundle.putString("end_time", tvEndTime.getText().toString().trim());
        startActivity(TaskSignActivity.class, bundle);
    }

    /**
     * Shows a year-month-day wheel limited to the order's start and end days, opening on the start
     * day, and stores the pick in mDate.
     */
    private void selectorDate(final View view) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = 0;
        int month = 0;
        int day = 0;
        // Both bounds are needed to build the range.
        if (TextUtils.isEmpty(start_time) || TextUtils.isEmpty(end_time)) {
            ToastUtils.showMessageShort("时间出错，无法上报");
            return;
        }

        if (!start_time.contains(" ")) {
            try {
                Date date = sdfYMD.parse(start_time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                // Only the date fields are set, so the bounds keep the current clock time.
                startDate.set(year, month, day);
                selectedDate.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date date = sdfYMDHM.parse(start_time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                startDate.set(year, month, day);
                selectedDate.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        if (!end_time.contains(" ")) {
            try {
                Date date = sdfYMD.parse(end_time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                endDate.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date date = sdfYMDHM.parse(end_time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                endDate.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // year is written by each successful parse and the end parse runs last, so it stays 0 only
        // when both bounds failed to parse.
        if (year == 0){
            ToastUtils.showMessageShort("时间出错");
            return;
        }

        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // mDate keeps the yyyy-MM-dd form for saving, while the field shows the 年月日 form.
                mDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                String selectData = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                ((TextView) view).setText(selectData);
            }
        });
        pvTime.setType(new boolean[]{true, true, true, false, false, false}) //分别对应年月日时分秒
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(0xFF333333)
                .setTitleBgColor(0xFFF5F5F5)
                .setDividerColor(0xFFCCCCCC)
                .setTextColorCenter(0xFF555555) //设置选中项的颜色
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false);
        pvTime.build().show();
    }

    /**
     * Shows a minute-precision wheel for the start or end field passed in. The pick is written
     * into that field after a cross-check against the other one.
     */
    private void selectorDateYMDHM(final View view) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);

        int hour = startDate.get(Calendar.HOUR_OF_DAY);
        int minute = startDate.get(Calendar.MINUTE);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);
        if (TextUtils.isEmpty(start_time)) {
            // Without the order's start the wheel opens on today.
        } else if (!start_time.contains(" ")) {
            try {
                Date date = sdfYMD.parse(start_time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                selectedDate.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date date = sdfYMDHM.parse(start_time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                year = cal.get(Calendar.YEAR);
                month = cal.get(Calendar.MONTH);
                day = cal.get(Calendar.DAY_OF_MONTH);
                selectedDate.set(year, month, day);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Default range runs from a fixed earliest day to 60 years after now; the end bound is
        // extended further down.
        startDate.set(2017, 0, 1, 0, 0);
        // Opens on the order's start day, or today, at the current hour and minute.
        selectedDate.set(year, month, day, hour, minute);

        // This local shadows the field and holds the start text currently shown.
        final String start_time = tvStartTime.getText().toString().trim();

        // For the end field with a start already chosen, the wheel opens on that start and cannot
        // go earlier.
        if (!TextUtils.isEmpty(start_time) && view.getId()==R.id.tv_end_time) {
            Date date = null;
            try {
                date = sdfYMDHM.parse(start_time);
                startDate.setTime(date);
                selectedDate.setTime(date);
                endDate.setTime(date);
                endDate.add(Calendar.YEAR, 60);
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            endDate.add(Calendar.YEAR, 60);
        }

        LogUtil.e(TAG, "selectedDate:" + sdfYMDHM.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdfYMDHM.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdfYMDHM.format(endDate.getTime()));
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // Formatting and reparsing drops seconds, so the comparisons below work in whole
                // minutes.
                SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String selectData = sdfYMDHM.format(date);
                try {
                    Date date2 = sdfYMDHM.parse(selectData);
                    String startText = tvStartTime.getText().toString().trim();
                    String endText = tvEndTime.getText().toString().trim();

                    // A start later than the end clears the end field and keeps the new start; an
                    // equal start is accepted.
                    if (!TextUtils.isEmpty(endText) && view.getId()==R.id.tv_start_time){
                        if (date2.compareTo(sdfYMDHM.parse(endText))== 1){
                            //开始时间必须小于或等于结束时间
                            tvEndTime.setText("");
                            ((TextView) view).setText(selectData);
                        }else{
                            ((TextView) view).setText(selectData);
                        }
                    }else if (!TextUtils.isEmpty(startText) && view.getId()==R.id.tv_end_time){
                        //结束时间必须大于开始时间
                        if (date2.compareTo(sdfYMDHM.parse(startText))==-1){
                            // An end earlier than the start is refused and the field cleared. An
                            // equal end passes here, but save rejects it.
                            ToastUtils.showMessageShort("结束时间需大于开始时间!");
                            ((TextView) view).setText("");
                        }else{
                            ((TextView) view).setText(selectData);
                        }
                    }else{
                        ((TextView) view).setText(selectData);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // Shows year through minute in one-minute steps, with seconds hidden.
        pvTime.setType(new boolean[]{true, true, true, true, true, false}) //分别对应年月日时分秒
                .setMinuteSpacing(1)
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentTextSize(18)
                .setTitleSize(17)
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(0xFF333333)
                .setTitleBgColor(0xFFF5F5F5)
                .setDividerColor(0xFFCCCCCC)
                .setTextColorCenter(0xFF555555) //设置选中项的颜色
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false);
        pvTime.build().show();
    }

}
