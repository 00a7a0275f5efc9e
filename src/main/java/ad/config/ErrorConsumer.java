/*
 * Error callback for the ad config request; it takes no action.
 */
package ad.config;

public class ErrorConsumer implements io.reactivex.rxjava3.functions.Consumer<Throwable> {

    public ErrorConsumer(AdConfigManager manager) {
    }

    @Override
    public void accept(Throwable t) {
    }
}
