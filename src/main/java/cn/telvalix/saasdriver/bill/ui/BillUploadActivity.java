/*
 * Collects one expense report for a vehicle and submits it through UploadBillPresenterImpl. Intent
 * extras pick one of three layouts: a new report with a car number, a new report with only a
 * free-text payout, or a report tied to an existing order. Thirteen expense fields share one 800
 * ms debounce Runnable and Handler, which refresh the shown total. Each batch of picked photos is
 * uploaded as soon as it is chosen, and the returned URLs are added to selectedPhotos and
 * imageList. On save, requestData checks the input, builds a key-value map with those URLs and the
 * custom fields from CustomFeildFragment, and sends it. A success result posts EventBus events and
 * closes the screen.
 */
package cn.telvalix.saasdriver.bill.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bean.model.ImageBean;
import cn.telvalix.saasdriver.bill.eventbus.CarBean;
import cn.telvalix.saasdriver.bill.eventbus.EventMessage;
import cn.telvalix.saasdriver.bill.ui.presenter.impl.UploadBillPresenterImpl;
import cn.telvalix.saasdriver.bill.ui.view.UploadBillView;
import cn.telvalix.saasdriver.car.bean.HomeRefreshBean;
import cn.telvalix.saasdriver.car.ui.activity.CarListActivity;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.customfeild.bean.CustomFeildListBean;
import cn.telvalix.saasdriver.customfeild.ui.CustomFeildFragment;
import cn.telvalix.saasdriver.photo.ImageInfo;
import cn.telvalix.saasdriver.photo.adapter.GrideViewAdapter22;
import cn.telvalix.saasdriver.photo.helper.AppFileHelper;
import cn.telvalix.saasdriver.task.ui.activity.TaskDetailActivity;
import cn.telvalix.saasdriver.utils.AppKeyBoardMgr;
import cn.telvalix.saasdriver.utils.FileUtil;
import cn.telvalix.saasdriver.utils.GsonUtil;
import cn.telvalix.saasdriver.utils.ImageCompressUtil;
import cn.telvalix.saasdriver.utils.ImageUtil;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.LogUtil;
import cn.telvalix.saasdriver.widge.StateButton;

import com.bigkoo.pickerview_wbj.builder.TimePickerBuilder;
import com.bigkoo.pickerview_wbj.listener.OnTimeSelectListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description:上报费用
 */

