package ad.config;

public class ErrorConsumer implements f.a.a.e.b {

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
