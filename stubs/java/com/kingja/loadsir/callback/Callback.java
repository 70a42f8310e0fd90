// Stand-in for LoadSir 1.3 (com.kingja.loadsir): one page state (empty, retry, …) given by its layout.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    protected abstract int onCreateView();

    /** A new view of this state's layout. */
    public View obtainRootView(Context context) {
        return LayoutInflater.from(context).inflate(onCreateView(), null);
    }
}
