/*
 * Click handler that closes the almanac detail screen by finishing the activity it was given,
 * whatever view was clicked.
 */
package app.almanac;

import android.view.View;

import com.fennovel.kmwnl.module.almanac.AlmanacModernDetailActivity;

public class AlmanacCloseListener implements View.OnClickListener {

    public final AlmanacModernDetailActivity activity;

    public AlmanacCloseListener(AlmanacModernDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
