package app.pdf.mode;

/**
 * Allows leaving the currently active PDF mode.
 */
public interface ActiveModeController {

    /**
     * Leaves whichever PDF mode is currently active, if any.
     */
    void exitActiveMode();

}
