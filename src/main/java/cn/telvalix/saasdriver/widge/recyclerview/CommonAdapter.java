/*
 * A MultiItemTypeAdapter with exactly one delegate. It uses the given row layout for every item
 * and passes binding on to the subclass's convert.
 */
package cn.telvalix.saasdriver.widge.recyclerview;

import android.content.Context;

import java.util.List;

import cn.telvalix.saasdriver.widge.recyclerview.base.ItemViewDelegate;
import cn.telvalix.saasdriver.widge.recyclerview.base.ViewHolder;

/**
 * Adapter with a single row layout; subclasses bind each item in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        // Registered in the constructor, so it is delegate 0 and every item gets view type 0.
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Accepting every item means getItemViewType never reaches its no-delegate
                // exception.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                // Forwards to the outer adapter's abstract convert, which subclasses implement.
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
