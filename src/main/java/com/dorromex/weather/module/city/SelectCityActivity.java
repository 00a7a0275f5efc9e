/*
 * Runs the city-picker screen, opened through the router path "/weather/selectCity". onCreate
 * binds the search views and wires the text, clear and close listeners. It then attaches the
 * hot-city and level-city fragments and asks the presenter for area groups. showAreaGroups passes
 * the hot list and the top-level areas to those fragments. Search results arrive through
 * showCityList or showEmpty, which switch between the result list and the empty text.
 * closeWithResult finishes with a result that tells whether any city is saved.
 */
package com.dorromex.weather.module.city;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.dorromex.weather.module.city.adapter.AreaAdapter;
import com.dorromex.weather.module.city.bean.AreaInfo;
import com.rockstarsgames.gtasa.R;

import app.city.select.SearchTextWatcher;
import app.city.select.SelectCityClearListener;
import app.city.select.SelectCityCloseListener;
import app.city.select.SelectCityItemListener;
import app.city.select.manager.CityManager;
import app.city.select.presenter.SearchPresenter;
import app.ui.city.CityListView;

import java.util.List;

/**
 * 选择城市：热门城市、逐级选择、搜索
 */
@Route(path = "/weather/selectCity")
public class SelectCityActivity extends BaseMVPActivity<SearchPresenter> implements CityListView {

    public EditText searchInput;
    public ImageView clearButton;
    public View normalContent;
    public View searchResults;
    public RecyclerView searchRecycler;
    public TextView searchEmptyText;
    public AreaAdapter searchAdapter;
    public HotCityFragment hotCityFragment;
    public LevelCityFragment levelCityFragment;

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        searchInput = findViewById(R.id.et_search_city);
        clearButton = findViewById(R.id.img_search_clear);
        normalContent = findViewById(R.id.ll_normal_content);
        searchResults = findViewById(R.id.rel_search_result);
        searchRecycler = findViewById(R.id.recycler_search_result);
        searchEmptyText = findViewById(R.id.tv_search_empty);

        searchAdapter = new AreaAdapter();
        // Search rows show the full name, so places with the same name can be told apart.
        searchAdapter.showFullName = true;
        searchAdapter.setOnItemClickListener(new SelectCityItemListener(this));
        searchRecycler.setLayoutManager(new LinearLayoutManager(this));
        searchRecycler.setAdapter(searchAdapter);

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        clearButton.setOnClickListener(new SelectCityClearListener(this));
        findViewById(R.id.img_close_select).setOnClickListener(new SelectCityCloseListener(this));

        hotCityFragment = new HotCityFragment();
        levelCityFragment = new LevelCityFragment();
        // commitNow runs at once, so both fragments have run onCreate and built their adapters
        // before loadAreaGroups can call showAreaGroups. A deferred commit could leave those
        // adapters null.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_hot_city, hotCityFragment)
                .replace(R.id.fl_level_city, levelCityFragment)
                .commitNow();
        presenter.loadAreaGroups();
    }

    @Override
    public void showAreaGroups(List<AreaInfo> hot, List<AreaInfo> areas) {
        hotCityFragment.showHotCities(hot);
        // A null root tells LevelCityFragment this is the first level, which also clears any
        // earlier path.
        levelCityFragment.showArea(null, areas);
    }

    @Override
    public void showCityList(String keywords, List<AreaInfo> cities) {
        searchEmptyText.setVisibility(View.GONE);
        searchRecycler.setVisibility(View.VISIBLE);
        searchAdapter.setData(cities);
    }

    @Override
    public void showEmpty() {
        // Old results are cleared, so they do not come back the next time the list is shown.
        searchAdapter.setData(null);
        searchRecycler.setVisibility(View.GONE);
        searchEmptyText.setVisibility(View.VISIBLE);
    }

    /**
     * RESULT_OK when at least one city is saved.
     */
    public static void closeWithResult(Activity activity) {
        // The result is RESULT_OK if CityManager holds at least one area, and RESULT_CANCELED when
        // the list is empty. Taking an Activity and being static lets the listeners call it.
        boolean hasCity = !CityManager.getInstance().getAreas().isEmpty();
        activity.setResult(hasCity ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        activity.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the presenter's running subscription stops a late result from reaching this
        // activity's views after it is destroyed.
        if (presenter.disposable != null) {
            presenter.disposable.dispose();
        }
    }
}
