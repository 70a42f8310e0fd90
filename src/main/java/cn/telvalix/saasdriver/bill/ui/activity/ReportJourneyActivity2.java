/*
 * Screen where a driver reports one day's trip for an order and uploads it. initView reads the
 * order's start and end days from the Intent, preselects a travel date and wires the click
 * handlers. The date picker, the two time pickers and the signature dialog fill fields and views.
 * upload() reads those fields back, checks them in a fixed order and posts them with the custom
 * fields from CustomFeildFragment. The date is kept in mDate and the signature URL in mSignImgUrl.
 * On a 200 status it posts a TaskDetailRefreshBean on EventBus and closes.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

import android.support.v7.widget.AppCompatImageView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bill.bean.TaskDetailRefreshBean;
import cn.telvalix.saasdriver.bill.ui.CustomSignDialog;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.customfeild.bean.CustomFeildListBean;
import cn.telvalix.saasdriver.customfeild.ui.CustomFeildFragment;
import cn.telvalix.saasdriver.huawei.widget.DateBuilder;
import cn.telvalix.saasdriver.huawei.widget.DateUtils;
import cn.telvalix.saasdriver.utils.AppKeyBoardMgr;
import cn.telvalix.saasdriver.utils.GsonUtil;
import cn.telvalix.saasdriver.utils.ImageUtil;
import cn.telvalix.saasdriver.utils.KeyboardUtils;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.LogUtil;
import cn.telvalix.saasdriver.widge.StateButton;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 上报行程
 */
