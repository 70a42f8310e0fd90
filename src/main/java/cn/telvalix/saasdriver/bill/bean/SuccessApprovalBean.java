/*
 * Models a paged list result that can be passed through an Android Parcel. The outer class writes
 * only its Data payload. Data writes its ListBean list, then an empty-list message, then two page
 * counters, and each ListBean writes six of its fields. Each read constructor consumes values in
 * the exact order its writeToParcel produced them. The static CREATOR fields let the Parcel
 * rebuild each level: Data uses ListBean.CREATOR, and the outer class reads Data by class loader.
 * Fields that are not written, including the nested HwFeeBean, do not survive a round trip.
 */
package cn.telvalix.saasdriver.bill.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvalix.saasdriver.bean.base.BaseResult;

import java.util.List;

/**
 * The protected Parcel constructor is the only one declared, so Java supplies no no-argument
 * constructor; new instances come from CREATOR or from code able to reach a protected constructor.
 */
public class SuccessApprovalBean extends BaseResult<SuccessApprovalBean> implements Parcelable {

    protected SuccessApprovalBean(Parcel in) {
        // readParcelable needs Data's class loader to find the Data class named in the parcel; a
        // null written by writeParcelable reads back as null.
        data = in.readParcelable(Data.class.getClassLoader());
    }

    /**
     * Writes only the data field, through Data's own writeToParcel, so no other state is carried
     * across by this method.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(data, flags);
    }

    /**
     * Returning 0 marks that the parcel holds no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android needs this to read the type back from a Parcel. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Creator<SuccessApprovalBean> CREATOR = new Creator<SuccessApprovalBean>() {
        @Override
        public SuccessApprovalBean createFromParcel(Parcel in) {
            return new SuccessApprovalBean(in);
        }

        @Override
        public SuccessApprovalBean[] newArray(int size) {
            return new SuccessApprovalBean[size];
        }
    };


    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested Parcelable. Like the outer class, it declares only a Parcel constructor, so
     * Java gives it no no-argument constructor.
     */
    public static class Data implements Parcelable {

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order is list, message, page, pages, and Data(Parcel) must read in the
            // same order. Swapping the two ints, for example, would silently turn page 2 of 5 into
            // page 5 of 2.
            dest.writeTypedList(list);
            dest.writeString(empty_list_message);
            dest.writeInt(page);
            dest.writeInt(pages);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        protected Data(Parcel in) {
            // createTypedArrayList pairs with writeTypedList and uses ListBean.CREATOR to rebuild
            // each element. A list written as null comes back null, and a non-null one comes back
            // as a new ArrayList.
            list = in.createTypedArrayList(ListBean.CREATOR);
            empty_list_message = in.readString();
            page = in.readInt();
            pages = in.readInt();
        }

        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * getList and setList share the same reference. When the list is unset it is null, and
         * writeTypedList then records a null list.
         */
        private List<ListBean> list;
        private String empty_list_message;
        /**
         * Stored and parceled as given; no relation between page and pages is checked.
         */
        private int page;
        private int pages;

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
         * Static nested Parcelable row. Only fee_id, total_money, car_number, begin_at, end_at and
         * audit_status are parceled; remark, source_id and hwFee are not, so after a round trip
         * they read as null, 0 and null.
         */
        public static class ListBean implements Parcelable {

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // ListBean(Parcel) must read the same sequence: an int, four Strings, then an int.
                // Adding a field means adding it at matching positions in both methods.
                dest.writeInt(fee_id);
                dest.writeString(total_money);
                dest.writeString(car_number);
                dest.writeString(begin_at);
                dest.writeString(end_at);
                dest.writeInt(audit_status);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Reads exactly the six values that writeToParcel wrote; the remaining fields keep
             * their Java defaults.
             */
            protected ListBean(Parcel in) {
                fee_id = in.readInt();
                total_money = in.readString();
                car_number = in.readString();
                begin_at = in.readString();
                end_at = in.readString();
                audit_status = in.readInt();
            }

            /**
             * Data(Parcel) passes this to createTypedArrayList, which calls createFromParcel once
             * per element.
             */
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) {
                    return new ListBean(in);
                }

                @Override
                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };


            /**
             * fee_id and audit_status are ints here but Strings in HwFeeBean, and no code here
             * converts them or keeps them in step.
             */
            private int fee_id;
            private String total_money;
            private String car_number;
            private String begin_at;
            private String end_at;
            private int audit_status;
            /**
             * The fields from here down can be set only through their setters, and writeToParcel
             * leaves them out.
             */
            private String remark;
            private int source_id;
            private HwFeeBean hwFee;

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
             * Non-static inner class: each instance holds a reference to its enclosing ListBean
             * and must be created through one, as in row.new HwFeeBean(). It does not implement
             * Parcelable, and ListBean never writes it.
             */
            public class HwFeeBean {

                /**
                 * Every field here is a String, including the identifiers and audit_status, so
                 * values stay unparsed. Comparing them with ListBean's int fields needs an
                 * explicit conversion.
                 */
                private String fee_id;
                private String order_id;
                private String car_number;
                private String order_car_id;
                private String audit_status;
                private String begin_at;
                private String end_at;
                private String tour_guide_name;
                private String tour_guide_mobile;
                private String travel_content;
                private String saas_car_id;
                private String po;
                private String source_id;
                private String team_num;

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
