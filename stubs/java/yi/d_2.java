package yi;

/** Stand-in for the PDF SDK (no registry here serves it): listener of the annotation editing mode. */
public interface d_2 {
    void onEnterAnnotationEditingMode(wi.b_2 controller);

    void onChangeAnnotationEditingMode(wi.b_2 controller);

    void onExitAnnotationEditingMode(wi.b_2 controller);
}
