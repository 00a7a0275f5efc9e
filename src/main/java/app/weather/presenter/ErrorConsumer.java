/*
 * An RxJava Consumer that receives an error and does nothing further with it. It is shared through
 * the single INSTANCE.
 */
package app.weather.presenter;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * @Description: 忽略错误
 */
public final class ErrorConsumer implements Consumer<Object> {

    public static final    ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        Throwable throwable = (Throwable) error;
    }
}
