/*
 * Holds one task entry as private fields with getter and setter pairs that store and return values
 * unchanged, plus a nested HwOrderBean object that carries a second, mostly String-typed set of
 * similarly named fields. HwOrderBean in turn holds a list of TourGuideBean name and mobile pairs.
 * Nothing copies or reconciles values between the outer fields and the nested order, so the two
 * can disagree and the caller decides which to read. Int fields start at 0 and object fields at
 * null, so an unset int cannot be told apart from an explicit 0.
 */
package cn.telvalix.saasdriver.huawei.home.bean;

import java.util.List;

public class HwTaskListBean {

    /**
     * Int here but String in HwOrderBean, so matching the two needs a conversion, e.g.
     * Integer.parseInt on the nested value, which throws NumberFormatException for null or
     * non-numeric text.
     */
    private int customer_yardman_id;
    private int driver_fee_id;
    private int customer_driver_see;
    private int tour_driver_see;
    /**
     * started and finished are independent ints; the class does not stop both from holding 1 at
     * once or either from holding any other value.
     */
    private int started;
    private int finished;
    /**
     * Plain int with no range check; any value, including a negative one, can be set.
     */
    private int can_fee;
    private String user_name;
    private String user_mobile;
    private String travel_from_place;
    private String tour_guide_name;
    private String tour_guide_mobile;
    /**
     * The outer class carries the name and mobile alongside the int customer_yardman_id, while
     * HwOrderBean has only the id, as a String.
     */
    private String customer_yardman_name;
    private String customer_yardman_mobile;
    /**
     * Int here, String in HwOrderBean; an order_id of 0 may mean either never set or a real value
     * of 0.
     */
    private int order_id;
    /**
     * Plain int with no range check or named constants in this class, so any value a caller sets
     * is kept.
     */
    private int driver_status;
    private int user_car_id;
    private String remark_to_driver;
    /**
     * Kept separately from travel_begin_at; neither setter updates the other, so both must be set
     * if both are read.
     */
    private String travel_begin_at_value;
    private String travel_end_at_value;
    private int order_car_id;
    private String car_number;
    /**
     * Held as text like the amounts in HWCostReportBean; parse it before adding or comparing.
     */
    private String my_collection_money;
    private int btn_type;

    /**
     * A String on both the outer class and HwOrderBean, so the two can be compared with equals
     * directly, though either may be null.
     */
    private String source_id;
    /**
     * Null until setHwOrder runs; reading a nested field through getHwOrder() without a null check
     * throws NullPointerException in that case.
     */
    private HwOrderBean hwOrder;
    /**
     * Independent of HwOrderBean.travel_content; which one holds the latest text depends only on
     * which setter the caller used last.
     */
    private String travel_content;
    private String travel_begin_at;
    private String travel_end_at;


    /**
     * Static nested class, so it can be created without an outer instance; ids that are ints on
     * the outer class are Strings here, while deleted_at, btn_type, started and finished stay
     * ints.
     */
    public static class HwOrderBean {

        private String bill_status;
        private String car_number;
        private String customer_yardman_id;
        private String driver_fee_id;
        private String driver_id;
        private String order_num;
        private String order_type;
        private String po;
        private String price_id;
        private String source_id;
        private String team_num;
        /**
         * String here but int on the outer class.
         */
        private String tour_driver_see;
        private String tour_guide_mobile;
        private String tour_guide_name;
        private String travel_begin_at;
        private String travel_content;
        private String travel_end_at;
        private String travel_from_place;
        private String user_car_id;
        private String user_mobile;
        private String user_name;
        /**
         * An int, unlike the String finish_at and start_at, so its zero default is
         * indistinguishable from a stored 0.
         */
        private int deleted_at;
        private int btn_type;
        private int started;
        private int finished;
        private String finish_at;
        private String start_at;


        private String order_car_id;
        private String order_id;
        /**
         * Null until set, and stored alongside the single tour_guide_name and tour_guide_mobile
         * Strings with no syncing between the list and those fields.
         */
        private List<TourGuideBean> tour_guide;


        public int getDeleted_at() {
            return deleted_at;
        }

        public void setDeleted_at(int deleted_at) {
            this.deleted_at = deleted_at;
        }

        /**
         * Returns the stored list reference itself, so adding to or removing from the returned
         * list changes this bean's contents.
         */
        public List<TourGuideBean> getTour_guide() {
            return tour_guide;
        }

