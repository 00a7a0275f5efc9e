/*
 * A FrameLayout that shows a compass dial and a bubble image. It marks five deity directions from
 * the current date's almanac, turns the dial with the device heading and moves the bubble with the
 * device tilt. init inflates the layout, binds the views and rotates each direction ring once,
 * using parseDirection and its per-direction counters. Sensor readings arrive only after this view
 * is registered as a listener, and it keeps the SensorManager for that. Each orientation event
 * then does two things: it animates compassLayout to the new heading and repositions spiritImage
 * from pitch and roll.
 */
package com.fennovel.kmwnl.module.almanac.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.rockstarsgames.gtasa.R;

import app.bean.CalendarDay;
import app.wnl.core.data.db.CalendarDatabase;
import app.almanac.DateNavigator;
import app.base.lib.utils.BaseUtils;

public class CompassView extends FrameLayout implements SensorEventListener {
    public SensorManager sensorManager;
    /**
     * Rotation the last dial animation ended at, which is the negated heading. The next animation
     * starts from it so the dial turns on from where it is.
     */
    public float lastAngle;

    public RelativeLayout compassLayout;
    public RelativeLayout caiShenLayout;
    public RelativeLayout xiShenLayout;
    public RelativeLayout fuShenLayout;
    public RelativeLayout yangGuiLayout;
    public RelativeLayout yinGuiLayout;

    public ImageView spiritImage;

    public TextView caiShenText;
    public TextView xiShenText;
    public TextView fuShenText;
    public TextView yangGuiText;
    public TextView yinGuiText;

