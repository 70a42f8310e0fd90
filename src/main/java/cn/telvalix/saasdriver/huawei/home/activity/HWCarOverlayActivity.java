/*
 * Shows one order car's driving track on an AMap MapView, with a collapsible bottom panel of
 * addresses, times, mileage and duration. intentTo packs the launch extras, and initView reads
 * order_car_id, registers for EventBus events and configures the map once. loadNetData asks the
 * presenter for the track, and returnOverlay handles the response: it clears the map, fills the
 * panel, draws the polyline and stop markers, then adds start and end markers or a
 * current-position car icon. While the response carries a refresh_seconds other than -1,
 * returnOverlay posts myRunnable on mHandler to request again, so the map is redrawn on a timer.
 * MapView lifecycle calls are forwarded, and onDestroy unregisters and drops any pending refresh.
 * A CarOverlayMotifyEvent rewrites the panel's times and length after a track edit.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.car.bean.CarOverlayMotifyEvent;
import cn.telvalix.saasdriver.huawei.base.activity.BaseMvpActivity;
import cn.telvalix.saasdriver.huawei.home.adapter.InfoWinAdapter;
import cn.telvalix.saasdriver.huawei.home.bean.CarOverlayBean;
import cn.telvalix.saasdriver.huawei.home.mvp.CarOverlayContract;
import cn.telvalix.saasdriver.huawei.home.mvp.CarOverlayPresenter;
import cn.telvalix.saasdriver.utils.GsonUtil;
import cn.telvalix.saasdriver.widge.LogUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe：行驶轨迹界面
 */
public class HWCarOverlayActivity extends BaseMvpActivity<CarOverlayPresenter> implements CarOverlayContract.View {

    @BindView(R.id.map)
    MapView map;
    @BindView(R.id.ll_con_bootom)
    CardView llConBootom;
    @BindView(R.id.view_arrow)
    ImageView viewArrow;
    @BindView(R.id.tv_start_location)
    TextView tvStartLocation;
    @BindView(R.id.ll_con_start)
    LinearLayout llConStart;
    @BindView(R.id.tv_end_location)
    TextView tvEndLocation;
    @BindView(R.id.ll_con_end)
    LinearLayout llConEnd;

    @BindView(R.id.tv_length_key)
    TextView tvLengthKey;
    @BindView(R.id.tvRealLength)
    TextView tvRealLength;
    @BindView(R.id.llConEndTime)
    LinearLayout llConEndTime;
    @BindView(R.id.tvEndTime)
    TextView tvEndTime;
    @BindView(R.id.llConStartTime)
    LinearLayout llConStartTime;
    @BindView(R.id.tvStartTime)
    TextView tvStartTime;
    @BindView(R.id.llConRealTime)
    LinearLayout llConRealTime;
    @BindView(R.id.tvRealTime)
    TextView tvRealTime;
    @BindView(R.id.btn_custom_sign)
    TextView btnCustomSign;
    @BindView(R.id.llConRealLength)
    LinearLayout llConRealLength;

    /**
     * Created in initView and set as the map's info-window adapter.
     */
    private InfoWinAdapter infoWinAdapter;
    private AMap aMap;
    /**
     * True until the first non-empty track is drawn. Only that draw moves the camera, so later
     * timed refreshes leave the user's pan and zoom alone.
     */
    private boolean isFirst = true;
    /**
     * Assigned when a start coordinate parses.
     */
    private LatLng mStartPoint;//起点
    /**
     * Assigned only when an end coordinate is present.
     */
    private LatLng mEndPoint;//终点
    /**
     * Read from the launch intent in initView and used for every track request, including timed
     * refreshes.
     */
    private String order_car_id;
    /**
     * Built as a field, so it runs on the thread that creates the activity, which is the main
     * thread. That lets myRunnable touch the presenter and views.
     */
    private Handler mHandler = new Handler();
    /**
     * Starts true, so the first arrow tap shows the detail rows and the next one hides them again.
     */
    private boolean isHide = true;


