/*
 * Error callback for the city list request that accepts and ignores every failure.
 */
package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

public class ErrorConsumer implements Consumer<Throwable> {
    public ErrorConsumer(HomePresenter presenter) {

    }

    @Override
    public void accept(Throwable error) {
    }
}
