package app.presenter;

import io.reactivex.rxjava3.functions.Consumer;

public class ErrorConsumer implements Consumer {
    public ErrorConsumer(HomePresenter presenter) {

    }

    @Override
    public void accept(Object error) {
        Throwable t = (Throwable) error;
    }
}
