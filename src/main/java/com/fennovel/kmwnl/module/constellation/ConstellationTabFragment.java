package com.fennovel.kmwnl.module.constellation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fennovel.kmwnl.module.calendar.ConstellationActivity;
import com.fennovel.kmwnl.module.calendar.bean.ConstellationBean;
import com.fennovel.kmwnl.weight.timepicker.TabSelectorView;
import com.rockstarsgames.gtasa.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.calendar.dialog.ConstellationPicker;
import app.network.ApiClient;
import app.wnl.core.module.calendar.constellation.ConstellationManager;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Fortune tab: the user's constellation (the one the calendar card stores), changeable here.
 */
public class ConstellationTabFragment extends Fragment implements TabSelectorView.OnTabSelectedListener {

    public String constellation;
    public TabSelectorView tabSelector;
    public ViewPager viewPager;
    public Disposable disposable;

    public static ConstellationTabFragment newInstance() {
        return new ConstellationTabFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_constellation, container, false);
        view.findViewById(R.id.img_back).setVisibility(View.GONE);
        tabSelector = view.findViewById(R.id.tab_selector);
        viewPager = view.findViewById(R.id.vp_constellation);
        tabSelector.setOnTabSelectedListener(this);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabSelector.setCurrentPosition(position);
            }
        });
        view.findViewById(R.id.tv_constellation_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConstellationPicker().show(getActivity(), new ConstellationPicker.Callback() {
                    @Override
                    public void onSelected(String tag) {
                        ConstellationManager.getInstance().setCurrentTag(tag);
                        loadData();
                    }
                });
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // the calendar card may have changed the stored constellation meanwhile
        if (!hidden && getView() != null) {
            loadData();
        }
    }

    public void loadData() {
        constellation = ConstellationManager.getInstance().getTagOrByDate(Calendar.getInstance());
        ConstellationActivity.showHeader(getView(), constellation);
        if (disposable != null) {
            disposable.dispose();
        }
        disposable = ApiClient.getInstance().getService().fetchConstellation(constellation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result != null && result.data != null && getView() != null) {
                        ConstellationActivity.bindPager(tabSelector, viewPager,
                                result.data.list != null ? result.data.list : new ArrayList<ConstellationBean.Fortune>());
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void onTabSelected(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
