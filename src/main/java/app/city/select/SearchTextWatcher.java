/*
 * Drives the city search from the activity's input field. After each edit, non-empty trimmed text
 * shows the results panel and clear button and starts a search through WeatherApi. Empty text
 * restores the normal content. The presenter's disposable holds the in-flight search, so each new
 * keyword cancels the previous one.
 */
package app.city.select;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.dorromex.weather.module.city.SelectCityActivity;

import app.city.select.presenter.SearchErrorConsumer;
import app.city.select.presenter.SearchPresenter;
import app.weather.api.WeatherApi;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * @see SelectCityActivity#searchInput
 */
public class SearchTextWatcher implements TextWatcher {

    public final SelectCityActivity activity;
    public SearchTextWatcher(SelectCityActivity activity) {
        this.activity = activity;
    }



    /**
     * Required by TextWatcher; all work is done in afterTextChanged.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The text is read from activity.searchInput rather than from s and is then trimmed, so input
     * made only of spaces is treated as empty and shows the normal content.
     */
    @Override
    public void afterTextChanged(Editable s) {
        //1、输入数据后 切换状态
        final String keywords = activity.searchInput.getText().toString().trim();
        if (!TextUtils.isEmpty(keywords)) {//发起搜索
            activity.searchResults.setVisibility(View.VISIBLE);
            activity.normalContent.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.VISIBLE);
            SearchPresenter searchPresenter = activity.presenter;
            if (searchPresenter != null) {
                if (!TextUtils.isEmpty(keywords)) {
                    //取消上一次搜索
                    Disposable disposable = searchPresenter.disposable;
                    if (disposable != null && !disposable.isDisposed()) {
                        searchPresenter.disposable.dispose();
                    }
                    // The new subscription is stored on the presenter so the next edit can cancel
                    // it. The final keywords are captured so showSearchResult receives the exact
                    // text this request used.
                    searchPresenter.disposable = WeatherApi.getInstance().getService()
                            .searchCity(keywords)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> searchPresenter.showSearchResult(keywords, response),
                                    SearchErrorConsumer.INSTANCE);
                }
            }
        } else {
            // The empty branch only switches views; the results panel is hidden, not cleared.
            activity.clearButton.setVisibility(View.GONE);
            activity.searchResults.setVisibility(View.GONE);
            activity.normalContent.setVisibility(View.VISIBLE);
        }
    }
}
