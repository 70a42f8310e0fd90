/*
 * Shows the cost report form for one order car, for a new report or to edit a saved one. initView
 * reads the order, car and date values from the launching Intent, and loadNetData asks the
 * presenter for any saved detail, which returnCostReportDetail puts into the amount fields and
 * photo list. To add photos, the user grants the storage permission, picks images in the
 * PictureSelector gallery, and they are uploaded as multipart; the returned URLs are appended to
 * selectedPhotos, the same list the photo grid shows. commit turns the fields and photo URLs into
 * one parameter map, and each result callback shows the message, closes the screen and posts a
 * HomeRefreshBean event.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.bean.model.ImageSingleUploadBean;
import cn.telvalix.saasdriver.car.bean.HomeRefreshBean;
import cn.telvalix.saasdriver.huawei.base.activity.BaseMvpActivity;
import cn.telvalix.saasdriver.huawei.home.bean.CarOverlayBean;
import cn.telvalix.saasdriver.huawei.home.bean.HWCostReportBean;
import cn.telvalix.saasdriver.huawei.home.mvp.CostReportContract;
import cn.telvalix.saasdriver.huawei.home.mvp.CostReportPresenter;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.huawei.widget.CustomEditText;
import cn.telvalix.saasdriver.huawei.widget.CustomItemTextView;
import cn.telvalix.saasdriver.photo.adapter.GrideViewAdapter22;
import cn.telvalix.saasdriver.utils.FileUtil;
import cn.telvalix.saasdriver.utils.ImageUtil;
import cn.telvalix.saasdriver.utils.LoadingDialog;
import cn.telvalix.saasdriver.utils.ToastUtils;
import cn.telvalix.saasdriver.widge.StateButton;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class HWCostReportActivity extends BaseMvpActivity<CostReportPresenter> implements CostReportContract.View {

    @BindView(R.id.citConectOrder)
    CustomItemTextView citConectOrder;//关联订单
    //车牌号
    @BindView(R.id.citCarNum)
    CustomItemTextView citCarNum;
    //使用时间
    @BindView(R.id.citUseDate)
    CustomItemTextView citUseDate;
    //路桥费金额
    @BindView(R.id.cetRoadBridgeMoney)
    CustomEditText cetRoadBridgeMoney;
    //其他金额
    @BindView(R.id.cetOtherMoney)
    CustomEditText cetOtherMoney;
    //备注
    @BindView(R.id.cetRemark)
    CustomEditText cetRemark;
    //费用图片
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.btnCommit)
    StateButton btnCommit;
    @BindView(R.id.llRoot)
    LinearLayout llRoot;//根布局
    /**
     * The adapter is built on the selectedPhotos list itself, so every change to that list must be
     * followed by notifyDataSetChanged for the grid to show it.
     */
    private GrideViewAdapter22 grideViewAdapter;
    /**
     * Holds image URLs, both those loaded from a saved report and those returned by uploads;
     * commit joins them into the "images" parameter.
     */
    private List<String> selectedPhotos = new ArrayList<>();
    /**
     * Ties the gallery launched by showSelectPhotoPopup to its result in onActivityResult.
     */
    private static final int REQUESTCODE = 157;
    /**
     * Media picked in the latest gallery session; showSelectPhotoPopup clears it before opening,
     * so the gallery starts with nothing preselected.
     */
    private List<LocalMedia> mMediaList = new ArrayList<>();
    //传过来的参数
    private String order_num;//订单号
    private String saas_order_id;//订单id
    private String saas_order_car_id;//订单车辆id
    private String saas_car_id;//车辆id
    private String carName;//车牌号
    private String begin_at;//开始时间
    private String end_at;//结束时间

    @Override
    protected int getLayoutId() {
        return R.layout.hw_activity_cost_report;
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected CostReportPresenter createPresenter() {
        return new CostReportPresenter();
    }

    @Override
    protected void initData() {

    }

    /**
     * Null when the Intent has no "fee_id" extra; loadNetData passes it on unchanged, and commit
     * sends it only when it is non-empty.
     */
    private String fee_id = "";

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomTitle("费用上报");

        // getStringExtra returns null for any extra the caller did not put, so each of these
        // fields may be null.
        fee_id = getIntent().getStringExtra("fee_id");
        order_num = getIntent().getStringExtra("order_num");
        saas_order_id = getIntent().getStringExtra("saas_order_id");
        saas_order_car_id = getIntent().getStringExtra("saas_order_car_id");
        saas_car_id = getIntent().getStringExtra("saas_car_id");
        carName = getIntent().getStringExtra("carName");
        begin_at = getIntent().getStringExtra("begin_at");
        end_at = getIntent().getStringExtra("end_at");

        // The order row keeps its layout text unless an order number was passed.
        if (!TextUtils.isEmpty(order_num)) {
            citConectOrder.setRightText(order_num);
        }

        citCarNum.setRightText(carName);
        // For example, "09:00" and "18:00" show as "09:00~18:00"; String.format writes "null" for
        // a missing value.
        citUseDate.setRightText(String.format("%s~%s", begin_at, end_at));
        initPreviewImageView();
    }

    @Override
    protected void loadNetData() {
        // The saved detail is looked up by fee id and order car id and comes back through
        // returnCostReportDetail.
        getPresenter().getCostReportDetail(fee_id,saas_order_car_id);
    }

    @Override
    public void returnOverlay(CarOverlayBean carOverlayBean) {

    }

    @OnClick({R.id.citConectOrder, R.id.btnCommit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.citConectOrder:
//查看关联订单详情
                HWOrderDetailActivity.intentTo(this, saas_order_car_id);
                break;
            case R.id.btnCommit:
//                提交审核
                commit();
                break;
        }
    }

    /**
     * Builds a flat map of strings for costReport from the Intent values, the two amounts, the
     * remark and the photo URLs, and stops before sending when an amount cannot be parsed.
     */
    private void commit() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("begin_at", begin_at);
        params.put("car_number", carName);
        params.put("end_at", end_at);

