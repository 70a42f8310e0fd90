package cn.telvalix.saasdriver.bill.eventbus;

/**
 * Posted when an expense was saved or deleted; the lists reload on code 200.
 */
public class EventMessage {
    private int success_code;
    private String message;

    public EventMessage(int success_code, String message) {
        this.success_code = success_code;
        this.message = message;
    }

    public int getSuccess_code() {
        return success_code;
    }
}
