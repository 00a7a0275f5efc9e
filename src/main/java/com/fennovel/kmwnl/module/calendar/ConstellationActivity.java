/*
 * Shows one constellation's fortune as a tab strip above a ViewPager, with one page per period in
 * the fetched data. onCreate takes the "tag" extra, or ConstellationManager's fallback, and calls
 * loadData. load fills the header at once, disposes any earlier request and fetches on the io
 * scheduler, then delivers to showData on the main thread. showData rebuilds the pager through
 * bindPager and ties page swipes back to the tabs, while tab taps move the pager. disposable
 * always holds the latest request, so a reload cancels the previous one and onDestroy cancels the
 * last.
 */
package com.fennovel.kmwnl.module.calendar;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.module.calendar.weight.ConstellationStarView;
import com.fennovel.kmwnl.weight.timepicker.TabSelectorView;
import com.rockstarsgames.gtasa.R;

import java.util.ArrayList;
import java.util.List;

import app.calendar.ConstellationClickListener;
import app.calendar.ConstellationPageListener;
import app.network.ApiClient;
import app.wnl.core.module.calendar.constellation.ConstellationInfo;
import app.wnl.core.module.calendar.constellation.ConstellationManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * 星座运势 of one constellation (extra "tag"), one page per period; the picker changes it.
 */
@Route(path = "/wnl/constellation")
public class ConstellationActivity extends AppCompatActivity {

    /**
     * Public and read again by loadData, so setting it and calling loadData reloads the whole
     * screen for another constellation.
     */
    public String constellation;
    public View rootView;
    public TabSelectorView tabSelector;
    public ViewPager viewPager;
    public Disposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constellation);
        rootView = findViewById(R.id.linear_constellation_root);
        constellation = getIntent().getStringExtra("tag");
        // A missing or empty "tag" falls back to ConstellationManager.getTagOrByDate.
        if (TextUtils.isEmpty(constellation)) {
            constellation = ConstellationManager.getInstance().getTagOrByDate();
        }
        tabSelector = findViewById(R.id.tab_selector);
        viewPager = findViewById(R.id.vp_constellation);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_constellation_change).setOnClickListener(new ConstellationClickListener(this));
        loadData();
    }

    public void loadData() {
        // Passing the current disposable lets load cancel an in-flight request. Keeping only the
        // returned one means a slow earlier reply cannot replace a newer constellation's pages.
        disposable = load(rootView, constellation, disposable, this::showData);
    }

    public void showData(ConstellationBean bean) {
        // Clearing first stops listeners from earlier loads, each tied to an old items list, from
        // piling up on the pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ConstellationPageListener(this, bindPager(tabSelector, viewPager, bean)));
    }

    /**
     * Keeps the tab highlight in step when the user swipes between pages.
     */
    public static void onPageChanged(ConstellationActivity activity, List items, int position) {
        activity.tabSelector.setCurrentPosition(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null until the first loadData. Disposing stops the subscriber from calling showData
        // after the activity is gone.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Shows the header of the constellation and fetches its fortune for show, in place of the old
     * request.
     */
    public static Disposable load(View root, String tag, Disposable old, Consumer<ConstellationBean> show) {
        // The header is filled before the request starts, so it changes at once even when the
        // fetch later fails. The tag must be one that getInfo knows, because its result is used
        // directly.
        ConstellationInfo info = ConstellationManager.getInstance().getInfo(tag);
        ((TextView) root.findViewById(R.id.tv_constellation_title)).setText(info.name);
        ((TextView) root.findViewById(R.id.tv_constellation_range)).setText(info.startDate + "-" + info.endDate);
        // Cancels the earlier request before starting a new one, so only one fetch is ever live
        // for the screen.
        if (old != null) {
            old.dispose();
        }
        // The result arrives on the main thread. A null data field leaves the current pages in
        // place, and errors are only printed, so the screen keeps what it already shows.
        return ApiClient.getInstance().getService().fetchConstellation(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.data != null) {
                        show.accept(result.data);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * One tab and one page per period of the fortune.
     */
    public static List<ConstellationBean.Fortune> bindPager(TabSelectorView tabSelector, final ViewPager viewPager, ConstellationBean bean) {
        // A null list gives an empty pager and no tabs, rather than failing in the loop.
        final List<ConstellationBean.Fortune> items = bean.list != null ? bean.list : new ArrayList<ConstellationBean.Fortune>();
        List<String> titles = new ArrayList<>();
        for (ConstellationBean.Fortune item : items) {
            titles.add(item.title);
        }
        tabSelector.setTabArray(titles);
        // A new adapter on every call replaces all pages built for the previous data.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself, so comparing identity is enough to
                // match a view to its key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = LayoutInflater.from(container.getContext()).inflate(R.layout.view_constellation_page, container, false);
                bindPage(page, items.get(position));
                // ViewPager expects instantiateItem to add the page to the container itself;
                // destroyItem below removes the same view.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Resets the tab to the first period because the new adapter starts at page 0.
        tabSelector.setCurrentPosition(0);
        // A tab tap moves the pager, and the page listener set in showData moves the tab back on
        // swipes, so the two stay in step.
        tabSelector.setOnTabSelectedListener(viewPager::setCurrentItem);
        return items;
    }

    /**
     * Fills one page from one period's Fortune: four star ratings, then the lucky color, lucky
     * number, best match and summary, with the fixed Chinese captions prefixed to the text.
     */
    public static void bindPage(View page, ConstellationBean.Fortune fortune) {
        ((ConstellationStarView) page.findViewById(R.id.star_all)).setStar(fortune.all);
        ((ConstellationStarView) page.findViewById(R.id.star_love)).setStar(fortune.love);
        ((ConstellationStarView) page.findViewById(R.id.star_work)).setStar(fortune.work);
        ((ConstellationStarView) page.findViewById(R.id.star_money)).setStar(fortune.money);
        ((TextView) page.findViewById(R.id.tv_lucky_color)).setText("幸运颜色：" + fortune.luckyColor);
        ((TextView) page.findViewById(R.id.tv_lucky_number)).setText("幸运数字：" + fortune.luckyNumber);
        ((TextView) page.findViewById(R.id.tv_match)).setText("速配星座：" + fortune.match);
        ((TextView) page.findViewById(R.id.tv_summary)).setText(fortune.summary);
    }
}
