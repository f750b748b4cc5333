/*
 * Mutable holder whose value starts as AllMediaType.INSTANCE.
 */
package app.activityresult;

import contract.AllMediaType;
import contract.MediaType;

public final class DefaultHolder {
    public MediaType value = AllMediaType.INSTANCE;
}
