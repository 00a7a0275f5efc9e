/*
 * Fills the calendar tab's lunar card for the day held by CalendarHolder. A bind queries
 * CalendarDatabase for that date's model and writes the yi and ji lists and a lunar detail line.
 * It also writes a festival line built from the solar term, stored festivals, holiday and other
 * festival, with each word made a clickable span. It then shows or hides a four-column grid of
 * operation entries from AdConfigManager and requests a template ad into the lunar ad frame. The
 * grid adapter and the ad loader are built once in the constructor and reused on every bind.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.icecream.adshell.http.AdBean;
import com.fennovel.kmwnl.core.db.mdoel.DBFestivalModel;
import com.fennovel.kmwnl.core.db.mdoel.DBTabooModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiAllCalendarModel;
import com.fennovel.kmwnl.core.db.mdoel.api.ApiLunarDateModel;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.adapter.LunarAdAdapter;
import com.rockstarsgames.gtasa.R;

import ad.source.AdRequest;
import ad.config.AdConfigManager;
import app.base.ad.loader.FloatAdLoader;
import app.bean.CalendarDay;
import app.wnl.core.data.db.CalendarDatabase;
import app.wnl.core.data.lunar.CalendarExtraInfo;
import app.calendar.CalendarHolder;
import app.wnl.core.module.calendar.adapter.listener.LunarClickListener;
import app.wnl.core.module.calendar.adapter.listener.WordClickListener;
import common.lib.core.util.CollectionUtils;

import java.util.List;

/**
 * 农历 + 宜忌 + 节日节气
 */
