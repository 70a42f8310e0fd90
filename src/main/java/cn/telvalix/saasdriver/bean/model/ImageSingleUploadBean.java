package cn.telvalix.saasdriver.bean.model;

import java.util.Map;

/**
 * Answer to an upload: data maps each file part's name to the URL of the stored file.
 */
public class ImageSingleUploadBean {
    private int status_code;
    private String message;
    private Map<String, String> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public Map<String, String> getData() {
        return data;
    }
}
