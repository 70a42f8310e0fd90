/*
 * A PopupWindow that lists strings as stacked TextViews inside a LinearLayout and opens below an
 * anchor view. The constructor builds one row per entry. Each row's click closes the popup and
 * then passes the same list, the row's index and the entry to the listener. The listener is read
 * when a row is clicked, so it may be set after construction.
 */
package cn.telvalix.saasdriver.widge;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import cn.telvalix.saasdriver.R;

/**
 * Drop-down list of text entries under an anchor view. Tapping an entry dismisses the popup and
 * hands the list, the entry's position and its text to the listener.
 */
public class CustomPullPopWindow extends PopupWindow {
    /**
     * Null until setOnItemMyListener is called; until then a tap only closes the popup.
     */
    private OnItemListener onItemListener;

    public interface OnItemListener {
        void OnItemListener(List<String> list, int position, String value);
    }

    public CustomPullPopWindow(Context context, final List<String> list) {
        super(context);
        LinearLayout content = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pop_pull_list, null);
        for (int i = 0; i < list.size(); i++) {
            // A per-iteration final copy, so each click handler keeps its own index instead of the
            // loop variable.
            final int position = i;
            // Inflated against content without attaching, so the row's layout params apply inside
            // the LinearLayout.
            TextView item = (TextView) LayoutInflater.from(context).inflate(R.layout.item_pull_pop, content, false);
            item.setText(list.get(i));
            item.setOnClickListener(v -> {
                dismiss();
                if (onItemListener != null) {
                    // The entry is looked up in the list at click time, so a list changed after
                    // construction yields its current value at that index.
                    onItemListener.OnItemListener(list, position, list.get(position));
                }
            });
            content.addView(item);
        }
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets back and outside taps close the popup; outside-touchable lets a touch
        // outside reach the popup as a dismiss.
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background; on older Android a PopupWindow needs a background for outside
        // touches to dismiss it.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setOnItemMyListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void showPopupWindow(View anchor) {
        // Drops down below the anchor, aligned to its left edge.
        showAsDropDown(anchor);
    }
}
