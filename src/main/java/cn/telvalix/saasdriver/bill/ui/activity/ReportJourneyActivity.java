/*
 * Records one trip for an order and its car: the trip date, start and end times, optional odometer
 * readings, actual distance, trip text, a signature image and custom fields, then posts them
 * through reportJourney. initView reads the order ids and order dates from the launching intent,
 * picks a default trip date and wires the click handlers that onClick dispatches by view id. The
 * signature button passes the entered values to TaskSignActivity, and the image URL arrives
 * through the EventBus subscriber onMessageEvent, which is registered from initView until
 * onDestroy. On a 200 status the upload posts TaskDetailRefreshBean and closes the screen.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

import android.os.Bundle;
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
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.customfeild.bean.CustomFeildListBean;
import cn.telvalix.saasdriver.customfeild.ui.CustomFeildFragment;
import cn.telvalix.saasdriver.huawei.widget.DateBuilder;
import cn.telvalix.saasdriver.huawei.widget.DateUtils;
import cn.telvalix.saasdriver.task.bean.SignImgBean;
import cn.telvalix.saasdriver.task.ui.activity.TaskSignActivity;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：上报行程
 */
public class ReportJourneyActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tvOrderTime)
    TextView tvOrderTime;
    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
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
    @BindView(R.id.et_journey)
    EditText etJourney;
    @BindView(R.id.btn_sign)
    TextView btnSign;
    @BindView(R.id.ivSign)
    AppCompatImageView ivSign;
    @BindView(R.id.btn_save)
    StateButton btnSave;
    /**
     * Both ids must be non-empty, or signing and uploading stop with the missing-id toast.
     */
    private String order_id;
    private String order_car_id;
    private String start_time;//订单开始时间
    private String end_time;//订单结束时间
    /**
     * Chosen trip date, sent as travel_at; while empty, signing and upload are refused. It holds
     * yyyy-MM-dd when defaulted in initView, or whatever string DateBuilder hands back.
     */
    private String mDate;
    private String car_number;
    /**
     * sdfYMD parses the order dates; sdfYMDHM parses and formats the minute-precision start and
     * end times that the picker writes into the labels.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    private SimpleDateFormat sdfYMDHM = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    @BindView(R.id.ll_con_finish)
    LinearLayout ll_con_finish;
    //签名的图片地址
    private String mSignImgUrl;
    /**
     * 自定义字段
     */
    private CustomFeildFragment feildFragment;

    /**
     * The toolbar back action closes the screen without saving anything.
     */
    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initView() {
        // Pairs with the unregister in onDestroy; onMessageEvent only receives events while
        // registered.
        EventBus.getDefault().register(this);
        getTv_title().setText("上报行程");
        // The custom field fragment is declared in the layout and called with the code "9"; upload
        // later reads the fields back through getCustomDefinedList.
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        feildFragment.requestNet("9");
        order_id = getIntent().getStringExtra("order_id");
        order_car_id = getIntent().getStringExtra("order_car_id");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        car_number = getIntent().getStringExtra("car_number");
        // Keeping only the text before the first space strips any time part, so every later check
        // on start_time and end_time sees a plain date.
        if (!TextUtils.isEmpty(start_time) && start_time.contains(" ")) {
            start_time = start_time.split(" ")[0];
        }
        if (!TextUtils.isEmpty(end_time) && end_time.contains(" ")) {
            end_time = end_time.split(" ")[0];
        }
        // String.format prints a missing extra as null, so the label reads null~null when the
        // intent lacks the order dates.
        tvOrderTime.setText(String.format("订单日期为:%s~%s", start_time, end_time));
        if (!TextUtils.isEmpty(start_time) && !TextUtils.isEmpty(end_time)) {
            try {
                long startTime = 0;
                long endTime = 0;
                // After the trimming above the strings hold no space, so the yyyy-MM-dd formatter
                // does the parsing; the HH:mm branches only matter for input that still has a time
                // part.
                if (start_time.contains(" ")) {
                    startTime = sdfYMDHM.parse(start_time).getTime();
                } else {
                    startTime = sdfYMD.parse(start_time).getTime();
                }
                if (end_time.contains(" ")) {
                    endTime = sdfYMDHM.parse(end_time).getTime();
                } else {
                    endTime = sdfYMD.parse(end_time).getTime();
                }
                // If now lies between the order's start and end (both parsed as midnight of their
                // day, so the range runs to the end of the end day), the default trip date is
                // today. Otherwise it falls back to the order's start date.
                Calendar calendar = Calendar.getInstance();
                long currentTime = calendar.getTime().getTime();
                // Example: for an order ending on the 10th, endTime is midnight starting the 10th,
                // and adding 86,400,000 ms admits every moment up to midnight starting the 11th.
                if (currentTime >= startTime && currentTime < endTime + 24 * 60 * 60 * 1000L) {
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
                // A malformed order date leaves mDate null, so the user has to pick a date before
                // signing or saving.
                e.printStackTrace();
            }
        }
        // onClick dispatches each view registered here by its id.
        tvSelectDate.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnSign.setOnClickListener(this);
        ivSign.setOnClickListener(this);
    }

    /**
     * Delivered on the main thread so it can touch the views. It stores the URL that upload sends
     * as image, loads it into the thumbnail and makes the thumbnail visible if it was gone; a null
     * event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SignImgBean signImgBean) {
        if (signImgBean != null) {
            mSignImgUrl = signImgBean.img;
            ImageUtil.showImgCenterCrop(ivSign, mSignImgUrl);
            if (ivSign.getVisibility() == View.GONE) {
                ivSign.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops SignImgBean events from reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // No view is handed to the base class as a loading target.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_journey;
    }

    @Override
    public void onClick(View v) {
        // Date and time fields hide the soft keyboard before their pickers open; tapping the
        // thumbnail shows the stored signature image.
        switch (v.getId()) {
            case R.id.ivSign:
                ImageUtil.showIMAGE(this, mSignImgUrl);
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
            case R.id.btn_save:
                upload();
                break;
            case R.id.btn_sign:
                toSignOrUdateSign();//跳转到签名或更新签名
                break;
        }
    }

    /**
     * 跳转到签名或更新签名
     */
    private void toSignOrUdateSign() {
        // These are the same first three checks as upload, each toasting the field's hint; the
        // odometer and custom fields are not checked before signing.
        if (TextUtils.isEmpty(mDate)) {
            ToastUtils.showMessageShort(tvSelectDate.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
            ToastUtils.showMessageShort(tvStartTime.getHint().toString());
            return;
        }
        if (TextUtils.isEmpty(tvEndTime.getText().toString().trim())) {
            ToastUtils.showMessageShort(tvEndTime.getHint().toString());
            return;
        }
        String s_real_length = etRealLength.getText().toString().trim();
        // This fallback text is kept only if either time fails to parse.
        String s_real_travel = "20";
        try {
            Date startDate = sdfYMDHM.parse(tvStartTime.getText().toString().trim());
            Date endDate = sdfYMDHM.parse(tvEndTime.getText().toString().trim());
            // Both times come from minute-precision text, so diff is a whole number of minutes;
            // integer division turns it into min.
            long diff = endDate.getTime() - startDate.getTime();
            long min = diff / (60 * 1000);
            if (diff == 0) {
                ToastUtils.showMessageShort("开始时间和结束时间相等");
                return;
            }
            // Duration text: 45 minutes gives 45分钟, 120 gives 2小时, and 90 gives 1小时30分钟 because
            // 90/60 is 1 and 90%60 is 30.
            if (min / 60 == 0) {
                s_real_travel = String.format("%s分钟", min);
            } else {
                if (min % 60 == 0) {
                    s_real_travel = String.format("%s小时", min / 60);
                } else {
                    s_real_travel = String.format("%s小时%s分钟", min / 60, min % 60);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String trim_journey = etJourney.getText().toString().trim();
        // Everything entered except the odometer readings goes to the signing screen under the
        // keys below; start_time and end_time carry the chosen trip times, not the order dates.
        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(order_car_id)) {
            Bundle bundle = new Bundle();
            bundle.putString("travel_at", mDate);
            bundle.putString("practical_km", s_real_length);
            bundle.putString("practical_travel_at", s_real_travel);
            bundle.putString("travel_content", trim_journey);
            bundle.putString("order_id", order_id);
            bundle.putString("order_car_id", order_car_id);
            bundle.putString("car_number", car_number);
            bundle.putString("start_time", tvStartTime.getText().toString().trim());
            bundle.putString("end_time", tvEndTime.getText().toString().trim());
            startActivity(TaskSignActivity.class, bundle);
        } else {
            ToastUtils.showMessageShort("缺少订单id");
        }

    }

    /**
     * 选择用车日期
     */
    private void useCarDate() {
        // startDate stays null unless start_time matches one of the two forms or its parse fails,
        // and then selectedTime receives null.
        String startDate = null;
        if (DateUtils.isYMDForm(start_time)) {
            startDate = start_time;
        } else if (DateUtils.isYMDHMForm(start_time)) {
            try {
                Date date = sdfYMDHM.parse(start_time);
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // This rebuilds year-month-day without zero padding, so month 3 and day 5 come out
                // as -3-5 rather than -03-05.
                startDate = String.format("%s-%s-%s", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Neither a lower nor an upper bound is passed. The callback's date string becomes both
        // mDate and the label, replacing the default from initView.
        new DateBuilder.Builder().context(this).formatYMD()
                .startTime(null).selectedTime(startDate).endTime(null)
                .isDialog(false)//是否显示dialog
                .callbackListener((date, d) -> {
                    mDate = date;
                    tvSelectDate.setText(date);
                }).build();
    }

    /**
     * 上传
     */
    private void upload() {
        if (TextUtils.isEmpty(mDate)) {
            ToastUtils.showMessageShort(tvSelectDate.getHint().toString());
            return;
        }
        // These locals shadow the order-date fields of the same names and hold the trip times read
        // from the two time labels.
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
        // Odometer rule: leaving both empty is allowed and sends empty strings, and filling only
        // one is rejected with the other field's hint. When both are filled they must parse as
        // numbers with the end strictly greater, so 100 and 100 fails and 100.5 and 120 passes.
        if (!TextUtils.isEmpty(start_km) || !TextUtils.isEmpty(end_km)) {
            if (TextUtils.isEmpty(start_km) && !TextUtils.isEmpty(end_km)) {
                ToastUtils.showMessageShort(etStartKm.getHint().toString());
                return;
            }
            if (!TextUtils.isEmpty(start_km) && TextUtils.isEmpty(end_km)) {
                ToastUtils.showMessageShort(etEndKm.getHint().toString());
                return;
            }
            if (!TextUtils.isEmpty(start_km) && !TextUtils.isEmpty(end_km)) {
                try {
                    Double start_km_d = Double.valueOf(start_km);
                    Double end_km_d = Double.valueOf(end_km);
                    if (start_km_d >= end_km_d) {
                        ToastUtils.showMessageShort("终点公里数必须大于起点公里数");
                        return;
                    }
                } catch (Exception e) {
                    // Double.valueOf throws on text such as 12a, and the catch reports it as a
                    // malformed reading.
                    ToastUtils.showMessageShort("起点公里数或终点公里数填写有误");
                    return;
                }

            }
        }
        String real_length = etRealLength.getText().toString().trim();
        String trim_journey = etJourney.getText().toString().trim();
        if (!TextUtils.isEmpty(order_id) && !TextUtils.isEmpty(order_car_id)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("travel_at", mDate);
            map.put("start_km", start_km);
            map.put("end_km", end_km);
            map.put("practical_km", real_length);
            map.put("travel_begin_at", start_time);
            map.put("travel_end_at", end_time);
            map.put("travel_content", trim_journey);
            map.put("order_id", order_id);
            map.put("order_car_id", order_car_id);
            // The image key is sent only once a signature has come back through onMessageEvent.
            if (!TextUtils.isEmpty(mSignImgUrl)) {
                map.put("image", mSignImgUrl);
            }
            if (feildFragment != null && feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
                //有自定义字段的时候
                List<CustomFeildListBean.DataBean.ListBean> customDefinedList = feildFragment.getCustomDefinedList();
                for (int i = 0; i < customDefinedList.size(); i++) {
                    // Each field with is_required equal to 1 needs a non-empty value, and the
                    // first empty one aborts the upload with its name. The whole list of beans,
                    // not just their values, goes under definable_fields.
                    if (customDefinedList.get(i).getIs_required() == 1) {
                        if (TextUtils.isEmpty(customDefinedList.get(i).getValue())) {
                            ToastUtils.showMessageShort("请填写自定义字段:" + customDefinedList.get(i).getName());
                            return;
                        }
                    }
                }
                //自定义字段部分加上
                map.put("definable_fields", customDefinedList);
            }
            // reportJourney sends the map. The identity map leaves the result unchanged, and
            // observeOn the main thread lets the callbacks below update views and dialogs.
            RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.example/")
                    .create(ApiService.class)
                    .reportJourney(map)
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
                            // The loading dialog opens at subscription and is cancelled in onNext,
                            // onError and onComplete, so whichever callback ends the request
                            // closes it.
                            LoadingDialog.showDialogForLoading(ReportJourneyActivity.this);
                        }

                        @Override
                        public void onNext(BaseResult value) {
                            // Every response message is toasted. Only status_code 200 posts
                            // TaskDetailRefreshBean and closes the screen; any other code keeps
                            // the form so the user can try again.
                            Log.e(TAG, GsonUtil.GsonString(value));
                            LoadingDialog.cancelDialogForLoading();
                            ToastUtils.showMessageShort(value.getMessage());
                            if (value.getStatus_code() == 200) {
                                EventBus.getDefault().post(new TaskDetailRefreshBean());
                                finish();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LoadingDialog.cancelDialogForLoading();
                            // Network and conversion failures show the throwable's toString and
                            // leave the form as entered.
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
     * 按照YMDHM格式选择时间
     */
    private void selectorDateYMDHM(View textView) {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        // startDate and endDate become the picker's lower and upper bounds, and selectedDate is
        // where the wheel opens, which defaults to now.
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int date = startDate.get(Calendar.DATE);
        LogUtil.e(TAG, "year:" + year + "|month:" + month + "|day:" + date);
        if (TextUtils.isEmpty(start_time)) {
            // Without the order's start the wheel opens on today.
        } else if (!start_time.contains(" ")) {
            try {
                Date dateStartTime = sdfYMD.parse(start_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateStartTime);
                // set(year, month, day) moves only the day, so the wheel opens on the order's
                // start day at the current hour and minute.
                selectedDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Date dateStartTime = sdfYMDHM.parse(start_time);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(dateStartTime);
                selectedDate.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // This fixed earliest moment bounds the start field, and also the end field until a start
        // time has been chosen.
        startDate.set(2017, 0, 1, 0, 0);
        String trim_startTime = tvStartTime.getText().toString().trim();//开始时间
        // For the end field with a start already chosen, the range and the opening position begin
        // at that start and run 60 years on, so an earlier end cannot be scrolled to. Otherwise
        // the upper bound is now plus 60 years.
        if (!TextUtils.isEmpty(trim_startTime) && textView.getId() == R.id.tv_end_time) {
            //结束时间框选择结束时间
            try {
                Date dateStartTime = sdfYMDHM.parse(trim_startTime);
                startDate.setTime(dateStartTime);
                selectedDate.setTime(dateStartTime);
                endDate.setTime(dateStartTime);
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
        new TimePickerBuilder(ReportJourneyActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Formatting to minutes and parsing back drops seconds, so comparisons run at the
                // same precision as the labels.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                String dateStr = sdf.format(date);//选中的时间
                try {
                    Date date1 = sdf.parse(dateStr);
                    String trim_startTime = tvStartTime.getText().toString().trim();
                    String trim_endTime = tvEndTime.getText().toString().trim();
                    // Date.compareTo returns 1 only when the pick is later, so a start after the
                    // current end clears the end label, while a start equal to the end is kept
                    // alongside it.
                    if (!TextUtils.isEmpty(trim_endTime) && textView.getId() == R.id.tv_start_time) {
                        //开始时间框
                        //开始时间需小于结束时间
                        if (date1.compareTo(sdfYMDHM.parse(trim_endTime)) == 1) {
                            tvEndTime.setText("");
                            ((TextView) textView).setText(dateStr);
                        } else {
                            ((TextView) textView).setText(dateStr);
                        }
                    } else if (!TextUtils.isEmpty(trim_startTime) && textView.getId() == R.id.tv_end_time) {
                        //结束时间框
                        //结束时间需大于开始时间
                        if (date1.compareTo(sdfYMDHM.parse(trim_startTime)) == -1) {
                            // An end earlier than the start is refused and its label cleared. An
                            // equal end is accepted here but is rejected as equal times in
                            // toSignOrUdateSign.
                            ToastUtils.showMessageShort("结束时间需大于开始时间!");
                            ((TextView) textView).setText("");
                        } else {
                            ((TextView) textView).setText(dateStr);
                        }
                    } else {
                        ((TextView) textView).setText(dateStr);
                    }
                } catch (ParseException e) {
                    // If the stored label text fails to parse, the exception skips setText and the
                    // label keeps its old value.
                    e.printStackTrace();
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .setMinuteSpacing(1)//分钟间隔
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(17)//标题文字大小
                .setCancelColor(0xFF999999)
                .setSubmitColor(0xFF0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xFF333333)//标题文字颜色
                .setTitleBgColor(0xFFF5F5F5)//标题背景颜色
                .setDividerColor(0xFFCCCCCC)//分割线颜色
                .setTextColorCenter(0xFF555555)//设置选中项的颜色
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xFF888888)
                .setBgColor(0xFFffffff)
                .setDate(selectedDate)//初始化默认选择时间
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)
                .build().show();
    }
}
