/*
 * Custom view that draws a row of five ten-point stars as filled paths, rebuilding each star's
 * geometry from the current size on every draw. setStar stores the count and invalidates, so the
 * row repaints.
 */
package com.fennovel.kmwnl.module.calendar.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars in a row, the first {@code star} of them filled.
 */
public class ConstellationStarView extends View {

    public int star;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();

    public ConstellationStarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStar(int star) {
        this.star = star;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each star gets a square cell whose side is the height or a fifth of the width, whichever
        // is smaller; for example, a 300x40 view gives 40-pixel cells with a 20-pixel radius.
        float size = Math.min(getHeight(), getWidth() / 5f);
        float r = size / 2f;
        for (int i = 0; i < 5; i++) {
            float cx = r + i * size;
            path.reset();
            for (int k = 0; k < 10; k++) {
                // Ten vertices at 36-degree steps, starting straight up; even steps are outer
                // points at 95% of the radius and odd steps inner points at 40%.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float len = k % 2 == 0 ? r * 0.95f : r * 0.4f;
                float x = cx + (float) (len * Math.cos(a));
                float y = r + (float) (len * Math.sin(a));
                if (k == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            path.close();
            // Stars with an index below star get the fill color and the rest the empty color, so a
            // star of 0 or less leaves all five empty and 5 or more fills them all.
            paint.setColor(i < star ? Color.parseColor("#F5A623") : Color.parseColor("#DDDDDD"));
            canvas.drawPath(path, paint);
        }
    }
}
