package cn.telvalix.saasdriver.huawei.http.bean;

import java.util.List;

/**
 * Envelope of the task list: like BaseResult (its caller checks data, not status_code), and each
 * page also counts the tasks per tab.
 */
public class BaseTaskListResult<T> {
    private String message;
    private T data;

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public static class Array<T> {
        private int page;
        private int pages;
        private String empty_list_message;
        private List<T> list;
        private NumbersBean numbers;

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

        public NumbersBean getNumbers() {
            return numbers;
        }

        /**
         * Task counts of the tabs: all, waiting to leave, in transit, finished.
         */
        public static class NumbersBean {
            private int all;
            private int waiting;
            private int working;
            private int finish;

            public int getAll() {
                return all;
            }

            public int getWaiting() {
                return waiting;
            }

            public int getWorking() {
                return working;
            }

            public int getFinish() {
                return finish;
            }
        }
    }
}
