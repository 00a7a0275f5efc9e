package app.city.select;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorromex.weather.module.city.SelectCityActivity;

import app.startup.base.mvp.BasePresenter;
import app.city.select.presenter.SearchErrorConsumer;
import app.city.select.presenter.SearchPresenter;
import app.weather.api.WeatherApi;

import f.a.a.c.b;

/**
 * @see SelectCityActivity#searchInput
 */
public class SearchTextWatcher implements TextWatcher {

    public final SelectCityActivity activity;
    public SearchTextWatcher(SelectCityActivity activity) {
        this.activity = activity;
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //1、输入数据后 切换状态
        final String keywords = activity.searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keywords)) {//发起搜索
            activity.searchResults.setVisibility(View.VISIBLE);
            activity.normalContent.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.VISIBLE);
            BasePresenter presenter = activity.presenter;
            if (presenter != null) {
                SearchPresenter searchPresenter = (SearchPresenter) presenter;
                if (!TextUtils.isEmpty(keywords)) {
                    //取消上一次搜索
                    b disposable = searchPresenter.disposable;
                    if (disposable != null && !disposable.c()) {
                        searchPresenter.disposable.dispose();
                    }
                    // The keywords go along with the response, so results are shown against the
                    // query that produced them.
                    searchPresenter.disposable = WeatherApi.getInstance().getService()
                            .searchCity(keywords)
                            .k(f.a.a.h.a.a_4)
                            .f(f.a.a.a.a.a.b())
                            .i(response -> searchPresenter.showSearchResult(keywords, response),
                                    SearchErrorConsumer.INSTANCE, f.a.a.f.b.a.c);
                }
            }
        } else {
            // Empty input hides the results and the clear button and shows the normal content
            // again.
            activity.clearButton.setVisibility(View.GONE);
            activity.searchResults.setVisibility(View.GONE);
            activity.normalContent.setVisibility(View.VISIBLE);
        }
    }
}
