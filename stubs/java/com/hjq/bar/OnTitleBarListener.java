// Stand-in for the TitleBar library com.hjq.bar (not served by a registry): taps on a TitleBar.
package com.hjq.bar;

import android.view.View;

public interface OnTitleBarListener {
    void onLeftClick(View v);

    void onTitleClick(View v);

    void onRightClick(View v);
}
