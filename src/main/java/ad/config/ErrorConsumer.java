package ad.config;

public class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer {

    public ErrorConsumer(AdConfigManager manager) {
    }

    /**
     * Failures are absorbed, so the previous or cached config stays in use.
     */
    @Override
    public void accept(Object o) {
        Throwable t = (Throwable) o;
        t.getMessage();
    }
}
