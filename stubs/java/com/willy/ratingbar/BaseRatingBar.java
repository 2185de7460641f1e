// Stand-in for com.willy.ratingbar.BaseRatingBar (SimpleRatingBar), which no registry here serves:
// a row of five stars whose rating is set by touch.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Draws five stars, fills as many as the rating and sets the rating from the touched star. */
public class BaseRatingBar extends View {
    private static final int NUM_STARS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener listener;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getRating() {
        return rating;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getWidth() == 0) return false;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Whole stars: touching anywhere on a star selects it and those before it.
            float starWidth = getWidth() / (float) NUM_STARS;
            float value = Math.max(1, Math.min(NUM_STARS, (float) Math.ceil(event.getX() / starWidth)));
            if (value != rating) {
                rating = value;
                invalidate();
                if (listener != null) listener.onRatingChange(this, rating, true);
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() / (float) NUM_STARS;
        float r = Math.min(w, getHeight()) * 0.45f;
        for (int i = 0; i < NUM_STARS; i++) {
            buildStar(w * (i + 0.5f), getHeight() / 2f, r);
            boolean filled = i < rating;
            paint.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setStrokeWidth(r / 10f);
            paint.setColor(filled ? 0xFFFFB400 : 0xFFCCCCCC);
            canvas.drawPath(star, paint);
        }
    }

    /** A five-pointed star of outer radius r around (cx, cy). */
    private void buildStar(float cx, float cy, float r) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            double a = -Math.PI / 2 + k * Math.PI / 5;
            float rr = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
            if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }
}
