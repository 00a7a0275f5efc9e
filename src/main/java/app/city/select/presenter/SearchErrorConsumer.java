/*
 * Shared error handler for search requests that swallows every error without any message.
 */
package app.city.select.presenter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * A failed search keeps the results shown before.
 */
public class SearchErrorConsumer implements Consumer<Throwable> {

    public static final SearchErrorConsumer INSTANCE = new SearchErrorConsumer();

    @Override
    public void accept(Throwable throwable) {
    }
}
