/*
 * Sets grid span sizes for the hot-city list. Items of type 1 (header titles) take 3 spans and
 * every other item takes 1.
 */
package app.city.select;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorromex.weather.module.city.HotCityFragment;
import com.dorromex.weather.module.city.bean.AreaInfo;

public class HotCitySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final HotCityFragment fragment;

    public HotCitySpanSizeLookup(HotCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // A null item gets the default span of 1.
        AreaInfo info = fragment.adapter.getItem(position);
        if (info != null && info.getType() == 1) {//header title
            return 3;
        }
        return 1;
    }
}
