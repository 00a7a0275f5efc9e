/*
 * Subclasses supply only a layout id and override the two init hooks. The fragment keeps the
 * inflated root in rootView for later lookups.
 */
package com.dorromex.baselib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/** Inflates getLayoutId(), then lets the subclass find its views (initView) and wire its listeners (initListener). */
public abstract class BaseFragment extends Fragment {

    public View rootView;

    public abstract int getLayoutId();

    public void initView(View rootView) {
    }

    public void initListener() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to container here, because the fragment manager adds the returned view
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Views are looked up before listeners are wired, so initListener can use them.
        initView(rootView);
        initListener();
        return rootView;
    }
}
