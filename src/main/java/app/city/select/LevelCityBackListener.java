/*
 * Handles the back-level button in the level city list. It drops the deepest level from the
 * fragment's areaMap and then asks the fragment to redraw its levels.
 */
package app.city.select;

import android.view.View;

import com.rockstarsgames.gtasa.R;
import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.city.LevelCityFragment;
import com.dorromex.weather.module.city.bean.AreaInfo;

import java.util.List;
import java.util.Map;

public class LevelCityBackListener implements BaseViewHolder.OnItemChildClickListener {

    public final LevelCityFragment fragment;

    public LevelCityBackListener(LevelCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(View view, Object item, int position) {
        AreaInfo info = (AreaInfo) item;
        if (view != null && view.getId() == R.id.tv_back_level) {
            //移除一级
            Map.Entry<AreaInfo, List<AreaInfo>> lastEntry = null;
            // A Map offers no direct last-entry access, so every entry is walked to find the one
            // last in iteration order.
            for (Map.Entry<AreaInfo, List<AreaInfo>> entry : fragment.areaMap.entrySet()) {
                lastEntry = entry;
            }
            // On an empty map nothing is removed, but updateLevel still runs.
            if (lastEntry != null) {
                fragment.areaMap.remove(lastEntry.getKey());
            }
            fragment.updateLevel();
        }
    }
}
