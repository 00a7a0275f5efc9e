/*
 * Handles a tap on an about-page button. It fetches share info off the main thread, then hands the
 * result and the shallow blue text colour to ShareConsumer on the main thread. Failures go to
 * ShareErrorConsumer.
 */
package app.ui.about;

import android.view.View;

import com.rockstarsgames.gtasa.R;
import com.dorromex.weather.module.home.AboutActivity;

import com.app.base.util.AppUtils;
import app.share.ShareConsumer;
import app.share.ShareErrorConsumer;
import app.share.api.ShareApiClient;

/**
 * @description 关于页按钮点击事件
 **/
public class AboutShareListener implements View.OnClickListener {
   private final AboutActivity activity;

   public AboutShareListener(AboutActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View v) {
      int textColor = AppUtils.getColor(R.color.shallowBlue);
      // Each tap starts a new request and overwrites the activity's stored subscription with the
      // new one.
      activity.shareDisposable = ShareApiClient.getInstance()
         .getService()
         .getShareInfo()
         .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
         .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
         .subscribe(new ShareConsumer(activity, textColor),
            new ShareErrorConsumer());
   }
}
