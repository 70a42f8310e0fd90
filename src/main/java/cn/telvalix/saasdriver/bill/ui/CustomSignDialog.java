/*
 * Shows a full-screen dialog that takes a handwritten signature, saves it as a JPEG and uploads
 * it, then hands the server's file value to a callback set by the caller. The signature pad's
 * listener turns the clear and save buttons on or off. Save first asks for permission to write to
 * external storage. saveToIMG then draws the bitmap onto white, writes it under FileUtil's root
 * path and calls uploadPic. The upload runs through Client's service behind a loading dialog; on a
 * 200 response with a non-empty data map, the callback gets the "file" entry and the dialog
 * closes.
 */
package cn.telvalix.saasdriver.bill.ui;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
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
import cn.telvalix.saasdriver.utils.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CustomSignDialog extends BaseDialogFragment {

    @BindView(R.id.signature_pad)
    SignatureView signaturePad;

    @BindView(R.id.clear_button)
    TextView clearButton;

    @BindView(R.id.save_button)
    TextView saveButton;

    @BindView(R.id.llConSign)
    LinearLayout llConSign;
    /**
     * Receives the uploaded file value. While this is null, saveToIMG does nothing, so no file is
     * written or uploaded.
     */
    private ISaveCallBack iSaveCallBack;

    @Override
    protected int getAnim() {
        return ANIM_BOTTOM_TO_TOP;
    }

    public static CustomSignDialog newInstance() {
        return new CustomSignDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hw_dialog_tasksign;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    public void setiSaveCallBack(ISaveCallBack iSaveCallBack) {
        this.iSaveCallBack = iSaveCallBack;
    }

    @Override
    protected void initData() {
        getArguments();
        // Ties button state to the pad: drawing a stroke enables both save and clear, and clearing
        // the pad disables both.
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
                // The permission result arrives asynchronously. Only a grant leads to saveToIMG; a
                // denial shows a toast and leaves the dialog open.
                RxPermissions rxPermission = new RxPermissions(getActivity());
                rxPermission
                        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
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
        if (iSaveCallBack != null) {
            Bitmap bitmap = signaturePad.getSignatureBitmap();
            try {
                // The name is the current time in milliseconds plus .jpg, so repeated saves write
                // separate files instead of overwriting one.
                File file = new File(FileUtil.getRootPath(),
                        String.format("%s.jpg", System.currentTimeMillis()));
                // Draw the signature onto a white background so the JPEG has no transparent areas
                Bitmap b = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas c = new Canvas(b);
                c.drawColor(Color.WHITE);
                c.drawBitmap(bitmap, 0, 0, null);
                // An IOException from here on skips the upload and is shown to the user.
                FileOutputStream fos = new FileOutputStream(file);
                // Quality 100 is the highest JPEG setting. The stream is closed before uploadPic
                // so the whole image is on disk when it is read.
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();

                uploadPic(file);
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtils.showMessageShort(e.toString());
            }
        }
    }

    private void uploadPic(File file) {
        // The whole file becomes one multipart part named "file" that carries the file's own name.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileToUpload = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Client.getService()
                .uploadPictureSingle(fileToUpload)
                .compose((Observable<ImageSingleUploadBean> observable) ->
                        observable
                                .subscribeOn(Schedulers.io())
                                .doOnSubscribe(disposable ->
                                        LoadingDialog.showDialogForLoading(getActivity()))
                                .subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .doAfterTerminate(LoadingDialog::cancelDialogForLoading)
                )
                .subscribe(new BaseObserver<ImageSingleUploadBean>() {

                    @Override
                    public void onNext(ImageSingleUploadBean bean) {
                        // Only status_code 200 with a non-empty data map counts as success; any
                        // other code shows the server's message.
                        if (bean.getStatus_code() == 200) {
                            Map<String, String> data = bean.getData();
                            if (data.isEmpty()) {
                                ToastUtils.showMessageShort("签名上传失败!");
                            } else {
                                String filename = data.get("file");
                                if (iSaveCallBack != null) {
                                    iSaveCallBack.returnImgUrl(filename);
                                    // dismissAllowingStateLoss still closes the dialog after the
                                    // host's state has been saved, where a plain dismiss would
                                    // throw.
                                    CustomSignDialog.this.dismissAllowingStateLoss();
                                }
                            }
                        } else {
                            ToastUtils.showMessageShort(bean.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showMessageShort(e.toString());
                    }
                });
    }

    /**
     * Implemented by the host to receive the "file" value from the upload response.
     */
    public interface ISaveCallBack {
        void returnImgUrl(String imgUrl);
    }
}