        /**
         * Keeps the caller's list by reference rather than copying it; later changes the caller
         * makes to that list show through getTour_guide.
         */
        public void setTour_guide(List<TourGuideBean> tour_guide) {
            this.tour_guide = tour_guide;
        }

        public int getBtn_type() {
            return btn_type;
        }

        public void setBtn_type(int btn_type) {
            this.btn_type = btn_type;
        }

        public int getStarted() {
            return started;
        }

        public void setStarted(int started) {
            this.started = started;
        }

        public int getFinished() {
            return finished;
        }

        public void setFinished(int finished) {
            this.finished = finished;
        }

        public String getBill_status() {
            return bill_status;
        }

        public void setBill_status(String bill_status) {
            this.bill_status = bill_status;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getCustomer_yardman_id() {
            return customer_yardman_id;
        }

        public void setCustomer_yardman_id(String customer_yardman_id) {
            this.customer_yardman_id = customer_yardman_id;
        }

        public String getDriver_fee_id() {
            return driver_fee_id;
        }

        public void setDriver_fee_id(String driver_fee_id) {
            this.driver_fee_id = driver_fee_id;
        }

        public String getDriver_id() {
            return driver_id;
        }

        public void setDriver_id(String driver_id) {
            this.driver_id = driver_id;
        }

        public String getFinish_at() {
            return finish_at;
        }

        public void setFinish_at(String finish_at) {
            this.finish_at = finish_at;
        }

        public String getOrder_car_id() {
            return order_car_id;
        }

        public void setOrder_car_id(String order_car_id) {
            this.order_car_id = order_car_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }

        public String getOrder_type() {
            return order_type;
        }

        public void setOrder_type(String order_type) {
            this.order_type = order_type;
        }

        public String getPo() {
            return po;
        }

        public void setPo(String po) {
            this.po = po;
        }

        public String getPrice_id() {
            return price_id;
        }

        public void setPrice_id(String price_id) {
            this.price_id = price_id;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getStart_at() {
            return start_at;
        }

        public void setStart_at(String start_at) {
            this.start_at = start_at;
        }

        public String getTeam_num() {
            return team_num;
        }

        public void setTeam_num(String team_num) {
            this.team_num = team_num;
        }

        public String getTour_driver_see() {
            return tour_driver_see;
        }

        public void setTour_driver_see(String tour_driver_see) {
            this.tour_driver_see = tour_driver_see;
        }

        public String getTour_guide_mobile() {
            return tour_guide_mobile;
        }

        public void setTour_guide_mobile(String tour_guide_mobile) {
            this.tour_guide_mobile = tour_guide_mobile;
        }

        public String getTour_guide_name() {
            return tour_guide_name;
        }

        public void setTour_guide_name(String tour_guide_name) {
            this.tour_guide_name = tour_guide_name;
        }

        public String getTravel_begin_at() {
            return travel_begin_at;
        }

        public void setTravel_begin_at(String travel_begin_at) {
            this.travel_begin_at = travel_begin_at;
        }

        public String getTravel_content() {
            return travel_content;
        }

        public void setTravel_content(String travel_content) {
            this.travel_content = travel_content;
        }

        public String getTravel_end_at() {
            return travel_end_at;
        }

        public void setTravel_end_at(String travel_end_at) {
            this.travel_end_at = travel_end_at;
        }

        public String getTravel_from_place() {
            return travel_from_place;
        }

        public void setTravel_from_place(String travel_from_place) {
            this.travel_from_place = travel_from_place;
        }

        public String getUser_car_id() {
            return user_car_id;
        }

        public void setUser_car_id(String user_car_id) {
            this.user_car_id = user_car_id;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public void setUser_mobile(String user_mobile) {
            this.user_mobile = user_mobile;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Static nested class holding one name and mobile pair; both start null.
         */
        public static class TourGuideBean {

            private String mobile;
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }
        }
    }

    /**
     * Returns the nested object by reference, so setters called on it change this bean's order
     * data directly.
     */
    public HwOrderBean getHwOrder() {
        return hwOrder;
    }

    /**
     * Replaces the whole nested order; the outer fields such as car_number, source_id and
     * travel_content are not touched.
     */
    public void setHwOrder(HwOrderBean hwOrder) {
        this.hwOrder = hwOrder;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getTravel_content() {
        return travel_content;
    }

    public String getMy_collection_money() {
        return my_collection_money;
    }

    public void setMy_collection_money(String my_collection_money) {
        this.my_collection_money = my_collection_money;
    }

    public void setTravel_content(String travel_content) {
        this.travel_content = travel_content;
    }

    /**
     * Returns the outer field only, even when hwOrder has its own travel_begin_at set.
     */
    public String getTravel_begin_at() {
        return travel_begin_at;
    }

    public void setTravel_begin_at(String travel_begin_at) {
        this.travel_begin_at = travel_begin_at;
    }

    public String getTravel_end_at() {
        return travel_end_at;
    }

    public void setTravel_end_at(String travel_end_at) {
        this.travel_end_at = travel_end_at;
    }

    public int getCustomer_driver_see() {
        return customer_driver_see;
    }

    public void setCustomer_driver_see(int customer_driver_see) {
        this.customer_driver_see = customer_driver_see;
    }

    public int getTour_driver_see() {
        return tour_driver_see;
    }

    public void setTour_driver_see(int tour_driver_see) {
        this.tour_driver_see = tour_driver_see;
    }

    /**
     * Reads the outer started field; HwOrderBean.getStarted() is a separate value.
     */
    public int getStarted() {
        return started;
    }

    public void setStarted(int started) {
        this.started = started;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public int getCan_fee() {
        return can_fee;
    }

    public void setCan_fee(int can_fee) {
        this.can_fee = can_fee;
    }

    /**
     * Returns the outer int, which is 0 when never set; HwOrderBean.getOrder_id() returns a String
     * and may be null instead.
     */
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getCustomer_yardman_id() {
        return customer_yardman_id;
    }

    public void setCustomer_yardman_id(int customer_yardman_id) {
        this.customer_yardman_id = customer_yardman_id;
    }

    public String getTour_guide_name() {
        return tour_guide_name;
    }

    public void setTour_guide_name(String tour_guide_name) {
        this.tour_guide_name = tour_guide_name;
    }

    public String getTour_guide_mobile() {
        return tour_guide_mobile;
    }

    public void setTour_guide_mobile(String tour_guide_mobile) {
        this.tour_guide_mobile = tour_guide_mobile;
    }

    public String getTravel_from_place() {
        return travel_from_place;
    }

    public void setTravel_from_place(String travel_from_place) {
        this.travel_from_place = travel_from_place;
    }

    public String getCustomer_yardman_name() {
        return customer_yardman_name;
    }

    public void setCustomer_yardman_name(String customer_yardman_name) {
        this.customer_yardman_name = customer_yardman_name;
    }

    public String getCustomer_yardman_mobile() {
        return customer_yardman_mobile;
    }

    public void setCustomer_yardman_mobile(String customer_yardman_mobile) {
        this.customer_yardman_mobile = customer_yardman_mobile;
    }

    /**
     * Int here, String in HwOrderBean; an unset value reads as 0 here but null there.
     */
    public int getUser_car_id() {
        return user_car_id;
    }

    public void setUser_car_id(int user_car_id) {
        this.user_car_id = user_car_id;
    }

    /**
     * Same split as user_car_id: int 0 here when unset, String null in HwOrderBean.
     */
    public int getDriver_fee_id() {
        return driver_fee_id;
    }

    public void setDriver_fee_id(int driver_fee_id) {
        this.driver_fee_id = driver_fee_id;
    }

    public String getRemark_to_driver() {
        return remark_to_driver;
    }

    public void setRemark_to_driver(String remark_to_driver) {
        this.remark_to_driver = remark_to_driver;
    }

    public int getDriver_status() {
        return driver_status;
    }

    public void setDriver_status(int driver_status) {
        this.driver_status = driver_status;
    }

    public String getTravel_begin_at_value() {
        return travel_begin_at_value;
    }

    public void setTravel_begin_at_value(String travel_begin_at_value) {
        this.travel_begin_at_value = travel_begin_at_value;
    }

    public String getTravel_end_at_value() {
        return travel_end_at_value;
    }

    public void setTravel_end_at_value(String travel_end_at_value) {
        this.travel_end_at_value = travel_end_at_value;
    }

    /**
     * Same int-versus-String split as order_id: HwOrderBean stores order_car_id as a String.
     */
    public int getOrder_car_id() {
        return order_car_id;
    }

    public void setOrder_car_id(int order_car_id) {
        this.order_car_id = order_car_id;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    /**
     * The outer btn_type and HwOrderBean's btn_type are both ints but separate fields; setting one
     * leaves the other as it was.
     */
    public int getBtn_type() {
        return btn_type;
    }

    public void setBtn_type(int btn_type) {
        this.btn_type = btn_type;
    }
}
