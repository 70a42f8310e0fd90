/*
 * Lets a driver edit one saved expense bill and send the changes back. initView takes the bill
 * from the launching intent or, failing that, fetches it by id through the detail presenter;
 * updateView then fills one of two layouts: a vehicle form with per-category amounts, or a dated
 * form with a payout content and amount for bills without a car number. Watchers on the amount
 * fields cap input at two decimals and, through a shared Handler and Runnable, recompute the
 * displayed total 800 ms after typing stops. Picked photos are uploaded and their returned URLs
 * kept in two index-aligned lists. requestData builds one map from the bill, the fields, the
 * custom fields and the photos and hands it to the upload presenter, whose result closes the
 * screen.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bean.model.ImageBean;
import cn.telvalix.saasdriver.bill.bean.MoneyDetailBean;
import cn.telvalix.saasdriver.bill.ui.BillUploadActivity;
import cn.telvalix.saasdriver.bill.ui.presenter.impl.UploadBillPresenterImpl;
import cn.telvalix.saasdriver.bill.ui.tab.presenter.MoneyDetailPresenterImpl;
import cn.telvalix.saasdriver.bill.ui.view.IMoneyDetailView;
import cn.telvalix.saasdriver.bill.ui.view.UploadBillView;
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

import io.reactivex.Observable;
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

/**
 * Serves as the view for two presenters: UploadBillView receives the save result and
 * IMoneyDetailView receives a fetched bill, while OnClickListener handles the save button and the
 * date row.
 */
