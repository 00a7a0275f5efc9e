/*
 * Fills the side menu list from CityState rows. A type 1 row that has a city shows its name,
 * location marker and cached weather; every other row is an action that opens city search. Edit
 * mode shows a delete icon and stops the row tap from selecting. City taps go to selectListener
 * and delete taps go to deleteListener, and both report the position read at click time.
 */
package com.dorromex.weather.module.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.weather.module.weather.bean.WeatherCityListBean;
import com.rockstarsgames.gtasa.R;

import java.util.ArrayList;
import java.util.List;

import app.city.select.manager.CityManager;
import app.ui.about.holder.CityState;
import app.weather.module.weather.cache.WeatherCityCache;

/**
 * Drawer list: a locate tip (3), the saved cities (1) with their cached weather, and an add row (2).
 */
public class MenuCityAdapter extends RecyclerView.Adapter<MenuCityAdapter.Holder> {

    public interface OnDeleteListener {
        void onDelete(View view, CityState cityState, int position);
    }

    public interface OnSelectListener {
        void onSelect(CityState cityState, int position);
    }

    /**
     * setData replaces this by reference and does not copy it, so later edits to the caller's list
     * show up here once the adapter is notified.
     */
    public List<CityState> data = new ArrayList<>();
    /**
     * Read when binding, for the delete icon, and again at click time, for selection. Changing it
     * needs a rebind before the icon shows or hides.
     */
    public boolean editMode;
    public OnDeleteListener deleteListener;
    public OnSelectListener selectListener;

    public void setData(List<CityState> cityStates) {
        data = cityStates;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return data.get(position).type;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 gets the city layout. Types 2, 3 and any other share the action layout,
        // where Holder fields with no matching view come back null from findViewById.
        int layout = viewType == 1 ? R.layout.item_menu_city : R.layout.item_menu_action;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        final CityState state = data.get(position);
        // A type 1 row whose city is null is also drawn as an add row. Type 3 shows the locate
        // tip, and every other case shows the add text.
        if (state.type != 1 || state.city == null) {
            holder.nameText.setText(state.type == 3 ? "未定位到当前城市，点击添加" : "添加城市");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CityManager.getInstance().openSearch();
                }
            });
            return;
        }
        holder.nameText.setText(state.city.name);
        // The marker shows only for the located city.
        holder.locationImage.setVisibility(state.city.isLocated() ? View.VISIBLE : View.GONE);
        // Weather comes from the shared cache, keyed by the city's location. A city not yet cached
        // shows an empty line; otherwise weather W with temperatures 12 and 20 gives "W 12~20°".
        WeatherCityListBean.WeatherCityBean weather = WeatherCityCache.getInstance().cityMap.get(state.city.location);
        holder.weatherText.setText(weather == null ? "" : weather.weather + " " + weather.minTemp + "~" + weather.maxTemp + "°");
        holder.deleteImage.setVisibility(editMode ? View.VISIBLE : View.GONE);
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so a row that moved after an earlier delete
                // reports where it is now, not where it was bound.
                deleteListener.onDelete(v, state, holder.getAdapterPosition());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a row tap does nothing; only the delete icon acts.
                if (!editMode) {
                    selectListener.onSelect(state, holder.getAdapterPosition());
                }
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView weatherText;
        public View locationImage;
        public View deleteImage;

        /**
         * All four views are looked up once per holder. Action rows use only nameText and the item
         * click.
         */
        public Holder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_menu_city_name);
            weatherText = itemView.findViewById(R.id.tv_menu_city_weather);
            locationImage = itemView.findViewById(R.id.img_menu_location);
            deleteImage = itemView.findViewById(R.id.img_weather_delete);
        }
    }
}
