/*
 * Shrinks the font of this single-line, right-aligned text view until its text fits the width
 * inside its padding. Whenever the text or the width changes, refitText restarts from the size
 * read at construction and steps down one pixel at a time, never below 3 px.
 */
package cn.telvalix.saasdriver.huawei.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

public class FitTextView extends AppCompatTextView {

    private Paint mTextPaint;

    private float mMinTextSize = 3;
    private float mMaxTextSize;

    public FitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(getGravity() | Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        setLines(1);
        initialise();
    }

    public FitTextView(Context context) {
        this(context, null);
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start,
                                 final int before, final int after) {
        // getWidth() is 0 until layout, so text set before then is fitted later, when
        // onSizeChanged sees the first non-zero width.
        refitText(text.toString(), getWidth());
        super.onTextChanged(text, start, before, after);
    }

    private void initialise() {
        mTextPaint = new TextPaint();
        mTextPaint.set(getPaint());
        // 在这里使用的是检查布局时的textSize
        mMaxTextSize = getTextSize();
    }
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w != oldw) {
            refitText(getText().toString(), w);
        }
    }

    private void refitText(String text, int textWidth) {

        if (textWidth > 0) {
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();

            float trySize = mMaxTextSize;

            mTextPaint.setTextSize(trySize);
            // Example: start at 48 px with 200 px of room, and text that measures 240 px at 48 and
            // shrinks in proportion. The loop stops at 40 px, where the text measures exactly 200.
            while ((trySize > mMinTextSize)
                    && (mTextPaint.measureText(text) > availableWidth)) {
                mTextPaint.setTextSize(--trySize);
            }

            trySize = Math.max(trySize, mMinTextSize);


            // setTextSize(float) takes sp, so dividing by scaledDensity keeps the chosen pixel
            // size.
            setTextSize(px2sp(getContext(),trySize));
        }
    }
    public static float px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxValue / fontScale);
    }
}
