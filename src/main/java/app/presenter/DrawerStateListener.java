/*
 * Reacts to the city drawer in MainActivity opening and closing. On open, it turns every saved
 * valid Area into a location, lat and lng request and serializes the list to JSON. It then encodes
 * the JSON with CodecUtils and posts it to the weather API on an IO thread. The reply returns on
 * the main thread to CityListConsumer, which fills the city cache and refreshes the view, while
 * failures go to ErrorConsumer. On close, it leaves the menu adapter's edit mode and resets the
 * edit button label to match.
 */
package app.presenter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fennovel.kmwnl.home.MainActivity;
import com.dorromex.weather.module.home.adapter.MenuCityAdapter;
import com.dorromex.weather.module.weather.bean.WeatherCityRequest;

import app.startup.codec.CodecUtils;
import app.util.JsonUtils;
import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;
import app.weather.api.WeatherApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DrawerStateListener implements DrawerLayout.DrawerListener {


    public final MainActivity activity;

    public DrawerStateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        // Nothing is requested without a presenter, because CityListConsumer dereferences it to
        // reach the view.
        if (MainActivity.presenterOf(activity) != null) {
            HomePresenter presenter = activity.presenter;
            // 按已保存的城市请求对应的天气城市数据
            List<Area> cityList = CityManager.getInstance().getAreas();
            ArrayList<WeatherCityRequest> requestList = new ArrayList<>();
            for (Area area : cityList) {
                // Null or invalid areas are dropped; if none remain, an empty list is still
                // encoded and sent.
                if (area != null && area.isValid()) {
                    WeatherCityRequest request = new WeatherCityRequest();
                    request.setLocation(area.location);
                    request.setLat(area.lat);
                    request.setLng(area.lng);
                    requestList.add(request);
                }
            }
            String body = CodecUtils.encode(JsonUtils.toJson(requestList));
            WeatherApi.getInstance().getService().requestCityList(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CityListConsumer(presenter), new ErrorConsumer(presenter));
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {


        // If the adapter has not been created yet, both the edit state and the button label are
        // left as they are.
        MenuCityAdapter adapter = activity.menuCityAdapter;
        if (adapter != null) {
            // 关闭时，退出编辑模式
            boolean editMode = adapter.editMode;
            if (editMode) {
                // editMode is known to be true here, so this sets it to false and redraws the rows
                // in normal mode.
                adapter.editMode = !editMode;
                adapter.notifyDataSetChanged();
            }

            // 还原编辑按钮的文案状态
            activity.editButton.setText(activity.menuCityAdapter.editMode ? "完成" : "编辑");
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
