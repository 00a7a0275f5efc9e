/*
 * Fragment that shows the constellation activity's layout inside a tab. It hides the back button
 * and keeps the tab selector in step with the pager. It reloads whenever the view is created, the
 * fragment becomes visible again or the user picks another constellation. Each load goes through
 * ConstellationActivity.load with the stored tag, or one derived from the date, plus the previous
 * disposable; the returned disposable is kept so it can be disposed with the view.
 */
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
import com.fennovel.kmwnl.weight.timepicker.TabSelectorView;
import com.rockstarsgames.gtasa.R;

import app.calendar.dialog.ConstellationPicker;
import app.wnl.core.module.calendar.constellation.ConstellationManager;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Fortune tab: the user's constellation (the one the calendar card stores), changeable here.
 */
public class ConstellationTabFragment extends Fragment {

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
        // The same layout is used without an activity of its own here, so there is nothing for the
        // back button to close.
        view.findViewById(R.id.img_back).setVisibility(View.GONE);
        tabSelector = view.findViewById(R.id.tab_selector);
        viewPager = view.findViewById(R.id.vp_constellation);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the highlighted tab in step when the user swipes between pages.
                tabSelector.setCurrentPosition(position);
            }
        });
        view.findViewById(R.id.tv_constellation_change).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConstellationPicker().show(getActivity(), new ConstellationPicker.Callback() {
                    @Override
                    public void onSelected(String tag) {
                        // The picked tag is stored before loadData runs, because loadData reads it
                        // back through getTagOrByDate and so loads the new constellation.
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
        // The previous disposable is handed to load and the returned one replaces it, so
        // onDestroyView always disposes the latest load; the resulting bean is bound to the
        // selector and the pager.
        disposable = ConstellationActivity.load(getView(), ConstellationManager.getInstance().getTagOrByDate(), disposable, bean -> ConstellationActivity.bindPager(tabSelector, viewPager, bean));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing keeps a load that finishes after the view is gone from delivering its result
        // to the stale views.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
