/*
 * Draws a 270° ring that starts at 135°: a translucent white track with an arc in progColor on
 * top, whose sweep is proportional to progress. Both setters invalidate, so the ring redraws on
 * the next frame.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a progress of 0..100 in one colour over a faint track.
 */
public class CircleProgress extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progColor = Color.GREEN;
    private int progress;

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setProgColor(int color) {
        progColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped. For example, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width, and the arc rectangle is inset by the same amount so
        // the stroke stays inside the view's bounds.
        float stroke = getWidth() / 10f;
        paint.setStrokeWidth(stroke);
        rect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setColor(0x33FFFFFF);
        canvas.drawArc(rect, 135, 270, false, paint);
        paint.setColor(progColor);
        // The float division keeps fractions. For example, progress 40 sweeps 270 × 0.4 = 108°.
        canvas.drawArc(rect, 135, 270 * progress / 100f, false, paint);
    }
}
