package app.rx;

import functions.Action;
import functions.Consumer;

import io.reactivex.r_2;

public final class ConsumerAction implements Action {
    public final Consumer consumer;

    public ConsumerAction(Consumer consumer) {
        this.consumer = consumer;
    }

    /**
     * Each run hands the consumer the same static r_2.b value.
     */
    @Override
    public final void run() {
        r_2 n = r_2.b;
        consumer.accept(n);
    }
}
