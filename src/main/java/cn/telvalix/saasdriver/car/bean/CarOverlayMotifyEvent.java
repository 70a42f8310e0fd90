package cn.telvalix.saasdriver.car.bean;

/**
 * Posted when a trip's track was edited: its new start, finish and real mileage.
 */
public class CarOverlayMotifyEvent {
    private String start_at;
    private String finish_at;
    private String real_km;

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getFinish_at() {
        return finish_at;
    }

    public void setFinish_at(String finish_at) {
        this.finish_at = finish_at;
    }

    public String getReal_km() {
        return real_km;
    }

    public void setReal_km(String real_km) {
        this.real_km = real_km;
    }
}
