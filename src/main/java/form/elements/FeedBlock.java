package form.elements;

/**
 * Told whenever a form field of the document is updated.
 */
public interface FeedBlock {
    void onFormFieldUpdated(FormField formField);
}
