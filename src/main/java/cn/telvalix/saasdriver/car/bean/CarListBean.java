/*
 * Holds the car list answer as parsed. The status and message come from BaseResult, and the cars
 * come from data.list.
 */
package cn.telvalix.saasdriver.car.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;
import cn.telvalix.saasdriver.bill.eventbus.CarBean;

import java.util.List;

/**
 * Answer of getCarList: the driver's cars in data.list.
 */
public class CarListBean extends BaseResult<CarListBean> {
    /**
     * Filled by the JSON converter; it stays null when the answer has no data key.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CarBean> list;

        /**
         * Null when the list key is missing from data.
         */
        public List<CarBean> getList() {
            return list;
        }
    }
}