    /**
     * Of these extras, this class reads back only order_car_id in initView and totalmilestat when
     * opening the track-edit screen.
     */
    public static void intentTo(Context context, String order_car_id,String start_at, String finish_at, String totalmilestat) {
        Intent intent = new Intent(context, HWCarOverlayActivity.class);
        intent.putExtra("order_car_id", order_car_id);
        intent.putExtra("start_at", start_at);
        intent.putExtra("finish_at", finish_at);
        intent.putExtra("totalmilestat", totalmilestat);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hw_activity_car_overlay;
    }

    @Override
    protected View getLoadingView() {
        return null;
    }

    @Override
    protected CarOverlayPresenter createPresenter() {
        return new CarOverlayPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // AMap's MapView needs the activity's lifecycle forwarded to it; onCreate must come before
        // getMap or the map is not set up.
        map.onCreate(savedInstanceState);
        // Without this registration onMessageEvent never fires; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        //设置标题
        setCustomTitle("行驶轨迹");
        order_car_id = getIntent().getStringExtra("order_car_id");
        // The guard keeps the map configuration and info-window adapter to a single setup.
        if (aMap == null) {
            aMap = map.getMap();
            infoWinAdapter = new InfoWinAdapter();
            aMap.setInfoWindowAdapter(infoWinAdapter);
            UiSettings uisetting = aMap.getUiSettings();
            uisetting.setCompassEnabled(true);//指南针
            uisetting.setScaleControlsEnabled(true);//比例尺
        }


    }

    @Override
    protected void loadNetData() {
        // Relies on initView having already read order_car_id; a null id would be sent as-is.
        getPresenter().getOverlay(order_car_id);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the MapView save its own state next to the activity's.
        map.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        map.onResume();
    }

