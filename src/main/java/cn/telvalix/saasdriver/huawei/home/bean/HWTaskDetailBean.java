/*
 * Carries the data of a getOrderDetail answer, which IService wraps in BaseResult, so
 * NormalFirstLoadObserver hands it on only when status_code is 200 and data is present. The order,
 * shift and team numbers, driver and car, schedule, remark and signature image sit at the top
 * level, with the driven trip and the tour guides nested below.
 */
package cn.telvalix.saasdriver.huawei.home.bean;

import java.util.List;

/**
 * One task (order-car) as the order detail screen shows it.
 */
public class HWTaskDetailBean {
    /**
     * Every value, numbers and times included, is a String, so it can be shown as sent but must be
     * parsed before any arithmetic or date comparison.
     */
    private String driver_status;
    private String order_num;
    private String po;
    private String shifts;
    private String team_num;
    private String order_type;
    private String remark_to_driver;
    private String travel_content;
    private String travel_begin_at;
    private String travel_end_at;
    /**
     * travel_begin_at/travel_end_at and travel_begin_time/travel_end_time are two separate pairs;
     * both are text and nothing here links them.
     */
    private String travel_begin_time;
    private String travel_end_time;
    private String driver_name;
    private String driver_mobile;
    private String car_number;
    private String sign_image;
    private OrderCarTravelBean order_car_travel;
    /**
     * A task may list several guides, each with a name and a mobile.
     */
    private List<TourGuideBean> tour_guide;

    public String getDriver_status() {
        return driver_status;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getPo() {
        return po;
    }

    public String getShifts() {
        return shifts;
    }

    public String getTeam_num() {
        return team_num;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getRemark_to_driver() {
        return remark_to_driver;
    }

    public String getTravel_content() {
        return travel_content;
    }

    public String getTravel_begin_at() {
        return travel_begin_at;
    }

    public String getTravel_end_at() {
        return travel_end_at;
    }

    public String getTravel_begin_time() {
        return travel_begin_time;
    }

    public String getTravel_end_time() {
        return travel_end_time;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriver_mobile() {
        return driver_mobile;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getSign_image() {
        return sign_image;
    }

    public OrderCarTravelBean getOrder_car_travel() {
        return order_car_travel;
    }

    public List<TourGuideBean> getTour_guide() {
        return tour_guide;
    }

    /**
     * The trip as driven: start, finish, real mileage and time taken.
     */
    public static class OrderCarTravelBean {
        private String start_at;
        private String finish_at;
        private String totalmilestat;
        /**
         * times is text like the top-level travel fields, so a duration is shown as sent.
         */
        private String times;

        public String getStart_at() {
            return start_at;
        }

        public String getFinish_at() {
            return finish_at;
        }

        public String getTotalmilestat() {
            return totalmilestat;
        }

        public String getTimes() {
            return times;
        }
    }

    public static class TourGuideBean {
        private String name;
        private String mobile;

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
