/*
 * Connects TaskSignActivity's @BindView fields to real views. The constructor finds each id in the
 * source view, checks the view is of the field's type and stores it on the target, and unbind sets
 * each of those fields back to null. The one-argument form uses the activity window's decor view
 * as the source, so the lookup covers the whole layout.
 */
package cn.telvalix.saasdriver.task.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.task.sign.RatingBar;
import cn.telvalix.saasdriver.task.sign.SignatureView;

public class TaskSignActivity_ViewBinding implements Unbinder {
  private TaskSignActivity target;

  @UiThread
  public TaskSignActivity_ViewBinding(TaskSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskSignActivity_ViewBinding(TaskSignActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is missing from the
    // layout or the view is not the expected class, so a layout that drops one of these ids fails
    // as soon as binding runs.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvRealLength = Utils.findRequiredViewAsType(source, R.id.tv_real_length, "field 'tvRealLength'", TextView.class);
    target.tvJourney = Utils.findRequiredViewAsType(source, R.id.tv_journey, "field 'tvJourney'", TextView.class);
    target.tvUsecarTime = Utils.findRequiredViewAsType(source, R.id.tv_usecar_time, "field 'tvUsecarTime'", TextView.class);
    target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignatureView.class);
    target.llConCanvas = Utils.findRequiredViewAsType(source, R.id.ll_con_canvas, "field 'llConCanvas'", LinearLayout.class);
    target.clearButton = Utils.findRequiredViewAsType(source, R.id.clear_button, "field 'clearButton'", Button.class);
    target.saveButton = Utils.findRequiredViewAsType(source, R.id.save_button, "field 'saveButton'", Button.class);
    target.buttonsContainer = Utils.findRequiredViewAsType(source, R.id.buttons_container, "field 'buttonsContainer'", LinearLayout.class);
    target.llConTop = Utils.findRequiredViewAsType(source, R.id.ll_con_top, "field 'llConTop'", LinearLayout.class);
    target.customRatingbar = Utils.findRequiredViewAsType(source, R.id.custom_ratingbar, "field 'customRatingbar'", RatingBar.class);
    target.tv_car_number = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tv_car_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskSignActivity target = this.target;
    // A second unbind finds target already null and throws. Clearing this.target before the fields
    // keeps a repeated call from reaching the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected once the activity is gone.
    target.tvTime = null;
    target.tvRealLength = null;
    target.tvJourney = null;
    target.tvUsecarTime = null;
    target.signaturePad = null;
    target.llConCanvas = null;
    target.clearButton = null;
    target.saveButton = null;
    target.buttonsContainer = null;
    target.llConTop = null;
    target.customRatingbar = null;
    target.tv_car_number = null;
  }
}
