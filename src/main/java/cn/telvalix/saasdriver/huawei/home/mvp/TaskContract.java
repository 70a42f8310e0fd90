/*
 * Declares the task list screen's requests: a paged task list, carGOorRefuse with a type flag,
 * finishTask, startJourney and nullDeal. The view extends IMvpLoadMoreView for list paging and has
 * one BaseResult callback per action, plus returnNumbers for the counts that come with the list.
 */
package cn.telvalix.saasdriver.huawei.home.mvp;

import cn.telvalix.saasdriver.huawei.base.mvp.IMvpLoadMoreView;
import cn.telvalix.saasdriver.huawei.http.bean.BaseResult;
import cn.telvalix.saasdriver.huawei.http.bean.BaseTaskListResult;

import java.util.HashMap;

public class TaskContract {
    public interface Presenter {
        void getTaskList(HashMap<String, String> params);
        void carGOorRefuse(int type, HashMap<String, String> map);
        void finishTask(HashMap<String, String> map);
        void startJourney(String order_car_id);
        void nullDeal(String order_car_id);
    }

    public interface View<T> extends IMvpLoadMoreView<T> {
        void returnGoOrRefuse(int type, BaseResult baseResult);
        void returnFiniTaskResult(BaseResult baseResult);
        void returnStartTaskResult(BaseResult baseResult);
        void returnNullDeal(BaseResult baseResult);
        void returnNumbers(BaseTaskListResult.Array.NumbersBean numbers);
    }
}
