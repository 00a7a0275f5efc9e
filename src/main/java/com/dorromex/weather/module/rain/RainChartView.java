/*
 * Draws a bar chart of the values passed to setData, with five fixed time labels underneath. Each
 * bar's height is its value divided by 2 and capped at 1, times the chart height, so 0.5 fills a
 * quarter and 3 fills all of it. A strip 1.6 times the text size is kept at the bottom for the
 * labels. With null or empty data only the labels are drawn.
 */
package com.dorromex.weather.module.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Bars of the precipitation of each coming minute (mm/h; 2 fills the height), with time marks below.
 */
public class RainChartView extends View {

    public static final String[] MARKS = {"现在", "30分钟", "60分钟", "90分钟", "120分钟"};

    public List<Float> values;
    public final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RainChartView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setColor(0xFF4A90E2);
        textPaint.setColor(0xFF888888);
        // The label size is 12 times the screen density, which is 12 dp in pixels.
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<Float> values) {
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Height of the label strip; chartHeight is the space left above it for the bars.
        float textHeight = textPaint.getTextSize() * 1.6f;
        float chartHeight = getHeight() - textHeight;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (values != null && !values.isEmpty()) {
            // Each value gets an equal slot, and its bar fills 80% of the slot so a gap remains
            // before the next. For example, a width of 300 with 30 values gives 10 px slots and 8
            // px bars.
            float step = width / values.size();
            for (int i = 0; i < values.size(); i++) {
                float h = Math.min(1f, values.get(i) / 2f) * chartHeight;
                float left = getPaddingLeft() + i * step;
                canvas.drawRect(left, chartHeight - h, left + step * 0.8f, chartHeight, barPaint);
            }
        }
        for (int i = 0; i < MARKS.length; i++) {
            // Labels are placed at 0, 1/4, 1/2, 3/4 and the full width.
            float x = getPaddingLeft() + width * i / (MARKS.length - 1);
            // Clamps each label so it never runs past a padding edge. The first label, centred at
            // the left padding, is pushed right by half its measured width, and the last is pulled
            // left by half of its own.
            x = Math.max(getPaddingLeft() + textPaint.measureText(MARKS[i]) / 2, Math.min(x, getWidth() - getPaddingRight() - textPaint.measureText(MARKS[i]) / 2));
            // The baseline sits 0.4 text sizes above the bottom, inside the label strip.
            canvas.drawText(MARKS[i], x, getHeight() - textPaint.getTextSize() * 0.4f, textPaint);
        }
    }
}
