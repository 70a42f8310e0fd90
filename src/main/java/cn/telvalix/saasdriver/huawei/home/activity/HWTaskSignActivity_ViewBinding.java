/*
 * Wires an HWTaskSignActivity to its layout: the constructor finds each view by resource id under
 * a root view and casts it into the matching activity field. For five of them it also installs a
 * click listener that forwards to the activity's onClick. Those five views are kept in this
 * object's own fields so that unbind can detach their listeners after the activity's fields have
 * been nulled. Construct it after the activity's content view is set, and call unbind once, on the
 * UI thread, when the views are no longer needed.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.widget.CustomItemTextView;
import cn.telvalix.saasdriver.task.sign.RatingBar;
import cn.telvalix.saasdriver.widge.StateButton;

public class HWTaskSignActivity_ViewBinding implements Unbinder {
  private HWTaskSignActivity target;

  private View view2131296880;

  private View view2131296384;

  private View view2131296327;

  private View view2131296328;

  private View view2131296519;

  @UiThread
  public HWTaskSignActivity_ViewBinding(HWTaskSignActivity target) {
    // Uses the window's decor view as the search root, so every id below must already be inflated
    // into the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWTaskSignActivity_ViewBinding(final HWTaskSignActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup uses the description string when it reports an id that is not in the
    // layout; castView then checks the found view against the field's declared class.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onClick'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    view2131296880 = view;
    // DebouncingOnClickListener ignores further taps until the current one has been handled, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views such as the rating bar and the two layouts are cast directly and get no
    // listener, so unbind has nothing to detach for them.
    target.customRatingbar = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar, "field 'customRatingbar'", RatingBar.class);
    view = Utils.findRequiredView(source, R.id.citTaskStatus, "field 'citTaskStatus' and method 'onClick'");
    target.citTaskStatus = Utils.castView(view, R.id.citTaskStatus, "field 'citTaskStatus'", CustomItemTextView.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(view, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", StateButton.class);
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ivSign, "field 'ivSign' and method 'onClick'");
    target.ivSign = Utils.castView(view, R.id.ivSign, "field 'ivSign'", AppCompatImageView.class);
    view2131296519 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llConTopView = Utils.findRequiredViewAsType(source, R.id.llConTopView, "field 'llConTopView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWTaskSignActivity target = this.target;
    // A second unbind throws, because the first call clears the target before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.customRatingbar = null;
    target.citTaskStatus = null;
    target.btnCancel = null;
    target.btnCommit = null;
    target.llRoot = null;
    target.ivSign = null;
    target.llConTopView = null;

    // Removing each listener drops the anonymous class's reference to the activity, so views that
    // outlive the screen do not keep it reachable.
    view2131296880.setOnClickListener(null);
    view2131296880 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
