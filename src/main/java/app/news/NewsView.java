/*
 * Empty marker type; NewsLoader and NewsPresenter cast it to NewsListFragment.
 */
package app.news;

public interface NewsView {

}
