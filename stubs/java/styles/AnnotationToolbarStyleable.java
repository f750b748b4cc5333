package styles;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the attributes a theme can style the annotation creation toolbar's icons with (colours at
 * 6 and 7, redo and undo icons at 19 and 27). The app's themes set none of them, so each reads as
 * the default the toolbar passes.
 */
public final class AnnotationToolbarStyleable {
    public static final int[] STYLEABLE = new int[28];

    private AnnotationToolbarStyleable() {
    }
}
