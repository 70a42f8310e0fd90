/*
 * Binds the three views that BaseMvpListFragment needs from the inflated layout, and clears them
 * again on unbind.
 */
package cn.telvalix.saasdriver.huawei.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseMvpListFragment_ViewBinding implements Unbinder {
  private BaseMvpListFragment target;

  @UiThread
  public BaseMvpListFragment_ViewBinding(BaseMvpListFragment target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type; the field text names the field if the
    // lookup fails.
    target.headerView = Utils.findRequiredViewAsType(source, R.id.headerView, "field 'headerView'", MaterialHeader.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvCarList = Utils.findRequiredViewAsType(source, R.id.rvCarList, "field 'rvCarList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseMvpListFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.refreshLayout = null;
    target.rvCarList = null;
  }
}
