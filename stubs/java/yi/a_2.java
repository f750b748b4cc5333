package yi;

/** Stand-in for the PDF SDK (no registry here serves it): listener of the annotation creation mode. */
public interface a_2 {
    void onEnterAnnotationCreationMode(wi.a_2 controller);

    void onChangeAnnotationCreationMode(wi.a_2 controller);

    void onExitAnnotationCreationMode(wi.a_2 controller);
}
