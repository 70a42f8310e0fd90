/*
 * Full-screen dialog, entering from the bottom, where the user draws a signature and sends it to
 * the server. Saving asks for storage write permission, then stacks the bitmap from
 * ISaveCallBack.getTopView above the signature, writes the result as a JPEG, uploads it as a
 * multipart file and hands the returned URL to ISaveCallBack.returnImgUrl before dismissing. The
 * callback must be set with setiSaveCallBack before saving; without it, save does nothing.
 */
package cn.telvalix.saasdriver.huawei.home.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bean.model.ImageSingleUploadBean;
import cn.telvalix.saasdriver.huawei.http.BaseObserver;
import cn.telvalix.saasdriver.huawei.http.Client;
import cn.telvalix.saasdriver.huawei.widget.BaseDialogFragment;
import cn.telvalix.saasdriver.task.sign.SignatureView;
import cn.telvalix.saasdriver.utils.FileUtil;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ScreenUtils;
import cn.telvalix.saasdriver.utils.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HWTaskSignDialog extends BaseDialogFragment {


    @BindView(R.id.signature_pad)
    SignatureView signaturePad;
    @BindView(R.id.clear_button)
    TextView clearButton;
    @BindView(R.id.save_button)
    TextView saveButton;
    @BindView(R.id.llConSign)
    LinearLayout llConSign;
    private ISaveCallBack iSaveCallBack;

    public static HWTaskSignDialog newInstance(String start, String end) {
        HWTaskSignDialog dialog = new HWTaskSignDialog();
        Bundle bundle = new Bundle();
        bundle.putString("start_time", start);
        bundle.putString("end_time", end);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setiSaveCallBack(ISaveCallBack iSaveCallBack) {
        this.iSaveCallBack = iSaveCallBack;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hw_dialog_tasksign;
    }

    @Override
    protected void initData() {
        // Save and clear stay usable only while the pad holds a signature: signing enables both
        // and clearing disables both.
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
    }

    @OnClick({R.id.clear_button, R.id.save_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.clear_button:
                signaturePad.clear();
                break;
            case R.id.save_button:

                RxPermissions rxPermissions = new RxPermissions(getActivity());
                // The permission answer arrives asynchronously; saveToIMG runs only when it is
                // granted, otherwise a toast asks for storage permission.
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                saveToIMG();
                            } else {
                                ToastUtils.showMessageShort("请允许读写SD卡权限,否则无法更新!");
                            }
                        });
                break;
        }
    }


    private void saveToIMG() {

        // With no callback there is no top image and no target for the URL, so nothing is drawn or
        // uploaded.
        if (iSaveCallBack != null) {
            Bitmap top = iSaveCallBack.getTopView();
            Bitmap sign = signaturePad.getSignatureBitmap();

            int topWidth = top.getWidth();
            int topHeight = top.getHeight();
            int signHeight = sign.getHeight();

            // The canvas is as wide as the screen and as tall as both parts together, e.g. a 300
            // px top and a 500 px signature give 800 px, with the signature drawn from y = 300;
            // the white fill shows wherever a part is narrower than the screen.
            Bitmap bitmap = Bitmap.createBitmap(ScreenUtils.getScreenWidth(getContext()),
                    topHeight + signHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.WHITE);
            Paint paint = new Paint();
            canvas.drawBitmap(top, 0, 0,
                    paint);
            canvas.drawBitmap(sign, 0, top.getHeight(),
                    paint);

            try {
                // The file is named with the current time in milliseconds and placed under the
                // root path.
                File file = new File(FileUtil.getRootPath(),
                        String.format("%s.jpg", System.currentTimeMillis()));

                // The picture is copied onto a new white bitmap and written as JPEG at quality
                // 100; the upload starts only after the stream is closed.
                Bitmap bitmap2 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(bitmap2);
                canvas2.drawColor(Color.WHITE);
                canvas2.drawBitmap(bitmap, 0, 0, null);
                OutputStream stream = new FileOutputStream(file);
                bitmap2.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                stream.close();

                //保存到本地成功之后,开始上传到服务器图片
                uploadPic(file);
            } catch (IOException e) {
                // An IOException is logged and told. No upload starts and the dialog stays open.
                e.printStackTrace();
                ToastUtils.showMessageShort(e.toString());
            }


        }

    }

    /**
     * 上传图片
     */
    private void uploadPic(File file) {

        // Sends the file under the form field name file, keeping its own file name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        // The request runs on the io scheduler; the loading dialog is shown on subscribe and
        // cancelled after success or error, and results arrive on the main thread, so toasts and
        // dismiss run there.
        Client.getService().uploadPictureSingle(part)
                .compose(observable -> observable.subscribeOn(Schedulers.io())
                        .doOnSubscribe(disposable -> LoadingDialog.showDialogForLoading(getActivity()))
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(LoadingDialog::cancelDialogForLoading))
                .subscribe(new BaseObserver<ImageSingleUploadBean>() {
                    @Override
                    public void onNext(ImageSingleUploadBean bean) {
                        // Only status 200 with a non-empty data map counts as success, and the URL
                        // is read from its file key; if no callback is set, the URL is dropped and
                        // the dialog stays open.
                        if (bean.getStatus_code() == 200) {
                            Map<String, String> data = bean.getData();
                            if (data.isEmpty()) {
                                ToastUtils.showMessageShort("签名上传失败!");
                                return;
                            }
                            String picUrl = data.get("file");
                            if (iSaveCallBack != null) {
                                iSaveCallBack.returnImgUrl(picUrl);
                                //退出Dialog
                                dismissAllowingStateLoss();
                            }

                        } else {
                            ToastUtils.showMessageShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures show the exception text, and the dialog stays
                        // open.
                        ToastUtils.showMessageShort(e.toString());
                    }
                });
    }

    @Override
    protected int getAnim() {
        // The dialog slides in from the bottom and, through isFullScreen, fills the screen.
        return ANIM_BOTTOM_TO_TOP;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    /**
     * 当前View转换成Bitmap
     *
     * @param view View
     * @return Bitmap
     */
    public static Bitmap convertViewToBitmap(View view) {
        // Drops any old cache first; measuring with UNSPECIFIED lets the view take its own wanted
        // size, and laying it out at 0,0 gives the drawing cache that size before it is read.
        view.destroyDrawingCache();
        // 测量View的宽高
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        // 让View重新布局
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = view.getDrawingCache(true);
        return bitmap;
    }

    /**
     * getTopView supplies the image placed above the signature, and returnImgUrl receives the URL
     * of the uploaded file.
     */
    public interface ISaveCallBack {
        Bitmap getTopView();

        void returnImgUrl(String imgUrl);
    }
}
