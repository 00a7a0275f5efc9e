/*
 * Holds the monitoring-station card. bindStations rebuilds the station rows from scratch with
 * AqiCardAdapter.row, showing all stations when expanded is true and at most COLLAPSED_COUNT
 * otherwise. It also sets the expand text to match. expanded is read only at bind time, so
 * whatever changes it must call bindStations again for the list to change.
 */
package com.dorromex.weather.module.aqi.adapter.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.aqi.adapter.AqiCardAdapter;
import com.dorromex.weather.module.aqi.bean.AqiBean;
import com.rockstarsgames.gtasa.R;

import java.util.List;

/**
 * 监测站点：收起时显示前三个站点，展开后显示全部
 */
public class AqiStationDataViewHolder extends RecyclerView.ViewHolder {

    public static final int COLLAPSED_COUNT = 3;

    /**
     * The flag lives on the holder, not on the model, so a recycled holder brings its current
     * state to whatever it binds next.
     */
    public boolean expanded;
    public LinearLayout stationsView;
    public TextView expandView;

    public AqiStationDataViewHolder(@NonNull View itemView) {
        super(itemView);
        stationsView = itemView.findViewById(R.id.ll_stations);
        expandView = itemView.findViewById(R.id.tv_station_expand);
    }

    public void bindStations(List<AqiBean.StationData> stations) {
        // Rows are removed first, because each bind rebuilds the whole list.
        stationsView.removeAllViews();
        // With 5 stations, collapsed shows 3 rows and expanded shows 5; with 2 stations, both
        // states show 2.
        int count = expanded ? stations.size() : Math.min(COLLAPSED_COUNT, stations.size());
        for (int i = 0; i < count; i++) {
            AqiBean.StationData station = stations.get(i);
            stationsView.addView(AqiCardAdapter.row(itemView.getContext(), station.getName(), station.getAqi(),
                    station.getAqi() + " " + station.getAqiText() + "  PM2.5 " + station.getPm25()));
        }
        // The toggle is hidden when there are 3 or fewer stations, since expanding would add
        // nothing.
        expandView.setVisibility(stations.size() > COLLAPSED_COUNT ? View.VISIBLE : View.GONE);
        expandView.setText(expanded ? "收起" : "展开全部 " + stations.size() + " 个站点");
    }
}
