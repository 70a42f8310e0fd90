/*
 * All strokes go into one Path: a touch down starts a new subpath, moves and the lift add line
 * segments, and each handled event redraws. onDraw and getSignatureBitmap draw the same path with
 * the same paint, so the exported image matches the screen, on a white background. clear() resets
 * the path and tells the listener.
 */
package cn.telvalix.saasdriver.task.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Pad the finger signs on. Each finished stroke reports onSigned, clear() wipes the pad and reports
 * onClear, and getSignatureBitmap() returns the strokes on a white bitmap of the pad's size.
 */
public class SignatureView extends View {
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSignedListener mListener;

    public interface OnSignedListener {
        void onSigned();

        void onClear();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 6 dp wide, scaled by density so it looks alike on any screen.
        mPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture once drawing starts, so
                // vertical strokes are not cut off.
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                mPath.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                mPath.lineTo(event.getX(), event.getY());
                if (mListener != null) {
                    mListener.onSigned();
                }
                break;
            default:
                // Other actions, such as cancel, are not handled and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(mPath, mPaint);
    }

    public void clear() {
        mPath.reset();
        invalidate();
        if (mListener != null) {
            mListener.onClear();
        }
    }

    public Bitmap getSignatureBitmap() {
        // The bitmap is at least 1x1 px, because createBitmap rejects a zero size before the view
        // is laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(mPath, mPaint);
        return bitmap;
    }
}
