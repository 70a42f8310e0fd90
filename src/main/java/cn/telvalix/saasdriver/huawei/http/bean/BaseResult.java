/*
 * Shared answer envelope of the huawei calls, with a nested page type for list answers. Calls
 * declared with the raw type get data only as Object.
 */
package cn.telvalix.saasdriver.huawei.http.bean;

import java.util.List;

/**
 * Envelope of every IService answer: status_code (200 is success), message and data.
 */
public class BaseResult<T> {
    private int status_code;
    private String message;
    private T data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * One page of a list.
     */
    public static class Array<T> {
        /**
         * BaseTaskListResult.Array subclasses this page and adds the per-tab counts.
         */
        private int page;
        private int pages;
        private String empty_list_message;
        private List<T> list;

        public int getPage() {
            return page;
        }

        public int getPages() {
            return pages;
        }

        public String getEmpty_list_message() {
            return empty_list_message;
        }

        public List<T> getList() {
            return list;
        }
    }
}
