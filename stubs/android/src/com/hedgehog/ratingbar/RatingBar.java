// Stand-in for com.hedgehog.ratingbar.RatingBar, written for this app from its callers.
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of five stars: the first {@code star} are filled (a fraction fills part of a star), the rest
 * grey. When clickable, a tap on a star makes it the rating and reports it to the listener.
 * Takes no custom XML attributes.
 */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float ratingCount);
    }

    private static final int STAR_COUNT = 5;

    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float star;
    private boolean clickable;
    private OnRatingChangeListener listener;

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(Color.parseColor("#FFB400"));
        empty.setColor(Color.parseColor("#DDDDDD"));
    }

    /** Shows this many stars filled (0 to 5). */
    public void setStar(float count) {
        star = Math.max(0, Math.min(STAR_COUNT, count));
        invalidate();
    }

    /** Whether a tap sets the rating. */
    public void setmClickable(boolean isClickable) {
        clickable = isClickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener ratingListener) {
        listener = ratingListener;
    }

    private float gap() {
        return 4 * getResources().getDisplayMetrics().density;
    }

    /** The side of one star, from the room the view has. */
    private float starSize() {
        float width = (getWidth() - getPaddingLeft() - getPaddingRight() - gap() * (STAR_COUNT - 1)) / STAR_COUNT;
        return Math.max(0, Math.min(width, getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float side = 18 * getResources().getDisplayMetrics().density;
        int width = (int) (side * STAR_COUNT + gap() * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) side + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float side = starSize();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (side + gap());
            starPath(left, top, side);
            canvas.drawPath(path, empty);
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + side * fill, top + side);
                canvas.drawPath(path, filled);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star in the square at (left, top) with the given side. */
    private void starPath(float left, float top, float side) {
        path.reset();
        float cx = left + side / 2;
        float cy = top + side / 2 + side * 0.05f;
        float outer = side / 2;
        float inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!clickable) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float x = event.getX() - getPaddingLeft();
            int count = (int) (x / (starSize() + gap())) + 1;
            setStar(Math.max(1, Math.min(STAR_COUNT, count)));
            if (listener != null) {
                listener.onRatingChange(star);
            }
            performClick();
        }
        return true;
    }
}
