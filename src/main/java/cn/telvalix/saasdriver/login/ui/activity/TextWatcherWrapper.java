/*
 * Base TextWatcher with empty before- and after-change callbacks, so subclasses need implement
 * only onTextChanged.
 */
package cn.telvalix.saasdriver.login.ui.activity;

import android.text.Editable;
import android.text.TextWatcher;

public abstract class TextWatcherWrapper implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

}
