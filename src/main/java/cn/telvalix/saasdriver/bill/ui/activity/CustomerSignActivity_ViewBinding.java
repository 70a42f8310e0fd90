/*
 * Binds the activity's eight view fields by id from a source view and sets them back to null on
 * unbind.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.widge.StateButton;

/**
 * Provides unbinding support for {@link CustomerSignActivity}.
 */
public class CustomerSignActivity_ViewBinding implements Unbinder {
  private CustomerSignActivity target;

  @UiThread
  public CustomerSignActivity_ViewBinding(CustomerSignActivity target) {
    // Uses the window's decor view as the search root, so the views are found only once the
    // content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerSignActivity_ViewBinding(CustomerSignActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the quoted
    // field in the message.
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.etRealLength = Utils.findRequiredViewAsType(source, R.id.et_real_length, "field 'etRealLength'", EditText.class);
    target.etJourney = Utils.findRequiredViewAsType(source, R.id.et_journey, "field 'etJourney'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", StateButton.class);
    target.tv_start_length = Utils.findRequiredViewAsType(source, R.id.tv_start_length, "field 'tv_start_length'", TextView.class);
    target.tvGoCar = Utils.findRequiredViewAsType(source, R.id.tv_go_car, "field 'tvGoCar'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerSignActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind sees null.
    this.target = null;

    target.tvSelectDate = null;
    target.etRealLength = null;
    target.etJourney = null;
    target.btnSave = null;
    target.tv_start_length = null;
    target.tvGoCar = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
  }
}
