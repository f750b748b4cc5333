/*
 * Builds an engine combo-box field with the EDIT choice flag and wraps it as a form field and then
 * an element. It checks that a custom value is accepted and reaches the native control. The
 * element's second constructor argument is passed as null for this case.
 */
package form.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pspdfkit.internal.jni.NativeFormChoiceFlags;
import com.pspdfkit.internal.jni.NativeFormField;
import com.pspdfkit.internal.jni.NativeFormType;

import com.prirero.android.FakeAndroidKeyStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.EnumSet;

/** A combo box field of a document form, built on the engine's field. */
@RunWith(RobolectricTestRunner.class)
public class ComboBoxFormFieldTest {

    @BeforeClass
    public static void keyStore() {
        FakeAndroidKeyStore.install();
    }

    @Test
    public void editableComboBoxTakesACustomValue() {
        NativeFormField nativeField = new NativeFormField(NativeFormType.COMBOBOX, "country", "address.country", "", "");
        // The EDIT flag marks the combo box as editable, and the test relies on it for
        // updateCustomValue to return true.
        nativeField.setChoiceFlags(EnumSet.of(NativeFormChoiceFlags.EDIT));

        ComboBoxElement element = new ComboBoxElement(new ComboBoxFormField(nativeField), null);

        assertTrue(element.updateCustomValue("Elsewhere"));
        assertEquals("Elsewhere", element.getNativeControl().getCustomValue());
    }
}
