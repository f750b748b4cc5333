/*
 * Adapts a Consumer to an Action, so a completion callback reaches the consumer as an on-complete
 * Notification; any exception the consumer throws propagates out of run.
 */
package app.rx;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import io.reactivex.Notification;

public final class ConsumerAction implements Action {
    public final Consumer consumer;

    public ConsumerAction(Consumer consumer) {
        this.consumer = consumer;
    }

    /**
     * Each run hands the consumer the one shared on-complete notification.
     */
    @Override
    public final void run() throws Exception {
        Notification n = Notification.createOnComplete();
        consumer.accept(n);
    }
}