//        修改时用到的id，新增时不要上传
        if (!TextUtils.isEmpty(fee_id)) {
            params.put("fee_id", fee_id);
        }

        params.put("saas_order_id", saas_order_id);
        params.put("saas_order_car_id", saas_order_car_id);
        params.put("saas_car_id", saas_car_id);//车辆id

        String toll_money = cetRoadBridgeMoney.getEditText();
        String other_money = cetOtherMoney.getEditText();
        String remark = cetRemark.getEditText();
        // Blank amounts are sent as "0", so the total below can still be parsed and both keys are
        // always present.
        if (TextUtils.isEmpty(toll_money)) {
            toll_money = "0";
        }
        if (TextUtils.isEmpty(other_money)) {
            other_money = "0";
        }
        if (TextUtils.isEmpty(remark)) {
            remark = "";
        }
        params.put("toll_money", toll_money);
        params.put("other_money", other_money);
        // The total is derived from the two entered amounts, not typed in. For example, toll
        // "12.5" and other "3" give "15.5", and two blank fields give "0.0". An amount that is no
        // number, such as ".", is refused with a message and nothing is sent.
        try {
            params.put("total_money", String.valueOf(Float.valueOf(toll_money) + Float.valueOf(other_money)));
        } catch (NumberFormatException e) {
            ToastUtils.showMessageShort("金额填写有误");
            return;
        }
        params.put("remark", remark);
        StringBuilder stringBuilder = new StringBuilder();
        // With no photos the "images" key is left out; one URL is sent as it is, and ["a","b","c"]
        // becomes "a,b,c".
        if (selectedPhotos.size() > 0) {
            if (selectedPhotos.size() == 1) {
                params.put("images", selectedPhotos.get(0));
            } else {
                //多张图片用逗号分隔
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    stringBuilder.append(selectedPhotos.get(i));
                    if (i != selectedPhotos.size() - 1) {
                        stringBuilder.append(",");
                    }
                }
                String images = stringBuilder.toString();
                params.put("images", images);
            }
        }
        getPresenter().costReport(params);
    }

    @Override
    public void returnUploadPicResult(ImageSingleUploadBean imageSingleUploadBean) {
        // URLs are added only when the status code is 200. Every value in the returned data map is
        // appended, in the map's iteration order.
        if (imageSingleUploadBean.getStatus_code() == 200) {
            Map<String, String> resultDataMap = imageSingleUploadBean.getData();
            for (String key : resultDataMap.keySet()) {
                Log.i("img_url-----", resultDataMap.get(key));
                selectedPhotos.add(resultDataMap.get(key));
            }
            grideViewAdapter.notifyDataSetChanged();
            LoadingDialog.cancelDialogForLoading();
        } else {
            ToastUtils.showMessageShort("图片上传失败");
        }
    }

    @Override
    public void returnCostReportDetail(HWCostReportBean hwCostReportBean) {
        // Fills the form from the saved report. Photos are appended to selectedPhotos rather than
        // replacing it.
        cetRoadBridgeMoney.setEditText(hwCostReportBean.getToll_money());
        cetOtherMoney.setEditText(hwCostReportBean.getOther_money());
        cetRemark.setEditText(hwCostReportBean.getRemark());
        // The saved "images" string is split on commas, the reverse of the join in commit; "a,b"
        // gives two URLs and "a" gives one.
        if(!TextUtils.isEmpty(hwCostReportBean.getImages())){
            List<String> list=new ArrayList<String>();
            if (hwCostReportBean.getImages().contains(",")){
                list.addAll(Arrays.asList(hwCostReportBean.getImages().split(",")));
            }else{
                list.add(hwCostReportBean.getImages());
            }
            selectedPhotos.addAll(list);
            grideViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnNullDeal(BaseResult baseResult) {
        // Closes the screen and posts a HomeRefreshBean on the EventBus, the same steps as
        // returnCostReport.
        showToast(baseResult.getMessage());
        finish();
        HomeRefreshBean bean = new HomeRefreshBean();
        EventBus.getDefault().post(bean);
    }

    @Override
    public void returnCostReport(BaseResult baseResult) {
        // After a submit, shows the server message, closes the screen and posts a HomeRefreshBean
        // so subscribers can reload.
        showToast(baseResult.getMessage());
        finish();
        HomeRefreshBean bean = new HomeRefreshBean();
        EventBus.getDefault().post(bean);
    }

    /**
     * Shows the photos in a five-column grid. Add, preview and delete actions from the adapter
     * come back through the two listeners set here.
     */
    private void initPreviewImageView() {
        grideViewAdapter = new GrideViewAdapter22(this, selectedPhotos);
        recycleView.setLayoutManager(new GridLayoutManager(this, 5));
        recycleView.setHasFixedSize(true);
        recycleView.setAdapter(grideViewAdapter);
        grideViewAdapter.setOnImageClickListener(new GrideViewAdapter22.OnImageClickListener() {
            @Override
            public void onAddPhoto() {
                //读SD卡权限
                RxPermissions mRxPermission = new RxPermissions(HWCostReportActivity.this);
                // The gallery opens only if storage permission is granted; a refusal only shows a
                // message.
                mRxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        showSelectPhotoPopup();
                    } else {
                        ToastUtils.showMessageShort("请允许读写SD卡权限,否则无法更新!");
                    }
                });
            }

            @Override
            public void onShowDetail(String mediaUrl) {
                ImageUtil.showIMAGE(HWCostReportActivity.this, mediaUrl);
            }
        });
        grideViewAdapter.setOnDeleteClickListener(new GrideViewAdapter22.OnDeleteClickListener() {
            @Override
            public void onDelete(int position) {
                // The position indexes selectedPhotos directly, because the adapter shares that
                // list.
                selectedPhotos.remove(position);
                grideViewAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showSelectPhotoPopup() {
        mMediaList.clear();
        // maxSelectNum keeps the total at 10 photos; with 3 already present, up to 7 more can be
        // picked. compress(true) matters because uploadPics reads each item's compressed path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(10 - selectedPhotos.size())
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .imageFormat(PictureMimeType.PNG)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(false)
                .compress(true)
                .glideOverride(160, 160)
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(false)
                .compressSavePath(FileUtil.getRootPath())
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .selectionMedia(mMediaList)
                .previewEggs(true)
                .cropCompressQuality(90)
                .minimumCompressSize(100)
                .synOrAsy(true)
                .forResult(REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUESTCODE:
                // The picked media replace mMediaList and are uploaded at once.
                mMediaList = PictureSelector.obtainMultipleResult(data);
                uploadPics();
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadPics() {
        // Each picked image's compressed file becomes one part named "file0", "file1" and so on,
        // carrying its file name. All parts go to the presenter in a single call.
        if (mMediaList.size() > 0) {
            List<MultipartBody.Part> files = new ArrayList<>();
            if (mMediaList != null && mMediaList.size() > 0) {
                for (int i = 0, size = mMediaList.size(); i < size; i++) {
                    LocalMedia image = mMediaList.get(i);
                    String path = image.getCompressPath();
                    File file = new File(path);
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    files.add(MultipartBody.Part.createFormData("file" + i, file.getName(), requestBody));
                }
            }
            getPresenter().uploadMultipartPic(files);
        }
    }
}
