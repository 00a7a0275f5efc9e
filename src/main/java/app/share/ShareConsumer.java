/*
 * Consumes a share API result: it joins content and url into one text, colours the url part and
 * asks the user before sharing. The negative button only closes the dialog. The positive button
 * sends the same text through a chooser titled with the share title.
 */
package app.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.appcompat.app.AlertDialog;

import app.share.api.ShareBean;
import base.core.bean.ApiResult;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows the server's share content, its link in textColor, and hands it to the system share sheet.
 */
public class ShareConsumer implements Consumer<ApiResult<ShareBean>> {

    public final Activity activity;
    public final int textColor;

    public ShareConsumer(Activity activity, int textColor) {
        this.activity = activity;
        this.textColor = textColor;
    }

    @Override
    public void accept(ApiResult<ShareBean> result) {
        // A missing payload or a finishing activity shows nothing, because the dialog needs a live
        // window.
        if (result == null || result.data == null || activity.isFinishing()) {
            return;
        }
        final ShareBean bean = result.data;
        final String text = bean.content + "\n" + bean.url;
        SpannableString message = new SpannableString(text);
        // The span starts at the text length minus the url length: content ab and url xyz give ab,
        // newline, xyz, length 6, so characters 3 to 6 are coloured.
        message.setSpan(new ForegroundColorSpan(textColor), text.length() - bean.url.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        new AlertDialog.Builder(activity)
                .setTitle(bean.title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_SUBJECT, bean.title);
                        // The intent carries the plain string, so the colour span stays in the
                        // dialog only.
                        intent.putExtra(Intent.EXTRA_TEXT, text);
                        activity.startActivity(Intent.createChooser(intent, bean.title));
                    }
                })
                .show();
    }
}
