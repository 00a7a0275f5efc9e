/*
 * Toggles whether a station card shows all of its stations. Each click flips the holder's expanded
 * flag and then rebinds the model's station list, so the holder redraws using the new flag.
 */
package app.aqi.station;

import android.view.View;

import com.dorromex.weather.module.aqi.adapter.viewholder.AqiStationDataViewHolder;
import com.dorromex.weather.module.aqi.bean.AqiBean;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;

import java.util.List;

public class AqiStationClickListener implements View.OnClickListener {

    public final AqiStationDataViewHolder holder;
    public final BaseWeatherModel model;

    public AqiStationClickListener(AqiStationDataViewHolder holder, BaseWeatherModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        //更新展开全部
        holder.expanded = !holder.expanded;
        // If the model carries no AqiBean, the flag still flips but nothing is rebound, so the
        // change appears only at the next bind.
        AqiBean aqiBean = model.getAqiBean();
        if (aqiBean != null) {
            List<AqiBean.StationData> stationDataList = aqiBean.getStationData();
            holder.bindStations(stationDataList);
        }
    }
}
