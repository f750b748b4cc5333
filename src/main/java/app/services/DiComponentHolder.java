/*
 * Wraps a component manager in one immutable field so it can be passed around as a single holder.
 */
package app.services;

import com.prirero.android.di.ComponentManager;

public final class DiComponentHolder {
    public final ComponentManager component;

    public DiComponentHolder(ComponentManager componentManager) {
        this.component = componentManager;
    }
}
