/*
 * An EditText that shows a clear icon in its right compound-drawable slot only while it has focus
 * and holds text, and empties itself when that icon is tapped. Text and focus changes both call
 * updateClear, which rebuilds the drawable slots and keeps the other three as they were.
 * onTouchEvent checks a tap against the right padding area, and only while the icon is in place.
 */
package cn.telvalix.saasdriver.widge;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText that, while focused and not empty, shows a clear icon at its right end; tapping the
 * icon empties it.
 */
public class ClearEditText extends AppCompatEditText {
    /**
     * Created once and reused; setCompoundDrawables draws it at the bounds set in the constructor.
     */
    private final Drawable mClear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mClear = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // The icon is a square as big as the text size in pixels, e.g. 42 px text gives a 42 × 42
        // icon.
        int size = (int) getTextSize();
        mClear.setBounds(0, 0, size, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClear();
    }

    private void updateClear() {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom slots are passed back unchanged, so drawables set elsewhere
        // survive; only the right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], hasFocus() && length() > 0 ? mClear : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit zone is the right padding, which includes the icon. With width 600 and total
        // right padding 60, a release at x ≥ 540 clears the text, and only on ACTION_UP.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Emptying the text runs onTextChanged, which hides the icon again.
            setText("");
            // Consumes the release so the EditText's own touch handling does not also act on it.
            return true;
        }
        return super.onTouchEvent(event);
    }
}
