/*
 * Finds each view of the bill editing form under a root view by its layout id and stores it in the
 * activity's field of the same name. unbind nulls them all again. The one-argument constructor
 * searches the window's decor view, so the content view must already be set. After one unbind the
 * binding is spent, and a further unbind throws.
 */
package cn.telvalix.saasdriver.bill.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.widge.StateButton;

/**
 * Binds the views of BillDetailModifyActivity by id and releases them on unbind.
 */
public class BillDetailModifyActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    private BillDetailModifyActivity target;

    /**
     * Uses the decor view as root, so the form's layout must be inflated first or the required
     * lookups fail.
     */
    @UiThread
    public BillDetailModifyActivity_ViewBinding(BillDetailModifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup is required and type-checked. A missing id or a view of another class throws
     * here, and the fields assigned up to that point stay set.
     */
    @UiThread
    public BillDetailModifyActivity_ViewBinding(BillDetailModifyActivity target, View source) {
        this.target = target;

        target.tv_driver_car = Utils.findRequiredViewAsType(source, R.id.tv_driver_car, "field 'tv_driver_car'", TextView.class);
        target.ll_right_order = Utils.findRequiredViewAsType(source, R.id.ll_right_order, "field 'll_right_order'", LinearLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.et_mileage = Utils.findRequiredViewAsType(source, R.id.et_mileage, "field 'et_mileage'", EditText.class);
        target.et_parking_price = Utils.findRequiredViewAsType(source, R.id.et_parking_price, "field 'et_parking_price'", EditText.class);
        target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
        target.et_totalpass_money = Utils.findRequiredViewAsType(source, R.id.et_totalpass_money, "field 'et_totalpass_money'", EditText.class);
        target.et_fuel_bills = Utils.findRequiredViewAsType(source, R.id.et_fuel_bills, "field 'et_fuel_bills'", EditText.class);
        target.et_meals = Utils.findRequiredViewAsType(source, R.id.et_meals, "field 'et_meals'", EditText.class);
        target.et_hotel_expense = Utils.findRequiredViewAsType(source, R.id.et_hotel_expense, "field 'et_hotel_expense'", EditText.class);
        target.et_water_expense = Utils.findRequiredViewAsType(source, R.id.et_water_expense, "field 'et_water_expense'", EditText.class);
        target.et_maintenance_expense = Utils.findRequiredViewAsType(source, R.id.et_maintenance_expense, "field 'et_maintenance_expense'", EditText.class);
        target.et_fix_expense = Utils.findRequiredViewAsType(source, R.id.et_fix_expense, "field 'et_fix_expense'", EditText.class);
        target.et_other_expense = Utils.findRequiredViewAsType(source, R.id.et_other_expense, "field 'et_other_expense'", EditText.class);
        target.et_beizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'et_beizhu'", EditText.class);
        // Looked up as the app's StateButton, so the layout must place that class, or a subclass,
        // under btn_save.
        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", StateButton.class);
        target.ll_related_order = Utils.findRequiredViewAsType(source, R.id.ll_related_order, "field 'll_related_order'", LinearLayout.class);
        target.ll_otherpayout = Utils.findRequiredViewAsType(source, R.id.ll_otherpayout, "field 'll_otherpayout'", LinearLayout.class);
        target.ll_con_long_stop = Utils.findRequiredViewAsType(source, R.id.ll_con_long_stop, "field 'll_con_long_stop'", LinearLayout.class);
        target.ll_con_order_car_id = Utils.findRequiredViewAsType(source, R.id.ll_con_order_car_id, "field 'll_con_order_car_id'", LinearLayout.class);
        target.ll_con_other = Utils.findRequiredViewAsType(source, R.id.ll_con_other, "field 'll_con_other'", LinearLayout.class);
        // These two are typed as TextView despite their et prefix. An EditText in the layout would
        // still pass, since it extends TextView.
        target.et_payout_content = Utils.findRequiredViewAsType(source, R.id.et_payout_content, "field 'et_payout_content'", TextView.class);
        target.et_payout_money = Utils.findRequiredViewAsType(source, R.id.et_payout_money, "field 'et_payout_money'", TextView.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        // The scroll root is typed as a NestedScrollView.
        target.sc_root = Utils.findRequiredViewAsType(source, R.id.sc_root, "field 'sc_root'", NestedScrollView.class);
        target.etCarWashFee = Utils.findRequiredViewAsType(source, R.id.etCarWashFee, "field 'etCarWashFee'", EditText.class);
        target.eWages = Utils.findRequiredViewAsType(source, R.id.eWages, "field 'eWages'", EditText.class);
        // These ids are typed as EditText here but as TextView in the bill detail binding. Each
        // check is made only against the view found in its own layout.
        target.etc_money = Utils.findRequiredViewAsType(source, R.id.etc_money, "field 'etc_money'", EditText.class);
        target.elect_money = Utils.findRequiredViewAsType(source, R.id.elect_money, "field 'elect_money'", EditText.class);
        target.tv_total_money = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    }

    /**
     * Clears this.target first, so a repeated call throws, then nulls each of the fields the
     * constructor set. Both lists must stay in step.
     */
    @Override
    @CallSuper
    public void unbind() {
        BillDetailModifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_driver_car = null;
        target.ll_right_order = null;
        target.tv_date = null;
        target.et_mileage = null;
        target.et_parking_price = null;
        target.tv_select_date = null;
        target.et_totalpass_money = null;
        target.et_fuel_bills = null;
        target.et_meals = null;
        target.et_hotel_expense = null;
        target.et_water_expense = null;
        target.et_maintenance_expense = null;
        target.et_fix_expense = null;
        target.et_other_expense = null;
        target.et_beizhu = null;
        target.btn_save = null;
        target.ll_related_order = null;
        target.ll_otherpayout = null;
        target.ll_con_long_stop = null;
        target.ll_con_order_car_id = null;
        target.ll_con_other = null;
        target.et_payout_content = null;
        target.et_payout_money = null;
        target.recycleView = null;
        target.sc_root = null;
        target.etCarWashFee = null;
        target.eWages = null;
        target.etc_money = null;
        target.elect_money = null;
        target.tv_total_money = null;
    }
}
