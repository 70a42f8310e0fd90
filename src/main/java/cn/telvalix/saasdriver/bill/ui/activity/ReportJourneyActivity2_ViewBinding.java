/*
 * Connects the activity's twelve @BindView fields to views in the layout and releases them.
 * Construction fills each field through a required lookup by id. unbind() nulls the same fields
 * and can run only once.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.widge.StateButton;

public class ReportJourneyActivity2_ViewBinding implements Unbinder {
  private ReportJourneyActivity2 target;

  @UiThread
  public ReportJourneyActivity2_ViewBinding(ReportJourneyActivity2 target) {
    // With only the activity, the search root is the window's decor view, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportJourneyActivity2_ViewBinding(ReportJourneyActivity2 target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    target.etJourney = Utils.findRequiredViewAsType(source, R.id.et_journey, "field 'etJourney'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", StateButton.class);
    target.ll_con_finish = Utils.findRequiredViewAsType(source, R.id.ll_con_finish, "field 'll_con_finish'", LinearLayout.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.etStartKm = Utils.findRequiredViewAsType(source, R.id.et_start_km, "field 'etStartKm'", EditText.class);
    target.etEndKm = Utils.findRequiredViewAsType(source, R.id.et_end_km, "field 'etEndKm'", EditText.class);
    target.etRealLength = Utils.findRequiredViewAsType(source, R.id.et_real_length, "field 'etRealLength'", EditText.class);
    target.btnSign = Utils.findRequiredViewAsType(source, R.id.btn_sign, "field 'btnSign'", TextView.class);
    target.tvOrderTime = Utils.findRequiredViewAsType(source, R.id.tvOrderTime, "field 'tvOrderTime'", TextView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.ivSign, "field 'ivSign'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportJourneyActivity2 target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later call reaches the throw above.
    this.target = null;

    // Nulling each field drops the activity's view references; using them after unbind yields
    // null.
    target.tvSelectDate = null;
    target.etJourney = null;
    target.btnSave = null;
    target.ll_con_finish = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.etStartKm = null;
    target.etEndKm = null;
    target.etRealLength = null;
    target.btnSign = null;
    target.tvOrderTime = null;
    target.ivSign = null;
  }
}
