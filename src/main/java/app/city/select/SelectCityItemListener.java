/*
 * Handles taps on search results. An area already in CityManager produces a toast; a new one is
 * added, followed by routing to the homepage.
 */
package app.city.select;

import android.widget.Toast;

import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.city.SelectCityActivity;
import com.dorromex.weather.module.city.bean.AreaInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import app.startup.util.ToastUtils;
import app.city.select.manager.CityManager;

public class SelectCityItemListener implements BaseViewHolder.OnItemClickListener {

    public final SelectCityActivity activity;

    public SelectCityItemListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(Object item, int position) {
        AreaInfo areaInfo = (AreaInfo) item;
        // The item is cast directly, so the results adapter must hold only AreaInfo objects.
        if (CityManager.getInstance().contains(areaInfo)) {
            ToastUtils.show("该城市已在列表中～", Toast.LENGTH_LONG);
        } else {
            CityManager.getInstance().add(areaInfo);
            ARouter.getInstance().build("/wnl/homepage").navigation();
        }
    }
}
