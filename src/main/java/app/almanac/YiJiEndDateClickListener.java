/*
 * Click handler that opens the query screen's end-date picker, preset to the end date currently
 * chosen.
 */
package app.almanac;

import android.view.View;

import com.fennovel.kmwnl.module.almanac.AlmanacYiJiQueryActivity;

public class YiJiEndDateClickListener implements View.OnClickListener {
    public final AlmanacYiJiQueryActivity activity;

    public YiJiEndDateClickListener(AlmanacYiJiQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Both fields are read at click time, so the picker opens on the latest endDate.
        activity.endDatePicker.show(activity, activity.endDate);
    }

}
