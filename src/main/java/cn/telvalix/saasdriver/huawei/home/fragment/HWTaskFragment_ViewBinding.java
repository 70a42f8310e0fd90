/*
 * Connects HWTaskFragment to its layout. After the base binding runs, it finds the two arrow
 * images, the month list and the year text by id, stores them in the fragment's fields, and routes
 * both arrow clicks to the fragment's onClick through debouncing listeners. unbind reverses this,
 * clearing the fields and listeners before the base unbind.
 */
package cn.telvalix.saasdriver.huawei.home.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.base.fragment.BaseMvpListFragment_ViewBinding;

public class HWTaskFragment_ViewBinding extends BaseMvpListFragment_ViewBinding {
  private HWTaskFragment target;

  private View ivLeftView;
  private View ivRightView;

  @UiThread
  public HWTaskFragment_ViewBinding(HWTaskFragment target, View source) {
    // Base views are bound first, so the list views of the base class exist alongside these.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'onClick'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageView.class);
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'onClick'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDate = Utils.findRequiredViewAsType(source, R.id.rvDate, "field 'rvDate'", RecyclerView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tvYear, "field 'tvYear'", TextView.class);
  }

  @Override
  public void unbind() {
    HWTaskFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.ivRight = null;
    target.rvDate = null;
    target.tvYear = null;

    // Removing the listeners drops their captured references to the fragment.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;

    super.unbind();
  }
}
