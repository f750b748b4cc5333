package form.elements;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import annotations.FormWidgetAnnotation;

import java.util.List;

/**
 * Interface that all classes that provide form field querying functionality should implement.
 */
public interface FormProvider
{
    /**
     * Retrieve a list of all form fields in this document.
     *
     * @return A list of all form fields contained in this document.
     */
    @NonNull
    List<? extends FormField> getFormFields();

    /**
     * Asynchronously retrieve a form field with a given fully qualified name.
     *
     * @param name Fully qualified name of the form field.
     * @return Returns a source that resolves with the form field with the given name.
     */
    io.reactivex.Maybe<? extends FormField> getFormFieldWithFullyQualifiedNameAsync(@NonNull String name);


    /**
     * Asynchronously retrieve all form elements of this document.
     *
     * @return Returns a source that resolves with a list of all form elements in this
     * document.
     */
    io.reactivex.Single<List<? extends FormElement>> getFormElementsAsync();

    /**
     * Retrieve a list of all form elements in this document.
     *
     * @return A list of all form elements contained in this document.
     */
    @NonNull
    List<? extends FormElement> getFormElements();

    /**
     * Asynchronously get the form element associated with a specific widget annotation.
     *
     * @param formWidgetAnnotation The annotation of that form element (widget annotation).
     * @return Returns a source that resolves with the form element.
     */
    @Nullable
    io.reactivex.Maybe<? extends FormElement> getFormElementForAnnotationAsync(@NonNull FormWidgetAnnotation formWidgetAnnotation);

    /**
     * Get the form element associated with a specific widget annotation.
     *
     * @param formWidgetAnnotation The annotation of that form element (widget annotation).
     * @return The form element, or null.
     */
    @Nullable
    FormElement getFormElementForAnnotation(@NonNull FormWidgetAnnotation formWidgetAnnotation);

    /**
     * Returns true if unsaved changes are present for this document.
     *
     * @return <code>true</code> if unsaved changes are present, <code>false</code> otherwise.
     */
    boolean hasUnsavedChanges();

    /**
     * Add a {@link FeedBlock} that gets called whenever a form field is updated.
     *
     * @param action The block that gets called on form field updates.
     */
    void addOnFormFieldUpdatedListener(@NonNull FeedBlock action);

    /**
     * Remove a {@link FeedBlock} that gets called whenever a form field is updated.
     *
     * @param action The block that gets called on form field updates.
     */
    void removeOnFormFieldUpdatedListener(@NonNull FeedBlock action);
}
