package cn.telvalix.saasdriver.widge.loadsir;

import com.kingja.loadsir.callback.Callback;

import cn.telvalix.saasdriver.R;

/**
 * The page shown when a list could not be loaded.
 */
public class RetryCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.loadsir_retry;
    }
}
