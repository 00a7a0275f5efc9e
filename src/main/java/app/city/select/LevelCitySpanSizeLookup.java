/*
 * Sets grid span sizes for the level city list. Items of type 1 or 2 (headers) take 3 spans and
 * all others take 1.
 */
package app.city.select;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorromex.weather.module.city.LevelCityFragment;
import com.dorromex.weather.module.city.bean.AreaInfo;

public class LevelCitySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final LevelCityFragment fragment;

    public LevelCitySpanSizeLookup(LevelCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        AreaInfo info = fragment.adapter.getItem(position);
        // A missing item falls through to the default of 1 span.
        if (info != null) {
            if (info.getType() == 1 || info.getType() == 2) {//header title
                return 3;
            }
        }
        return 1;
    }
}
