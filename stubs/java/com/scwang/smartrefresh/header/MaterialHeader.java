// Stand-in for SmartRefreshHeader 1.1 (com.scwang.smartrefresh.header): the header shown while a
// refresh runs, drawn as a dot in the first scheme colour.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MaterialHeader extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.GRAY);
    }

    /**
     * Only the first colour is kept; the library's header cycles through all of them in its
     * spinning ring.
     */
    public MaterialHeader setColorSchemeColors(int... colors) {
        if (colors.length > 0) {
            mPaint.setColor(colors[0]);
            invalidate();
        }
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 4f, mPaint);
    }
}
