/*
 * Shows one zodiac sign's card in the calendar tab list. Binding takes the sign tag from
 * ConstellationManager, or works it out from the day held by CalendarHolder when that tag is
 * empty, and saves any non-null tag under ConstellationManager.KEY_TAG. It then looks up the
 * sign's ConstellationInfo and fills the name, date range, description and stars from the item's
 * list entry whose name matches. A full bind also attaches the change-sign listener and loads a
 * text ad, while the static refresh reruns only the content part. Tapping the card routes to the
 * constellation detail page with the tag the last bind chose.
 */
package com.fennovel.kmwnl.module.calendar.adapter.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fennovel.kmwnl.module.calendar.adapter.CalendarTabAdapter;
import com.fennovel.kmwnl.module.calendar.bean.CalendarTabBean;
import com.fennovel.kmwnl.module.calendar.weight.ConstellationStarView;
import com.rockstarsgames.gtasa.R;

import ad.source.AdRequest;
import lib.base.ad.loader.TextAdLoader;
import lib.base.storage.prefs.SpUtils;
import app.startup.BaseApplication;
import com.app.base.util.AppUtils;
import app.bean.CalendarDay;
import app.calendar.CalendarHolder;
import app.wnl.core.module.calendar.adapter.item.CalendarTabItem;
import app.wnl.core.module.calendar.adapter.listener.ConstellationClickListener;
import app.wnl.core.module.calendar.constellation.ConstellationInfo;
import app.wnl.core.module.calendar.constellation.ConstellationManager;
import common.lib.core.util.CollectionUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 星座
 */
public class CalendarConstellationViewHolder extends CalendarTabAdapter.BaseCalendarViewHolder {

    public TextView nameText;

    public TextView dateText;

    public TextView descText;

    public ConstellationStarView starView;

    public TextView changeText;

    public FrameLayout textAdContainer;

    public ImageView constellationIcon;

    /**
     * Set by bindConstellation and read by onItemClick. An early return on a null item or an empty
     * list leaves the previous bind's tag in place.
     */
    public String constellationTag;

    /**
     * Created on the first full bind and reused, so each rebind sends a new request through the
     * same loader.
     */
    public TextAdLoader textAdLoader;

    public CalendarConstellationViewHolder(@NonNull View itemView) {
        super(itemView);

        nameText = itemView.findViewById(R.id.tv_constellation_name);
        dateText = itemView.findViewById(R.id.tv_constellation_date);
        descText = itemView.findViewById(R.id.tv_desc);
        starView = itemView.findViewById(R.id.star_view);
        changeText = itemView.findViewById(R.id.tv_change);
        textAdContainer = itemView.findViewById(R.id.frame_text_ad_container);
        constellationIcon = itemView.findViewById(R.id.img_constellation);
    }

    @Override
    public void bindData(Object data, int position) {
        // The adapter must hand this holder a CalendarTabItem. A null item passes the cast and
        // bindConstellation ignores it.
        CalendarTabItem item = (CalendarTabItem) data;

        bindItem(item);
    }

    @Override
    public void onItemClick(Object data, int position) {
        // The route gets whatever tag the last bind left, which can be null.
        // 星座详情
        ARouter.getInstance()
                .build("/wnl/constellation")
                .withString("tag", constellationTag)
                .navigation();
    }

    /**
     * Runs in order: the content, then a fresh change listener holding this holder and the item,
     * then the text ad request. The listener and the ad are set even when the content step returns
     * early.
     */
    public void bindItem(CalendarTabItem item) {
        // 内容数据
        bindConstellation(item);

        // 切换
        changeText.setOnClickListener(new ConstellationClickListener(this, item));

        if (textAdLoader == null) {
            textAdLoader = new TextAdLoader();
        }

        if (itemView != null) {
            AdRequest adTextPosition = new AdRequest();
            adTextPosition.container = textAdContainer;
            // These sizes go through dp2px, so this request carries pixels, unlike the dp width of
            // the template ad. At density 3, 180 by 30dp becomes 540 by 90.
            adTextPosition.width = AppUtils.dp2px(BaseApplication.instance, 180.0F);
            adTextPosition.height = AppUtils.dp2px(BaseApplication.instance, 30.0F);
            adTextPosition.placeId = "10007text8C";
            adTextPosition.fullScreen = false;
            adTextPosition.autoClose = false;
            // The item view's context must be an Activity for this cast to succeed.
            textAdLoader.load((Activity) itemView.getContext(), adTextPosition);
        }
    }

