package form.elements;

/**
 * Abstract base class for all form fields of the type <i>button</i>.
 */
public abstract class ButtonFormField extends FormField
{
    /**
     * Protected, so only subclasses can create button fields.
     */
    protected ButtonFormField()
    {
        super(0, null);
    }
}
