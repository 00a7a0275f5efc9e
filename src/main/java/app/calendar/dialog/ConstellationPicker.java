/*
 * Builds a list dialog from ConstellationManager's infos, shows it and returns it. The tapped row
 * index is mapped back to that info's tag, which goes to the callback.
 */
package app.calendar.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import app.wnl.core.module.calendar.constellation.ConstellationInfo;
import app.wnl.core.module.calendar.constellation.ConstellationManager;

/**
 * A list of the twelve constellations; the picked one's tag goes to the callback.
 */
public class ConstellationPicker {

    public interface Callback {
        void onSelected(String constellation);
    }

    public AlertDialog show(Activity activity, final Callback callback) {
        // One list serves both the labels and the click lookup, so row i always matches
        // infos.get(i).
        final List<ConstellationInfo> infos = ConstellationManager.getInstance().infos;
        String[] names = new String[infos.size()];
        for (int i = 0; i < names.length; i++) {
            ConstellationInfo info = infos.get(i);
            // A label is the name, two spaces, then the date range written as start-end.
            names[i] = info.name + "  " + info.startDate + "-" + info.endDate;
        }
        return new AlertDialog.Builder(activity)
                .setTitle("选择星座")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSelected(infos.get(which).tag);
                    }
                })
                .show();
    }
}
