/*
 * Models a paged list result. The outer class adds one DataBean payload to BaseResult. DataBean
 * holds the page number, the page count, a message string for an empty list and a list of ListBean
 * rows. Each row holds trip, customer, guide and car fields, plus an optional nested HwFeeBean
 * whose identifier fields are Strings rather than ints. Each class is a plain holder with a getter
 * and setter per field, and nothing is checked, converted or derived, so callers must handle null
 * objects, null lists and zero ints themselves.
 */
package cn.telvalix.saasdriver.bill.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;

import java.util.List;

/**
 * All nested classes here are static, so each can be created on its own without an enclosing
 * NotUploadBean instance.
 */
public class NotUploadBean extends BaseResult<NotUploadBean> {

    /**
     * Stays null until setData is called, so readers must check it before calling
     * getData().getList().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * page and pages are stored exactly as set, with no range relation enforced between them; for
     * example, page 3 with pages 2 is accepted as is.
     */
    public static class DataBean {

        /**
         * Held as plain text alongside the list. No code here ties it to whether the list is
         * empty, so a caller decides when to show it.
         */
        private String empty_list_message;
        private int page;
        private int pages;
        /**
         * getList returns, and setList stores, the same List reference with no copy, so changes
         * made through either side are seen by the other. An unset list is null, not empty.
         */
        private List<ListBean> list;

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public void setEmpty_list_message(String empty_list_message) {
            this.empty_list_message = empty_list_message;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One row of the list. Its int fields read 0 and its String fields read null when their
         * setters are never called, so a missing value and a real zero look the same.
         */
        public static class ListBean {

            private String travel_from_place;
            private String travel_begin_at;
            private String travel_end_at;
            private String customer_name;
            private String customer_mobile;
            /**
             * Identifier fields in this row are ints, while HwFeeBean holds identifiers with the
             * same names as Strings. No code here converts between them or keeps the two copies
             * equal, so they may differ.
             */
            private int saas_order_car_id;
            private String car_number;
            private String tour_guide_name;
            private String tour_guide_mobile;
            private String remark_to_driver;
            private int saas_order_id;
            private int source_id;
            /**
             * Optional nested record: it is null unless setHwFee is called, so check it before
             * reading its fields.
             */
            private HwFeeBean hwFee;
            /**
             * Any int is accepted, and no value of it is interpreted or checked in this class.
             */
            private int can_fee;
            private int saas_car_id;

            public int getSource_id() {
                return source_id;
            }

            public void setSource_id(int source_id) {
                this.source_id = source_id;
            }

            public HwFeeBean getHwFee() {
                return hwFee;
            }

            public void setHwFee(HwFeeBean hwFee) {
                this.hwFee = hwFee;
            }

            public int getSaas_order_id() {
                return saas_order_id;
            }

            public void setSaas_order_id(int saas_order_id) {
                this.saas_order_id = saas_order_id;
            }

            public int getSaas_order_car_id() {
                return saas_order_car_id;
            }

            public void setSaas_order_car_id(int saas_order_car_id) {
                this.saas_order_car_id = saas_order_car_id;
            }

            public String getCar_number() {
                return car_number;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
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

            public String getRemark_to_driver() {
                return remark_to_driver;
            }

            public void setRemark_to_driver(String remark_to_driver) {
                this.remark_to_driver = remark_to_driver;
            }

            public String getTravel_from_place() {
                return travel_from_place;
            }

            public void setTravel_from_place(String travel_from_place) {
                this.travel_from_place = travel_from_place;
            }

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

            public String getCustomer_name() {
                return customer_name;
            }

            public void setCustomer_name(String customer_name) {
                this.customer_name = customer_name;
            }

            public String getCustomer_mobile() {
                return customer_mobile;
            }

            public void setCustomer_mobile(String customer_mobile) {
                this.customer_mobile = customer_mobile;
            }

            public int getSaas_car_id() {
                return saas_car_id;
            }

            public void setSaas_car_id(int saas_car_id) {
                this.saas_car_id = saas_car_id;
            }

            public int getCan_fee() {
                return can_fee;
            }

            public void setCan_fee(int can_fee) {
                this.can_fee = can_fee;
            }

            /**
             * Holds every field as a String, including the numeric-looking identifiers, so values
             * reach callers unparsed. Comparing them with ListBean's int fields needs an explicit
             * conversion such as Integer.parseInt, which throws on null or non-numeric text.
             */
            public static class HwFeeBean {

                private String begin_at;
                private String end_at;
                private String tour_guide_name;
                private String tour_guide_mobile;
                private String travel_content;
                /**
                 * po and team_num exist only in HwFeeBean, so reading them needs a non-null hwFee
                 * on the row.
                 */
                private String po;
                private String team_num;
                private String saas_order_id;
                private String saas_order_car_id;
                private String saas_car_id;
                private String car_number;
                private String source_id;


                public String getTeam_num() {
                    return team_num;
                }

                public void setTeam_num(String team_num) {
                    this.team_num = team_num;
                }

                public String getSaas_order_id() {
                    return saas_order_id;
                }

                public void setSaas_order_id(String saas_order_id) {
                    this.saas_order_id = saas_order_id;
                }

                public String getSaas_order_car_id() {
                    return saas_order_car_id;
                }

                public void setSaas_order_car_id(String saas_order_car_id) {
                    this.saas_order_car_id = saas_order_car_id;
                }

                public String getSaas_car_id() {
                    return saas_car_id;
                }

                public void setSaas_car_id(String saas_car_id) {
                    this.saas_car_id = saas_car_id;
                }

                public String getCar_number() {
                    return car_number;
                }

                public void setCar_number(String car_number) {
                    this.car_number = car_number;
                }

                public String getBegin_at() {
                    return begin_at;
                }

                public void setBegin_at(String begin_at) {
                    this.begin_at = begin_at;
                }

                public String getEnd_at() {
                    return end_at;
                }

                public void setEnd_at(String end_at) {
                    this.end_at = end_at;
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

                public String getTravel_content() {
                    return travel_content;
                }

                public void setTravel_content(String travel_content) {
                    this.travel_content = travel_content;
                }

                public String getPo() {
                    return po;
                }

                public void setPo(String po) {
                    this.po = po;
                }

                public String getSource_id() {
                    return source_id;
                }

                public void setSource_id(String source_id) {
                    this.source_id = source_id;
                }
            }
        }
    }
}
