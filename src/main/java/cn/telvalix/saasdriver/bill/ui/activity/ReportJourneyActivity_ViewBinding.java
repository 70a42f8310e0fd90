/*
 * Binds the views of ReportJourneyActivity's layout to its fields with ButterKnife and clears them
 * again. The constructor looks up each view by id under a source view and stores it in the
 * matching field. When only the activity is given, that source is the window's decor view. unbind
 * nulls the same fields and drops the activity reference, so it can be called once per binding.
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

public class ReportJourneyActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs; unbind reads null here to detect a second call.
     */
    private ReportJourneyActivity target;

    @UiThread
    public ReportJourneyActivity_ViewBinding(ReportJourneyActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportJourneyActivity_ViewBinding(ReportJourneyActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the quoted field, if the id is missing under source or the
        // view found is of another type.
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
        ReportJourneyActivity target = this.target;
        // A second unbind throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is cleared here, so a view added there must also
        // be added here.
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
