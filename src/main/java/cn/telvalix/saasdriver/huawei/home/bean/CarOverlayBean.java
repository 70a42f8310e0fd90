/*
 * Holds the track answer of getCarOverlay: an envelope of status code, message and data, where the
 * data pairs a summary of one order-car with its recorded GPS points and stops. It is its own
 * type, not a BaseResult, so code written for BaseResult, such as NormalFirstLoadObserver, cannot
 * take it, and callers read status_code themselves.
 */
package cn.telvalix.saasdriver.huawei.home.bean;

import java.util.List;

/**
 * A trip's track: the order-car summary, its GPS points and its stops.
 */
public class CarOverlayBean {
    private int status_code;
    private String message;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * order_car carries the addresses, times and both end points; history holds the recorded
         * route.
         */
        private OrderCarBean order_car;
        private HistoryBean history;

        public OrderCarBean getOrder_car() {
            return order_car;
        }

        public HistoryBean getHistory() {
            return history;
        }

        /**
         * Lnglats are "lng,lat"; refresh_seconds -1 means the track no longer changes.
         */
        public static class OrderCarBean {
            private String start_address;
            private String end_address;
            private String start_at;
            private String finish_at;
            /**
             * Times, total time and mileage stay as the server's text; nothing here parses them
             * into numbers.
             */
            private String totaltime;
            private String totalmilestat;
            /**
             * Each end comes as one string that a caller splits on the comma: "116.40,39.90" gives
             * lng 116.40 and lat 39.90, the reverse of the lat, lng field order in ListBean.
             */
            private String start_lnglat;
            private String end_lnglat;
            private int refresh_seconds;

            public String getStart_address() {
                return start_address;
            }

            public String getEnd_address() {
                return end_address;
            }

            public String getStart_at() {
                return start_at;
            }

            public String getFinish_at() {
                return finish_at;
            }

            public String getTotaltime() {
                return totaltime;
            }

            public String getTotalmilestat() {
                return totalmilestat;
            }

            public String getStart_lnglat() {
                return start_lnglat;
            }

            public String getEnd_lnglat() {
                return end_lnglat;
            }

            public int getRefresh_seconds() {
                return refresh_seconds;
            }
        }

        public static class HistoryBean {
            /**
             * Points and stops are separate lists: list traces the path, remark marks where the
             * car waited.
             */
            private List<ListBean> list;
            private List<RemarkBean> remark;

            public List<ListBean> getList() {
                return list;
            }

            public List<RemarkBean> getRemark() {
                return remark;
            }

            /**
             * A GPS point; course is the heading in degrees.
             */
            public static class ListBean {
                private double lat;
                private double lng;
                /**
                 * Coordinates are numbers here, unlike the comma-joined strings of OrderCarBean.
                 */
                private double course;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public double getCourse() {
                    return course;
                }
            }

            /**
             * A stop and how long the car waited there.
             */
            public static class RemarkBean {
                private double lat;
                private double lng;
                /**
                 * wait_time is text, so a duration is shown as sent, with no parsing.
                 */
                private String wait_time;

                public double getLat() {
                    return lat;
                }

                public double getLng() {
                    return lng;
                }

                public String getWait_time() {
                    return wait_time;
                }
            }
        }
    }
}
