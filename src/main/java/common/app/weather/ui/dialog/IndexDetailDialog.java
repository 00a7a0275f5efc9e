/*
 * Dialog that shows a life index's text and icon. The caller sets the public fields after
 * construction and before the dialog is first shown, because onCreate reads them once to fill the
 * title, detail, button and image.
 */
package common.app.weather.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.base.util.AppUtils;
import com.rockstarsgames.gtasa.R;

/**
 * A life index's description and detail, closed by its button.
 */
public class IndexDetailDialog extends Dialog {

    public String description;
    public String detail;
    public String imageUrl;
    public String buttonText;

    public IndexDetailDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_index_detail);
        ImageView icon = findViewById(R.id.img_icon);
        ((TextView) findViewById(R.id.tv_title)).setText(description);
        ((TextView) findViewById(R.id.tv_detail)).setText(detail);
        TextView button = findViewById(R.id.tv_button);
        button.setText(buttonText);
        // In code, only the button closes the dialog; back presses and outside taps follow the
        // Dialog defaults.
        button.setOnClickListener(v -> dismiss());
        AppUtils.loadImage(icon, imageUrl);
    }
}
