// Stand-in for EqualizerView (eu.gsottbauer.equalizerview; not served by any registry): a row of bars
// that bounce while animateBars() runs and rest after stopBars().
package eu.gsottbauer.equalizerview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class EqualizerView extends LinearLayout {
    private static final int BAR_COUNT = 3;
    /** Each bar's heights (fractions of the view's height) over one animation cycle. */
    private static final float[][] BAR_HEIGHTS = {
            {0.2f, 0.8f, 0.4f, 1.0f, 0.3f, 0.6f, 0.2f},
            {0.9f, 0.3f, 0.7f, 0.2f, 1.0f, 0.4f, 0.9f},
            {0.5f, 1.0f, 0.2f, 0.6f, 0.4f, 0.9f, 0.5f},
    };

    private final View[] bars = new View[BAR_COUNT];
    private final ObjectAnimator[] animators = new ObjectAnimator[BAR_COUNT];
    private int animationDuration = 3000;

    public EqualizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int gap = (int) (2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < BAR_COUNT; i++) {
            View bar = new View(context);
            bar.setBackgroundColor(Color.WHITE);
            bar.setScaleY(BAR_HEIGHTS[i][0]);
            LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            lp.setMargins(gap, 0, gap, 0);
            addView(bar, lp);
            bars[i] = bar;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        for (View bar : bars) {
            bar.setPivotY(h);
        }
    }

    public void setBarColor(int color) {
        for (View bar : bars) {
            bar.setBackgroundColor(color);
        }
    }

    /** Milliseconds of one animation cycle; applies from the next animateBars(). */
    public void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public void animateBars() {
        stopBars();
        for (int i = 0; i < BAR_COUNT; i++) {
            animators[i] = ObjectAnimator.ofFloat(bars[i], View.SCALE_Y, BAR_HEIGHTS[i]);
            animators[i].setDuration(animationDuration);
            animators[i].setRepeatCount(ValueAnimator.INFINITE);
            animators[i].start();
        }
    }

    /** Stops the animation; the bars fall back to their resting heights. */
    public void stopBars() {
        for (int i = 0; i < BAR_COUNT; i++) {
            if (animators[i] != null) {
                animators[i].cancel();
                animators[i] = null;
            }
            bars[i].setScaleY(BAR_HEIGHTS[i][0]);
        }
    }
}