public class BillUploadActivity extends BaseActivity implements UploadBillView, View.OnClickListener {
    /**
     * The message code mRunnable sends to mHandler once typing pauses; handleMessage recomputes
     * the total only for this code.
     */
    private static final int EDIT_OK = 11111;
    /**
     * The request code given to the picture picker's forResult; onActivityResult acts only on
     * results that carry it.
     */
    private static final int REQUESTCODE = 156;
    /**
     * Tapping this label opens the date picker. The chosen day is shown here and also stored in
     * mDate, which new reports need before they can be saved.
     */
    @BindView(R.id.tv_use_date)
    TextView tv_use_date;
    /**
     * Shares mDate with tv_use_date, so whichever of the two labels was picked last sets the date
     * that is sent.
     */
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
    /**
     * Declared as a TextView. onMessageEvent fills it from a CarBean, and requestData reads it as
     * car_number only for a new report that is not an other-payout report.
     */
    @BindView(R.id.et_carNumber)
    TextView et_carNumber;
    /**
     * Mileage is sent as current_km but is never added to the total. Its watcher only trims extra
     * decimals and does not start the debounce.
     */
    @BindView(R.id.et_mileage)
    EditText et_mileage;
    /**
     * This field and the twelve below it, up to et_other_expense, are each summed by AddToTalMoney
     * and sent under their own key when they are not blank.
     */
    @BindView(R.id.et_parking_price)
    EditText et_parking_price;
    @BindView(R.id.et_totalpass_money)
    EditText et_totalpass_money;
    @BindView(R.id.et_fuel_bills)
    EditText et_fuel_bills;
    @BindView(R.id.et_meals)
    EditText et_meals;
    @BindView(R.id.et_hotel_expense)
    EditText et_hotel_expense;
    @BindView(R.id.et_water_expense)
    EditText et_water_expense;
    @BindView(R.id.et_maintenance_expense)
    EditText et_maintenance_expense;
    @BindView(R.id.et_fix_expense)
    EditText et_fix_expense;
    @BindView(R.id.etCarWashFee)
    EditText etCarWashFee;
    @BindView(R.id.eWages)
    EditText eWages;
    @BindView(R.id.elect_money)
    EditText elect_money;
    @BindView(R.id.etc_money)
    EditText etc_money;
    @BindView(R.id.et_other_expense)
    EditText et_other_expense;
    /**
     * Sent as remark only in the normal expense branch; the other-payout branch uses
     * et_payout_content for remark instead.
     */
    @BindView(R.id.et_beizhu)
    EditText et_beizhu;
    /**
     * Read only when isOtherPayout is set; it is required and is sent as remark.
     */
    @BindView(R.id.et_payout_content)
    EditText et_payout_content;
    /**
     * Read only when isOtherPayout is set; it must be non-empty and must parse above zero, and it
     * is sent as other_money.
     */
    @BindView(R.id.et_payout_money)
    EditText et_payout_money;
    @BindView(R.id.btn_save)
    StateButton btn_save;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Shows the debounced sum of the thirteen expense fields, followed by the yuan sign.
     */
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;
    @BindView(R.id.tv_driver_car)
    TextView tv_driver_car;
    /**
     * Made visible only for a new report whose isOtherPayout extra is true.
     */
    @BindView(R.id.ll_otherpayout)
    LinearLayout ll_otherpayout;
    @BindView(R.id.ll_con_otherpayout)
    LinearLayout ll_con_otherpayout;
    @BindView(R.id.ll_con_car)
    LinearLayout ll_con_car;
    /**
     * Opens CarListActivity. The car number on this screen changes only when a CarBean event
     * reaches onMessageEvent.
     */
    @BindView(R.id.car_not_active)
    ImageView car_not_active;
    @BindView(R.id.sc_root)
    NestedScrollView sc_root;
    @BindView(R.id.tv_order)
    TextView tv_order;
    @BindView(R.id.ll_related_order)
    LinearLayout ll_related_order;
    @BindView(R.id.ll_right_order)
    LinearLayout ll_right_order;
    /**
     * Created in initTextChangeListener with the no-argument constructor, so it is bound to the
     * looper of the thread running initView. It runs both mRunnable and the EDIT_OK message.
     */
    private Handler mHandler;
    /**
     * Rebuilt from zero on every AddToTalMoney call, so it always reflects the current field text
     * and never a running increment.
     */
    private float totalmoney;
    private UploadBillPresenterImpl uploadBillPresenter;
    /**
     * Passed to the grid adapter in initPreviewImageView. Every change to it is followed by
     * notifyDataSetChanged. uploadPics appends each returned URL to both this list and imageList,
     * and a delete removes the same index from both.
     */
    private List<String> selectedPhotos;
    private GrideViewAdapter22 grideViewAdapter;
    private GridLayoutManager gridLayoutManager;
    /**
     * URLs of uploaded images. requestData joins them with commas into the images value.
     */
    private List<String> imageList = new ArrayList<>();
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * begin_at and end_at come from the intent and are shown in tv_date. They are sent as-is only
     * for an order-linked report; a new report sends mDate as begin_at instead.
     */
    private String begin_at;
    private String end_at;
    private String carName;
    /**
     * Order and car ids default to 0 when the extra is missing. saas_car_id is also overwritten by
     * onMessageEvent, and all three are sent only in the order-linked branch.
     */
    private int saas_order_id;
    private int saas_order_car_id;
    private int saas_car_id;
    /**
     * newUpload and isOtherPayout together choose the visible layout in initView and the required
     * inputs in requestData.
     */
    private boolean newUpload;
    private boolean isOtherPayout;
    /**
     * Date chosen in the picker, in yyyy-MM-dd form, or null until the user picks one.
     */
    private String mDate;
    @BindView(R.id.ll_new_add)
    LinearLayout ll_new_add;
    /**
     * The custom-field fragment. Its list is checked for required values and attached as
     * definable_fields when saving.
     */
    private CustomFeildFragment feildFragment;


    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public void initPresenter() {
        // The fragment is looked up from the layout and used right away without a null check, so
        // the layout must contain feild_fragment. The presenter is created and attached here,
        // before any save can call it.
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        uploadBillPresenter = new UploadBillPresenterImpl(this);
        uploadBillPresenter.attachView(this);
        // Passes "8" to the fragment's requestNet, which it defines; requestData later reads
        // whatever list the fragment holds at that moment.
        feildFragment.requestNet("8");
    }

