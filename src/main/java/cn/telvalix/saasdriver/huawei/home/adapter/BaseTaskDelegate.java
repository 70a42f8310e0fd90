/*
 * Abstract base for list delegates that render HwTaskListBean rows: it stores a context and an
 * integer mode from its constructor, picks the row layout by the subclass's runtime type, and
 * keeps an ICallback that subclasses call for row actions.
 */
package cn.telvalix.saasdriver.huawei.home.adapter;

import android.content.Context;

import cn.telvalix.saasdriver.R;
import cn.telvalix.saasdriver.huawei.home.bean.HwTaskListBean;
import cn.telvalix.saasdriver.widge.recyclerview.base.ItemViewDelegate;

public abstract class BaseTaskDelegate implements ItemViewDelegate<HwTaskListBean> {

    protected Context mContext;
    protected int mType = 1;

    /**
     * Private, so subclasses must go through the two-argument constructor.
     */
    private BaseTaskDelegate() {
    }

    public BaseTaskDelegate(Context context, int type) {
        mContext = context;
        this.mType = type;

    }


    public interface ICallback {

        void goCarOperator(String orderId,String order_car_id,int operatorType);
        void startJourney(String orderCarId);

        void finishTask(String orderId, String order_car_id);
        void nullDeal(String order_car_id);
    }

    @Override
    public int getItemViewLayoutId() {
        // Only TaskHWDelegateAdapter instances and their subclasses get the hw_ layout; every
        // other delegate gets the plain one.
        if(this instanceof TaskHWDelegateAdapter){
            return R.layout.hw_item_task_list_schedual;
        }
        return R.layout.item_task_list_schedual;
    }

    protected ICallback iCallback;

    public ICallback setCallback(ICallback iCallback) {
        this.iCallback = iCallback;
        return iCallback;
    }
}
