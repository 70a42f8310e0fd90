/*
 * Models a paged list result using plain holders with no Parcelable support. The outer class adds
 * one Data payload to BaseResult. Data holds the page number, page count, an empty-list message
 * and a list of ListBean rows, and each row may hold a HwFeeBean. Data, ListBean and HwFeeBean are
 * non-static inner classes, so each instance is tied to an instance of the class enclosing it.
 * Getters and setters store and return values as given, with no checks or conversion.
 */
package cn.telvalix.saasdriver.bill.bean;

import cn.telvalix.saasdriver.bean.base.BaseResult;

import java.util.List;

/**
 * Declares no constructor, so Java supplies a public no-argument one.
 */
public class WaitApprovalBean extends BaseResult<WaitApprovalBean> {

    /**
     * Null until setData is called, so callers must check it before reading getData().getList().
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Non-static inner class: creating one needs an existing WaitApprovalBean, as in bean.new
     * Data(), and each Data keeps a hidden reference to that outer instance.
     */
    public class Data {

        /**
         * Kept as plain text next to the list; no code here ties it to whether the list is empty.
         */
        private String empty_list_message;
        /**
         * page and pages are stored as set, with no range check between them, and both read 0 if
         * never set.
         */
        private int page;
        private int pages;
        /**
         * getList returns the stored reference itself, not a copy, and an unset list is null
         * rather than empty.
         */
        private List<ListBean> list;

        public void setEmpty_list_message(String empty_list_message) {
            this.empty_list_message = empty_list_message;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getPages() {
            return pages;
        }

        /**
         * Inner class of Data, so creating one needs a Data instance, as in data.new ListBean().
         * It has the same fields as SuccessApprovalBean.Data.ListBean but does not implement
         * Parcelable, so it cannot be written to a Parcel.
         */
        public class ListBean {

            /**
             * fee_id, audit_status and source_id are ints here but Strings in HwFeeBean. Unset
             * ints read 0, so a missing value and a real zero look the same.
             */
            private int fee_id;
            private String total_money;
            private String car_number;
            private String begin_at;
            private String end_at;
            private String remark;
            private int audit_status;
            /**
             * Null unless setHwFee is called; check it before reading nested fields such as po or
             * team_num.
             */
            private HwFeeBean hwFee;
            private int source_id;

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

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setFee_id(int fee_id) {
                this.fee_id = fee_id;
            }

            public int getFee_id() {
                return fee_id;
            }

            public void setTotal_money(String total_money) {
                this.total_money = total_money;
            }

            public String getTotal_money() {
                return total_money;
            }

            public void setCar_number(String car_number) {
                this.car_number = car_number;
            }

            public String getCar_number() {
                return car_number;
            }

            public void setBegin_at(String begin_at) {
                this.begin_at = begin_at;
            }

            public String getBegin_at() {
                return begin_at;
            }

            public void setEnd_at(String end_at) {
                this.end_at = end_at;
            }

            public String getEnd_at() {
                return end_at;
            }

            public void setAudit_status(int audit_status) {
                this.audit_status = audit_status;
            }

            public int getAudit_status() {
                return audit_status;
            }

            /**
             * Inner class of ListBean, so each instance needs a ListBean to create it, as in
             * row.new HwFeeBean(), and holds a reference to that row. Every field is a String and
             * is returned unparsed.
             */
            public class HwFeeBean {

                private String begin_at;
                private String end_at;
                private String order_id;
                private String fee_id;
                private String car_number;
                private String order_car_id;
                private String audit_status;
                private String tour_guide_name;
                private String tour_guide_mobile;
                private String travel_content;
                private String team_num;
                private String po;
                private String source_id;

                public String getOrder_car_id() {
                    return order_car_id;
                }

                public void setOrder_car_id(String order_car_id) {
                    this.order_car_id = order_car_id;
                }

                public String getTeam_num() {
                    return team_num;
                }

                public void setTeam_num(String team_num) {
                    this.team_num = team_num;
                }

                public String getFee_id() {
                    return fee_id;
                }

                public void setFee_id(String fee_id) {
                    this.fee_id = fee_id;
                }

                public String getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(String order_id) {
                    this.order_id = order_id;
                }

                public String getCar_number() {
                    return car_number;
                }

                public void setCar_number(String car_number) {
                    this.car_number = car_number;
                }

                public String getAudit_status() {
                    return audit_status;
                }

                public void setAudit_status(String audit_status) {
                    this.audit_status = audit_status;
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

                public String getSaas_car_id() {
                    return saas_car_id;
                }

                public void setSaas_car_id(String saas_car_id) {
                    this.saas_car_id = saas_car_id;
                }

                /**
                 * Declared after its accessors. Java allows fields anywhere in a class body, so
                 * this position has no effect on how the field is stored.
                 */
                private String saas_car_id;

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
