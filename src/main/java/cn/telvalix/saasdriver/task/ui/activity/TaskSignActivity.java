/*
 * Shows trip details passed in as Intent extras, lets the customer sign on a SignatureView and
 * choose a star score, then uploads the result as one JPEG. On save, the text block llConTop is
 * drawn to a bitmap, the signature bitmap is taken from the pad, and both pass through
 * compressScale. mergeTwoBitmap then stacks them, addSignatureToGallery writes the file, and
 * uploadPicture sends it. On a 200 reply the first returned URL is posted on EventBus as a
 * SignImgBean and the activity finishes. The size of llConTop, captured in onWindowFocusChanged,
 * is shared by the drawing and merging steps.
 */
package cn.telvalix.saasdriver.task.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.app.ApiService;
import cn.telvalix.saasdriver.app.AppApplication;
import cn.telvalix.saasdriver.app.AppManager;
import cn.telvalix.saasdriver.base.BaseActivity;
import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bean.model.ImageBean;
import cn.telvalix.saasdriver.bill.bean.TaskDetailRefreshBean;
import cn.telvalix.saasdriver.bill.ui.activity.CustomerSignActivity;
import cn.telvalix.saasdriver.client.RetrofitClient;
import cn.telvalix.saasdriver.task.bean.SignImgBean;
import cn.telvalix.saasdriver.task.sign.RatingBar;
import cn.telvalix.saasdriver.task.sign.SignatureView;
import cn.telvalix.saasdriver.utils.GsonUtil;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.LogUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class TaskSignActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_real_length)
    TextView tvRealLength;
    @BindView(R.id.tv_journey)
    TextView tvJourney;
    @BindView(R.id.tv_usecar_time)
    TextView tvUsecarTime;
    @BindView(R.id.signature_pad)
    SignatureView signaturePad;
    @BindView(R.id.ll_con_canvas)
    LinearLayout llConCanvas;
    @BindView(R.id.clear_button)
    Button clearButton;
    @BindView(R.id.save_button)
    Button saveButton;
    @BindView(R.id.buttons_container)
    LinearLayout buttonsContainer;
    @BindView(R.id.ll_con_top)
    LinearLayout llConTop;
    @BindView(R.id.custom_ratingbar)
    RatingBar customRatingbar;
    /**
     * Trip values read from Intent extras in initView. They are shown on screen and form part of
     * the request map in uploadSignInfo; a missing extra stays null.
     */
    private String travel_at;
    private String practical_km;
    private String practical_travel_at;
    private String travel_content;
    private String order_id;
    private String order_car_id;

    /**
     * Also read from extras; only car_number is displayed, and all three are sent by
     * uploadSignInfo under other key names.
     */
    private String car_number;
    private String start_time;
    private String end_time;
    @BindView(R.id.tv_car_number)
    TextView tv_car_number;
    /**
     * Sent as "score". It starts at 5 to match setStar(5, false) in initView and is replaced by
     * each onRating callback.
     */
    private int mScore = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from the inflated layout; those fields are null until this
        // runs, so any use of them has to come after it.
        ButterKnife.bind(this);
    }

    @Override
    protected void leftImgClick() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        getTv_title().setText("客户签字");
        clearButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        Intent intent = getIntent();
        travel_at = intent.getStringExtra("travel_at");
        practical_km = intent.getStringExtra("practical_km");
        practical_travel_at = intent.getStringExtra("practical_travel_at");
        travel_content = intent.getStringExtra("travel_content");
        order_id = intent.getStringExtra("order_id");
        order_car_id = intent.getStringExtra("order_car_id");
        car_number = intent.getStringExtra("car_number");
        start_time = intent.getStringExtra("start_time");
        end_time = intent.getStringExtra("end_time");
        tv_car_number.setText(car_number);
        tvTime.setText(travel_at);
        tvRealLength.setText(practical_km);
        tvUsecarTime.setText(practical_travel_at);
        tvJourney.setText(travel_content);
        // The second argument is false; the starting score of 5 is kept in mScore to match.
        customRatingbar.setStar(5, false);

        // The pad drives the buttons: drawing enables save and clear, and clearing disables both,
        // so after a clear nothing can be saved until the customer draws again.
        signaturePad.setOnSignedListener(new SignatureView.OnSignedListener() {
            @Override
            public void onSigned() {
                saveButton.setEnabled(true);
                clearButton.setEnabled(true);
            }

            @Override
            public void onClear() {
                saveButton.setEnabled(false);
                clearButton.setEnabled(false);
            }
        });
        customRatingbar.setOnRatingListener(new RatingBar.OnRatingListener() {
            @Override
            public void onRating(Object ratingBar, int score) {
                mScore = score;
            }
        });
        // Asks for storage access up front so the later save is not stopped by the check in
        // saveSign; the answer arrives in onRequestPermissionsResult.
        gainPermission();
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    private void gainPermission() {
        // The check runs only above LOLLIPOP. Request code 4 is the same one saveSign uses and
        // onRequestPermissionsResult tests for.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有打开相关权限、申请权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_button:
                signaturePad.clear();
                break;

            case R.id.save_button:
                saveSign();
                break;
        }
    }

    /**
     * When permission is missing the save stops after the request; a later grant does not resume
     * it, so the user has to press save again.
     */
    private void saveSign() {
        // 检查读写权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP && ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // 没有读写权限，去申请读写权限
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 4);
        } else {
            // Text block first, then signature: compressScale may downsample each one, and its own
            // size decides by how much.
            Bitmap topBitmap = dealWithTheText();
            Bitmap bottomBitmap = signaturePad.getSignatureBitmap();
            bottomBitmap = compressScale(bottomBitmap);
            mergeTwoBitmap(topBitmap, bottomBitmap);
        }
    }

    private void mergeTwoBitmap(Bitmap topBitmap, Bitmap bottomBitmap) {
        // The width comes from the size of llConTop recorded in onWindowFocusChanged. The
        // signature goes right below the text block as compressScale left it.
        Bitmap resultBpt = Bitmap.createBitmap(mLlConTopWidth, topBitmap.getHeight() + bottomBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBpt);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint();
        canvas.drawBitmap(topBitmap, 0, 0, paint);
        canvas.drawBitmap(bottomBitmap, 0, topBitmap.getHeight(), paint);
        // The name is the current time in milliseconds, so each save writes a new file, e.g. a
        // value 123456 gives 123456.jpg.
        String fileName = String.valueOf(System.currentTimeMillis());
        addSignatureToGallery(resultBpt, fileName);
    }

    private Bitmap dealWithTheText() {
        // Uses the size recorded for llConTop. Bitmap.createBitmap rejects a width or height of 0,
        // so this needs onWindowFocusChanged to have seen the laid-out view.
        Bitmap bmpTemp = Bitmap.createBitmap(mLlConTopWidth, mLlConTopHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasTemp = new Canvas(bmpTemp);
        canvasTemp.drawColor(Color.WHITE);
        // Draws llConTop and its children onto the white canvas, giving a picture of that block as
        // it is currently shown.
        llConTop.draw(canvasTemp);
        return compressScale(bmpTemp);
    }

    private int mLlConTopWidth, mLlConTopHeight;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The size is overwritten on each focus change, gained or lost, and the later save uses
        // whatever was last stored.
        mLlConTopWidth = llConTop.getWidth();
        mLlConTopHeight = llConTop.getHeight();
        super.onWindowFocusChanged(hasFocus);
    }

    public File getAlbumStorageDir(String albumName) {
        // The folder sits at the root of external storage, which is why WRITE_EXTERNAL_STORAGE is
        // checked before saving.
        File file = new File(Environment.getExternalStorageDirectory(), albumName);
        // mkdirs also returns false when the folder already exists, so this log does not by itself
        // mean failure; the File is returned in either case.
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // JPEG has no alpha channel, so the bitmap is first drawn over white; transparent pixels
        // end up white instead of depending on the encoder.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        OutputStream stream = new FileOutputStream(photo);
        // Quality 80. The stream is closed before the upload, so the file is complete when the
        // request body reads it.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();
        // 上传图片到服务器
        uploadPicture(photo);
    }

    private void uploadPicture(File file) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file goes in part "imgfile0" under its own name; a null file gives a form with no
        // parts.
        if (file != null) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // 目前默认一张图片
            builder.addFormDataPart("imgfile" + 0, file.getName(), requestBody);
        }
        // The service is built on each call against the same base URL that uploadSignInfo uses.
        ApiService apiService = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.example/").create(ApiService.class);
        final List<String> imageList = new ArrayList<>();
        // The map step hands the response on unchanged.
        Observable<ImageBean> observable = apiService.uploadPicture("image", builder.build()).map(new Function<ImageBean, ImageBean>() {
            @Override
            public ImageBean apply(@NonNull ImageBean resultModel) throws Exception {
                return resultModel;
            }
        });
        observable.compose(RetrofitClient.schedulersTransformer).subscribe(new Observer<ImageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ImageBean resultModel) {
                // Only status_code 200 counts as success. The values of the returned map are
                // gathered in that map's iteration order, and the first one becomes the image
                // posted on EventBus.
                if (resultModel.getStatus_code() == 200) {
                    Map<String, String> stringMap = resultModel.getData().getList();
                    Set set = stringMap.keySet();
                    for (Object key : set) {
                        String value = stringMap.get(key);
                        LogUtil.e("img_url-----", value);
                        imageList.add(stringMap.get(key));
                    }
                    LoadingDialog.cancelDialogForLoading();
                    SignImgBean signImgBean = new SignImgBean();
                    signImgBean.img = imageList.get(0);
                    EventBus.getDefault().post(signImgBean);
                    TaskSignActivity.this.finish();
                } else {
                    // Any other status only shows a toast; the activity stays open, so save can be
                    // pressed again.
                    ToastUtils.showMessageShort("图片上传失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.e(TAG, e.toString());
                ToastUtils.showMessageLong(e.toString());
                // The error text goes to the log and a long toast, and the screen stays open.
                LoadingDialog.cancelDialogForLoading();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the trip fields, the image URL and the score as one map through uploadCustomSign. Some
     * keys differ from the field names: car_number goes as travel_car, and start_time and end_time
     * go as travel_begin_at and travel_end_at.
     */
    private void uploadSignInfo(String image) {
        HashMap<String, String> map = new HashMap<>();
        map.put("travel_at", travel_at);
        map.put("practical_km", practical_km);
        map.put("practical_travel_at", practical_travel_at);
        map.put("travel_content", travel_content);
        map.put("image", image);
        // The score goes as text, e.g. a rating of 4 is sent as "4".
        map.put("score", String.valueOf(mScore));
        map.put("order_id", order_id);
        map.put("order_car_id", order_car_id);
        map.put("travel_car", car_number);
        map.put("travel_begin_at", start_time);
        map.put("travel_end_at", end_time);
        ApiService apiService = RetrofitClient.getInstance(AppApplication.getAppContext(), "https://api.example/").create(ApiService.class);
        Observable<BaseResult> observable = apiService.uploadCustomSign(map).map(new Function<BaseResult, BaseResult>() {
            @Override
            public BaseResult apply(@NonNull BaseResult resultModel) throws Exception {
                return resultModel;
            }
        });
        // Work is subscribed on a new thread and observed on the main thread, so the callbacks
        // below may touch views. The loading dialog shown in onSubscribe is cancelled in onNext,
        // onError and onComplete.
        observable.compose(RetrofitClient.schedulersTransformer).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                LoadingDialog.showDialogForLoading(TaskSignActivity.this);
            }

            @Override
            public void onNext(BaseResult resultModel) {
                Log.e(TAG, GsonUtil.GsonString(resultModel));
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(resultModel.getMessage());
                // On 200, a TaskDetailRefreshBean tells listeners to reload, CustomerSignActivity
                // is closed through AppManager, and this screen finishes. Any other status shows
                // only the server message.
                if (resultModel.getStatus_code() == 200) {
                    EventBus.getDefault().post(new TaskDetailRefreshBean());
                    AppManager.getAppManager().finishActivity(CustomerSignActivity.class);
                    TaskSignActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                LoadingDialog.cancelDialogForLoading();
                ToastUtils.showMessageShort(e.toString());
            }

            @Override
            public void onComplete() {
                // Runs after onNext has already cancelled the dialog, so this is a second cancel
                // on the success path.
                LoadingDialog.cancelDialogForLoading();

            }
        });
    }

    /**
     * Returns true once saveBitmapToJPG returns, which is after the JPEG is written and the upload
     * is started. An IOException is printed, shown in a toast and gives false.
     */
    public boolean addSignatureToGallery(Bitmap signature, String fileName) {
        boolean bResult = false;
        try {
            // fileName is only digits, so the format string has no specifiers; the result is
            // fileName + ".jpg", and the time argument is not used.
            File photo = new File(getAlbumStorageDir("draw"), String.format(fileName + ".jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            bResult = true;
        } catch (IOException e) {
            e.printStackTrace();
            ToastUtils.showMessageShort(e.toString());
        }
        return bResult;
    }

    /**
     * Encodes to JPEG and decodes the bytes back with a sample size taken from the decoded bounds.
     * The result is a new and possibly smaller bitmap, and the input bitmap is left as it was.
     */
    public static Bitmap compressScale(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Example: 1,500,000 bytes gives 1464 after integer division by 1024, which is above 1024,
        // so the bitmap is encoded again at quality 50.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 压缩后图片大于1024kb则重新压缩
        if (baos.toByteArray().length / 1024 > 1024) {
            //重置baos即清空baos
            baos.reset();
            // 将图片这里压缩为50%
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // 开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled and decodeStream
        // returns null, so no pixels are allocated here.
        Bitmap bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        float hh = 800f;// 这里设置高度为800f
        float ww = 480f;// 这里设置宽度为480f
        // 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // Example: 1080x600 is wider than tall and over 480, so be = (int)(1080/480) = 2, and the
        // decode gives about 540x300. A landscape image under 960 wide keeps be = 1, and a square
        // image matches neither branch. The decoder rounds other values down to a power of two, so
        // be = 3 acts as 2.
        if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0)
            be = 1;
        newOpts.inSampleSize = be;// 设置缩放比例
        // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap1 = BitmapFactory.decodeStream(isBm, null, newOpts);
        return bitmap1;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 4 comes from gainPermission and saveSign. A denial only shows a toast, and
        // a grant does nothing further here.
        if (requestCode == 4) {
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请打开读写权限！否则无法使用签名功能", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
