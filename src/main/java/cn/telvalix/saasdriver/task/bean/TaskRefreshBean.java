package cn.telvalix.saasdriver.task.bean;

/**
 * Posted with the task counts of the month shown: all, waiting to leave, under way and finished.
 */
public class TaskRefreshBean {
    private int all;
    private int waiting;
    private int working;
    private int finish;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getWaiting() {
        return waiting;
    }

    public void setWaiting(int waiting) {
        this.waiting = waiting;
    }

    public int getWorking() {
        return working;
    }

    public void setWorking(int working) {
        this.working = working;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }
}
