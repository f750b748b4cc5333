/*
 * Callback interface that receives each PrireRoEvent passed to onEvent.
 */
package app.i18n;

import com.prirero.android.domain.data.model.PrireRoEvent;

public interface PrireRoEventListener {
    void onEvent(PrireRoEvent event);
}
