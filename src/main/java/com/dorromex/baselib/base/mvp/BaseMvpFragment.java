/*
 * Fragment counterpart of the activity base. A null presenter, or a fragment that does not
 * implement BaseView, gets no attach.
 */
package com.dorromex.baselib.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorromex.baselib.base.BaseFragment;

import app.base.mvp.BaseView;
import app.startup.base.mvp.BasePresenter;

/** Creates the presenter in onCreate, attaches this fragment as its view, and detaches it in onDestroy. */
public abstract class BaseMvpFragment<P extends BasePresenter> extends BaseFragment {

    public P presenter;

    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so initView and initListener already see the
        // presenter. The presenter stays attached while the view is torn down on the back stack,
        // until onDestroy.
        presenter = createPresenter();
        if (presenter != null && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }
}
