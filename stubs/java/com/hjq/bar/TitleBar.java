// Stand-in for the TitleBar library com.hjq.bar (not served by a registry): a bar with "返回" on the
// left, the title in the middle and an (empty) right text; taps go to the OnTitleBarListener.
package com.hjq.bar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    private final TextView mTitle;
    private OnTitleBarListener mListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * The attributes go only to FrameLayout, so a title or texts set in layout XML are not read,
     * unlike the library's TitleBar; the title shows only after setTitle is called.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        setBackgroundColor(Color.WHITE);
        TextView left = addText("返回", Gravity.START | Gravity.CENTER_VERTICAL);
        mTitle = addText("", Gravity.CENTER);
        mTitle.setTextSize(18);
        TextView right = addText("", Gravity.END | Gravity.CENTER_VERTICAL);
        left.setOnClickListener(v -> {
            if (mListener != null) mListener.onLeftClick(v);
        });
        mTitle.setOnClickListener(v -> {
            if (mListener != null) mListener.onTitleClick(v);
        });
        right.setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick(v);
        });
    }

    private TextView addText(String text, int gravity) {
        TextView view = new TextView(getContext());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(0xFF333333);
        view.setText(text);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }
}
