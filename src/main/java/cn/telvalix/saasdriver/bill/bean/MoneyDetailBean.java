/*
 * Holds the getMoneyDetail answer: a status code, a message and one expense in data. The
 * Parcelable part writes these three in a fixed order and the Parcel constructor reads them back
 * in the same order. That is how a loaded expense can pass between screens in an Intent. The
 * nested DataBean travels as one Serializable, so it carries the images and the custom fields with
 * it.
 */
package cn.telvalix.saasdriver.bill.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.telvalix.saasdriver.customfeild.bean.CustomFeildListBean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getMoneyDetail: one expense. Parcelable, so the detail screen can hand the loaded
 * expense to the edit screen.
 */
public class MoneyDetailBean implements Parcelable {
    private int status_code;
    private String message;
    private DataBean data;

    /**
     * Reads int, string and then serializable, the same order in which writeToParcel writes them;
     * reordering either side mixes up the fields.
     */
    protected MoneyDetailBean(Parcel in) {
        status_code = in.readInt();
        message = in.readString();
        // A null data was written as null and is read back as null, so the cast holds for an
        // answer without an expense.
        data = (DataBean) in.readSerializable();
    }

    /**
     * Android uses CREATOR to rebuild the object on the receiving side; without it an Intent extra
     * of this type cannot be read.
     */
    public static final Creator<MoneyDetailBean> CREATOR = new Creator<MoneyDetailBean>() {
        @Override
        public MoneyDetailBean createFromParcel(Parcel in) {
            return new MoneyDetailBean(in);
        }

        @Override
        public MoneyDetailBean[] newArray(int size) {
            return new MoneyDetailBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status_code);
        dest.writeString(message);
        // Java serialization writes the whole DataBean graph, so every object reachable from it,
        // custom fields included, must be Serializable or this throws.
        dest.writeSerializable(data);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries no file descriptors.
        return 0;
    }

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * audit_status: 0 waiting, 1 approved, -1 refused. An empty car_number marks an other payout;
     * saas_order_car_id 0 means no related order. Amounts are texts.
     */
    public static class DataBean implements Serializable {
        private int fee_id;
        private int audit_status;
        private String audit_remark;
        private String audit_at;
        private String created_at;
        private int saas_order_id;
        /**
         * 0 marks an expense with no related order, and the other screens test for it.
         */
        private int saas_order_car_id;
        private int saas_car_id;
        /**
         * An empty value marks an other payout rather than a car expense.
         */
        private String car_number;
        private String begin_at;
        private String end_at;
        private String remark;
        /**
         * The amounts are kept as text, exactly as received, so nothing here parses or sums them.
         */
        private String total_money;
        /**
         * The mileage reading is a string like the amounts, not a number.
         */
        private String current_km;
        private String park_money;
        private String toll_money;
        private String oil_money;
        private String meal_money;
        private String hotel_money;
        private String water_money;
        private String maintain_money;
        private String repair_money;
        private String washing_money;
        private String driver_salary;
        private String etc_money;
        private String elect_money;
        private String other_money;
        /**
         * The stored picture URLs of the receipts; may be null when the answer has none.
         */
        private List<String> images;
        /**
         * The custom fields with their values; they travel with the expense through serialization.
         */
        private List<CustomFeildListBean.DataBean.ListBean> definable_fields;

        public int getFee_id() {
            return fee_id;
        }

        public int getAudit_status() {
            return audit_status;
        }

        public String getAudit_remark() {
            return audit_remark;
        }

        public String getAudit_at() {
            return audit_at;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getSaas_order_id() {
            return saas_order_id;
        }

        public int getSaas_order_car_id() {
            return saas_order_car_id;
        }

        public int getSaas_car_id() {
            return saas_car_id;
        }

        public String getCar_number() {
            return car_number;
        }

        public String getBegin_at() {
            return begin_at;
        }

        public String getEnd_at() {
            return end_at;
        }

        public String getRemark() {
            return remark;
        }

        public String getTotal_money() {
            return total_money;
        }

        public String getCurrent_km() {
            return current_km;
        }

        public String getPark_money() {
            return park_money;
        }

        public String getToll_money() {
            return toll_money;
        }

        public String getOil_money() {
            return oil_money;
        }

        public String getMeal_money() {
            return meal_money;
        }

        public String getHotel_money() {
            return hotel_money;
        }

        public String getWater_money() {
            return water_money;
        }

        public String getMaintain_money() {
            return maintain_money;
        }

        public String getRepair_money() {
            return repair_money;
        }

        public String getWashing_money() {
            return washing_money;
        }

        public String getDriver_salary() {
            return driver_salary;
        }

        public String getEtc_money() {
            return etc_money;
        }

        public String getElect_money() {
            return elect_money;
        }

        public String getOther_money() {
            return other_money;
        }

        public List<String> getImages() {
            return images;
        }

        public List<CustomFeildListBean.DataBean.ListBean> getDefinable_fields() {
            return definable_fields;
        }
    }
}