    @Override
    protected View getLoadingTargetView() {
        // The scroll view is the area BaseActivity uses as its loading target.
        return sc_root;
    }

    @Override
    public void initView() {
        // The title reads "report expenses". Registering with EventBus here matches the unregister
        // in onDestroy, so CarBean events reach this screen only while it exists.
        getTv_title().setText("上报费用");
        EventBus.getDefault().register(this);
        // A missing int extra reads as 0 and a missing boolean as false, so a bare intent gives an
        // order-linked report with no order, since saas_order_car_id is 0.
        saas_order_id = getIntent().getIntExtra("saas_order_id", 0);
        saas_order_car_id = getIntent().getIntExtra("saas_order_car_id", 0);
        saas_car_id = getIntent().getIntExtra("saas_car_id", 0);
        newUpload = getIntent().getBooleanExtra("newUpload", false);
        isOtherPayout = getIntent().getBooleanExtra("isOtherPayout", false);
        tv_use_date.setOnClickListener(this);
        tv_select_date.setOnClickListener(this);
        // newUpload with isOtherPayout hides the title, car and contact rows and shows only the
        // payout section. newUpload alone hides the payout section. Without newUpload, the
        // new-report row is always hidden, and the related-order row is hidden as well when
        // saas_order_car_id is 0.
        if (newUpload) {
            ll_title.setVisibility(View.GONE);
            if (isOtherPayout) {
                ll_con_car.setVisibility(View.GONE);
                ll_con_otherpayout.setVisibility(View.GONE);
                ll_otherpayout.setVisibility(View.VISIBLE);
            } else {
                ll_otherpayout.setVisibility(View.GONE);
            }
        } else {
            if (saas_order_car_id == 0){
                ll_related_order.setVisibility(View.GONE);
                ll_new_add.setVisibility(View.GONE);
            }else{
                ll_new_add.setVisibility(View.GONE);
            }
        }
        // carName is shown here and, for an order-linked report, sent as car_number.
        carName = getIntent().getStringExtra("carName");
        tv_driver_car.setText(carName);
        begin_at = getIntent().getStringExtra("begin_at");
        end_at = getIntent().getStringExtra("end_at");
        // With begin "A" and no end the label is "A"; with end "B" it becomes "A-B".
        if (TextUtils.isEmpty(end_at)) {
            tv_date.setText(begin_at);
        } else {
            tv_date.setText(begin_at + "-" + end_at);
        }
        btn_save.setOnClickListener(this);
        // The list must exist before initPreviewImageView hands it to the adapter. It is created
        // only when null, so the same instance is kept afterward.
        if (selectedPhotos == null) {
            selectedPhotos = new ArrayList<>();
        }
        initTextChangeListener();
        initPreviewImageView();


        car_not_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillUploadActivity.this, CarListActivity.class);
                startActivity(intent);
            }
        });
        // Opens the order's detail screen, passing saas_order_car_id as a string under
        // order_car_id.
        ll_right_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillUploadActivity.this, TaskDetailActivity.class);
                intent.putExtra("order_car_id", saas_order_car_id + "");
                startActivity(intent);
            }
        });
    }

    private void initTextChangeListener() {
        // mRunnable sends EDIT_OK to this handler, and handleMessage responds by recomputing the
        // total on this handler's thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (EDIT_OK == msg.what) {
                    AddToTalMoney();
                    Log.d(TAG, "handleMessage() returned:输入完成 ");
                }
            }
        };

        // Mileage is trimmed to two decimals like the money fields but never starts the debounce,
        // so it has no effect on the total.
        et_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                // For "12.345", posDot is 2, length minus 3 is 3, so delete(5, 6) removes the "5"
                // and leaves "12.34". The edit calls the watcher again, which repeats until at
                // most two decimals remain and shows the toast each time.
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });

        // Each money watcher follows the same pattern. beforeTextChanged cancels the pending
        // shared mRunnable, and afterTextChanged trims the decimals and posts mRunnable again.
        // Since all thirteen fields share one Runnable, the total is recomputed 800 ms after the
        // last keystroke in any of them.
        et_parking_price.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_totalpass_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_fuel_bills.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_meals.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_hotel_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_water_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_maintenance_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_fix_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        etCarWashFee.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        eWages.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        elect_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        etc_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_other_expense.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mRunnable != null)
                    mHandler.removeCallbacks(mRunnable);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AddMoney(s);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
    }

    /**
     * Applies the same two-decimal trim as the mileage watcher but adds nothing. For "3.1415",
     * posDot is 1, so delete(4, 5) removes the "1" and the edit calls the watcher again, which
     * ends at "3.14".
     */
    private void AddMoney(Editable s) {
        String temp = s.toString();
        int posDot = temp.indexOf(".");
        if (posDot >= 0) {
            if (temp.length() - posDot - 1 > 2) {
                ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                s.delete(posDot + 3, posDot + 4);
            }
        }
    }

    /**
     * Created when the activity instance is constructed, so it exists before initView installs the
     * watchers. It only forwards to mHandler, and the work happens in handleMessage.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }

    };

    /**
     * Sums each trimmed, non-blank field through parseMoney and skips blank ones. With parking
     * "10" and fuel "5.5" and the rest empty, totalmoney is 15.5 and the label reads "15.5元".
     */
    private void AddToTalMoney() {
        totalmoney = 0F;
        if (!TextUtils.isEmpty(et_parking_price.getText().toString().trim())) {
            totalmoney += parseMoney(et_parking_price.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_totalpass_money.getText().toString().trim())) {
            totalmoney += parseMoney(et_totalpass_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_fuel_bills.getText().toString().trim())) {
            totalmoney += parseMoney(et_fuel_bills.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
            totalmoney += parseMoney(et_meals.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_hotel_expense.getText().toString().trim())) {
            totalmoney += parseMoney(et_hotel_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_water_expense.getText().toString().trim())) {
            totalmoney += parseMoney(et_water_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_maintenance_expense.getText().toString().trim())) {
            totalmoney += parseMoney(et_maintenance_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_fix_expense.getText().toString().trim())) {
            totalmoney += parseMoney(et_fix_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etCarWashFee.getText().toString().trim())) {
            totalmoney += parseMoney(etCarWashFee.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(eWages.getText().toString().trim())) {
            totalmoney += parseMoney(eWages.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(elect_money.getText().toString().trim())) {
            totalmoney += parseMoney(elect_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etc_money.getText().toString().trim())) {
            totalmoney += parseMoney(etc_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_other_expense.getText().toString().trim())) {
            totalmoney += parseMoney(et_other_expense.getText().toString().trim());
        }
        tv_total_money.setText(String.format("%s元", totalmoney));
    }

    /**
     * A field that holds only "." counts as 0, as an empty one does. The modify screen sums its
     * fields with this too.
     */
    public static float parseMoney(String text) {
        try {
            // Any text Float.parseFloat accepts is returned as parsed, including a leading minus
            // sign; only a parse failure falls back to 0.
            return Float.parseFloat(text);
        } catch (NumberFormatException e) {
            return 0F;
        }
    }

    private void initPreviewImageView() {
        // The adapter draws from selectedPhotos, and the grid shows five thumbnails per row.
        grideViewAdapter = new GrideViewAdapter22(this, selectedPhotos);
        gridLayoutManager = new GridLayoutManager(this, 5);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(grideViewAdapter);
        // The adapter's add tile opens the picker, and tapping a thumbnail opens a full preview of
        // that URL.
        grideViewAdapter.setOnImageClickListener(new GrideViewAdapter22.OnImageClickListener() {
            @Override
            public void onAddPhoto() {
                showSelectPhotoPopup();
            }

            @Override
            public void onShowDetail(String imgurl) {//图片预览
                ImageUtil.showIMAGE(BillUploadActivity.this, imgurl);
            }
        });
        grideViewAdapter.setOnDeleteClickListener(new GrideViewAdapter22.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                // Removing the same position from both lists keeps them index-aligned. With three
                // photos, deleting position 1 drops the second entry from each list.
                selectedPhotos.remove(position);
                imageList.remove(position);
                grideViewAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showSelectPhotoPopup() {
        // Clearing mMediaList first means selectionMedia passes an empty list, so the picker opens
        // with nothing preselected. The cap of 10 minus the current count keeps the total at most
        // 10; with 3 photos already, up to 7 more can be picked.
        mMediaList.clear();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(10 - selectedPhotos.size())// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(false)// 是否可预览视频 true or false
                .enablePreviewAudio(false) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(FileUtil.getRootPath())
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(mMediaList)// 是否传入已选图片 List<LocalMedia> list

                .previewEggs(true)// 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中) true or false
                .cropCompressQuality(90)// 裁剪压缩质量 默认100 int
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(REQUESTCODE);//结果回调onActivityResult code
    }

    /**
     * Replaced by the picker's result in onActivityResult and then read by uploadPics;
     * showSelectPhotoPopup clears it before each pick.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result under REQUESTCODE replaces mMediaList and starts an upload at once, so
        // photos reach the server before the report is saved.
        if (requestCode == REQUESTCODE) {
            mMediaList = PictureSelector.obtainMultipleResult(data);
            uploadPics();
        }
    }
    private void uploadPics() {
        // An empty selection sends nothing and shows no loading dialog. Otherwise the dialog stays
        // up until onNext, in either branch, or onError closes it.
        if (mMediaList.size() > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            LoadingDialog.showDialogForLoading(this);
            if (mMediaList != null && mMediaList.size() > 0) {
                int i = 0;
                for (LocalMedia media : mMediaList) {
                    // Uses the compressed output path the picker produced, because compress(true)
                    // was requested in showSelectPhotoPopup.
                    String ufileUri = media.getCompressPath();
                    File file = new File(ufileUri);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Parts are named by position: three images give imgfile0, imgfile1 and
                    // imgfile2, each carrying its file's own name.
                    builder.addFormDataPart("imgfile" + i, file.getName(), fileBody);
                    i++;
                }
            }
            // A client is obtained with the application context, and the multipart form is posted
            // through ApiService.uploadPicture with the "image" argument.
            RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/")
                    .create(ApiService.class)
                    .uploadPicture("image", builder.build())
                    .map(new Function<ImageBean, ImageBean>() {
                        @Override
                        public ImageBean apply(ImageBean imageBean) throws Exception {
                            return imageBean;
                        }
                    })
                    .compose(RetrofitClient.schedulersTransformer)
                    .subscribe(new Observer<ImageBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ImageBean imageBean) {
                            LogUtil.e("imageBean", GsonUtil.GsonString(imageBean));
                            // Success is read from the status code in the response body. Any other
                            // code shows an upload-failure toast and adds nothing to either list.
                            if (imageBean.getStatus_code() == 200) {
                                Map<String, String> list = imageBean.getData().getList();
                                Set<String> set = list.keySet();
                                // Each URL in the returned map is appended to imageList and
                                // selectedPhotos in the order the map yields its keys, so the grid
                                // and the saved images list stay aligned.
                                for (String key : set) {
                                    Log.i("img_url-----", list.get(key));
                                    imageList.add(list.get(key));
                                    selectedPhotos.add(list.get(key));
                                }
                                grideViewAdapter.notifyDataSetChanged();
                                LoadingDialog.cancelDialogForLoading();
                            } else {
                                ToastUtils.showMessageShort("图片上传失败");
                                LoadingDialog.cancelDialogForLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e(TAG, e.toString());
                            ToastUtils.showMessageLong(e.getMessage());
                            LoadingDialog.cancelDialogForLoading();

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }



    private void uploadPicture(List<ImageInfo> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (images != null) {
            int i = 0;
            for (ImageInfo imageInfo : images) {
                String ufileUri = TextUtils.isEmpty(imageInfo.getThumbnailPath()) ? imageInfo.getImagePath() : imageInfo.getThumbnailPath();
                File f = new File(ufileUri);
                File compressed = ImageCompressUtil.compressIMG(this, f, new File(f.getParent(), "small_" + f.getName()));
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressed);
                builder.addFormDataPart("imgfile" + i, f.getName(), fileBody);
                i++;
            }
        }
        RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.fleet.example/")
                .create(ApiService.class)
                .uploadPicture("image", builder.build())
                .map(new Function<ImageBean, ImageBean>() {
                    @Override
                    public ImageBean apply(ImageBean imageBean) throws Exception {
                        return imageBean;
                    }
                })
                .compose(RetrofitClient.schedulersTransformer)
                .subscribe(new Observer<ImageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ImageBean imageBean) {
                        if (imageBean.getStatus_code() == 200) {
                            Map<String, String> list = imageBean.getData().getList();
                            Set<String> set = list.keySet();
                            for (String key : set) {
                                Log.i("img_url-----", list.get(key));
                                imageList.add(list.get(key));
                            }
                            LoadingDialog.cancelDialogForLoading();
                        } else {
                            ToastUtils.showMessageShort("图片上传失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(TAG, e.toString());
                        ToastUtils.showMessageLong(e.getMessage());
                        LoadingDialog.cancelDialogForLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Calls AppFileHelper.initStroagePath again every time the screen returns to the
        // foreground, including after the picker closes.
        AppFileHelper.initStroagePath(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_use_date:
                // The keyboard is hidden first so the bottom date wheel is not covered. The picker
                // then writes its result into the label that was tapped.
                AppKeyBoardMgr.hideInputMethod(BillUploadActivity.this);
                selectorDate(tv_use_date);
                break;
            case R.id.tv_select_date:
                AppKeyBoardMgr.hideInputMethod(BillUploadActivity.this);
                selectorDate(tv_select_date);
                break;
            case R.id.btn_save:
                requestData();
                break;
        }
    }


    /**
     * The last comma-joined URL string built in requestData. It is only put into the map when
     * imageList is non-empty.
     */
    private String img_Url;

    /**
     * Builds the report map and sends it. Each failed check shows a toast and returns before
     * anything is sent. The checks run in this order: car number and date for new reports, then
     * either the payout content and amount or the optional expense fields, then required custom
     * fields.
     */
    private void requestData() {
        HashMap<String, Object> hashMap = new HashMap<>();
        if (newUpload) {
            if (!isOtherPayout) {
                // Needed only for a new report with a car; a new other-payout report skips
                // straight to the date check.
                if (!TextUtils.isEmpty(et_carNumber.getText())) {
                    hashMap.put("car_number", et_carNumber.getText().toString().trim() + "");
                } else {
                    ToastUtils.showMessageLong("请输入车牌号");
                    return;
                }

            }
            if (!TextUtils.isEmpty(mDate)) {
                hashMap.put("begin_at", mDate);
            } else {
                ToastUtils.showMessageLong("请选择日期");
                return;
            }
        } else {
            // An order-linked report takes its date range and car name from the intent and sends
            // the three ids as decimal strings, for example 0 as "0".
            hashMap.put("begin_at", begin_at);
            hashMap.put("car_number", carName);
            if (!TextUtils.isEmpty(end_at))
                hashMap.put("end_at", end_at);
            hashMap.put("saas_order_id", saas_order_id + "");
            hashMap.put("saas_order_car_id", saas_order_car_id + "");
            hashMap.put("saas_car_id", saas_car_id + "");
        }

        if (isOtherPayout) {
            String payout_content = et_payout_content.getText().toString().trim();
            if (!TextUtils.isEmpty(payout_content)) {

                hashMap.put("remark", payout_content);
            } else {
                // The field's hint text from the layout is used as the toast, so the prompt
                // matches what the empty box displays.
                ToastUtils.showMessageShort(et_payout_content.getHint().toString());
                return;
            }
            String payout_money = et_payout_money.getText().toString().trim();
            if (!TextUtils.isEmpty(payout_money)) {
                // A zero or negative amount is rejected. For example, "0.00" or a lone "." counts
                // as 0 and fails.
                if (parseMoney(payout_money) > 0) {
                    hashMap.put("other_money", payout_money);
                } else {
                    ToastUtils.showMessageShort("支出费用需要大于0");
                    return;
                }
            } else {
                ToastUtils.showMessageShort(et_payout_money.getHint().toString());
                return;
            }

        } else {
            // Each expense field is sent as its trimmed text under its own key only when
            // non-blank, so the server receives no entry at all for an empty field.
            if (!TextUtils.isEmpty(et_mileage.getText().toString().trim())) {
                hashMap.put("current_km", et_mileage.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_parking_price.getText().toString().trim())) {
                hashMap.put("park_money", et_parking_price.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_totalpass_money.getText().toString().trim())) {
                hashMap.put("toll_money", et_totalpass_money.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_fuel_bills.getText().toString().trim())) {
                hashMap.put("oil_money", et_fuel_bills.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
                hashMap.put("meal_money", et_meals.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_hotel_expense.getText().toString().trim())) {
                hashMap.put("hotel_money", et_hotel_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_water_expense.getText().toString().trim())) {
                hashMap.put("water_money", et_water_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_maintenance_expense.getText().toString().trim())) {
                hashMap.put("maintain_money", et_maintenance_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_fix_expense.getText().toString().trim())) {
                hashMap.put("repair_money", et_fix_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(etCarWashFee.getText().toString().trim())) {
                hashMap.put("washing_money", etCarWashFee.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(eWages.getText().toString().trim())) {
                hashMap.put("driver_salary", eWages.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(elect_money.getText().toString().trim())) {
                hashMap.put("elect_money", elect_money.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(etc_money.getText().toString().trim())) {
                hashMap.put("etc_money", etc_money.getText().toString().trim());
            }
            // other_money is also the key the payout branch uses; here it carries
            // et_other_expense.
            if (!TextUtils.isEmpty(et_other_expense.getText().toString().trim())) {
                hashMap.put("other_money", et_other_expense.getText().toString().trim());
            }
            if (!TextUtils.isEmpty(et_beizhu.getText().toString().trim())) {
                hashMap.put("remark", et_beizhu.getText().toString().trim());
            }
            // The sum is recomputed here, so an edit still inside the debounce delay counts.
            // String.valueOf(15.5f) sends "15.5".
            AddToTalMoney();
            hashMap.put("total_money", String.valueOf(totalmoney));
        }
        LogUtil.e(TAG, "hashMap:" + GsonUtil.GsonString(hashMap));
        LogUtil.e(TAG, "imageList:" + GsonUtil.GsonString(imageList));
        if (imageList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Each URL is followed by a comma, and img_Url is redrawn from the builder minus its
            // last character. For ["a","b","c"] the final value is "a,b,c".
            for (int i = 0; i < imageList.size(); i++) {
                builder.append(imageList.get(i));
                builder.append(",");
                img_Url = builder.substring(0, builder.length() - 1);
                Log.i("updatePhotoUrl", img_Url);
            }
            hashMap.put("images", img_Url);
        }

        // Runs only when the fragment holds a non-empty list. The first field with is_required
        // equal to 1 and an empty value stops the save with a toast naming it; otherwise the whole
        // list object is put under definable_fields.
        if (feildFragment != null && feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
            List<CustomFeildListBean.DataBean.ListBean> list = feildFragment.getCustomDefinedList();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getIs_required() == 1 && TextUtils.isEmpty(list.get(i).getValue())) {
                    ToastUtils.showMessageShort("请填写自定义字段:" + list.get(i).getName());
                    return;
                }

            }
            hashMap.put("definable_fields", list);
        }
        LogUtil.e(TAG, "hashMap" + GsonUtil.GsonString(hashMap));
        // Sends the map with the "save" argument. returnUploadBillResult is this view's handler
        // for a save result.
        uploadBillPresenter.saveUploadBill("save", hashMap);

    }

    @Override
    public void returnUploadBillResult(BaseResult baseResult) {
        // On status 200 the screen returns result code 111, posts an EventMessage(200, "success"),
        // and finishes. Any other status shows the server's message and keeps the form filled so
        // it can be resent.
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong("上报费用成功");
            setResult(111, new Intent());
            EventBus.getDefault().post(new EventMessage(200,"success"));
            finish();
            // finish() does not end this method, so the HomeRefreshBean post still runs after the
            // activity is marked finishing.
            HomeRefreshBean homeRefreshBean = new HomeRefreshBean();
            EventBus.getDefault().post(homeRefreshBean);
        } else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    private void selectorDate(final View view) {
        // The picker shows year, month and day only, opens on today, and ends at today.
        // Calendar.MONTH is zero-based, so the logged month is one less than the calendar month.
        Calendar selectDate = Calendar.getInstance();//系统当前时间
        Calendar minDate = Calendar.getInstance();
        Calendar maxDate = Calendar.getInstance();
        int year = selectDate.get(Calendar.YEAR);
        int month = selectDate.get(Calendar.MONTH);
        int day = selectDate.get(Calendar.DAY_OF_MONTH);
        LogUtil.e(TAG, "year:" + year + "|" + "month:" + month + "|" + "day:" + day);
        selectDate.set(year, month, day);
        // 可选范围：一年前至今天
        minDate.set(year - 1, month, day);
        maxDate.set(year, month, day);
        //时间选择器
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // mDate keeps the yyyy-MM-dd form used in the request, while the tapped label
                // shows the same day in a year-month-day character pattern. Both callers pass a
                // TextView, so the cast holds.
                mDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
                String s = new SimpleDateFormat("yyyy年MM月dd日").format(date);
                ((TextView) view).setText(s);
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0DB592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)//点击外部dismiss default true
                .isCyclic(false)//是否循环滚动
                .setTitleColor(0xff333333)//标题文字颜色
                .setTitleBgColor(0xfff5f5f5)//标题背景颜色
                .setDividerColor(0xffcccccc)
                .setTextColorCenter(0xff555555)//设置选中项文字颜色
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xff888888)//设置没有被选中文字的颜色
                .setBgColor(0xffffffff)
                .setDate(selectDate)
                .setRangDate(minDate, maxDate)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(false)//是否显示为对话框样式
                .build()
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued mRunnable or EDIT_OK message so a pending total refresh does not run
        // after the views are gone. Unregistering matches the register in initView.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the label can be set directly. The new saas_car_id is sent
     * only in the order-linked branch of requestData; a new report sends the car number text
     * instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarBean carBean) {
        et_carNumber.setText(carBean.getCar_number());
        saas_car_id = carBean.getCar_id();

    }

    @Override
    public int getLayoutId() {
        // The layout must contain feild_fragment and every view bound above, because initPresenter
        // and initView use them without null checks.
        return R.layout.activity_uploadbill;
    }
}
