/*
 * Shows the rain forecast for the Area passed in the "area" extra. The request runs on the io
 * scheduler, and its result is handed to the presenter on the main thread. The description and
 * bars are shown through showRain, the RainView callback. A failed request and a null bean both
 * show the detail_error text, and the request is disposed on destroy.
 */
package com.dorromex.weather.module.rain;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorromex.baselib.base.mvp.BaseMVPActivity;
import com.dorromex.weather.module.weather.bean.WeatherRainBean;
import com.rockstarsgames.gtasa.R;

import app.weather.api.WeatherApi;
import app.weather.module.city.select.manage.bean.Area;
import app.weather.presenter.WeatherRainPresenter;
import app.weather.view.RainView;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 降雨预警：所给城市（extra "area"）未来两小时的降水
 */
@Route(path = "/weather/rainWarning")
public class RainWarningActivity extends BaseMVPActivity<WeatherRainPresenter> implements RainView {

    public Area area;
    public TextView descView;
    public RainChartView chartView;
    public Disposable disposable;

    @Override
    public WeatherRainPresenter createPresenter() {
        return new WeatherRainPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rain_warning);
        descView = findViewById(R.id.tv_rain_desc);
        chartView = findViewById(R.id.rain_chart);
        findViewById(R.id.tv_detail_back).setOnClickListener(v -> finish());
        // The extra must be present, because the title and the request below both read area
        // directly.
        area = (Area) getIntent().getSerializableExtra("area");
        ((TextView) findViewById(R.id.tv_detail_title)).setText("降雨预报 · " + area.name);
        // The request runs off the main thread and returns on it, since both callbacks touch
        // views.
        disposable = WeatherApi.getInstance().getService().getRain(area.toParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(presenter::onRainData, e -> descView.setText(R.string.detail_error));
    }

    @Override
    public void showRain(WeatherRainBean bean) {
        // A null bean gets the same error text as a failed request.
        if (bean == null) {
            descView.setText(R.string.detail_error);
            return;
        }
        descView.setText(bean.getDescription());
        // setData on the chart stores the list and redraws.
        chartView.setData(bean.getPrecipitations());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops a late response from calling the presenter or setting text on a
        // destroyed page.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
