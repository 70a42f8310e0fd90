package cn.telvalix.saasdriver.huawei.http.bean;

/**
 * Envelope of the task list: like BaseResult (its caller checks data, not status_code), and each
 * page also counts the tasks per tab.
 */
public class BaseTaskListResult<T> extends BaseResult<T> {

    public static class Array<T> extends BaseResult.Array<T> {
        private NumbersBean numbers;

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
