/*
 * Connects HWOrderDetailActivity's fields and its onClick handler to the views of the inflated
 * layout, and undoes that connection in unbind. The constructor looks up each view by id under the
 * given root and casts it to the field's type. It also attaches click listeners to tvCarOverlay
 * and citJourneySign that forward to target.onClick. The two clicked views are kept in fields so
 * unbind can detach their listeners, and unbind may run only once per binding.
 */
package cn.telvalix.saasdriver.huawei.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.widget.CustomItemTextView;

public class HWOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private HWOrderDetailActivity target;

  /**
   * Reference to tvCarOverlay, kept so its listener can be removed in unbind.
   */
  private View view2131296864;

  /**
   * Reference to citJourneySign, kept so its listener can be removed in unbind.
   */
  private View view2131296373;

  @UiThread
  public HWOrderDetailActivity_ViewBinding(HWOrderDetailActivity target) {
    // Uses the window's decor view as root, so it must run after the activity has set its content
    // view, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HWOrderDetailActivity_ViewBinding(final HWOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class. A
    // layout change that drops or retypes a row therefore fails here at bind time, not later as a
    // null field; the quoted text names the field in that error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.citTaskStatus = Utils.findRequiredViewAsType(source, R.id.citTaskStatus, "field 'citTaskStatus'", CustomItemTextView.class);
    target.citOrderNum = Utils.findRequiredViewAsType(source, R.id.citOrderNum, "field 'citOrderNum'", CustomItemTextView.class);
    target.citOrderPO = Utils.findRequiredViewAsType(source, R.id.citOrderPO, "field 'citOrderPO'", CustomItemTextView.class);
    target.citFlightNum = Utils.findRequiredViewAsType(source, R.id.citFlightNum, "field 'citFlightNum'", CustomItemTextView.class);
    target.citTeamNum = Utils.findRequiredViewAsType(source, R.id.citTeamNum, "field 'citTeamNum'", CustomItemTextView.class);
    target.citUseCarType = Utils.findRequiredViewAsType(source, R.id.citUseCarType, "field 'citUseCarType'", CustomItemTextView.class);
    target.citRemark = Utils.findRequiredViewAsType(source, R.id.citRemark, "field 'citRemark'", CustomItemTextView.class);
    target.citJourney = Utils.findRequiredViewAsType(source, R.id.citJourney, "field 'citJourney'", CustomItemTextView.class);
    target.citStartTime = Utils.findRequiredViewAsType(source, R.id.citStartTime, "field 'citStartTime'", CustomItemTextView.class);
    target.citEndTime = Utils.findRequiredViewAsType(source, R.id.citEndTime, "field 'citEndTime'", CustomItemTextView.class);
    target.citUseCarTime = Utils.findRequiredViewAsType(source, R.id.citUseCarTime, "field 'citUseCarTime'", CustomItemTextView.class);
    target.citCarGoingTime = Utils.findRequiredViewAsType(source, R.id.citCarGoingTime, "field 'citCarGoingTime'", CustomItemTextView.class);
    target.citBackCarTime = Utils.findRequiredViewAsType(source, R.id.citBackCarTime, "field 'citBackCarTime'", CustomItemTextView.class);
    // A clickable view is first fetched untyped, so the same instance can both be cast into the
    // field and receive the listener; the description names the method too, for the error text.
    view = Utils.findRequiredView(source, R.id.tvCarOverlay, "field 'tvCarOverlay' and method 'onClick'");
    target.tvCarOverlay = Utils.castView(view, R.id.tvCarOverlay, "field 'tvCarOverlay'", TextView.class);
    view2131296864 = view;
    // The debouncing listener drops taps that follow one another too closely, so a double tap does
    // not open the overlay screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.citDriver = Utils.findRequiredViewAsType(source, R.id.citDriver, "field 'citDriver'", CustomItemTextView.class);
    target.citDriverMobile = Utils.findRequiredViewAsType(source, R.id.citDriverMobile, "field 'citDriverMobile'", CustomItemTextView.class);
    target.citCarNum = Utils.findRequiredViewAsType(source, R.id.citCarNum, "field 'citCarNum'", CustomItemTextView.class);
    target.citJourneyRealKm = Utils.findRequiredViewAsType(source, R.id.citJourneyRealKm, "field 'citJourneyRealKm'", CustomItemTextView.class);
    target.citJourneyStartTime = Utils.findRequiredViewAsType(source, R.id.citJourneyStartTime, "field 'citJourneyStartTime'", CustomItemTextView.class);
    target.citJourneyEndTime = Utils.findRequiredViewAsType(source, R.id.citJourneyEndTime, "field 'citJourneyEndTime'", CustomItemTextView.class);
    target.citJourneyRealTime = Utils.findRequiredViewAsType(source, R.id.citJourneyRealTime, "field 'citJourneyRealTime'", CustomItemTextView.class);
    view = Utils.findRequiredView(source, R.id.citJourneySign, "field 'citJourneySign' and method 'onClick'");
    target.citJourneySign = Utils.castView(view, R.id.citJourneySign, "field 'citJourneySign'", CustomItemTextView.class);
    view2131296373 = view;
    // Same forwarding for the signature row; onClick tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llConReportJourney = Utils.findRequiredViewAsType(source, R.id.llConReportJourney, "field 'llConReportJourney'", LinearLayout.class);
    target.rvPassenger = Utils.findRequiredViewAsType(source, R.id.rvPassenger, "field 'rvPassenger'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HWOrderDetailActivity target = this.target;
    // Clearing twice is an error rather than a no-op, which exposes a repeated unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.llRoot = null;
    target.citTaskStatus = null;
    target.citOrderNum = null;
    target.citOrderPO = null;
    target.citFlightNum = null;
    target.citTeamNum = null;
    target.citUseCarType = null;
    target.citRemark = null;
    target.citJourney = null;
    target.citStartTime = null;
    target.citEndTime = null;
    target.citUseCarTime = null;
    target.citCarGoingTime = null;
    target.citBackCarTime = null;
    target.tvCarOverlay = null;
    target.citDriver = null;
    target.citDriverMobile = null;
    target.citCarNum = null;
    target.citJourneyRealKm = null;
    target.citJourneyStartTime = null;
    target.citJourneyEndTime = null;
    target.citJourneyRealTime = null;
    target.citJourneySign = null;
    target.llConReportJourney = null;
    target.rvPassenger = null;

    // Removing the listeners means the views no longer hold listener objects that reference the
    // activity.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296373.setOnClickListener(null);
    view2131296373 = null;
  }
}
