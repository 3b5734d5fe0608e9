/*
 * Draws a horizontal gradient bar across the padded area and turns touches on it into colours. A
 * touch first calls onStartTrackingTouch, then calls onColorChanged on each down and move, and
 * ends with onStopTrackingTouch. The gradient shader is rebuilt whenever the size changes. colorAt
 * repeats the same linear blend in code, so the reported colour matches what is drawn under the
 * finger.
 */
package com.valrador.tools.richeditorUtil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 颜色选择条: a horizontal bar running black, red, yellow, green, cyan, blue, magenta, white.
 * Touching or dragging along it reports the colour under the finger.
 */
public class ColorPickerView extends View {
    /**
     * These are eight evenly spaced stops, used both by the shader and by colorAt.
     */
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
            Color.CYAN, Color.BLUE, Color.MAGENTA, Color.WHITE};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnColorPickerChangeListener onColorPickerChangeListener;
    /**
     * A value of -1 means no touch has happened yet, so no indicator is drawn.
     */
    private float indicatorX = -1;

    public interface OnColorPickerChangeListener {
        void onColorChanged(ColorPickerView picker, int color);

        void onStartTrackingTouch(ColorPickerView picker);

        void onStopTrackingTouch(ColorPickerView picker);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorPaint.setStyle(Paint.Style.STROKE);
        // The stroke width is 2dp, converted to pixels with the screen density.
        indicatorPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        indicatorPaint.setColor(Color.DKGRAY);
    }

    public void setOnColorPickerChangeListener(OnColorPickerChangeListener listener) {
        this.onColorPickerChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 30dp high unless the layout fixes the height
        int defaultHeight = (int) (30 * getResources().getDisplayMetrics().density);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : defaultHeight;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A null positions array spreads the stops evenly, and CLAMP fills anything outside the
        // padding with the end colours.
        barPaint.setShader(new LinearGradient(getPaddingLeft(), 0, w - getPaddingRight(), 0, COLORS, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom(), barPaint);
        if (indicatorX >= 0) {
            // The indicator is an outlined box 6 pixels wide (not dp), centred on the last picked
            // x.
            canvas.drawRect(indicatorX - 3, getPaddingTop(), indicatorX + 3, getHeight() - getPaddingBottom(), indicatorPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // This stops a scrolling parent from stealing the drag while the user slides along
                // the bar.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onColorPickerChangeListener != null) {
                    onColorPickerChangeListener.onStartTrackingTouch(this);
                }
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                pick(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Touch interception is given back to the parent when the gesture ends or is
                // cancelled.
                getParent().requestDisallowInterceptTouchEvent(false);
                if (onColorPickerChangeListener != null) {
                    onColorPickerChangeListener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void pick(float x) {
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        // The x value is clamped to the padded bar, so dragging past either end keeps reporting
        // the end colour.
        indicatorX = Math.max(left, Math.min(right, x));
        invalidate();
        // If the bar is zero width or narrower after padding, no fraction can be taken, so no
        // colour is reported.
        if (onColorPickerChangeListener != null && right > left) {
            onColorPickerChangeListener.onColorChanged(this, colorAt((indicatorX - left) / (right - left)));
        }
    }

    /**
     * The colour at a fraction (0..1) of the bar, blended between its two neighbouring stops.
     */
    private static int colorAt(float fraction) {
        // Worked example: a fraction of 0.5 gives position 3.5 and index 3 (GREEN), with t = 0.5
        // towards CYAN, which yields rgb(0, 255, 128).
        float position = fraction * (COLORS.length - 1);
        // At a fraction of 1, the position is 7 and would run past the last pair, so the index is
        // capped at 6; t is then 1 and the result is WHITE.
        int index = Math.min((int) position, COLORS.length - 2);
        float t = position - index;
        int from = COLORS[index];
        int to = COLORS[index + 1];
        return Color.rgb(
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * t),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * t),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * t));
    }
}
