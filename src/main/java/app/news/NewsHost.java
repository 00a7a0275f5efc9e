/*
 * Empty marker type for the loader's listener; NewsLoader casts it to NewsPresenter.
 */
package app.news;

public interface NewsHost {

}
