package form.elements;

import java.util.concurrent.Callable;

/** Wraps a list query in a Callable: kind 0 returns the form fields,
    kind 1 the form elements and any other kind the tab order.
 */
public final class FormListCallable implements Callable {

    public final int kind;
    public final FormProvider2 provider;

    public FormListCallable(FormProvider2 provider, int kind) {
         this.kind = kind;
         this.provider = provider;
    }

    @Override
    public final Object call() {
        // Kind 0 gives fields and 1 gives elements; any other value, such as 2 or -1, gives the
        // tab order.
        switch (kind) {
          case 0: return provider.getFormFields();
          case 1: return provider.getFormElements();
          default: return provider.getTabOrder();
        }
    }
}
