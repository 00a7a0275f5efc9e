/*
 * Builds the main weather page as one RecyclerView whose rows are different sections: header,
 * 24-hour strip, fifteen-day forecast, life indexes, video, news and ads. getItemViewType reads
 * each row's type from its BaseWeatherModel, and onCreateViewHolder maps that number to a layout
 * and holder class. Some sections are swapped for other layouts depending on the app's package
 * name. Binding is left to the base adapter, except that the most recently bound news holder is
 * remembered.
 */
package com.dorromex.weather.module.weather.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.recycler.BaseAdapter;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.weather.adapter.model.BaseWeatherModel;
import com.dorromex.weather.module.weather.adapter.viewholder.AdViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.BaseWeatherViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.FifteenViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.FifteenViewHolder1;
import com.dorromex.weather.module.weather.adapter.viewholder.FifteenViewHolder2;
import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder1;
import com.dorromex.weather.module.weather.adapter.viewholder.Hour24ViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.IndexOfLivingViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.NewsViewHolder;
import com.dorromex.weather.module.weather.adapter.viewholder.VideoViewHolder;

import app.startup.BaseApplication;
import com.app.base.util.AppUtils;

import java.util.List;

public class WeatherPageListAdapter extends BaseAdapter {
    /**
     * Read once in the constructor. onCreateViewHolder compares it against two package names to
     * choose the header and fifteen-day layouts.
     */
    public String appPackage;
    /**
     * Overwritten on every bind of a NewsViewHolder, so it refers to the last one bound, not
     * necessarily one still on screen. It is null until a news row is bound.
     */
    public NewsViewHolder newsHolder;
    /**
     * Passed to NewsViewHolder when it is created; that is the only holder here that takes it.
     */
    public FragmentManager fragmentManager;
    public WeatherPageListAdapter(FragmentManager fragmentManager) {
        appPackage= AppUtils.getPackageName(BaseApplication.instance);
        this.fragmentManager = fragmentManager;
    }

    /**
     * Both onBindViewHolder overloads do the same thing: cast to BaseWeatherViewHolder, let
     * BaseAdapter bind, then record any news holder. The cast means every holder this adapter
     * produces must extend BaseWeatherViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final BaseWeatherViewHolder weatherViewHolder = (BaseWeatherViewHolder) holder;
        super.onBindViewHolder(weatherViewHolder, position);
        if (weatherViewHolder instanceof NewsViewHolder) {
            newsHolder = (NewsViewHolder) weatherViewHolder;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final BaseWeatherViewHolder weatherViewHolder = (BaseWeatherViewHolder) holder;
        super.onBindViewHolder(weatherViewHolder, position);
        if (weatherViewHolder instanceof NewsViewHolder) {
            newsHolder = (NewsViewHolder) weatherViewHolder;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseWeatherViewHolder viewHolder = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // view types are the item types of BaseWeatherModel
        switch (viewType) {
            // The two listed packages share view_holder_header2 with HeaderViewHolder1, and every
            // other package gets the default header layout.
            case 1001:
                if (appPackage.equals("com.example.firstcalendar")){
                    view = inflater.inflate(R.layout.view_holder_header2, parent, false);
                    viewHolder = new HeaderViewHolder1(view);
                }else if(appPackage.equals("com.example.secondcalendar")){
                    view = inflater.inflate(R.layout.view_holder_header2, parent, false);
                    viewHolder = new HeaderViewHolder1(view);
                }else{
                    view = inflater.inflate(R.layout.view_holder_header, parent, false);
                    viewHolder = new HeaderViewHolder(view);
                }


                break;
            case 1002:
                view = inflater.inflate(R.layout.view_holder_24_hour, parent, false);
                viewHolder = new Hour24ViewHolder(view);
                break;
            case 1004:
                view = inflater.inflate(R.layout.view_holder_fifteen, parent, false);
                viewHolder = new FifteenViewHolder(view);
                break;
            case 1005:
                view = inflater.inflate(R.layout.view_holder_index_of_living, parent, false);
                viewHolder = new IndexOfLivingViewHolder(view);
                break;
            case 1006:
                view = inflater.inflate(R.layout.view_holder_video, parent, false);
                viewHolder = new VideoViewHolder(view);
                break;

            case 1007:
                view = inflater.inflate(R.layout.view_holder_news, parent, false);
                viewHolder = new NewsViewHolder(view, fragmentManager);
                break;

            case 1009:
                view = inflater.inflate(R.layout.view_holder_weather_ad, parent, false);
                viewHolder = new AdViewHolder(view);
                break;

            // The fifteen-day variant has a separate layout and holder for each listed package.
            // For any other package no holder is built here, and viewHolder stays null.
            case 1010:
                if (appPackage.equals("com.example.firstcalendar")){
                    view = inflater.inflate(R.layout.view_holder_fifteen1, parent, false);
                    viewHolder = new FifteenViewHolder1(view);
                }else if(appPackage.equals("com.example.secondcalendar")){
                    view = inflater.inflate(R.layout.view_holder_fifteen2, parent, false);
                    viewHolder = new FifteenViewHolder2(view);
                }
                break;

            // Type numbers with no case here, such as 0 from getItemViewType, leave viewHolder
            // null.
            default:
                break;
        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // dataList comes from BaseAdapter and is read here as a list of BaseWeatherModel. A null
        // list, or a null element at the position, yields type 0, which matches no case in
        // onCreateViewHolder.
        List<BaseWeatherModel> models = dataList;
        if (models != null && models.get(position) != null) {
            return models.get(position).getItemType();
        }

        return 0;
    }
}
