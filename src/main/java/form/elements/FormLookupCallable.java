package form.elements;

import java.util.concurrent.Callable;

/** Wraps a lookup by name in a Callable: kind 0 looks up a form field by its
    fully qualified name, any other kind a form element by its name.
 */
public final class FormLookupCallable implements Callable {

    public final int kind;
    public final FormProvider2 provider;
    public final String name;

    public FormLookupCallable(FormProvider2 provider, String name, int kind) {
      this.kind = kind;
      this.provider = provider;
      this.name = name;
    }

    @Override
    public final Object call() {
        // Only kind 0 looks up a field; every other value, including negatives, looks up an
        // element.
        switch (kind) {
          case 0: return provider.getFormFieldWithFullyQualifiedName(name);
          default: return provider.getFormElementWithName(name);
        }
    }
}
