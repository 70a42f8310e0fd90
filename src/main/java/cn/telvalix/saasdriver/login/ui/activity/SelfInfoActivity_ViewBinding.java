/*
 * Binds SelfInfoActivity's views for ButterKnife. The constructor looks up seven views by resource
 * id inside a source view and stores them in the activity's fields. unbind clears those fields and
 * the held target, so it can run only once.
 */
package cn.telvalix.saasdriver.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;

public class SelfInfoActivity_ViewBinding implements Unbinder {
  private SelfInfoActivity target;

  @UiThread
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target) {
    // With no source given, lookups search the activity window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfInfoActivity_ViewBinding(SelfInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view found has a different
    // type.
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvSelfName = Utils.findRequiredViewAsType(source, R.id.tv_self_name, "field 'tvSelfName'", TextView.class);
    target.tvSelfMobile = Utils.findRequiredViewAsType(source, R.id.tv_self_mobile, "field 'tvSelfMobile'", TextView.class);
    target.tvSelfVersion = Utils.findRequiredViewAsType(source, R.id.tv_self_version, "field 'tvSelfVersion'", TextView.class);
    target.tvExitApp = Utils.findRequiredViewAsType(source, R.id.tv_exit_app, "field 'tvExitApp'", TextView.class);
    target.llCon = Utils.findRequiredViewAsType(source, R.id.ll_con, "field 'llCon'", LinearLayout.class);
    target.btnTest = Utils.findRequiredViewAsType(source, R.id.btnTest, "field 'btnTest'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfInfoActivity target = this.target;
    // Nulling target before clearing the fields makes unbind single-use: a second call throws
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompanyName = null;
    target.tvSelfName = null;
    target.tvSelfMobile = null;
    target.tvSelfVersion = null;
    target.tvExitApp = null;
    target.llCon = null;
    target.btnTest = null;
  }
}