    /**
     * Returns before touching any view or the tag for a null item or an empty constellation list,
     * so the card keeps what the last bind showed.
     */
    public final void bindConstellation(CalendarTabItem item) {
        if (item == null) {
            return;
        }

        List<CalendarTabBean.Constellation> list = item.constellationList;
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        // 当前星座
        constellationTag = ConstellationManager.getInstance().getCurrentTag();

        // The icon is picked from the manager's tag before any date-based fallback. A null, empty
        // or unknown tag therefore shows the Capricorn icon, even when the fallback later chooses
        // another sign.
        int resId;
        if (!TextUtils.isEmpty(constellationTag))
            switch (constellationTag){
                case "capricorn":
                    resId = R.mipmap.ic_x_1_capricorn;
                    break;
                case "aquarius":
                    resId = R.mipmap.ic_x_2_aquarius;
                    break;
                case "pisces":
                    resId = R.mipmap.ic_x_3_pisces;
                    break;
                case "aries":
                    resId = R.mipmap.ic_x_4_aries;
                    break;
                case "taurus":
                    resId = R.mipmap.ic_x_5_taurus;
                    break;
                case "gemini":
                    resId = R.mipmap.ic_x_6_gemini;
                    break;
                case "cancer":
                    resId = R.mipmap.ic_x_7_cancer;
                    break;
                case "leo":
                    resId = R.mipmap.ic_x_8_leo;
                    break;
                case "virgo":
                    resId = R.mipmap.ic_x_9_virgo;
                    break;
                case "libra":
                    resId = R.mipmap.ic_x_10_libra;
                    break;
                case "scorpio":
                    resId = R.mipmap.ic_x_11_scorpio;
                    break;
                case "sagittarius":
                    resId = R.mipmap.ic_x_12_sagittarius;
                    break;
                default:
                    resId = R.mipmap.ic_x_1_capricorn;
                    break;
            }
        else {
            resId = R.mipmap.ic_x_1_capricorn;

        }
        constellationIcon.setImageResource(resId);


        // The date fallback needs a selected day. If CalendarHolder has none, the tag stays null
        // or empty and the lookup below runs with it.
        if (TextUtils.isEmpty(constellationTag)) {
            CalendarDay c = CalendarHolder.getInstance().getCalendar();
            if (c != null) {
                // 按所选日期推算星座
                String tag = "capricorn";
                Calendar calendar = c.calendar;
                // A day object with no Calendar keeps the initial capricorn tag.
                if (calendar != null) {
                    // Calendar.MONTH counts from 0, hence the + 1. Each case compares the day with
                    // the last day of the earlier sign, so March 20 gives pisces and March 21
                    // gives aries.
                    int month = calendar.get(Calendar.MONTH) + 1;
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    switch (month) {
                        case 1:
                            tag = day <= 19 ? "capricorn" : "aquarius";
                            break;
                        case 2:
                            tag = day <= 18 ? "aquarius" : "pisces";
                            break;
                        case 3:
                            tag = day <= 20 ? "pisces" : "aries";
                            break;
                        case 4:
                            tag = day <= 19 ? "aries" : "taurus";
                            break;
                        case 5:
                            tag = day <= 20 ? "taurus" : "gemini";
                            break;
                        case 6:
                            tag = day <= 21 ? "gemini" : "cancer";
                            break;
                        case 7:
                            tag = day <= 22 ? "cancer" : "leo";
                            break;
                        case 8:
                            tag = day <= 22 ? "leo" : "virgo";
                            break;
                        case 9:
                            tag = day <= 22 ? "virgo" : "libra";
                            break;
                        case 10:
                            tag = day <= 23 ? "libra" : "scorpio";
                            break;
                        case 11:
                            tag = day <= 21 ? "scorpio" : "sagittarius";
                            break;
                        case 12:
                            tag = day <= 21 ? "sagittarius" : "capricorn";
                            break;
                        default:
                            tag = "capricorn";
                            break;
                    }
                }
                constellationTag = tag;
            }
        }
        // Whatever tag this bind settled on, from the manager or from the date, is written to
        // shared preferences on every bind.
        if (constellationTag != null) {
            SpUtils.putString(ConstellationManager.KEY_TAG, constellationTag);
        }

        // Without info the card keeps its earlier text and stars.
        ConstellationInfo info = ConstellationManager.getInstance().getInfo(constellationTag);
        if (info == null) {
            return;
        }

        // Entries are matched by display name against info.name and null entries are skipped. The
        // first match fills the card, and no match leaves the views unchanged.
        for (CalendarTabBean.Constellation constellation : list) {
            if (constellation == null) {
                continue;
            }
            if (TextUtils.equals(info.name, constellation.getName())) {
                // 星座名
                setTextOrDefault(nameText, info.name, "");

                // 星座日期区间
                StringBuilder sb = new StringBuilder();
                // With both dates the range reads start-end. A missing end leaves a trailing dash,
                // and a missing start shows the end date alone.
                if (!TextUtils.isEmpty(info.startDate)) {
                    sb.append(info.startDate).append("-");
                }
                if (!TextUtils.isEmpty(info.endDate)) {
                    sb.append(info.endDate);
                }
                setTextOrDefault(dateText, sb.toString(), "");

                // 星座描述
                setTextOrDefault(descText, constellation.getDesc(), "");

                // 评分
                starView.setStar(constellation.getStar());

                break;
            }
        }
    }

    /**
     * Reruns only the content step, leaving the change listener and the text ad as the last full
     * bind set them.
     */
    public static void refresh(CalendarConstellationViewHolder holder, CalendarTabItem item) {
        holder.bindConstellation(item);
    }
}
