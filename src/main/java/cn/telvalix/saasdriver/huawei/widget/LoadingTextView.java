/*
 * Text view with two looks, switched by setAsButton. One shows up to three ellipsized lines,
 * padded and centred on white; the other is a single line of white text on a drawable background.
 * asTextView records which look was applied last.
 */
package cn.telvalix.saasdriver.huawei.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import cn.telvalix.saasdriver.R;

public class LoadingTextView extends AppCompatTextView {

    private boolean asTextView = true;

    public LoadingTextView(Context context) {
        super(context);
        init();
    }

    public LoadingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        asTextView = true;
        setMaxLines(3);
        setTextColor(Color.parseColor("#333333"));
        setEllipsize(TextUtils.TruncateAt.END);
        // Padding is given in raw pixels, so its on-screen size varies with screen density.
        setPadding(30, 0, 30, 0);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Passing true restores exactly the look that init sets. Passing false does not reset the
     * padding, so the 30 px sides carry over into the single-line look.
     */
    public void setAsButton(boolean asButton) {
        if (asButton) {
            asTextView = true;
            setSingleLine(false);
            setMaxLines(3);
            setTextColor(Color.parseColor("#333333"));
            setPadding(30, 0, 30, 0);
            setBackgroundColor(Color.WHITE);
            setEllipsize(TextUtils.TruncateAt.END);
        } else {
            asTextView = false;
            setSingleLine();
            setTextColor(Color.WHITE);
            setBackgroundResource(R.drawable.bg_round_0db592);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public boolean isAsTextView() {
        return asTextView;
    }
}
