/*
 * Turns any share-content failure, whatever the throwable, into the same short toast without
 * logging it.
 */
package app.share;

import android.widget.Toast;

import app.startup.util.ToastUtils;
import io.reactivex.rxjava3.functions.Consumer;

public class ShareErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        ToastUtils.show("获取分享内容失败，请稍后重试", Toast.LENGTH_SHORT);
    }
}
