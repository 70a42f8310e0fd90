/*
 * Supplies AMap with a custom info window: each time a marker's window is requested it inflates
 * item_marker_title and shows the marker's title in tv_title.
 */
package cn.telvalix.saasdriver.huawei.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.app.AppApplication;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

public class InfoWinAdapter implements AMap.InfoWindowAdapter {
    private LatLng latLng;
    private TextView tvTitle;
    /**
     * Taken from AppApplication when the adapter is created, because the map callbacks hand over
     * no context of their own.
     */
    private Context mContext = AppApplication.getContext();

    @Override
    public View getInfoWindow(Marker marker) {
        // 把自定义的布局设置为marker信息窗的显示内容
        latLng = marker.getPosition();
        String str = marker.getTitle();
        // Inflated with no parent, so a fresh view is built on every call.
        android.view.View view = LayoutInflater.from(mContext).inflate(R.layout.item_marker_title, null);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(str);

        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
