/*
 * Closes the city picker by passing the activity to SelectCityActivity.closeWithResult, which
 * decides what result is returned.
 */
package app.city.select;

import android.view.View;

import com.dorromex.weather.module.city.SelectCityActivity;

public class SelectCityCloseListener implements View.OnClickListener {

    public final SelectCityActivity activity;

    public SelectCityCloseListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SelectCityActivity.closeWithResult(activity);
    }
}
