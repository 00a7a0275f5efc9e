/*
 * Shows the day chosen in DateNavigator: the date and lunar lines, the appropriate and taboo
 * lists, the gods' directions, the clash, the Peng Zu taboo, the star entries, a compass, and the
 * twelve two-hour periods with the current one highlighted. showDay reads the day again from
 * CalendarDatabase and repaints everything. It runs on resume, when the fragment is shown again,
 * and after the prev and next buttons move the shared date. The compass's orientation listener is
 * registered only while the fragment is resumed and visible, and it is removed on pause, on hide
 * and before each rebuild.
 */
package com.fennovel.kmwnl.module.almanac;

import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorromex.baselib.base.BaseFragment;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAlmanacModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.module.almanac.weight.CompassView;
import com.fennovel.kmwnl.weight.AlmanacHourView;
import com.rockstarsgames.gtasa.R;

import app.almanac.DateNavigator;
import app.bean.CalendarDay;
import app.wnl.core.data.db.CalendarDatabase;

import java.util.Calendar;

/**
 * 黄历 tab：DateNavigator 所选日期的农历、宜忌、诸神方位、时辰吉凶
 */
public class AlmanacTabFragment extends BaseFragment implements View.OnClickListener {

    public TextView dateText;
    public TextView lunarDateText;
    public TextView lunarDetailText;
    public TextView yiText;
    public TextView jiText;
    public TextView godsText;
    public TextView chongShaText;
    public TextView pengZuText;
    public TextView starText;
    public FrameLayout compassContainer;
    public CompassView compassView;
    public AlmanacHourView hourView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_almanac;
    }

    @Override
    public void initView(View rootView) {
        dateText = rootView.findViewById(R.id.tv_almanac_date);
        lunarDateText = rootView.findViewById(R.id.tv_almanac_lunar);
        lunarDetailText = rootView.findViewById(R.id.tv_almanac_lunar_detail);
        yiText = rootView.findViewById(R.id.tv_almanac_yi);
        jiText = rootView.findViewById(R.id.tv_almanac_ji);
        godsText = rootView.findViewById(R.id.tv_almanac_gods);
        chongShaText = rootView.findViewById(R.id.tv_almanac_chong_sha);
        pengZuText = rootView.findViewById(R.id.tv_almanac_peng_zu);
        starText = rootView.findViewById(R.id.tv_almanac_star);
        compassContainer = rootView.findViewById(R.id.frame_almanac_compass);
        hourView = rootView.findViewById(R.id.almanac_hour_view);

        // One listener, this fragment, serves all six clickable views, and onClick tells them
        // apart by view id.
        rootView.findViewById(R.id.img_almanac_prev).setOnClickListener(this);
        rootView.findViewById(R.id.img_almanac_next).setOnClickListener(this);
        rootView.findViewById(R.id.tv_almanac_modern).setOnClickListener(this);
        rootView.findViewById(R.id.tv_almanac_query).setOnClickListener(this);
        yiText.setOnClickListener(this);
        jiText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_almanac_prev) {
            // The shared DateNavigator date changes first, so the detail screens opened afterwards
            // see the same day that is shown here.
            DateNavigator.getInstance().previousDay();
            showDay();
        } else if (id == R.id.img_almanac_next) {
            DateNavigator.getInstance().nextDay();
            showDay();
        } else if (id == R.id.tv_almanac_modern) {
            startActivity(new Intent(getActivity(), AlmanacModernDetailActivity.class));
        } else if (id == R.id.tv_almanac_query || id == R.id.tv_almanac_yi || id == R.id.tv_almanac_ji) {
            Intent intent = new Intent(getActivity(), AlmanacYiJiQueryActivity.class);
            // The extra is true for the query button and the appropriate text, and false only for
            // the taboo text, which opens the query on the taboo side.
            intent.putExtra("appropriate", id != R.id.tv_almanac_ji);
            startActivity(intent);
        }
    }

    public void showDay() {
        CalendarDay day = DateNavigator.getInstance().getCalendar();
        ApiAllCalendarModel model = CalendarDatabase.getInstance().queryByDate(day.calendar);
        ApiLunarDateModel lunar = model.getLunar();
        ApiAlmanacModel almanac = model.getAlmanac();

        // The model and its lunar and almanac parts are used without null checks, so a date with
        // no database row would throw.
        dateText.setText(day.getDateText() + " " + lunar.getWeek());
        lunarDateText.setText(lunar.getLunarDate());
        lunarDetailText.setText(lunar.getLunarYear() + "年[" + lunar.getZodiac() + "] " + lunar.getLunarMonth() + "月 "
                + lunar.getLunarDay() + "日 第" + lunar.getWeekIndex() + "周");
        yiText.setText(model.getTaboo().getAppropriate());
        jiText.setText(model.getTaboo().getTaboo());
        godsText.setText("财神 " + almanac.getCaiShen() + "  喜神 " + almanac.getXiShen() + "  福神 " + almanac.getFuShen()
                + "\n阳贵 " + almanac.getYangGui() + "  阴贵 " + almanac.getYinGui());
        chongShaText.setText("冲煞 冲" + almanac.getChong() + " 煞" + almanac.getSha());
        pengZuText.setText("彭祖百忌 " + almanac.getPengZu());
        starText.setText("值神 " + almanac.getTianShen() + "  建除 " + almanac.getZhiXing() + "  星宿 " + almanac.getXiu());

        // CompassView 只在创建时读取所选日期的方位，换日时重建
        unregisterCompass();
        compassContainer.removeAllViews();
        compassView = new CompassView(getContext());
        compassContainer.addView(compassView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // Only a resumed, visible fragment gets a sensor listener, so a rebuild while paused or
        // hidden starts no sensor updates.
        if (isResumed() && !isHidden()) {
            registerCompass();
        }

        showHours(almanac, day.calendar);
    }

    public void showHours(ApiAlmanacModel almanac, Calendar calendar) {
        // The old period views are removed first, so repeated calls to showDay don't append a
        // second set.
        hourView.removeAllViews();
        Calendar now = Calendar.getInstance();
        // A period is highlighted only when the shown day is today, matched by year and day of
        // year. The index is ((hour + 1) / 2) % 12, so 23:00 and 00:00 give 0, 01:00 gives 1 and
        // 14:00 gives 7. Any other day uses -1, which matches no index.
        boolean today = now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
        // 子时 23:00 起，其余每两小时一个时辰
        hourView.currentHourPosition = today ? ((now.get(Calendar.HOUR_OF_DAY) + 1) / 2) % 12 : -1;
        int width = (int) (44 * getResources().getDisplayMetrics().density);
        // The loop runs over hourNames and reads hourLucks at the same index, so a shorter
        // hourLucks list throws IndexOutOfBoundsException.
        for (int i = 0; i < almanac.hourNames.size(); i++) {
            TextView hour = new TextView(getContext());
            hour.setGravity(Gravity.CENTER);
            hour.setText(almanac.hourNames.get(i) + "\n" + almanac.hourLucks.get(i));
            boolean current = i == hourView.currentHourPosition;
            hour.setTextColor(current ? Color.WHITE : getResources().getColor(R.color.almanac_text));
            if (current) {
                hour.setBackgroundColor(getResources().getColor(R.color.wnl_app_red));
            }
            // Each period gets a fixed width of 44 dp.
            hourView.addView(hour, width, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public void registerCompass() {
        SensorManager manager = compassView.sensorManager;
        // The device may have no orientation sensor, in which case no listener is registered.
        Sensor sensor = manager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            manager.registerListener(compassView, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public void unregisterCompass() {
        // compassView is null until the first showDay, and this check lets onPause or a hide come
        // before that.
        if (compassView != null) {
            compassView.sensorManager.unregisterListener(compassView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Showing the day again on resume picks up date changes made on other screens and
        // re-registers the compass.
        if (!isHidden()) {
            showDay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterCompass();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            unregisterCompass();
        } else if (dateText != null) {
            showDay();
        }
    }
}
