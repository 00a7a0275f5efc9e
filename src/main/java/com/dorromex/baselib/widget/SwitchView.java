/*
 * Draws a pill-shaped track with a round knob and keeps the switch state in opened.
 */
package com.dorromex.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** An on/off switch; a tap asks the listener, which decides by calling setOpened. */
public class SwitchView extends View {

    public interface OnToggleListener {
        void onToggleOn(SwitchView switchView);

        void onToggleOff(SwitchView switchView);
    }

    public boolean opened;
    public OnToggleListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With no listener, a tap flips the state itself. With a listener, the tap only reports
        // the wanted direction, and nothing changes until the listener calls setOpened.
        setOnClickListener(v -> {
            if (listener == null) {
                setOpened(!opened);
            } else if (opened) {
                listener.onToggleOff(this);
            } else {
                listener.onToggleOn(this);
            }
        });
    }

    public void setOnToggleListener(OnToggleListener listener) {
        this.listener = listener;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        // Does not call the listener, so setting the state from code never triggers a toggle
        // callback.
        this.opened = opened;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The corner radius is half the height, so both ends are semicircles. For example, 100x40
        // px gives r = 20 and a knob of radius 17, centred at x = 80 when opened and x = 20 when
        // closed.
        float r = h / 2f;
        rect.set(0, 0, w, h);
        paint.setColor(opened ? Color.parseColor("#4A90E2") : Color.parseColor("#CCCCCC"));
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(opened ? w - r : r, r, r - 3, paint);
    }
}
