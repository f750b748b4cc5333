package app.lambdas;

/**
 * Implemented by the screens (fragments, activities) that name themselves for screen-view events.
 */
public interface PdfViewCallbacks {
    String getViewName();
}
