/*
 * Renders the AQI cards, choosing each card's look by the model's item type. Type 1006 gets a
 * station holder, and type 1005 gets a hidden zero-height view. Every other type shares one card
 * layout whose title, text and bar rows are filled per type in onBindViewHolder. Card holders are
 * reused across types, so each bind first clears the rows and shows the text again. The static row
 * builder draws one label, bar and value line, and AqiStationDataViewHolder uses it as well.
 */
package com.dorromex.weather.module.aqi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.base.util.AppUtils;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.weather.module.aqi.AqiFragment;
import com.dorromex.weather.module.aqi.adapter.viewholder.AqiStationDataViewHolder;
import com.dorromex.weather.module.aqi.bean.AqiBean;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.rockstarsgames.gtasa.R;

import app.aqi.station.AqiStationClickListener;

/**
 * AQI cards: 1001 index, 1002 advice, 1003 hours, 1004 days, 1005 ad slot, 1006 stations, 1007 rank.
 */
public class AqiCardAdapter extends BaseAdapter<BaseWeatherModel> {

    @Override
    public int getItemViewType(int position) {
        // The model's own type is the view type, so the numbers checked in onCreateViewHolder and
        // onBindViewHolder are the models' item types.
        return getItem(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1006) {
            return new AqiStationDataViewHolder(inflater.inflate(R.layout.item_aqi_station, parent, false));
        }
        View view = inflater.inflate(R.layout.item_aqi_card, parent, false);
        if (viewType == 1005) {
            // 广告位：无广告时不占空间
            view.setVisibility(View.GONE);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        }
        // RecyclerView.ViewHolder is abstract, hence the empty subclass. All shared-layout cards
        // use it, so binding looks up their views by id each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseWeatherModel model = getItem(position);
        AqiBean bean = model.getAqiBean();
        if (holder instanceof AqiStationDataViewHolder) {
            AqiStationDataViewHolder stationHolder = (AqiStationDataViewHolder) holder;
            // The listener is replaced on every bind so that it refers to the model bound now, not
            // to one from an earlier use of this holder.
            stationHolder.expandView.setOnClickListener(new AqiStationClickListener(stationHolder, model));
            stationHolder.bindStations(bean.getStationData());
            return;
        }
        // Cards without an AqiBean, such as the ad slot, stay as inflated, with no title or text
        // set.
        if (bean == null) {
            return;
        }
        View view = holder.itemView;
        Context context = view.getContext();
        TextView titleView = view.findViewById(R.id.tv_card_title);
        TextView contentView = view.findViewById(R.id.tv_card_content);
        LinearLayout rows = view.findViewById(R.id.ll_card_rows);
        // A reused holder may still carry hour or day rows, or hidden text, from a different card
        // type. Resetting both here keeps that from leaking into this card.
        rows.removeAllViews();
        contentView.setVisibility(View.VISIBLE);
        switch (model.getItemType()) {
            case 1001:
                AqiBean.AqiInfo info = bean.getAqiInfo();
                titleView.setText("空气质量指数");
                if (info != null) {
                    // Pollutant getters return float, so they print with a decimal: AQI 72 with
                    // PM2.5 35 reads "AQI 72  良\nPM2.5 35.0 …".
                    contentView.setText("AQI " + info.getAqi() + "  " + AqiFragment.getLevel(info.getAqi())
                            + "\nPM2.5 " + info.getPm25() + "   PM10 " + info.getPm10()
                            + "\nSO₂ " + info.getSo2() + "   NO₂ " + info.getNo2()
                            + "\nCO " + info.getCo() + "   O₃ " + info.getO3());
                }
                break;
            case 1002:
                titleView.setText("健康建议");
                contentView.setText(bean.getSuggest());
                break;
            case 1003:
                titleView.setText("逐小时空气质量");
                // The hour and day cards show only bar rows, so the text view is hidden.
                contentView.setVisibility(View.GONE);
                for (AqiBean.AqiHour hour : bean.getAqiHours()) {
                    rows.addView(row(context, hour.getHourText(), hour.getAqi(), String.valueOf(hour.getAqi())));
                }
                break;
            case 1004:
                titleView.setText("未来空气质量");
                contentView.setVisibility(View.GONE);
                for (AqiBean.AqiDay day : bean.getAqiDays()) {
                    // The label joins the week and month-date text with a space, and the value
                    // shows the number followed by its text level.
                    rows.addView(row(context, day.getDateWeek() + " " + day.getDateMonth(), day.getAqi(), day.getAqi() + " " + day.getAqiText()));
                }
                break;
            case 1007:
                titleView.setText("全国城市排名");
                contentView.setText("第 " + bean.getCityRank().getRank() + " 名 / 共 " + bean.getCityRank().getTotal() + " 个城市");
                break;
            // Type 1005 and any unknown type reach here and keep their inflated content.
            default:
                break;
        }
    }

    /**
     * A label, a bar as long as the AQI (300 fills it) in the AQI's colour, and the value.
     */
    public static View row(Context context, String label, int aqi, String value) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(android.view.Gravity.CENTER_VERTICAL);
        row.setPadding(0, AppUtils.dp2px(context, 4), 0, AppUtils.dp2px(context, 4));
        TextView labelView = new TextView(context);
        labelView.setText(label);
        labelView.setTextColor(AppUtils.getColor(R.color.font_app_1));
        // A fixed 90dp label width keeps the bars of every row starting at the same x.
        row.addView(labelView, new LinearLayout.LayoutParams(AppUtils.dp2px(context, 90), ViewGroup.LayoutParams.WRAP_CONTENT));
        View bar = new View(context);
        bar.setBackground(AppUtils.getAqiBackground(aqi));
        int max = AppUtils.dp2px(context, 160);
        // The width is max * aqi / 300 in integer pixels, capped at max and raised to at least
        // 4dp. With max at 160dp, AQI 150 gives 80dp, AQI 450 caps at 160dp, and AQI 0 still shows
        // a 4dp stub. Multiplying before dividing keeps small values from rounding to zero.
        row.addView(bar, new LinearLayout.LayoutParams(Math.max(AppUtils.dp2px(context, 4), Math.min(max, max * aqi / 300)), AppUtils.dp2px(context, 8)));
        TextView valueView = new TextView(context);
        valueView.setText(value);
        valueView.setTextColor(AppUtils.getColor(R.color.detail_text_light));
        valueView.setPadding(AppUtils.dp2px(context, 8), 0, 0, 0);
        row.addView(valueView);
        return row;
    }
}