public class BillDetailModifyActivity extends BaseActivity implements UploadBillView, IMoneyDetailView, View.OnClickListener {
    /**
     * Request code given to the picture selector's forResult and matched in onActivityResult;
     * results arriving with any other request code are ignored there.
     */
    private static final int REQUESTCODE = 156;
    /**
     * The message what value that mRunnable sends; handleMessage recomputes the total only when it
     * sees this value.
     */
    private static final int EDIT_OK = 11111;
    @BindView(R.id.tv_driver_car)
    TextView tv_driver_car;
    @BindView(R.id.ll_right_order)
    LinearLayout ll_right_order;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.et_mileage)
    EditText et_mileage;
    @BindView(R.id.et_parking_price)
    EditText et_parking_price;
    @BindView(R.id.tv_select_date)
    TextView tv_select_date;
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
    @BindView(R.id.et_other_expense)
    EditText et_other_expense;
    @BindView(R.id.et_beizhu)
    EditText et_beizhu;
    @BindView(R.id.btn_save)
    StateButton btn_save;
    @BindView(R.id.ll_related_order)
    LinearLayout ll_related_order;
    /**
     * Shown only for bills without a car number; updateView hides the three ll_con_ groups in that
     * case and hides this one otherwise.
     */
    @BindView(R.id.ll_otherpayout)
    LinearLayout ll_otherpayout;
    @BindView(R.id.ll_con_long_stop)
    LinearLayout ll_con_long_stop;
    @BindView(R.id.ll_con_order_car_id)
    LinearLayout ll_con_order_car_id;
    @BindView(R.id.ll_con_other)
    LinearLayout ll_con_other;
    /**
     * Both payout views are read as inputs in requestData, and their hint text doubles as the
     * toast shown when either is left empty.
     */
    @BindView(R.id.et_payout_content)
    TextView et_payout_content;
    @BindView(R.id.et_payout_money)
    TextView et_payout_money;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.sc_root)
    NestedScrollView sc_root;
    @BindView(R.id.etCarWashFee)
    EditText etCarWashFee;
    @BindView(R.id.eWages)
    EditText eWages;
    @BindView(R.id.etc_money)
    EditText etc_money;
    @BindView(R.id.elect_money)
    EditText elect_money;
    /**
     * Shows either the server total from updateView or the sum computed by AddToTalMoney,
     * whichever was written last.
     */
    @BindView(R.id.tv_total_money)
    TextView tv_total_money;

    /**
     * Read from the intent only when no MoneyDetailBean extra is present; it defaults to 0 and is
     * sent as the id of the detail request.
     */
    private int bill_id;//一条费用账单的id
    private UploadBillPresenterImpl uploadBillPresenter;//报销接口
    private GrideViewAdapter22 grideViewAdapter;
    /**
     * URLs sent as the images parameter; must stay index-aligned with selectedPhotos because the
     * delete callback removes the same position from both lists.
     */
    private List<String> imageList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    /**
     * Holds the comma-joined form of imageList built in requestData.
     */
    private String img_Url;
    /**
     * The list given to the grid adapter; its size also limits how many more photos the picker
     * allows.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Picker results; cleared before the picker opens and replaced by the selection in
     * onActivityResult.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();
    private CustomFeildFragment feildFragment;//自定义字段
    /**
     * Date in yyyy-MM-dd form; seeded from the bill's begin_at in updateView and replaced when the
     * user picks a date. It is sent as begin_at only for bills without a car number.
     */
    private String mDate;
    /**
     * Stays null until a bill arrives from the intent or the detail request; requestData returns
     * early while it is null.
     */
    private MoneyDetailBean moneyDetailBean;
    private MoneyDetailPresenterImpl moneyDetailPresenter;
    /**
     * Created in initTextChangeListener with the no-argument constructor, so it runs messages on
     * the looper of the thread that calls initView.
     */
    private Handler mHandler;
    /**
     * Reset to zero and rebuilt from every amount field on each recompute.
     */
    private float totalmoney;


    @Override
    protected void leftImgClick() {
        // Leaves without saving; edits made so far are discarded.
        finish();
    }

    @Override
    public void initPresenter() {
        // The same presenter handles the save request and reports back through
        // returnUploadBillResult.
        uploadBillPresenter = new UploadBillPresenterImpl(this);//报销接口
        uploadBillPresenter.attachView(this);
    }

    @Override
    protected View getLoadingTargetView() {
        // The scroll view is given to BaseActivity as the view its loading state targets.
        return sc_root;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bill_modify;
    }

    @Override
    public void initView() {
        getTv_title().setText("修改费用");
        // May be null if the layout has no fragment with this id; requestData and updateView both
        // check for that.
        feildFragment = (CustomFeildFragment) getSupportFragmentManager().findFragmentById(R.id.feild_fragment);
        moneyDetailBean = getIntent().getParcelableExtra("MoneyDetailBean");
        // Watchers are installed before updateView fills the fields, so the programmatic setText
        // calls also fire them and schedule a recompute of the total.
        initTextChangeListener();
        // A bill passed in the intent is shown at once without any network request.
        if (moneyDetailBean != null) {
            updateView(moneyDetailBean);
        } else {
            // Without a passed bill, the detail presenter loads it by id and answers through
            // returnMoneyDetail, which calls updateView.
            bill_id = getIntent().getIntExtra("bill_id", 0);
            HashMap<String, String> para = new HashMap<>();
            para.put("id", bill_id + "");
            moneyDetailPresenter = new MoneyDetailPresenterImpl();
            moneyDetailPresenter.attachView(this);
            moneyDetailPresenter.requestMoneyDetail(para);
        }
        // Five thumbnails per row in the photo grid.
        gridLayoutManager = new GridLayoutManager(this, 5);
        // The adapter is built on selectedPhotos, so every change to that list is followed by
        // notifyDataSetChanged.
        grideViewAdapter = new GrideViewAdapter22(this, selectedPhotos);
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setHasFixedSize(true);//固定大小，优化性能
        recycleView.setAdapter(grideViewAdapter);
        btn_save.setOnClickListener(this);
        tv_select_date.setOnClickListener(this);
        // Opens the related task using the bill's order car id; updateView shows this row only
        // when that id is nonzero.
        ll_right_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BillDetailModifyActivity.this, TaskDetailActivity.class);
                intent.putExtra("order_car_id", "" + moneyDetailBean.getData().getSaas_order_car_id());
                startActivity(intent);
            }
        });
        // The add tile opens the picker, and a tap on an existing photo opens it full size by URL.
        grideViewAdapter.setOnImageClickListener(new GrideViewAdapter22.OnImageClickListener() {
            @Override
            public void onAddPhoto() {
                showSelectPhotoPopup();
            }

            @Override
            public void onShowDetail(String url) {
                ImageUtil.showIMAGE(BillDetailModifyActivity.this, url);
            }
        });
        grideViewAdapter.setOnDeleteClickListener(new GrideViewAdapter22.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                // Removing the same position from both lists keeps imageList aligned with what the
                // grid shows, so the saved images match the visible ones.
                selectedPhotos.remove(position);
                imageList.remove(position);
                grideViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the save button and the date row register this listener; other clicks fall through
        // the switch.
        switch (view.getId()) {
            case R.id.btn_save:
                requestData();
                break;
            case R.id.tv_select_date:
                // The soft keyboard is hidden before the wheel picker is shown.
                AppKeyBoardMgr.hideInputMethod(this);
                selectorDate(tv_select_date);
                break;
        }
    }

    /**
     * Opens a year-month-day wheel picker limited to the last year up to today and writes the
     * chosen date into the given TextView.
     */
    private void selectorDate(View view) {
        Calendar curTime = Calendar.getInstance();
        Calendar dateStart = Calendar.getInstance();
        Calendar dateEnd = Calendar.getInstance();
        int y = curTime.get(Calendar.YEAR);
        int m = curTime.get(Calendar.MONTH);
        int d = curTime.get(Calendar.DAY_OF_MONTH);
        LogUtil.e(TAG, "year:" + y + "|month:" + m + "|day:" + d);
        // Resets the preselected value to today's date; the time fields keep their current values,
        // but the picker shows only the date.
        curTime.set(y, m, d);//传入的时间
        // The earliest selectable day is the same day one year back; since Calendar is lenient by
        // default, the 29th of February rolls over to the 1st of March in the earlier year.
        dateStart.set(y - 1, m, d);//设置控件起始时间
        dateEnd.set(y, m, d);//设置控件结束时间
        TimePickerBuilder builder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The dash form is stored in mDate for the request, while the view gets the
                // separate display form built next.
                SimpleDateFormat longFormat = new SimpleDateFormat("yyyy-MM-dd");
                mDate = longFormat.format(date);
                SimpleDateFormat shortFormat = new SimpleDateFormat("yyyy年MM月dd日");
                String dateStr = shortFormat.format(date);
                ((TextView) view).setText(dateStr);
            }
        });
        // The flags enable only year, month and day columns, so hours, minutes and seconds are not
        // offered.
        builder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentTextSize(18)
                .setCancelColor(0xff999999)
                .setSubmitColor(0xff0db592)
                .setSubCalSize(16)
                .setOutSideCancelable(true)
                .isCyclic(false)
                .setTitleColor(0xff333333)
                .setTitleBgColor(0xfff5f5f5)
                .setDividerColor(0xFFcccccc)
                .setTextColorCenter(0xff555555)
                .setLineSpacingMultiplier(2.2f)
                .setTextColorOut(0xff888888)
                .setBgColor(0xffffffff)
                .setDate(curTime)
                .setRangDate(dateStart, dateEnd)
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .isDialog(false)//是否显示为对话框样式
                .build().show();

    }

    private void initTextChangeListener() {
        // Funnels every debounced edit into one place, AddToTalMoney, on the handler's thread.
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
        // Mileage only gets the two-decimal limit; it is not part of the money total, so no
        // recompute is scheduled here.
        et_mileage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();

                // 删除.后面超过2位后的数据
                int posDot = temp.indexOf(".");
                if (posDot >= 0) {
                    if (temp.length() - posDot - 1 > 2) {
                        ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                        editable.delete(posDot + 3, posDot + 4);
                    }
                }
            }
        });
        et_parking_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Cancelling the pending run on each keystroke means only the last edit in a burst
                // reaches the handler.
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                // The total is recomputed 800 ms after the last change; a further keystroke before
                // then cancels and restarts the wait.
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        // This and each watcher that follows repeat the same cancel, trim and repost steps for one
        // more amount field.
        et_totalpass_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_fuel_bills.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_meals.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_hotel_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_water_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_maintenance_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_fix_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        etCarWashFee.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        eWages.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        etc_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        elect_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
        et_other_expense.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (mRunnable != null) {
                    mHandler.removeCallbacks(mRunnable);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                AddMoney(editable);
                mHandler.postDelayed(mRunnable, 800);
            }
        });
    }

    /**
     * Field initializers run before initView, so this runnable already exists when the watchers
     * test it; it sends a message so the recompute goes through handleMessage.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(EDIT_OK);
        }
    };

    /**
     * Only enforces the two-decimal limit on the edited field; summing is done later in
     * AddToTalMoney.
     */
    private void AddMoney(Editable editable) {
        String temp = editable.toString();
        // 删除.后面超过2位后的数据
        int posDot = temp.indexOf(".");
        if (posDot >= 0) {
            if (temp.length() - posDot - 1 > 2) {
                ToastUtils.showMessageLong("您输入的数字保留在小数点后两位");
                // Changing the Editable here makes Android call afterTextChanged again, so for
                // "1.23456" each pass drops the third decimal digit and shows the toast until
                // "1.23" remains.
                editable.delete(posDot + 3, posDot + 4);
            }
        }
    }

    /**
     * Sums the thirteen amount fields (parking through other expense, excluding mileage and the
     * payout amount) using BillUploadActivity.parseMoney and writes the result.
     */
    private void AddToTalMoney() {
        totalmoney = 0f;
        // Blank or whitespace-only fields are skipped, so they add nothing rather than reaching
        // parseMoney.
        if (!TextUtils.isEmpty(et_parking_price.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_parking_price.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_totalpass_money.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_totalpass_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_fuel_bills.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_fuel_bills.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_meals.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_meals.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_hotel_expense.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_hotel_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_water_expense.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_water_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_maintenance_expense.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_maintenance_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_fix_expense.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_fix_expense.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etCarWashFee.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(etCarWashFee.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(eWages.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(eWages.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(etc_money.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(etc_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(elect_money.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(elect_money.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(et_other_expense.getText().toString().trim())) {
            totalmoney += BillUploadActivity.parseMoney(et_other_expense.getText().toString().trim());
        }
        // A float formats through %s as its Float string, e.g. 12.5 plus 3 shows "15.5" before the
        // currency suffix, and 10 shows "10.0".
        tv_total_money.setText(String.format("%s元", totalmoney));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the photo picker.
        AppFileHelper.initStroagePath(this);
    }

    /**
     * Builds the save request from the loaded bill and the current field values; any failed check
     * shows a toast and sends nothing.
     */
    private void requestData() {
        // Until a bill is loaded, whether passed in the intent or fetched, there is nothing to
        // save.
        if (moneyDetailBean == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // id is the fee_id of the loaded bill.
        map.put("id", moneyDetailBean.getData().getFee_id());
        // An empty car number selects the payout form; otherwise the vehicle form is used.
        if (TextUtils.isEmpty(moneyDetailBean.getData().getCar_number())) {
            // mDate holds the bill's own begin_at unless the user picked a new date.
            map.put("begin_at", mDate);//开始时间
            //支出内容
            String et_payout_contentstr = et_payout_content.getText().toString().trim();
            if (TextUtils.isEmpty(et_payout_contentstr)) {
                // Both payout values are required; the hint text of the empty view becomes the
                // toast.
                ToastUtils.showMessageShort(et_payout_content.getHint().toString());
                return;
            } else {
                map.put("remark", et_payout_contentstr);
            }
            //支出金额
            String et_payout_moneystr = et_payout_money.getText().toString().trim();
            if (TextUtils.isEmpty(et_payout_moneystr)) {
                ToastUtils.showMessageShort(et_payout_money.getHint().toString());
                return;
            } else {
                map.put("other_money", et_payout_moneystr);
            }
        } else {
            // In the vehicle form the dates, car and order identifiers are resent unchanged from
            // the loaded bill.
            map.put("begin_at", moneyDetailBean.getData().getBegin_at());
            map.put("car_number", moneyDetailBean.getData().getCar_number());//车牌号
            if (!TextUtils.isEmpty(moneyDetailBean.getData().getEnd_at())) {
                map.put("end_at", moneyDetailBean.getData().getEnd_at());//结束时间
            }
            map.put("saas_order_id", moneyDetailBean.getData().getSaas_order_id());//订单ID
            map.put("saas_order_car_id", moneyDetailBean.getData().getSaas_order_car_id());//运输ID
            map.put("saas_car_id", moneyDetailBean.getData().getSaas_car_id());//车ID
            //里程
            String et_mileagestr = et_mileage.getText().toString().trim();
            // Each field is added only when non-blank, so a cleared field is left out of the map
            // rather than sent as an empty value.
            if (!TextUtils.isEmpty(et_mileagestr)) {
                map.put("current_km", et_mileagestr);
            }
            //停车费
            String et_parking_pricestr = et_parking_price.getText().toString().trim();
            if (!TextUtils.isEmpty(et_parking_pricestr)) {
                map.put("park_money", et_parking_pricestr);
            }
            //高速费
            String et_totalpass_moneystr = et_totalpass_money.getText().toString().trim();
            if (!TextUtils.isEmpty(et_totalpass_moneystr)) {
                map.put("toll_money", et_totalpass_moneystr);
            }
            //油费
            String et_fuel_billsstr = et_fuel_bills.getText().toString().trim();
            if (!TextUtils.isEmpty(et_fuel_billsstr)) {
                map.put("oil_money", et_fuel_billsstr);
            }
            //餐饮费
            String et_mealsstr = et_meals.getText().toString().trim();
            if (!TextUtils.isEmpty(et_mealsstr)) {
                map.put("meal_money", et_mealsstr);
            }
            //住宿费
            String et_hotel_expensestr = et_hotel_expense.getText().toString().trim();
            if (!TextUtils.isEmpty(et_hotel_expensestr)) {
                map.put("hotel_money", et_hotel_expensestr);
            }
            String et_water_expensestr = et_water_expense.getText().toString().trim();
            if (!TextUtils.isEmpty(et_water_expensestr)) {
                map.put("water_money", et_water_expensestr);
            }
            //保养费
            String et_maintenance_expensestr = et_maintenance_expense.getText().toString().trim();
            if (!TextUtils.isEmpty(et_maintenance_expensestr)) {
                map.put("maintain_money", et_maintenance_expensestr);
            }
            //维修费
            String et_fix_expensestr = et_fix_expense.getText().toString().trim();
            if (!TextUtils.isEmpty(et_fix_expensestr)) {
                map.put("repair_money", et_fix_expensestr);
            }
            //洗车费
            String etCarWashFeestr = etCarWashFee.getText().toString().trim();
            if (!TextUtils.isEmpty(etCarWashFeestr)) {
                map.put("washing_money", etCarWashFeestr);
            }
            //工资
            String eWagesstr = eWages.getText().toString().trim();
            if (!TextUtils.isEmpty(eWagesstr)) {
                map.put("driver_salary", eWagesstr);
            }
            //ETC
            String etc_moneystr = etc_money.getText().toString().trim();
            if (!TextUtils.isEmpty(etc_moneystr)) {
                map.put("etc_money", etc_moneystr);
            }
            //电费
            String elect_moneystr = elect_money.getText().toString().trim();
            if (!TextUtils.isEmpty(elect_moneystr)) {
                map.put("elect_money", elect_moneystr);
            }
            //其他费
            String et_other_expensestr = et_other_expense.getText().toString().trim();
            if (!TextUtils.isEmpty(et_other_expensestr)) {
                map.put("other_money", et_other_expensestr);
            }
            //备注
            String et_beizhustr = et_beizhu.getText().toString().trim();
            if (!TextUtils.isEmpty(et_beizhustr)) {
                map.put("remark", et_beizhustr);
            }
        }
        // Custom fields are sent only when the fragment exists and holds at least one entry.
        if (feildFragment != null && feildFragment.getCustomDefinedList() != null && feildFragment.getCustomDefinedList().size() > 0) {
            List<CustomFeildListBean.DataBean.ListBean> definedList = feildFragment.getCustomDefinedList();
            for (int i = 0; i < definedList.size(); i++) {
                // The first required field with an empty value aborts the save and names that
                // field in the toast.
                if (definedList.get(i).getIs_required() == 1 && TextUtils.isEmpty(definedList.get(i).getValue())) {
                    ToastUtils.showMessageShort("请填写自定义字段:" + definedList.get(i).getName());
                    return;
                }
            }
            map.put("definable_fields", definedList);
        }
        // Example: ["a.jpg", "b.jpg"] appends "a.jpg,b.jpg," and drops the trailing comma, giving
        // "a.jpg,b.jpg".
        if (imageList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < imageList.size(); i++) {
                sb.append(imageList.get(i));
                sb.append(",");
                // Reassigned on each pass, so after the loop img_Url holds the join of every
                // entry.
                img_Url = sb.substring(0, sb.length() - 1);
                Log.i("updatePhotoUrl", img_Url);
            }
            map.put("images", img_Url);
        }
        // The presenter answers through returnUploadBillResult.
        uploadBillPresenter.saveUploadBill("save", map);
    }

    @Override
    public void returnUploadBillResult(BaseResult baseResult) {
        // A status of 200 counts as success; any other status shows the server message and keeps
        // the screen open.
        if (baseResult.getStatus_code() == 200) {
            ToastUtils.showMessageLong("修改成功");
            // Result code 111 with an empty intent reports the change to the screen that started
            // this one.
            setResult(111, new Intent());
            finish();
        } else {
            ToastUtils.showMessageLong(baseResult.getMessage());
        }
    }

    @Override
    public void deleteResult(BaseResult baseResult) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker request is handled here.
        switch (requestCode) {
            case REQUESTCODE:
                // Replaces the previous selection with the media just picked and uploads it
                // straight away.
                mMediaList = PictureSelector.obtainMultipleResult(data);
                uploadPics();
                break;
        }
    }

    /**
     * Uploads the picked media as one multipart form and, on status 200, appends each returned URL
     * to both image lists and refreshes the grid.
     */
    private void uploadPics() {
        if (mMediaList.size() > 0) {
            MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            LoadingDialog.showDialogForLoading(this);
            RequestBody body;
            if (mMediaList != null && mMediaList.size() > 0) {
                int i = 0;

                for (LocalMedia media : mMediaList) {
                    // The compressed copy is uploaded, which comes from compress(true) in the
                    // picker setup.
                    String path = media.getCompressPath();
                    File file = new File(path);
                    body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    // Parts are named imgfile0, imgfile1 and so on, in selection order.
                    builder.addFormDataPart("imgfile" + i, file.getName(), body);
                    i++;
                }
            }
            ApiService apiService = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://upload.example/")
                    .create(ApiService.class);

            // The map step returns each response unchanged before the shared scheduler transformer
            // is applied.
            Observable<ImageBean> uploadImage = apiService.uploadPicture("image", builder.build()).map(new Function<ImageBean, ImageBean>() {
                @Override
                public ImageBean apply(ImageBean imageBean) throws Exception {
                    return imageBean;
                }
            }).compose(RetrofitClient.schedulersTransformer);
            uploadImage.subscribe(new Observer<ImageBean>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(ImageBean imageBean) {
                    // Status 200 means the response carries a map of uploaded image URLs.
                    if (imageBean.getStatus_code() == 200) {
                        Map<String, String> map = imageBean.getData().getList();
                        Set<String> strings = map.keySet();
                        for (String key : strings) {
                            String img_url = map.get(key);
                            Log.i("img_url-----", img_url);
                            // Adding to both lists keeps them aligned, so a later delete by
                            // position removes the matching URL.
                            imageList.add(img_url);
                            selectedPhotos.add(img_url);
                        }
                        grideViewAdapter.notifyDataSetChanged();
                        // The loading dialog shown before the request is closed on success, on a
                        // non-200 status and on error.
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


    /**
     * 拍照或者本地上传选择器
     */
    private void showSelectPhotoPopup() {
        // Clearing first means the picker opens with nothing preselected, since mMediaList is also
        // passed as the already-selected media.
        mMediaList.clear();
        // The selection cap is 10 minus the photos already present, e.g. with 3 shown, at most 7
        // more can be picked.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll() 图片.ofImage() 视频.ofVideo() 音频.ofAudio()
                .theme(R.style.picture_white_style)// 主题样式设置 具体参考 values/styles   用法：R.style.picture.white.style
                .maxSelectNum(10-selectedPhotos.size())// 最大图片选择数量 int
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
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                .enableCrop(false)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// int 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .compressSavePath(FileUtil.getRootPath())//压缩图片保存地址
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false   true or false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false    true or false
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(mMediaList)// 是否传入已选图片 List<LocalMedia> list
                .previewEggs(true) // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否selected)
                .cropCompressQuality(90)// 裁剪压缩质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .forResult(REQUESTCODE);//结果回调 onActivityResult code
    }


    /**
     * Uploads ImageInfo items as multipart parts, compressing each into a sibling file prefixed
     * small_, and appends the returned URLs to imageList only.
     */
    private void uploadPicture(List<ImageInfo> images) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        RequestBody body;
        if (images != null) {
            int i = 0;

            for (ImageInfo imageInfo : images) {
                // The thumbnail path is used when present, otherwise the full image path.
                String path = TextUtils.isEmpty(imageInfo.getThumbnailPath()) ? imageInfo.getImagePath() : imageInfo.getThumbnailPath();
                File file = new File(path);
                //压缩图片
                File mFile = ImageCompressUtil.compressIMG(this, file, new File(file.getParent(), "small_" + file.getName()));
                // The body comes from the compressed file, while the part keeps the original
                // file's name.
                body = RequestBody.create(MediaType.parse("multipart/form-data"), mFile);
                builder.addFormDataPart("imgfile" + i, file.getName(), body);
                i++;
            }
        }

        ApiService apiService = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://upload.example/")
                .create(ApiService.class);

        Observable<ImageBean> uploadImage = apiService.uploadPicture("image", builder.build()).map(new Function<ImageBean, ImageBean>() {
            @Override
            public ImageBean apply(ImageBean imageBean) throws Exception {
                return imageBean;
            }
        }).compose(RetrofitClient.schedulersTransformer);
        uploadImage.subscribe(new Observer<ImageBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ImageBean imageBean) {
                if (imageBean.getStatus_code() == 200) {
                    Map<String, String> map = imageBean.getData().getList();
                    Set<String> strings = map.keySet();
                    for (String key : strings) {
                        String img_url = map.get(key);
                        Log.i("img_url-----", img_url);
                        // Only imageList receives these URLs, so the grid is not refreshed by this
                        // path.
                        imageList.add(img_url);
                    }
                    // On a non-200 status only a toast is shown here, and the loading dialog is
                    // not cancelled on that branch.
                    LoadingDialog.cancelDialogForLoading();
                } else {
                    ToastUtils.showMessageShort("图片上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                ToastUtils.showMessageLong(e.getMessage().toString());
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    public void returnMoneyDetail(MoneyDetailBean moneyDetailBean) {
        // The whole response is logged as JSON before it is checked.
        LogUtil.e(TAG, GsonUtil.GsonString(moneyDetailBean));
        int status_code = moneyDetailBean.getStatus_code();
        // Only a status of 200 stores the bill and fills the form; otherwise the server message is
        // shown.
        if (status_code == 200) {
            this.moneyDetailBean = moneyDetailBean;
            if (this.moneyDetailBean != null) {
                updateView(this.moneyDetailBean);
            } else {
                ToastUtils.showMessageShort(this.moneyDetailBean.getMessage());
            }
        } else {
            ToastUtils.showMessageShort(moneyDetailBean.getMessage());
        }
    }

    /**
     * Fills the screen from a loaded bill: shows the order row, picks the payout or vehicle form
     * from the car number, and appends the bill's images and custom fields.
     */
    private void updateView(MoneyDetailBean moneyDetailBean) {
        // An order car id of 0 means the bill has no related order, so the row that opens it is
        // hidden.
        if (moneyDetailBean.getData().getSaas_order_car_id() == 0) {
            ll_related_order.setVisibility(View.GONE);
        } else {
            ll_related_order.setVisibility(View.VISIBLE);
        }
        // Seeding mDate here lets a save without a newly picked date resend the original begin_at.
        mDate = moneyDetailBean.getData().getBegin_at();//开始时间
        // The payout form shows the stored date, remark and total; the vehicle form shows the car,
        // date range and each amount.
        if (TextUtils.isEmpty(moneyDetailBean.getData().getCar_number())) {
            ll_con_order_car_id.setVisibility(View.GONE);
            ll_con_long_stop.setVisibility(View.GONE);
            ll_con_other.setVisibility(View.GONE);
            ll_otherpayout.setVisibility(View.VISIBLE);
            tv_select_date.setText(moneyDetailBean.getData().getBegin_at());
            et_payout_content.setText(moneyDetailBean.getData().getRemark());
            // The payout amount is filled from the bill's total money.
            et_payout_money.setText(moneyDetailBean.getData().getTotal_money());

        } else {
            ll_otherpayout.setVisibility(View.GONE);
            tv_driver_car.setText(moneyDetailBean.getData().getCar_number());
            // Without an end date only the start is shown; otherwise both are joined by a dash.
            if (TextUtils.isEmpty(moneyDetailBean.getData().getEnd_at())) {
                tv_date.setText(moneyDetailBean.getData().getBegin_at());
            } else {
                tv_date.setText(moneyDetailBean.getData().getBegin_at() + "-" + moneyDetailBean.getData().getEnd_at());
            }
            et_mileage.setText(moneyDetailBean.getData().getCurrent_km());
            et_parking_price.setText(moneyDetailBean.getData().getPark_money());
            et_totalpass_money.setText(moneyDetailBean.getData().getToll_money());
            et_fuel_bills.setText(moneyDetailBean.getData().getOil_money());
            et_meals.setText(moneyDetailBean.getData().getMeal_money());
            et_hotel_expense.setText(moneyDetailBean.getData().getHotel_money());
            et_water_expense.setText(moneyDetailBean.getData().getWater_money());
            et_maintenance_expense.setText(moneyDetailBean.getData().getMaintain_money());
            et_fix_expense.setText(moneyDetailBean.getData().getRepair_money());
            et_other_expense.setText(moneyDetailBean.getData().getOther_money());
            et_beizhu.setText(moneyDetailBean.getData().getRemark());
            etCarWashFee.setText(moneyDetailBean.getData().getWashing_money());
            eWages.setText(moneyDetailBean.getData().getDriver_salary());
            etc_money.setText(moneyDetailBean.getData().getEtc_money());
            elect_money.setText(moneyDetailBean.getData().getElect_money());
            // The server total is shown first; the recompute scheduled by the setText calls above
            // then replaces it with the sum of the fields.
            tv_total_money.setText(String.format("%s元", moneyDetailBean.getData().getTotal_money()));
        }
        // Images are appended to both lists without clearing them first, keeping them aligned with
        // each other.
        if (moneyDetailBean.getData().getImages().size() > 0) {
            for (int i = 0; i < moneyDetailBean.getData().getImages().size(); i++) {
                selectedPhotos.add(moneyDetailBean.getData().getImages().get(i));
                imageList.add(moneyDetailBean.getData().getImages().get(i));
            }
        }
        List<CustomFeildListBean.DataBean.ListBean> definable_fields = moneyDetailBean.getData().getDefinable_fields();
        // The fragment is initialised only when it exists and the bill carries at least one custom
        // field.
        if (definable_fields != null && definable_fields.size() > 0&& feildFragment!=null) {
            feildFragment.init(definable_fields,true);
        }
    }

}
