/*
 * Presenter type with no members of its own; everything it has comes from BasePresenter.
 */
package app.almanac.model;

import app.startup.base.mvp.BasePresenter;

public class AlmanacRecord extends BasePresenter {
}
