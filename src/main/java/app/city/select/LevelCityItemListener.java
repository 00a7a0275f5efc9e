/*
 * Handles taps in the level city list. Type 1 and 2 rows are ignored. Areas with children start a
 * child-area request behind a loading dialog, and the results reach the presenter through
 * LevelCityLoadConsumer and LevelCityErrorConsumer. Leaf areas are added to CityManager, or
 * trigger a duplicate toast.
 */
package app.city.select;

import android.widget.Toast;

import com.dorromex.baselib.recycler.BaseViewHolder;
import com.dorromex.weather.module.city.LevelCityFragment;
import com.dorromex.weather.module.city.bean.AreaInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import app.weather.api.WeatherApi;
import app.city.select.manager.CityManager;
import app.city.select.presenter.CityLevelPresenter;
import app.city.select.presenter.LevelCityLoadConsumer;
import app.city.select.presenter.LevelCityErrorConsumer;
import app.ui.loading.LoadingDialog;
import app.startup.util.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class LevelCityItemListener implements BaseViewHolder.OnItemClickListener {

    public final LevelCityFragment fragment;

    public LevelCityItemListener(LevelCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item, int position) {
        AreaInfo areaInfo = (AreaInfo) item;
        // These are the same types that LevelCitySpanSizeLookup stretches across the row as
        // headers, so they are not selectable.
        if (areaInfo.getType() == 2 || areaInfo.getType() == 1) {
            return;
        }
        if (areaInfo.getNextAreaType() == 1) {//子级
            //请求子级
            if (fragment.loadingDialog == null) {
                fragment.loadingDialog = new LoadingDialog(fragment.getActivity());
            }
            // Showing is guarded so that a second tap during loading does not call show again.
            if (!fragment.loadingDialog.isShowing()) {
                fragment.loadingDialog.show();
            }
            CityLevelPresenter levelPresenter = fragment.presenter;
            // The request runs only while the fragment has a presenter, because both consumers
            // deliver their results through it.
            if (levelPresenter != null) {
                // Children are requested by the tapped area's type and id. The load consumer also
                // receives areaInfo so it knows which parent the children belong to.
                WeatherApi.getInstance().getService()
                        .getChildAreas(areaInfo.getAreaType(), areaInfo.getAreaId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new LevelCityLoadConsumer(levelPresenter, areaInfo),
                                new LevelCityErrorConsumer(levelPresenter));
            }
        } else {//最后一级
            // Leaf selection follows the same rule as the hot-city and search lists: duplicates
            // get a toast, new areas are added and the app routes to the homepage.
            if (CityManager.getInstance().contains(areaInfo)) {
                ToastUtils.show("该城市已在列表中～", Toast.LENGTH_LONG);
            } else {
                CityManager.getInstance().add(areaInfo);
                ARouter.getInstance().build("/wnl/homepage").navigation();
            }
        }
    }
}
