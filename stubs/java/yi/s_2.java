package yi;

/** Stand-in for the PDF SDK (no registry here serves it): listener of the text selection mode. */
public interface s_2 {
    void onEnterTextSelectionMode(wi.i_2 controller);

    void onExitTextSelectionMode(wi.i_2 controller);
}
