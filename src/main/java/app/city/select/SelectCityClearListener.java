/*
 * Empties the search field. If SearchTextWatcher is attached, this edit fires it, which hides the
 * results and clear button and shows the normal content.
 */
package app.city.select;

import android.view.View;

import com.dorromex.weather.module.city.SelectCityActivity;

public class SelectCityClearListener implements View.OnClickListener {

    public final SelectCityActivity activity;

    public SelectCityClearListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
    }
}
