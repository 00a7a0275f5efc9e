/*
 * Keeps the view only between attachView and detachView; afterwards view is null, so subclasses
 * must check it.
 */
package app.startup.base.mvp;

import app.base.mvp.BaseView;

public class BasePresenter<V extends BaseView> {

    public V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }
}