    //轨迹修改后更新底部信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CarOverlayMotifyEvent event) {
        // Only the start time, end time and length are rewritten; a real_km of "12.5" displays as
        // "12.5公里". Addresses, duration and the map stay as they were.
        if (event != null) {
            tvStartTime.setText(event.getStart_at());
            tvEndTime.setText(event.getFinish_at());
            tvRealLength.setText(String.format("%s公里", event.getReal_km()));
        }
    }

    @Override
    protected void onDestroy() {
        // Removing myRunnable stops a queued refresh from requesting data after the activity is
        // gone.
        map.onDestroy();
        EventBus.getDefault().unregister(this);
        mHandler.removeCallbacks(myRunnable);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void returnOverlay(CarOverlayBean bean) {
        // Called before the status check, so the content view is shown for error responses too.
        showContent();
        LogUtil.e(TAG, GsonUtil.GsonString(bean));
        // Only status 200 draws and schedules the next refresh. Any other code shows the server
        // message, and because nothing is posted, timed polling stops there.
        if (bean.getStatus_code() == 200) {
            CarOverlayBean.DataBean data = bean.getData();
            // Clearing first makes each refresh replace the polyline and markers instead of
            // stacking new ones on the old.
            clearMarkerOverlay();
            //设置底部数据
            CarOverlayBean.DataBean.OrderCarBean order_car = data.getOrder_car();
            showBottomInfo(order_car);
            CarOverlayBean.DataBean.HistoryBean history = data.getHistory();
            List<CarOverlayBean.DataBean.HistoryBean.ListBean> list = history.getList();
            // A null or empty track only shows a toast. Stop markers and start/end markers are
            // still drawn below.
            if (list != null && list.size() > 0) {
                showOverlay(list);
            } else {
                showToast("没有轨迹");
            }
            //绘制停留点
            List<CarOverlayBean.DataBean.HistoryBean.RemarkBean> remark = history.getRemark();
            if (remark != null && remark.size() > 0) {
                drawMarker(remark);
            }
            //绘制起点终点
            drawHeadFootMarker(order_car, list);
            //刷新
            int refresh_seconds = data.getOrder_car().getRefresh_seconds();
            if (refresh_seconds != -1) {
                mHandler.postDelayed(myRunnable, refresh_seconds * 1000);
            }
        } else {
            showToast(bean.getMessage());
        }
    }

    //清除地图上的marker图标和覆盖物
    private void clearMarkerOverlay() {
        if (aMap != null) {
            aMap.clear();
        }
    }

    //展示行驶轨迹
    private void showOverlay(List<CarOverlayBean.DataBean.HistoryBean.ListBean> list) {
        // The first call gathers every point into bounds and animates the camera to fit them with
        // 100 px padding. The caller guarantees at least one point, so builder.build() has
        // something to include.
        if (isFirst) {
            LatLngBounds.Builder builder = LatLngBounds.builder();
            //绘制轨迹
            PolylineOptions polylineOptions = new PolylineOptions();
            for (int i = 0; i < list.size(); i++) {
                LatLng latLng = new LatLng(list.get(i).getLat(), list.get(i).getLng());
                builder.include(latLng);
                polylineOptions.add(latLng);
            }
            // The polyline uses the guide_arrow drawable as its texture at width 16.
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.guide_arrow)).width(16);
            //移动地图
            aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
            aMap.addPolyline(polylineOptions);
            isFirst = false;
        } else {
            PolylineOptions polylineOptions = new PolylineOptions();
            for (int i = 0; i < list.size(); i++) {
                LatLng latLng = new LatLng(list.get(i).getLat(), list.get(i).getLng());
                polylineOptions.add(latLng);
            }
            polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.guide_arrow)).width(16);
            aMap.addPolyline(polylineOptions);
        }
    }

    //绘制停留点Marker
    private void drawMarker(List<CarOverlayBean.DataBean.HistoryBean.RemarkBean> list) {
        // Each stop becomes a bus icon centred on its coordinate, titled "停留" followed by the wait
        // time.
        for (int i = 0; i < list.size(); i++) {
            LatLng latLng = new LatLng(list.get(i).getLat(), list.get(i).getLng());
            aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .title("停留" + list.get(i).getWait_time())
                    .icon(BitmapDescriptorFactory
                            .fromResource(R.drawable.amap_bus)));
        }
    }

    //绘制起点终点
    private void drawHeadFootMarker(CarOverlayBean.DataBean.OrderCarBean order_car, List<CarOverlayBean.DataBean.HistoryBean.ListBean> listBeans) {
        String start_lnglat = order_car.getStart_lnglat();
        if (!TextUtils.isEmpty(start_lnglat)) {
            // The string is "lon,lat", so index 1 becomes latitude and index 0 longitude; e.g.
            // "116.40,39.90" gives LatLng(39.90, 116.40). A value without a comma or with
            // non-numeric parts throws here.
            String[] startLatLng = start_lnglat.split(",");//格式是lon,lat
            mStartPoint = new LatLng(Double.valueOf(startLatLng[1]), Double.valueOf(startLatLng[0]));//起点
            aMap.addMarker(new MarkerOptions().title(order_car.getStart_address()).position(mStartPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.start_pos)));
        }
        String end_lnglat = order_car.getEnd_lnglat();
        // With a destination, an end marker is placed. Without one, the panel is refilled and a
        // car icon marks where the vehicle is now.
        if (!TextUtils.isEmpty(end_lnglat)) {
            //终点，有目标地点时放置此点
            String[] endLatLng = end_lnglat.split(",");//格式是lon,lat
            mEndPoint = new LatLng(Double.valueOf(endLatLng[1]), Double.valueOf(endLatLng[0]));//终点
            aMap.addMarker(new MarkerOptions().title(order_car.getEnd_address()).position(mEndPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end_pos)));
        } else {
            //无目标地点时放置实时动态图标
            //底部信息
            tvStartLocation.setText(order_car.getStart_address());
            tvEndLocation.setText(order_car.getEnd_address());
            tvStartTime.setText(order_car.getStart_at());
            tvEndTime.setText(order_car.getFinish_at());
            tvRealLength.setText(order_car.getTotalmilestat());
            tvRealTime.setText(order_car.getTotaltime());
            //车辆当前位置
            if (listBeans != null && listBeans.size() > 0) {
                // The last entry of the track list is treated as the car's current position, and
                // its course sets the icon's rotation.
                CarOverlayBean.DataBean.HistoryBean.ListBean listBean = listBeans.get(listBeans.size() - 1);
                // fromView renders the inflated layout into a bitmap, so the rotated car and its
                // "当前位置" label appear as one icon.
                aMap.addMarker(new MarkerOptions()
                        .icon(BitmapDescriptorFactory
                                .fromView(getBitmapView("当前位置", (float) listBean.getCourse())))
                        .position(new LatLng(listBean.getLat(), listBean.getLng()))
                        .draggable(true));
            }

        }
    }


    /**
     * Inflates car_pos_monitor with no parent, sets the label text, and rotates the car image by
     * the given degrees. The Float is unboxed here, so a null rotation would throw.
     */
    public View getBitmapView(String info, Float rotation) {//自定义窗体
        View view = LayoutInflater.from(this).inflate(R.layout.car_pos_monitor, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        View iv_car = view.findViewById(R.id.iv_car);
        tv_title.setText(info);//设置title内容
        iv_car.setRotation(rotation);
        return view;
    }

    //设置展示底部信息
    private void showBottomInfo(CarOverlayBean.DataBean.OrderCarBean order_car) {//foot
        // Fills all six bottom-panel fields from the order car. totalmilestat and totaltime are
        // shown as the server sends them, with no unit added.
        String start_address = order_car.getStart_address();//起点地址
        tvStartLocation.setText(start_address);

        String end_address = order_car.getEnd_address();//终点地址
        tvEndLocation.setText(end_address);

        tvStartTime.setText(order_car.getStart_at());//车的起始时间
        tvEndTime.setText(order_car.getFinish_at());//车的收车时间
        tvRealTime.setText(order_car.getTotaltime());//实际耗时
        tvRealLength.setText(order_car.getTotalmilestat());//实际里程
    }

    //刷新数据
    private Runnable myRunnable = new Runnable() {
        @Override
        public void run() {
            // If isFinishing() returns true, no request is sent, so no reply can post the runnable
            // again.
            if (isFinishing()) {
                mHandler.removeCallbacks(myRunnable);
            } else {
                getPresenter().getOverlay(order_car_id);
            }
        }
    };


    @OnClick({R.id.view_arrow, R.id.btn_custom_sign})
    public void onClick(View view) {
        // The arrow shows or hides the four detail rows and the track-edit button together. The
        // edit button is only reachable while the panel is expanded.
        switch (view.getId()) {
            case R.id.view_arrow:
                //收起或者展示
                if (isHide) {
                    isHide = false;
                    llConStartTime.setVisibility(View.VISIBLE);
                    llConEndTime.setVisibility(View.VISIBLE);
                    llConRealTime.setVisibility(View.VISIBLE);
                    llConRealLength.setVisibility(View.VISIBLE);
                    btnCustomSign.setVisibility(View.VISIBLE);
                    viewArrow.setImageResource(R.drawable.ic_double_arrow_down);
                } else {
                    isHide = true;
                    llConStartTime.setVisibility(View.GONE);
                    llConEndTime.setVisibility(View.GONE);
                    llConRealTime.setVisibility(View.GONE);
                    llConRealLength.setVisibility(View.GONE);
                    btnCustomSign.setVisibility(View.GONE);
                    viewArrow.setImageResource(R.drawable.ic_double_arrow_down);
                }
                break;
            case R.id.btn_custom_sign:
                //跳转到轨迹修改页面
                if (TextUtils.isEmpty(tvEndTime.getText().toString())) {
                    showToast("订单未结束或该单为补单,暂无法修改");
                } else {
                    String totalmilestat = getIntent().getStringExtra("totalmilestat");
                    String start_at = tvStartTime.getText().toString();
                    String finish_at = tvEndTime.getText().toString();
                    MotifyOverlayActivity.intentTo(this, order_car_id, start_at, finish_at, totalmilestat);
                }

                break;
        }
    }
}
