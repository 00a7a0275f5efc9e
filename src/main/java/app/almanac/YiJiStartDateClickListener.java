/*
 * Click handler that opens the query screen's start-date picker, preset to the start date
 * currently chosen.
 */
package app.almanac;

import android.view.View;

import com.fennovel.kmwnl.module.almanac.AlmanacYiJiQueryActivity;

public class YiJiStartDateClickListener implements View.OnClickListener {
    public final AlmanacYiJiQueryActivity activity;

    public YiJiStartDateClickListener(AlmanacYiJiQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both fields are read at click time, so the picker opens on the latest startDate.
        activity.startDatePicker.show(activity, activity.startDate);
    }
}
