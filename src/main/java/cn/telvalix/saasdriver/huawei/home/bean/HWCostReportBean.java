/*
 * Holds one record as a flat set of private String fields, each read and written only through a
 * matching getter and setter that store or return the value unchanged. No method validates, trims,
 * converts or computes anything, so every amount, distance, time and id goes in and comes out as
 * text. A field stays null until its setter runs. The fields are independent, so the order of
 * setter calls does not matter and setting one never changes another; any parsing or arithmetic
 * must be done by the code that reads them.
 */
package cn.telvalix.saasdriver.huawei.home.bean;

public class HWCostReportBean {
    /**
     * All fields start as null, so every getter can return null until its setter has been called.
     */
    private String car_id;
    private String times;
    private String audit_status;
    private String begin_at;
    private String car_number;
    private String end_at;
    private String fee_id;
    /**
     * Distance and money values are Strings, so comparing or summing them needs parsing first; for
     * example "10" and "9" compared as text put "10" before "9".
     */
    private String km;
    private String km_diff;
    private String km_money;
    private String money;
    private String order_id;
    private String other_money;
    private String price;
    private String remark;
    private String times_diff;
    private String times_money;
    private String toll_money;
    /**
     * Stored independently of money, km_money, times_money, toll_money and other_money; no method
     * here derives it from them or checks that they add up.
     */
    private String total_money;
    private String order_car_id;
    /**
     * Held as a single String, not a collection; the bean keeps whatever text the setter is given.
     */
    private String images;

    public String getCar_id() {
        return car_id;
    }

    public String getOrder_car_id() {
        return order_car_id;
    }

    public void setOrder_car_id(String order_car_id) {
        this.order_car_id = order_car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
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

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getFee_id() {
        return fee_id;
    }

    public void setFee_id(String fee_id) {
        this.fee_id = fee_id;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getKm_diff() {
        return km_diff;
    }

    public void setKm_diff(String km_diff) {
        this.km_diff = km_diff;
    }

    public String getKm_money() {
        return km_money;
    }

    public void setKm_money(String km_money) {
        this.km_money = km_money;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOther_money() {
        return other_money;
    }

    public void setOther_money(String other_money) {
        this.other_money = other_money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTimes_diff() {
        return times_diff;
    }

    public void setTimes_diff(String times_diff) {
        this.times_diff = times_diff;
    }

    public String getTimes_money() {
        return times_money;
    }

    public void setTimes_money(String times_money) {
        this.times_money = times_money;
    }

    public String getToll_money() {
        return toll_money;
    }

    public void setToll_money(String toll_money) {
        this.toll_money = toll_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }
}
