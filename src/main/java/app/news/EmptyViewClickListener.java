/*
 * Retries loading when the empty view is tapped. It starts the refresh layout's automatic refresh
 * and hides the empty view.
 */
package app.news;

import android.view.View;

import com.icecream.adshell.newapi.NewsListFragment;

public class EmptyViewClickListener implements View.OnClickListener {

    public final NewsListFragment fragment;

    public EmptyViewClickListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // autoRefresh fires the layout's refresh listener, which reloads from page 1.
        fragment.refreshLayout.autoRefresh();
        fragment.emptyView.setVisibility(View.GONE);
    }
}
