/*
 * Draws two smoothed temperature lines, high and low, as cubic Bézier paths with a dot at every
 * day point. All inputs are public fields filled by its holder: temperatures, maxTemp and
 * tempScale for tempToY, the point arrays with their control points from computeCurvePoints,
 * contentWidth and hasData. The fields are read only at measure and draw time. The measured width
 * is contentWidth once hasData is set, and the height is fixed at 80 dp.
 */
package com.dorromex.weather.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * High and low temperature curves of the fifteen-day chart, one column of itemWidth per day.
 * The holder fills the temperatures and points; this view draws them.
 */
public class FifteenDaysCurveView extends View {

    public boolean hasData;
    public List<Integer> highTemps = new ArrayList<>();
    public List<Integer> lowTemps = new ArrayList<>();
    public int maxTemp;
    public float tempScale;
    public int viewHeight;
    public int verticalPadding;
    public int itemWidth;
    public int pointCount;
    public int contentWidth;
    public int[][] highPoints;
    public int[][] highCurvePoints;
    public int[][] lowPoints;
    public int[][] lowCurvePoints;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FifteenDaysCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        viewHeight = (int) (80 * density);
        verticalPadding = (int) (10 * density);
        // Five day columns fill the screen width minus 20 dp. For example, 1080 px at density 3
        // gives (1080 − 60) / 5 = 204 px per day.
        itemWidth = Math.round((getResources().getDisplayMetrics().widthPixels - 20 * density) / 5f);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2 * density);
        dotPaint.setColor(Color.WHITE);
    }

    /**
     * Higher temperatures get smaller y values, and maxTemp lands at verticalPadding. For example,
     * with maxTemp 30, tempScale 2 and padding 30, a temperature of 25 maps to y = 40.
     */
    public int tempToY(int temp) {
        return (int) (verticalPadding + (maxTemp - temp) * tempScale);
    }

    /**
     * Two bezier control points per segment: entry i*2 and i*2+1 lead from point i to point i+1.
     */
    public int[][] computeCurvePoints(int[][] points) {
        // The array has room for two entries per point, but only the first 2(n − 1) are filled,
        // and only those are read by drawCurve. With fewer than two points, nothing is filled.
        int[][] controls = new int[points.length * 2][2];
        for (int i = 0; i < points.length - 1; i++) {
            // At the ends, the missing neighbour is clamped to the point itself. Each control
            // point is offset by a quarter of the chord between the neighbours, with integer
            // division truncating. For example, prev x 0, from x 100 and to x 200 gives a first
            // control x of 150.
            int[] prev = points[Math.max(i - 1, 0)];
            int[] from = points[i];
            int[] to = points[i + 1];
            int[] next = points[Math.min(i + 2, points.length - 1)];
            controls[i * 2][0] = from[0] + (to[0] - prev[0]) / 4;
            controls[i * 2][1] = from[1] + (to[1] - prev[1]) / 4;
            controls[i * 2 + 1][0] = to[0] - (next[0] - from[0]) / 4;
            controls[i * 2 + 1][1] = to[1] - (next[1] - from[1]) / 4;
        }
        return controls;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without data the view measures zero wide and takes no horizontal space, while keeping
        // its height.
        setMeasuredDimension(hasData ? contentWidth : 0, viewHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // drawCurve reads points[0], so drawing is skipped whenever pointCount says there are no
        // points.
        if (!hasData || pointCount == 0) {
            return;
        }
        drawCurve(canvas, highPoints, highCurvePoints, 0xFFFFC107);
        drawCurve(canvas, lowPoints, lowCurvePoints, 0xFF64B5F6);
    }

    private void drawCurve(Canvas canvas, int[][] points, int[][] controls, int color) {
        Path path = new Path();
        path.moveTo(points[0][0], points[0][1]);
        for (int i = 0; i < points.length - 1; i++) {
            path.cubicTo(controls[i * 2][0], controls[i * 2][1], controls[i * 2 + 1][0], controls[i * 2 + 1][1],
                    points[i + 1][0], points[i + 1][1]);
        }
        linePaint.setColor(color);
        canvas.drawPath(path, linePaint);
        for (int[] point : points) {
            // The dot radius is 1.5 times the line stroke; with the 2 dp stroke, that is 3 dp.
            canvas.drawCircle(point[0], point[1], linePaint.getStrokeWidth() * 1.5f, dotPaint);
        }
    }
}
