/*
 * Lets the user pick an area one level at a time. showArea either resets to the top-level list
 * (null root) or records the children loaded for a tapped area. updateLevel then rebuilds the grid
 * as one header plus the children of the deepest level. areaMap's insertion order is the
 * drill-down path, so the header reads each chosen name in order. Item taps and the header's back
 * button go to listeners that hold this fragment.
 */
package com.dorromex.weather.module.city;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorromex.baselib.base.mvp.BaseMvpFragment;
import com.dorromex.weather.module.city.adapter.AreaAdapter;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.rockstarsgames.gtasa.R;

import app.city.select.LevelCityBackListener;
import app.city.select.LevelCityItemListener;
import app.city.select.LevelCitySpanSizeLookup;
import app.city.select.presenter.CityLevelPresenter;
import app.startup.util.ToastUtils;
import app.ui.city.CityView;
import app.ui.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 按省、市、区逐级选择；areaMap 按进入顺序保存每一级的上级与子级
 */
public class LevelCityFragment extends BaseMvpFragment<CityLevelPresenter> implements CityView {

    public AreaAdapter adapter;
    public LoadingDialog loadingDialog;
    public List<AreaInfo> rootAreas;
    /**
     * A LinkedHashMap keeps entries in the order they were added, which is what makes the last
     * entry the current level. AreaInfo does not override equals, so keys match by identity.
     */
    public final Map<AreaInfo, List<AreaInfo>> areaMap = new LinkedHashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_city;
    }

    @Override
    public CityLevelPresenter createPresenter() {
        return new CityLevelPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new AreaAdapter();
        adapter.setOnItemClickListener(new LevelCityItemListener(this));
        adapter.setOnItemChildClickListener(new LevelCityBackListener(this));
    }

    @Override
    public void initView(View rootView) {
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_level_city);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        layoutManager.setSpanSizeLookup(new LevelCitySpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null root sets the first level (provinces); otherwise the children open one level below root.
     */
    @Override
    public void showArea(AreaInfo root, List<AreaInfo> area) {
        hideLoading();
        if (root == null) {
            rootAreas = area;
            // A new top level drops the whole path as well.
            areaMap.clear();
        } else {
            // Putting a key that is already present keeps its old place in the order and only
            // replaces its children.
            areaMap.put(root, area);
        }
        updateLevel();
    }

    @Override
    public void showError() {
        hideLoading();
        ToastUtils.show("加载失败，请重试", Toast.LENGTH_SHORT);
    }

    public void updateLevel() {
        List<AreaInfo> children = rootAreas;
        StringBuilder path = new StringBuilder();
        // Walks the path in order. It collects each chosen name and leaves children pointing at
        // the last level's list. Example: {A → cities, B → districts} gives the path "A B" and
        // shows the districts; an empty map leaves rootAreas.
        for (Map.Entry<AreaInfo, List<AreaInfo>> entry : areaMap.entrySet()) {
            path.append(entry.getKey().getAreaName()).append(" ");
            children = entry.getValue();
        }
        List<AreaInfo> items = new ArrayList<>();
        if (areaMap.isEmpty()) {
            // At the top level the header is a plain title row.
            items.add(new AreaInfo(1, "省份"));
        } else {
            // Below the top level, a type-2 row shows the path with a back button.
            items.add(new AreaInfo(2, path.toString().trim()));
        }
        // children is null until the first list arrives, so the grid then shows only the header.
        if (children != null) {
            items.addAll(children);
        }
        adapter.setData(items);
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
