/*
 * Attaches the views of a MotifyOverlayActivity to its fields. The start-time, end-time and commit
 * views forward clicks to the activity's onClick, while the kilometre input is only assigned. Each
 * clickable view is also kept in a field here, so unbind can remove its listener once the
 * activity's references are cleared. Build it after the content view is inflated, and call unbind
 * exactly once.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.widge.ClearEditText;

public class MotifyOverlayActivity_ViewBinding implements Unbinder {
  private MotifyOverlayActivity target;

  private View view2131296878;

  private View view2131296869;

  private View view2131296328;

  @UiThread
  public MotifyOverlayActivity_ViewBinding(MotifyOverlayActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotifyOverlayActivity_ViewBinding(final MotifyOverlayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvStartTime, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tvStartTime, "field 'tvStartTime'", TextView.class);
    view2131296878 = view;
    // Each tap is debounced and passed to onClick, which switches on the view id to choose a
    // picker or the commit path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvEndTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tvEndTime, "field 'tvEndTime'", TextView.class);
    view2131296869 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The input field gets no listener; the activity reads its text when committing.
    target.etRealKm = Utils.findRequiredViewAsType(source, R.id.etRealKm, "field 'etRealKm'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
    view2131296328 = view;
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
    MotifyOverlayActivity target = this.target;
    // Calling unbind after the target has been cleared throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etRealKm = null;
    target.btnCommit = null;

    // Listeners are removed through the held view references, so the views no longer point back to
    // the activity.
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296869.setOnClickListener(null);
    view2131296869 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
