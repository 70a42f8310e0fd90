/*
 * Binds the overlay activity's map, route labels, time and length rows, bottom card and two
 * clickable views to its fields, and clears them again on unbind. The two-argument constructor
 * does all lookups against one root view, and the one-argument form supplies the window's decor
 * view as that root. The two clickable views are also kept in this object's own fields so that
 * unbind can remove their listeners after nulling the activity's fields.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;

import com.amap.api.maps.MapView;

public class HWCarOverlayActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and nulled first in unbind; a null value marks the binding as already
     * released.
     */
    private HWCarOverlayActivity target;
    /**
     * Kept only so unbind can detach the click listeners set on these two views.
     */
    private View view7f9001cc,view7f90054a;

    @UiThread
    public HWCarOverlayActivity_ViewBinding(HWCarOverlayActivity target) {
        // Uses the whole window content as the search root, so every id below must exist somewhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HWCarOverlayActivity_ViewBinding(final HWCarOverlayActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of another type fails at once with an exception that quotes the
        // given field description.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
        // Looked up once as a plain View so the same instance can be cast for the field and also
        // get the click listener.
        view = Utils.findRequiredView(source, R.id.view_arrow, "field 'viewArrow' and method 'onClick'");
        target.viewArrow = Utils.castView(view, R.id.view_arrow, "field 'viewArrow'", ImageView.class);
        view7f9001cc = view;
        // The debouncing listener drops a repeat tap that arrives before the previous click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The arrow and the sign button both call the same onClick, so the activity must
                // tell them apart by view id.
                target.onClick(p0);
            }
        });
        target.tvStartLocation = Utils.findRequiredViewAsType(source, R.id.tv_start_location, "field 'tvStartLocation'", TextView.class);
        target.llConStart = Utils.findRequiredViewAsType(source, R.id.ll_con_start, "field 'llConStart'", LinearLayout.class);
        target.tvEndLocation = Utils.findRequiredViewAsType(source, R.id.tv_end_location, "field 'tvEndLocation'", TextView.class);
        target.llConEnd = Utils.findRequiredViewAsType(source, R.id.ll_con_end, "field 'llConEnd'", LinearLayout.class);
        target.tvLengthKey = Utils.findRequiredViewAsType(source, R.id.tv_length_key, "field 'tvLengthKey'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
        target.llConStartTime = Utils.findRequiredViewAsType(source, R.id.llConStartTime, "field 'llConStartTime'", LinearLayout.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
        target.llConEndTime = Utils.findRequiredViewAsType(source, R.id.llConEndTime, "field 'llConEndTime'", LinearLayout.class);
        target.tvRealTime = Utils.findRequiredViewAsType(source, R.id.tvRealTime, "field 'tvRealTime'", TextView.class);
        target.llConRealTime = Utils.findRequiredViewAsType(source, R.id.llConRealTime, "field 'llConRealTime'", LinearLayout.class);
        target.tvRealLength = Utils.findRequiredViewAsType(source, R.id.tvRealLength, "field 'tvRealLength'", TextView.class);
        target.llConRealLength = Utils.findRequiredViewAsType(source, R.id.llConRealLength, "field 'llConRealLength'", LinearLayout.class);
        // The bottom container is bound as a CardView, so the layout's ll_con_bootom must be a
        // CardView or a subclass.
        target.llConBootom = Utils.findRequiredViewAsType(source, R.id.ll_con_bootom, "field 'llConBootom'", CardView.class);
        view = Utils.findRequiredView(source, R.id.btn_custom_sign, "field 'btnCustomSign' and method 'onClick'");
        target.btnCustomSign = Utils.castView(view, R.id.btn_custom_sign, "field 'btnCustomSign'", TextView.class);
        view7f90054a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HWCarOverlayActivity target = this.target;
        // Calling unbind a second time throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.map = null;
        target.viewArrow = null;
        target.tvStartLocation = null;
        target.llConStart = null;
        target.tvEndLocation = null;
        target.llConEnd = null;
        target.tvLengthKey = null;
        target.tvStartTime = null;
        target.llConStartTime = null;
        target.tvEndTime = null;
        target.llConEndTime = null;
        target.tvRealTime = null;
        target.llConRealTime = null;
        target.tvRealLength = null;
        target.llConRealLength = null;
        target.llConBootom = null;
        target.btnCustomSign = null;

        // The anonymous listeners capture the activity, so removing them stops the views from
        // keeping it reachable after unbind.
        view7f9001cc.setOnClickListener(null);
        view7f9001cc = null;
        view7f90054a.setOnClickListener(null);
        view7f90054a = null;
    }
}
