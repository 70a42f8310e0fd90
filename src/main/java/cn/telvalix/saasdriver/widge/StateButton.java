/*
 * A button that builds its own background in code: a StateListDrawable of three rounded
 * GradientDrawables, with white text.
 */
package cn.telvalix.saasdriver.widge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * A rounded button whose colour tells its state: green, darker while pressed, grey when disabled.
 */
public class StateButton extends AppCompatButton {
    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        StateListDrawable background = new StateListDrawable();
        // StateListDrawable uses the first entry whose states match. The disabled entry comes
        // first, then pressed, and the empty set last as the catch-all; moved earlier, it would
        // match every state.
        background.addState(new int[]{-android.R.attr.state_enabled}, round(0xFFCCCCCC));
        background.addState(new int[]{android.R.attr.state_pressed}, round(0xFF0A8F74));
        background.addState(new int[0], round(0xFF0DB592));
        setBackground(background);
        setTextColor(Color.WHITE);
    }

    private Drawable round(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        // The corner radius is 4 dp converted to pixels, e.g. 8 px at density 2.0.
        shape.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        return shape;
    }
}
