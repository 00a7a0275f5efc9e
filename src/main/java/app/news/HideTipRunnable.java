/*
 * Hides the fragment's tip view; NewsLoader posts it 1500 ms after showing a refresh tip.
 */
package app.news;

import android.view.View;

import com.icecream.adshell.newapi.NewsListFragment;

public class HideTipRunnable implements Runnable {

    public final NewsListFragment fragment;

    public HideTipRunnable(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void run() {
        fragment.tipView.setVisibility(View.GONE);
    }
}
