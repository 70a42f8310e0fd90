package cn.telvalix.saasdriver.bean.base;

/**
 * The answer's envelope: status_code (200 is success) and message. Subclasses declare their own
 * data.
 */
public class BaseResult<T> {
    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