    public CompassView(Context context) {
        super(context);
        init(context);
    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Largest bubble offset from centre, in pixels. This initializer runs before the constructor
     * body, so the 40dp value set in init replaces 100.
     */
    public int radius = 100;

    public final void init(Context context) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        View parent = LayoutInflater.from(context).inflate(R.layout.layout_compass, this);

        compassLayout = parent.findViewById(R.id.rel_compass);
        caiShenLayout = parent.findViewById(R.id.rel_cai_shen);
        xiShenLayout = parent.findViewById(R.id.rel_xi_shen);
        fuShenLayout = parent.findViewById(R.id.rel_fu_shen);
        yangGuiLayout = parent.findViewById(R.id.rel_yang_gui);
        yinGuiLayout = parent.findViewById(R.id.rel_yin_gui);

        spiritImage = parent.findViewById(R.id.img_spirit);
        caiShenText = parent.findViewById(R.id.tv_cai_shen);
        xiShenText = parent.findViewById(R.id.tv_xi_shen);
        fuShenText = parent.findViewById(R.id.tv_fu_shen);
        yangGuiText = parent.findViewById(R.id.tv_yang_gui);
        yinGuiText = parent.findViewById(R.id.tv_yin_gui);

        // Converted once here, so the bubble's range follows screen density.
        radius = BaseUtils.dpToPx(getContext(), 40.0f);

        // Rings keep their layout rotation if there is no selected day or no almanac for it.
        CalendarDay day = DateNavigator.getInstance().getCalendar();
        if (day != null) {
            CalendarDatabase database = CalendarDatabase.getInstance();
            ApiAlmanacModel model = database.queryByDate(day.calendar).getAlmanac();
            if (model != null) {
                // The parseDirection calls share counters, so their order decides which ring gets
                // the extra offset when two rings name the same direction.
                float caiAngle = parseDirection(model.getCaiShen());
                caiShenLayout.setRotation(caiAngle);

                float xiAngle = parseDirection(model.getXiShen());
                xiShenLayout.setRotation(xiAngle);

                float fuAngle = parseDirection(model.getFuShen());
                fuShenLayout.setRotation(fuAngle);

                float yangAngle = parseDirection(model.getYangGui());
                yangGuiLayout.setRotation(yangAngle);

                float yinAngle = parseDirection(model.getYinGui());
                yinGuiLayout.setRotation(yinAngle);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // Only orientation-sensor events drive the dial; for those, values[0] is the heading in
        // degrees.
        if (null != event && null != event.sensor && event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            //获取方向值
            float[] val = event.values;

            if (val != null && val.length > 0) {

                float angle = val[0];
                //设置旋转,前一个变量为开始角度，后一个变量为结束角度
                final float to = -angle;
                final RotateAnimation ra = new RotateAnimation(
                        lastAngle,//开始角度
                        to,//结束角度
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                ra.setDuration(200);
                // Keeps the end rotation after the animation finishes; without it the dial would
                // snap back to 0.
                ra.setFillAfter(true);
                //开始执行动画
                compassLayout.startAnimation(ra);
                // Stored so the next event's animation starts where this one ends.
                lastAngle = to;
            }
        }

        if (null != event && null != event.sensor && null != event.values) {

            float[] values = event.values;
            Sensor sensor = event.sensor;

            // values[1] is pitch and values[2] is roll; both are needed to place the bubble.
            if (values.length >= 3 && sensor.getType() == Sensor.TYPE_ORIENTATION) {

                float y = values[1];
                float z = values[2];

                Log.e("Duke", "y:" + y + ", z:" + z);

                int MAX_ANGLE = 30;
                // Clamps tilt to ±30 degrees, so any tilt of 30 or more puts the bubble at the
                // rim.
                float yGap = Math.max(Math.min(y, MAX_ANGLE), -MAX_ANGLE);
                float zGap = Math.max(Math.min(z, MAX_ANGLE), -MAX_ANGLE);

                // Roll moves the bubble sideways and pitch moves it up and down, scaled linearly,
                // e.g. radius 120 and roll 15 gives x = 120 * 15 / 30 = 60.
                int x = (int) (radius * zGap / MAX_ANGLE);
                int yy = (int) (radius * yGap / MAX_ANGLE);

                // Squared length, compared with radius squared to avoid a square root when the
                // point is already inside the circle.
                double distance = Math.pow(x, 2) + Math.pow(yy, 2);

                double radiusSquare = Math.pow(radius, 2);

                // keep the spirit inside the circle of the given radius
                if (distance > radiusSquare) {
                    // Outside the circle the offset is scaled back onto the rim, e.g. radius 120
                    // with x = yy = 120 gives length about 169.7, so each becomes (int) 84.85 =
                    // 84.
                    distance = Math.sqrt(distance);
                    if (distance != 0) {
                        x = (int) (radius * x / distance);
                        yy = (int) (radius * yy / distance);
                    }
                }

                // Position that centres the image within this view; the tilt offset is added to
                // it.
                int left = getWidth() / 2 - spiritImage.getWidth() / 2;
                int top = getHeight() / 2 - spiritImage.getHeight() / 2;

                int tLeft = left + x;
                int tTop = top + yy;

                spiritImage.setX(tLeft);
                spiritImage.setY(tTop);
            }
        }
    }

    public int northCount;
    public int northeastCount;
    public int eastCount;
    public int southeastCount;
    public int southCount;
    public int southwestCount;
    public int westCount;
    public int northwestCount;

    /**
     * Turns an almanac direction label into a ring rotation in degrees. The eight known labels map
     * to base angles in 45-degree steps from 0 to 315. Each repeat of a label adds 4 degrees, so
     * rings naming the same direction fan out, e.g. two rings with the label at 90 get 90 and then
     * 94. A null or unknown label returns 0 and leaves every counter unchanged.
     */
    public final float parseDirection(String direction) {
        float angle = 0;

        if (null == direction) return angle;

        switch (direction) {
            case "正北":
                angle = northCount * 4;
                northCount++;
                break;
            case "西北":
                angle = 315 + northwestCount * 4;
                northwestCount++;
                break;
            case "正西":
                angle = 270 + westCount * 4;
                westCount++;
                break;
            case "西南":
                angle = 225 + southwestCount * 4;
                southwestCount++;
                break;
            case "正南":
                angle = 180 + southCount * 4;
                southCount++;
                break;
            case "东南":
                angle = 135 + southeastCount * 4;
                southeastCount++;
                break;
            case "正东":
                angle = 90 + eastCount * 4;
                eastCount++;
                break;
            case "东北":
                angle = 45 + northeastCount * 4;
                northeastCount++;
                break;
            default:
                break;
        }
        return angle;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e("duke", "onDraw");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses the offered sizes as they are, so under an at-most spec the view takes the full
        // limit rather than wrapping its content.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        Log.e("duke", "width:" + width + ",height:" + height);
        setMeasuredDimension(width, height);
    }
}
