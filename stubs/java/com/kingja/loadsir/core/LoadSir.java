// Stand-in for LoadSir 1.3 (com.kingja.loadsir): holds the app's state pages and registers targets.
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();
    private final List<Callback> callbacks = new ArrayList<>();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    public static Builder beginBuilder() {
        return new Builder();
    }

    /**
     * Puts the target View into a container that can show the registered state pages in its place.
     * The app passes no reload listener, so a tap on a state page does nothing.
     */
    public LoadService register(Object target, Callback.OnReloadListener onReloadListener) {
        return new LoadService((View) target, callbacks);
    }

    public static class Builder {
        private final List<Callback> callbacks = new ArrayList<>();

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        /** Makes these the default LoadSir's state pages. */
        public void commit() {
            DEFAULT.callbacks.clear();
            DEFAULT.callbacks.addAll(callbacks);
        }
    }
}
