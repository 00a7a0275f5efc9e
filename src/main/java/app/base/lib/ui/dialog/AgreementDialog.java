/*
 * Dialog that shows HTML agreement text under a title built from the app name, with agree and
 * disagree buttons. Both buttons share one listener. It dismisses the dialog and then calls
 * clickListener, which must be set before either button is tapped.
 */
package app.base.lib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.rockstarsgames.gtasa.R;

/**
 * User agreement and privacy dialog shown on the first start; it can only be left by a button.
 */
public class AgreementDialog extends Dialog {

    public interface OnClickListener {
        void onAgree();

        void onDisagree();
    }

    public final String content;
    public final String appName;
    public OnClickListener clickListener;

    public AgreementDialog(Context context, String content, String appName) {
        super(context);
        this.content = content;
        this.appName = appName;
        // With both of these off, neither the back key nor a tap outside can close the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_agreement);
        ((TextView) findViewById(R.id.tv_agreement_title)).setText(getContext().getString(R.string.agreement_title, appName));
        ((TextView) findViewById(R.id.tv_agreement_content)).setText(Html.fromHtml(content));
        // One listener tells the buttons apart by view id. Any id other than tv_agree counts as
        // disagree.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so a callback that finishes
                // the activity finds the dialog already gone.
                dismiss();
                if (v.getId() == R.id.tv_agree) {
                    clickListener.onAgree();
                } else {
                    clickListener.onDisagree();
                }
            }
        };
        findViewById(R.id.tv_agree).setOnClickListener(listener);
        findViewById(R.id.tv_disagree).setOnClickListener(listener);
    }
}
