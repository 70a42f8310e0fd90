package cn.telvalix.saasdriver.widge.loadsir;

import com.kingja.loadsir.callback.Callback;

import cn.telvalix.saasdriver.R;

/**
 * The empty page: icon, message and an add button; the list pages fill them in.
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_empty;
    }
}
