package app.http;

import text.Bootstrap;

/**
 * Runs {@link Bootstrap#run()} once when this interface is initialized.
 */
public interface Starter {

    /**
     * Reading this field runs Bootstrap.run once; merely implementing Starter does not.
     */
    boolean started = begin();

    static boolean begin() {
        Bootstrap.run();
        return true;
    }

}
