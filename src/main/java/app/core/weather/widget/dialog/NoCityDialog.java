/*
 * Shows a two-choice dialog that cannot be cancelled and forwards the chosen action to an optional
 * listener. Each button dismisses the dialog before calling the listener, so the dialog is already
 * gone whatever the listener does next.
 */
package app.core.weather.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.rockstarsgames.gtasa.R;

import ui.page.PageActionHelper;

/**
 * Offered when no city is saved: locate, or add a city by hand.
 */
public class NoCityDialog extends Dialog {

    /**
     * Assign this before a button is tapped; while it is null, a tap only dismisses the dialog.
     */
    public PageActionHelper.Listener listener;

    public NoCityDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_city);
        setCancelable(false);
        findViewById(R.id.tv_locate).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.openLocationSettings();
            }
        });
        findViewById(R.id.tv_add_city).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.openCitySelect();
            }
        });
    }
}
