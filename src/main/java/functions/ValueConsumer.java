package functions;

/** A consumer of the values (or errors) that a reactive source hands on. */
public interface ValueConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
