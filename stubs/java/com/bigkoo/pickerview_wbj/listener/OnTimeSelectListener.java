// Stand-in for the time picker library com.bigkoo.pickerview_wbj (not served by a registry).
package com.bigkoo.pickerview_wbj.listener;

import android.view.View;

import java.util.Date;

/**
 * Called with the picked time when the picker's submit button is tapped.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
