/*
 * Opens the rain-warning screen through ARouter for the city currently chosen in CityManager. It
 * passes that Area as a serializable extra named "area".
 */
package app.weather.adapter.click;

import android.view.View;

import com.dorromex.weather.module.weather.adapter.viewholder.HeaderViewHolder1;

import app.city.select.manager.CityManager;
import app.weather.module.city.select.manage.bean.Area;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * @Description: 雨区状况
 */

public class Header1RainWarningClickListener implements View.OnClickListener {
    public Header1RainWarningClickListener(HeaderViewHolder1 holder) {
    }

    @Override
    public void onClick(View v) {
        Area currentArea = CityManager.getInstance().getCurrentArea();
        // When there is no current area, the click is ignored rather than opening the route
        // without its "area" extra.
        if (currentArea != null) {
            ARouter.getInstance().build("/weather/rainWarning").withSerializable("area", currentArea).navigation();
        }
    }
}