public class ReportJourneyActivity2 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.et_journey)
    EditText etJourney;
    @BindView(R.id.btn_save)
    StateButton btnSave;
    @BindView(R.id.ll_con_finish)
    LinearLayout ll_con_finish;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.et_start_km)
    EditText etStartKm;
    @BindView(R.id.et_end_km)
    EditText etEndKm;
    @BindView(R.id.et_real_length)
    EditText etRealLength;
    @BindView(R.id.btn_sign)
    TextView btnSign;
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.ivSign)
    AppCompatImageView ivSign;

    /**
     * Embedded fragment that loads and holds the extra form fields; upload() reads its list and
     * blocks sending while a required entry is empty.
     */
    private CustomFeildFragment feildFragment;

    private String order_id;
    private String order_car_id;
    /**
     * Order start day from the Intent, cut in initView to the text before the first space; both
     * pickers start from it.
     */
    private String start_time;
    private String end_time;

    /**
     * Travel date sent as travel_at. It is set by initView or the day picker, and upload() refuses
     * to run while it is empty.
     */
    private String mDate;
    /**
     * Both formats use Locale.CHINA and are shared by initView, the pickers and onTimeSelect on
     * the UI thread.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    /**
     * Stays null until the signature dialog returns a URL; upload() adds it as "image" only when
     * non-empty.
     */
    private String mSignImgUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_journey;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initView() {
        getTv_title().setText("上报行程");
        // The fragment is looked up by id in the inflated layout, so the layout must declare
        // feild_fragment or later calls on it fail.
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        feildFragment.requestNet("9");
        order_id = getIntent().getStringExtra("order_id");
        order_car_id = getIntent().getStringExtra("order_car_id");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        // Keeps only the text before the first space, so a value holding a time becomes a bare day
        // and can be parsed with sdfYMD below.
        if (!TextUtils.isEmpty(start_time) && start_time.contains(" ")) {
            start_time = start_time.split(" ")[0];
        }
        if (!TextUtils.isEmpty(end_time) && end_time.contains(" ")) {
            end_time = end_time.split(" ")[0];
        }
        tvOrderTime.setText(String.format("订单日期为:%s~%s", start_time, end_time));
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            try {
                long sTime;
                long eTime;
                if (start_time.contains(" ")) {
                    sTime = sdfYMDHM.parse(start_time).getTime();
                } else {
                    sTime = sdfYMD.parse(start_time).getTime();
                }
                if (end_time.contains(" ")) {
                    eTime = sdfYMDHM.parse(end_time).getTime();
                } else {
                    eTime = sdfYMD.parse(end_time).getTime();
                }
                // eTime is midnight at the start of the end day, so the range runs one day past it
                // and the end day itself still counts as inside.
                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTime().getTime();
                // 24 * 60 * 60 * 1000L is 86,400,000 ms, one day. If the order spans day A to day
                // B and now is noon on day B, currentTime is still below eTime + 86,400,000, so
                // today is preselected. If now is after day B, the order's start day is used
                // instead.
                if (currentTime >= sTime && currentTime < eTime + 24 * 60 * 60 * 1000L) {
                    if (start_time.contains(" ")) {
                        mDate = sdfYMDHM.format(calendar.getTime());
                        tvSelectDate.setText(mDate);
                    } else {
                        mDate = sdfYMD.format(calendar.getTime());
                        tvSelectDate.setText(mDate);
                    }
                } else {
                    mDate = start_time;
                    tvSelectDate.setText(start_time);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        tvSelectDate.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        ivSign.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both time rows hide the keyboard before opening the wheel picker, so the picker is not
        // covered by the soft keyboard.
        switch (v.getId()) {
            case R.id.btn_save:
                upload();
                break;
            case R.id.tv_select_date:
                AppKeyBoardMgr.hideInputMethod(this);
                useCarDate();
                break;
            case R.id.tv_start_time:
                KeyboardUtils.hideIme(this);
                selectorDateYMDHM(tvStartTime);
                break;
            case R.id.tv_end_time:
                KeyboardUtils.hideIme(this);
                selectorDateYMDHM(tvEndTime);
                break;
            case R.id.btn_sign:
                // The callback shows the returned URL as a thumbnail, keeps it for upload() and
                // makes ivSign visible the first time a signature is saved.
                CustomSignDialog customSignDialog = CustomSignDialog.newInstance();
                customSignDialog.show(getSupportFragmentManager(), CustomSignDialog.class.getSimpleName());
                customSignDialog.setiSaveCallBack(new CustomSignDialog.ISaveCallBack() {
                    @Override
                    public void returnImgUrl(String imgUrl) {
                        mSignImgUrl = imgUrl;
                        ImageUtil.showImgCenterCrop(ivSign, imgUrl);
                        if (ivSign.getVisibility() == View.GONE) {
                            ivSign.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            case R.id.ivSign:
                // Tapping the thumbnail opens the stored signature URL in the full image viewer.
                ImageUtil.showIMAGE(this, mSignImgUrl);
                break;
        }
    }

    /**
     * Opens a day-only picker with no lower or upper bound. It starts on the order's start day
     * when start_time can be read in either format, and otherwise on the picker's default.
     */
    private void useCarDate() {
        String selectedTime = null;
        if (DateUtils.isYMDForm(start_time)) {
            selectedTime = start_time;
        } else if (DateUtils.isYMDHMForm(start_time)) {
            try {
                Date selectedDate = sdfYMDHM.parse(start_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(selectedDate);
                // Rebuilds the day as year-month-day without zero padding; Calendar months are
                // 0-based, so MONTH 2 becomes "3".
                selectedTime = String.format("%s-%s-%s", calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        new DateBuilder.Builder()
                .context(ReportJourneyActivity2.this)
                .formatYMD()
                .startTime(null)
                .selectedTime(selectedTime)
                .endTime(null)
                .isDialog(false)
                .callbackListener((dateStr, date) -> {
                    // The picker's string replaces mDate as-is, so its format is whatever
                    // DateBuilder produces for formatYMD.
                    mDate = dateStr;
                    tvSelectDate.setText(dateStr);
                }).build();
    }

    /**
     * Checks fields in order and stops at the first problem with a toast: date, start time, end
     * time, odometer pair, journey text, order ids, then required custom fields. Only when all
     * pass is the request sent.
     */
    private void upload() {
        if (TextUtils.isEmpty(mDate)) {
            ToastUtils.showMessageShort(tvSelectDate.getHint().toString());
            return;
        }
        String start_time = tvStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(start_time)) {
            ToastUtils.showMessageShort(tvStartTime.getHint().toString());
            return;
        }
        String end_time = tvEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(end_time)) {
            ToastUtils.showMessageShort(tvEndTime.getHint().toString());
            return;
        }
        String start_km = etStartKm.getText().toString().trim();
        String end_km = etEndKm.getText().toString().trim();
        // Odometer readings are optional as a pair: both empty passes, one empty shows the missing
        // field's hint. When both are filled they must parse as numbers and start must be strictly
        // below end, so 120 and 120 or 130 and 100 are rejected.
        if (!TextUtils.isEmpty(start_km) || !TextUtils.isEmpty(end_km)) {
            if (TextUtils.isEmpty(start_km) && !TextUtils.isEmpty(end_km)) {
                ToastUtils.showMessageShort(etStartKm.getHint().toString());
                return;
            } else if (!TextUtils.isEmpty(start_km) && TextUtils.isEmpty(end_km)) {
                ToastUtils.showMessageShort(etEndKm.getHint().toString());
                return;
            } else if (!TextUtils.isEmpty(start_km) && !TextUtils.isEmpty(end_km)) {
                try {
                    Double star_km_double = Double.valueOf(start_km);
                    Double end_km_double = Double.valueOf(end_km);
                    if (star_km_double >= end_km_double) {
                        ToastUtils.showMessageShort("终点公里数必须大于起点公里数");
                        return;
                    }
                } catch (Exception e) {
                    ToastUtils.showMessageShort("起点公里数或终点公里数填写有误");
                    return;
                }
            }
        }
        // Actual distance is sent as typed, with no check, and may be empty.
        String real_length = etRealLength.getText().toString().trim();
        String journey = etJourney.getText().toString().trim();
        if (TextUtils.isEmpty(journey)) {
            ToastUtils.showMessageShort("请输入行程信息");
            return;
        }
        // Without both order ids nothing is sent, and only the "missing order id" toast appears.
        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(order_car_id)) {
            HashMap<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("travel_at", mDate);
            paramsMap.put("start_km", start_km);
            paramsMap.put("end_km", end_km);
            paramsMap.put("practical_km", real_length);
            paramsMap.put("travel_begin_at", start_time);
            paramsMap.put("travel_end_at", end_time);
            paramsMap.put("travel_content", journey);
            paramsMap.put("order_id", order_id);
            paramsMap.put("order_car_id", order_car_id);
            if (!TextUtils.isEmpty(mSignImgUrl)) paramsMap.put("image", mSignImgUrl);

            // The required-field check runs after paramsMap is built. Returning here drops the
            // map, so nothing is sent until every entry with is_required == 1 has a value.
            if (feildFragment != null && feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
                List<CustomFeildListBean.DataBean.ListBean> mCustomDefinedList = feildFragment.getCustomDefinedList();
                //判断必填项是否为空
                for (int i = 0; i < mCustomDefinedList.size(); i++) {
                    if (mCustomDefinedList.get(i).getIs_required() == 1) {
                        if (TextUtils.isEmpty(mCustomDefinedList.get(i).getValue())) {
                            ToastUtils.showMessageShort("请填写自定义字段:" + mCustomDefinedList.get(i).getName());
                            return;
                        }
                    }
                }
                // The fragment's live list is sent as the definable_fields value.
                paramsMap.put("definable_fields", mCustomDefinedList);
            }
            ApiService apiService = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://newapi.example/").create(ApiService.class);
            apiService.reportJourney(paramsMap)
                    .map(new Function<BaseResult, BaseResult>() {
                        @Override
                        public BaseResult apply(BaseResult result) throws Exception {
                            return result;
                        }
                    })
                    .compose(RetrofitClient.schedulersTransformer)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BaseResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The loading dialog opens on subscribe and is closed in onNext,
                            // onError and onComplete, so it ends on every outcome.
                            LoadingDialog.showDialogForLoading(ReportJourneyActivity2.this);
                        }

                        @Override
                        public void onNext(BaseResult result) {
                            Log.e(TAG, GsonUtil.GsonString(result));
                            LoadingDialog.cancelDialogForLoading();
                            // The server message is always shown. Only status 200 refreshes
                            // listeners and closes the screen, so on other codes the form stays
                            // filled for another try.
                            ToastUtils.showMessageShort(result.getMessage());
                            if (result.getStatus_code() == 200) {
                                EventBus.getDefault().post(new TaskDetailRefreshBean());
                                ReportJourneyActivity2.this.finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.cancelDialogForLoading();
                            // Network or parse errors show the throwable's text and keep the
                            // screen open.
                            ToastUtils.showMessageShort(e.toString());
                        }

                        @Override
                        public void onComplete() {
                            LoadingDialog.cancelDialogForLoading();
                        }
                    });
        } else {
            ToastUtils.showMessageShort("缺少订单id");
        }


    }

    /**
     * 选择时间
     */
    private void selectorDateYMDHM(View view) {
        //选中的时间
        Calendar selectedDate = Calendar.getInstance();
        //可视的开始时间
        Calendar startDate = Calendar.getInstance();
        //可视的最大结束时间
        Calendar endDate = Calendar.getInstance();

        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is 0-based, so the logged month is one less than the calendar month.
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + day);

        //把订单的开始日期作为选中的初始化时间
        if (TextUtils.isEmpty(start_time)) {
            // Without the order's start the wheel opens on today.
        } else if (!start_time.contains(" ")) {
            try {
                Date sDate = sdfYMD.parse(start_time);
                Calendar sCal = Calendar.getInstance();
                sCal.setTime(sDate);
                // set(year, month, day) keeps the current hour and minute, so the wheel opens on
                // the order's start day at the present clock time.
                selectedDate.set(sCal.get(Calendar.YEAR), sCal.get(Calendar.MONTH), sCal.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date sDate = sdfYMDHM.parse(start_time);
                Calendar sCal = Calendar.getInstance();
                sCal.setTime(sDate);
                selectedDate.set(sCal.get(Calendar.YEAR), sCal.get(Calendar.MONTH), sCal.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        //设置可开始的时间为2017年1月1日
        startDate.set(2017, 0, 1, 00, 00);

        //若已经填写了开始时间，则以开始时间为准
        String startTime = tvStartTime.getText().toString().trim();
        // For the end picker with a start time filled, the start time is used as lower bound,
        // initial selection and base of the 60-year upper bound. That keeps the wheel from
        // offering an end before the start.
        if (!TextUtils.isEmpty(startTime) && view.getId() == R.id.tv_end_time) {
            try {
                Date sDate = sdfYMDHM.parse(startTime);
                startDate.setTime(sDate);

                selectedDate.setTime(sDate);
                endDate.setTime(sDate);
                endDate.add(Calendar.YEAR,60);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Otherwise the upper bound is 60 years after now.
            endDate.add(Calendar.YEAR,60);
        }
        LogUtil.e(TAG, "selectedDate:" + sdfYMDHM.format(selectedDate.getTime()));
        LogUtil.e(TAG, "startDate:" + sdfYMDHM.format(startDate.getTime()));
        LogUtil.e(TAG, "endDate:" + sdfYMDHM.format(endDate.getTime()));

        TimePickerBuilder pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatting and parsing back trims seconds and milliseconds, so comparisons with
                // the minute-precision text in the fields ignore them.
                SimpleDateFormat pvTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String time = pvTimeFormat.format(date);
                try {
                    Date timeDate = pvTimeFormat.parse(time);
                    String sStartTime = tvStartTime.getText().toString().trim();
                    String sEndTime = tvEndTime.getText().toString().trim();
                    //如果结束时间已有值，选中时间不大于结束时间
                    if (!TextUtils.isEmpty(sEndTime) && view.getId() == R.id.tv_start_time) {
                        //如果选中时间大于结束时间则 清空结束时间并赋予新的日期
                        if (timeDate.compareTo(sdfYMDHM.parse(sEndTime)) == 1) {
                            tvEndTime.setText("");
                            ((TextView) view).setText(time);
                        } else {
                            ((TextView) view).setText(time);
                        }
                    } else if (!TextUtils.isEmpty(sStartTime) && view.getId() == R.id.tv_end_time) {//如果开始时间已有值，选中时间不小于开始时间
                        // An end earlier than the start is refused with a toast and clears the end
                        // field; an equal time is accepted.
                        if (timeDate.compareTo(sdfYMDHM.parse(sStartTime)) == -1) {
                            ToastUtils.showMessageShort("结束时间需大于开始时间!");
                            ((TextView) view).setText("");
                        } else {
                            ((TextView) view).setText(time);
                        }
                    } else {
                        ((TextView) view).setText(time);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });

        // Flags are year, month, day, hour, minute and second, so seconds are hidden and minutes
        // step by 1.
        pvCustomTime.setType(new boolean[]{true, true, true, true, true, false})
                .setMinuteSpacing(1)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xFF999999)//取消按钮文字颜色
                .setSubmitColor(0xFF0DB592)//确定按钮文字颜色
                .setSubCalSize(16)
                .setOutSideCancelable(true)// 点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setDividerColor(0xFFCCCCCC)//分割线颜色
                .setTextColorCenter(0xFF555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFFFFFFF)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build().show();
    }
}