public class CalendarLunarViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public LinearLayout lunarInfoLayout;

    public LinearLayout lunarAdLayout;

    public RecyclerView lunarAdList;

    public TextView lunarDateText;

    public TextView lunarDetailText;

    public TextView yiText;

    public TextView jiText;

    public RelativeLayout festivalLayout;

    public TextView festivalText;

    public FrameLayout lunarAdContainer;

    public ImageView festivalIcon;

    /**
     * Created once in the constructor and only refilled through setData on each bind.
     */
    public LunarAdAdapter lunarAdAdapter;
    public FloatAdLoader templateAdLoader;

    public CalendarLunarViewHolder(@NonNull View itemView) {
        super(itemView);

        lunarInfoLayout = itemView.findViewById(R.id.linear_lunar_info);
        lunarAdLayout = itemView.findViewById(R.id.linear_lunar_ad);
        lunarAdList = itemView.findViewById(R.id.recycler_lunar_ad);
        lunarDateText = itemView.findViewById(R.id.tv_lunar_date);
        lunarDetailText = itemView.findViewById(R.id.tv_lunar_detail);
        yiText = itemView.findViewById(R.id.tv_yi);
        jiText = itemView.findViewById(R.id.tv_ji);
        festivalLayout = itemView.findViewById(R.id.rel_festival);
        festivalText = itemView.findViewById(R.id.tv_festival);
        lunarAdContainer = itemView.findViewById(R.id.frame_lunar_ad);
        festivalIcon = itemView.findViewById(R.id.img_festival);

        // Made here rather than lazily, so the null check before the template ad always passes.
        templateAdLoader = new FloatAdLoader();

        lunarAdList.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        lunarAdAdapter = new LunarAdAdapter();
        lunarAdList.setAdapter(lunarAdAdapter);
        // The nested grid is kept from taking focus, in touch mode or otherwise.
        lunarAdList.setFocusable(false);
        lunarAdList.setFocusableInTouchMode(false);
    }

    @Override
    public void bindData(Object data, int position) {
        // The data and position are ignored; the content comes entirely from CalendarHolder's
        // selected day.
        bindContent();
    }

    public void bindContent() {
        // 点击
        lunarInfoLayout.setOnClickListener(new LunarClickListener(this));

        // data
        CalendarDay c = CalendarHolder.getInstance().getCalendar();
        // With no selected day, or no stored model for it, the text views keep their previous
        // content, but the ad steps below still run.
        if (c != null) {
            ApiAllCalendarModel model = CalendarDatabase.getInstance().queryCalendar(c.calendar);
            if (model != null) {
                // 宜忌
                DBTabooModel tabooModel = model.getTaboo();
                // A null taboo model leaves yi and ji as they were. Otherwise "无" is passed as the
                // fallback for each.
                if (tabooModel != null) {
                    setTextOrDefault(yiText, tabooModel.getAppropriate(), "无");
                    setTextOrDefault(jiText, tabooModel.getTaboo(), "无");
                }

                // 节日、节气、假期
                List<DBFestivalModel> festivalModels = model.getFestivalList();
                String solarTermText = CalendarExtraInfo.getSolarTerm(c.calendar);
                String holiday = CalendarExtraInfo.getHoliday(c.calendar);
                String otherFestival = CalendarExtraInfo.getOtherFestival(c.calendar);

                // Parts are joined in a fixed order: solar term, harvest festival, stored
                // festivals, holiday, then other festival, each followed by one space. A day with
                // only 秋分 and a holiday H builds "秋分 丰收节 H ".
                StringBuilder sb = new StringBuilder();
                if (!TextUtils.isEmpty(solarTermText)) {
                    sb.append(solarTermText).append(" ");
                    // 秋分另加丰收节
                    if (TextUtils.equals(solarTermText, "秋分")) {
                        sb.append("丰收节").append(" ");
                    }
                }
                if (!CollectionUtils.isEmpty(festivalModels)) {
                    for (DBFestivalModel item : festivalModels) {
                        sb.append(item.getName()).append(" ");
                    }
                }
                if (!TextUtils.isEmpty(holiday)) {
                    sb.append(holiday).append(" ");
                }
                if (!TextUtils.isEmpty(otherFestival)) {
                    sb.append(otherFestival).append(" ");
                }

                // The line is empty only when every source is empty and the festival list has no
                // entries, since each stored festival adds at least a space.
                if (TextUtils.isEmpty(sb.toString())) {
                    festivalLayout.setVisibility(View.GONE);
                } else {
                    festivalLayout.setVisibility(View.VISIBLE);
                    // 设置这个文本框才可点击，否则点击无效
                    festivalText.setMovementMethod(LinkMovementMethod.getInstance());
                    String content = sb.toString();
                    SpannableStringBuilder ssb = new SpannableStringBuilder();
                    ssb.append(content);
                    // split drops the trailing empty string left by the final space. So "秋分 丰收节 "
                    // yields two words, spanned at 0 to 2 and at 3 to 6.
                    String[] split = content.split(" ");
                    if (split != null && split.length > 0) {
                        int from = 0;
                        for (String item : split) {
                            // Each word is searched from the end of the previous one, so a repeated
                            // word is spanned at its own position.
                            int index = content.indexOf(item, from);
                            int length = item.length();
                            from = index + length;
                            ssb.setSpan(new WordClickListener(this, item), index, index + length, 0);
                        }
                    }
                    festivalText.setText(ssb);
                }

                // 农历信息
                ApiLunarDateModel lunarModel = model.getLunar();
                if (lunarModel != null) {
                    // 农历日期
                    setTextOrDefault(lunarDateText, lunarModel.getLunarDate(), "");

                    // 星期、周数、年份、生肖、月、日
                    StringBuilder sbLunar = new StringBuilder();
                    // The week uses an emptiness check but the other parts use only null checks,
                    // so an empty year still adds 年. With week W, index 12, year Y, zodiac Z,
                    // month M and day D, the line reads "W 第12周 Y年[Z] M月 D日".
                    if (!TextUtils.isEmpty(lunarModel.getWeek())) {
                        sbLunar.append(lunarModel.getWeek()).append(" ");
                    }
                    if (lunarModel.getWeekIndex() != 0) {
                        sbLunar.append("第").append(lunarModel.getWeekIndex()).append("周").append(" ");
                    }
                    if (lunarModel.getLunarYear() != null) {
                        sbLunar.append(lunarModel.getLunarYear()).append("年");
                    }
                    if (lunarModel.getZodiac() != null) {
                        sbLunar.append("[").append(lunarModel.getZodiac()).append("]").append(" ");
                    }
                    if (lunarModel.getLunarMonth() != null) {
                        sbLunar.append(lunarModel.getLunarMonth()).append("月 ");
                    }
                    if (lunarModel.getLunarDay() != null) {
                        sbLunar.append(lunarModel.getLunarDay()).append("日");
                    }
                    setTextOrDefault(lunarDetailText, sbLunar.toString(), "");
                }
            }
        }

        // 广告
        if (lunarAdAdapter != null) {
            // An empty or missing operation list hides the whole grid row rather than leaving old
            // entries showing.
            List<AdBean.OperationData> operationList = AdConfigManager.getInstance().getOperationData("10020operationX3");
            if (!CollectionUtils.isEmpty(operationList)) {
                lunarAdLayout.setVisibility(View.VISIBLE);

                lunarAdAdapter.setData(operationList);
            } else {
                lunarAdLayout.setVisibility(View.GONE);
            }
        }

        // 贴片广告
        if (templateAdLoader != null) {
            // A new template ad request goes out on every bind through the same loader, even when
            // the day's data was missing.
            AdRequest ad10020templateFR = new AdRequest();
            ad10020templateFR.container = lunarAdContainer;
            ad10020templateFR.width = 100;
            ad10020templateFR.height = 50;
            ad10020templateFR.placeId = "10020templateFR";
            ad10020templateFR.fullScreen = false;
            ad10020templateFR.autoClose = true;
            // The item view's context must be an Activity for this cast to succeed.
            templateAdLoader.load((Activity) itemView.getContext(), null, ad10020templateFR);
        }
    }
}
