/*
 * ButterKnife view binding for HWCostReportActivity. The constructor finds each bound view in the
 * source view and assigns it to the matching activity field. For the order row and the commit
 * button it also sets a debouncing click listener that forwards to the activity's onClick. unbind
 * clears those fields and listeners and can run only once.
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
import cn.telvalix.saasdriver.huawei.widget.CustomEditText;
import cn.telvalix.saasdriver.huawei.widget.CustomItemTextView;
import cn.telvalix.saasdriver.widge.StateButton;

public class HWCostReportActivity_ViewBinding implements Unbinder {
  private HWCostReportActivity target;

  private View citConectOrderClick;
  private View btnCommitClick;

  @UiThread
  public HWCostReportActivity_ViewBinding(HWCostReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; findRequiredView throws when a view id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWCostReportActivity_ViewBinding(final HWCostReportActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.citConectOrder, "field 'citConectOrder' and method 'onClick'");
    target.citConectOrder = Utils.castView(view, R.id.citConectOrder, "field 'citConectOrder'", CustomItemTextView.class);
    // The view is kept here only so unbind can remove its listener.
    citConectOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.citCarNum = Utils.findRequiredViewAsType(source, R.id.citCarNum, "field 'citCarNum'", CustomItemTextView.class);
    target.citUseDate = Utils.findRequiredViewAsType(source, R.id.citUseDate, "field 'citUseDate'", CustomItemTextView.class);
    target.cetRoadBridgeMoney = Utils.findRequiredViewAsType(source, R.id.cetRoadBridgeMoney, "field 'cetRoadBridgeMoney'", CustomEditText.class);
    target.cetOtherMoney = Utils.findRequiredViewAsType(source, R.id.cetOtherMoney, "field 'cetOtherMoney'", CustomEditText.class);
    target.cetRemark = Utils.findRequiredViewAsType(source, R.id.cetRemark, "field 'cetRemark'", CustomEditText.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", StateButton.class);
    btnCommitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWCostReportActivity target = this.target;
    // Setting target to null marks the binding as cleared; a second call to unbind throws instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.citConectOrder = null;
    target.citCarNum = null;
    target.citUseDate = null;
    target.cetRoadBridgeMoney = null;
    target.cetOtherMoney = null;
    target.cetRemark = null;
    target.recycleView = null;
    target.btnCommit = null;
    target.llRoot = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    citConectOrderClick.setOnClickListener(null);
    citConectOrderClick = null;
    btnCommitClick.setOnClickListener(null);
    btnCommitClick = null;
  }
}
