/*
 * Builds its five star ImageViews in the constructor, so child index i is star i + 1 and setStar
 * can reach each one with getChildAt. A tap calls setStar(score, true); callers can also set stars
 * without notifying the listener.
 */
package cn.telvalix.saasdriver.task.sign;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.telvalix.saasdriver.R;

/**
 * Row of five stars. Tapping star i (1-5) lights stars 1..i and reports score i to the listener.
 */
public class RatingBar extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private OnRatingListener mListener;

    public interface OnRatingListener {
        void onRating(Object source, int score);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Gives 6 dp of padding on each side, converted to pixels by the screen density.
        int gap = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied into a final local so each click lambda keeps its own score.
            final int score = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(gap, 0, gap, 0);
            star.setImageResource(R.drawable.ic_star_off);
            star.setOnClickListener(v -> setStar(score, true));
            addView(star);
        }
    }

    public void setOnRatingListener(OnRatingListener listener) {
        mListener = listener;
    }

    /** Lights the first count stars; notify also reports the score to the listener. */
    public void setStar(int count, boolean notify) {
        // Clamps to 0..5: setStar(7, …) lights all five and reports 5, while a negative count
        // clears all and reports 0.
        int stars = Math.max(0, Math.min(count, STAR_COUNT));
        for (int i = 0; i < STAR_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < stars ? R.drawable.ic_star_on : R.drawable.ic_star_off);
        }
        if (notify && mListener != null) {
            mListener.onRating(this, stars);
        }
    }
}
