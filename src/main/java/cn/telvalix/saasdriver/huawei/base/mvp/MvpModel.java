/*
 * Holds one listener of type L, which callers set and read back.
 */
package cn.telvalix.saasdriver.huawei.base.mvp;

public abstract class MvpModel<L> {
    private L mListener;

    public void setListener(L listener) {
        mListener = listener;
    }

    public L getListener() {
        return mListener;
    }
}
