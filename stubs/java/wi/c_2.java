package wi;

/** Stand-in for the PDF SDK (no registry here serves it): the controller of a property inspector, which shows and hides it. */
public interface c_2 {
    boolean isInspectorVisible();

    void showInspector();

    void hideInspector();

    void toggleInspector();
}
