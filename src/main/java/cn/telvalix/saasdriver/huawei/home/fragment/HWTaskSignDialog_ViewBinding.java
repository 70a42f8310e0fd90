/*
 * Connects HWTaskSignDialog to its layout. It finds the signature pad, the clear and save buttons
 * and the container by id, stores them in the dialog's fields, and sends both button clicks to the
 * dialog's onClick through debouncing listeners. unbind clears the fields and listeners; a second
 * call throws because target is already null.
 */
package cn.telvalix.saasdriver.huawei.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.task.sign.SignatureView;

public class HWTaskSignDialog_ViewBinding implements Unbinder {
  private HWTaskSignDialog target;

  private View clearButtonView;
  private View saveButtonView;

  @UiThread
  public HWTaskSignDialog_ViewBinding(HWTaskSignDialog target, View source) {
    this.target = target;

    View view;
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClick'");
    target.clearButton = Utils.castView(view, R.id.clear_button, "field 'clearButton'", TextView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", TextView.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llConSign = Utils.findRequiredViewAsType(source, R.id.llConSign, "field 'llConSign'", LinearLayout.class);
  }

  /**
   * CallSuper makes any subclass that overrides this call it, so these references are still
   * released.
   */
  @Override
  @CallSuper
  public void unbind() {
    HWTaskSignDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signaturePad = null;
    target.clearButton = null;
    target.saveButton = null;
    target.llConSign = null;

    // The listeners are removed so the buttons stop holding the captured dialog.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
