/*
 * Contract for a form view built at run time: callers add text and spinner fields under a string
 * tag, read entered values back through that same tag, and show, enable or disable the button.
 */
package activation.email;

import android.os.Bundle;

import com.prirero.android.models.ActivationInfo;

import java.util.List;

public interface ActivationFormView
        extends com.prirero.android.activation.activationpage.presentation.ActivationView {

    void addTextInputField(ActivationInfo.Field.FieldType fieldType, String tag, String label, String value);

    void addSpinnerInputField(String tag, List<ActivationInfo.Value> options, String label);

    void disableButton();

    void enableButton();

    String getValueFromViewWithTag(String tag);

    void showActivationSuccess(Bundle bundle);

    void showButton();
}
