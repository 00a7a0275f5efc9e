/*
 * Handles errors from RxJava startup streams by printing their stack trace, without rethrowing
 * them.
 */
package lib.common.base.startup.rx;

import io.reactivex.rxjava3.functions.Consumer;

public class StartupErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
