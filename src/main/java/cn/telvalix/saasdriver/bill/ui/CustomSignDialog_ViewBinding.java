/*
 * Binds CustomSignDialog's views by id and routes clicks on clear_button and save_button to the
 * dialog's onClick. unbind undoes all of this and may run only once.
 */
package cn.telvalix.saasdriver.bill.ui;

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

public class CustomSignDialog_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which uses that null to detect a second
   * call.
   */
  private CustomSignDialog target;

  private View clearButtonView;

  private View saveButtonView;

  @UiThread
  public CustomSignDialog_ViewBinding(CustomSignDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired and cast helpers throw if the id is missing from the inflated layout or the
    // view has the wrong type; the quoted text names the field in that error.
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignatureView.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClick'");
    target.clearButton = Utils.castView(view, R.id.clear_button, "field 'clearButton'", TextView.class);
    clearButtonView = view;
    // The debouncing listener filters rapid repeated clicks before passing the click on to the
    // dialog's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", TextView.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llConSign = Utils.findRequiredViewAsType(source, R.id.llConSign, "field 'llConSign'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomSignDialog target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signaturePad = null;
    target.clearButton = null;
    target.saveButton = null;
    target.llConSign = null;

    // Removing the listeners drops their references to the dialog, which the views would otherwise
    // keep reachable.
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
