/*
 * Binds every view field of the cost-detail activity and wires its linked-order row to the
 * activity's onClick. All lookups run against one root view, and the one-argument constructor uses
 * the window's decor view as that root. unbind nulls each field and then removes the listener from
 * the one clickable view, which this object keeps for that purpose.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.widget.CustomItemTextView;

public class HWCostDetailActivity_ViewBinding implements Unbinder {

    private HWCostDetailActivity target;
    /**
     * The only clickable view, kept so unbind can remove its listener.
     */
    private View view7f90049c;


    @UiThread
    public HWCostDetailActivity_ViewBinding(HWCostDetailActivity target) {
        // Searches the whole window, so each bound id must exist somewhere in the activity's
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HWCostDetailActivity_ViewBinding(final HWCostDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws at once if the id is missing or the view has another type, quoting
        // the field description.
        target.citCostStatus = Utils.findRequiredViewAsType(source, R.id.citCostStatus, "field 'citCostStatus'", CustomItemTextView.class);
        view = Utils.findRequiredView(source, R.id.citConectOrder, "field 'citConectOrder' and method 'onClick'");
        target.citConectOrder = Utils.castView(view, R.id.citConectOrder, "field 'citConectOrder'", CustomItemTextView.class);
        view7f90049c = view;
        // Repeat taps are debounced; each accepted tap reaches onClick, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.citUseDate = Utils.findRequiredViewAsType(source, R.id.citUseDate, "field 'citUseDate'", CustomItemTextView.class);
        target.citCarNum = Utils.findRequiredViewAsType(source, R.id.citCarNum, "field 'citCarNum'", CustomItemTextView.class);
        target.citStandMoney = Utils.findRequiredViewAsType(source, R.id.citStandMoney, "field 'citStandMoney'", CustomItemTextView.class);
        target.citRoadMoney = Utils.findRequiredViewAsType(source, R.id.citRoadMoney, "field 'citRoadMoney'", CustomItemTextView.class);
        target.citOtherMoney = Utils.findRequiredViewAsType(source, R.id.citOtherMoney, "field 'citOtherMoney'", CustomItemTextView.class);
        target.citRemark = Utils.findRequiredViewAsType(source, R.id.citRemark, "field 'citRemark'", CustomItemTextView.class);
        target.citTotal = Utils.findRequiredViewAsType(source, R.id.citTotal, "field 'citTotal'", CustomItemTextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HWCostDetailActivity target = this.target;
        // A second call to unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.citCostStatus = null;
        target.citConectOrder = null;
        target.citUseDate = null;
        target.citCarNum = null;
        target.citStandMoney = null;
        target.citRoadMoney = null;
        target.citOtherMoney = null;
        target.citRemark = null;
        target.citTotal = null;
        target.recycleView = null;
        target.llRoot = null;


        // The listener captures the activity, so removing it stops the row from keeping the
        // activity reachable after unbind.
        view7f90049c.setOnClickListener(null);
        view7f90049c = null;
    }
}
