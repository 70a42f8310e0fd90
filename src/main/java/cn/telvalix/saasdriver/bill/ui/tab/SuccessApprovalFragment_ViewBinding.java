/*
 * Binds the approved tab's root layout, pull-to-refresh layout and list from the fragment's
 * inflated view, and releases them on unbind.
 */
package cn.telvalix.saasdriver.bill.ui.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;

/**
 * Binds the three views SuccessApprovalFragment needs.
 */
public class SuccessApprovalFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind. The null check in unbind depends on it being cleared
   * there.
   */
  private SuccessApprovalFragment target;

  /**
   * No window-based constructor exists here, so the caller must pass the fragment's own inflated
   * view as source.
   */
  @UiThread
  public SuccessApprovalFragment_ViewBinding(SuccessApprovalFragment target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.mRecycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  /**
   * A second call throws. The first clears the target, then each of the three view fields.
   */
  @Override
  @CallSuper
  public void unbind() {
    SuccessApprovalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.swipeRefreshLayout = null;
    target.mRecycleView = null;
  }
}
