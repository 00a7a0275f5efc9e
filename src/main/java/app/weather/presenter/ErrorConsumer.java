package app.weather.presenter;

import f.a.a.e.b;

/**
 * @Description: 忽略错误
 */
public final class ErrorConsumer implements b {

    public static final    ErrorConsumer INSTANCE = new ErrorConsumer();

    private ErrorConsumer() {
    }

    @Override
    public final void accept(Object error) {
        // Any argument that is not a Throwable throws ClassCastException. Otherwise nothing
        // happens.
        Throwable throwable = (Throwable) error;
    }
}
