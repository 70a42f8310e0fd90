package cn.telvalix.saasdriver.bill.eventbus;

/**
 * One of the driver's cars; the car list posts the chosen one.
 */
public class CarBean {
    private String car_number;
    private int car_id;

    public String getCar_number() {
        return car_number;
    }

    public int getCar_id() {
        return car_id;
    }
}
