/*
 * Opens a ConstellationPicker on click. When a sign is picked, its name is stored on the activity
 * before loadData runs, so the reload uses the new constellation.
 */
package app.calendar;

import android.view.View;

import com.fennovel.kmwnl.module.calendar.ConstellationActivity;

import app.calendar.dialog.ConstellationPicker;

public class ConstellationClickListener implements View.OnClickListener {
    public final ConstellationActivity activity;

    public ConstellationClickListener(ConstellationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ConstellationPicker().show(activity, new ConstellationPicker.Callback() {

            @Override
            public void onSelected(String constellation) {
                activity.constellation = constellation;
                activity.loadData();
            }
        });
    }

}
