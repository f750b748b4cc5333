package document;

import com.pspdfkit.internal.dd_2;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the document as its listeners and drawable
 * providers see it, its page count and the provider of its annotations.
 */
public interface Document {
    int getPageCount();

    dd_2 getAnnotationProvider();
}
