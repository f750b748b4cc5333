/*
 * Modifier node carrying a mutable enabled flag. Every instance returns the same shared
 * DEFAULT_VALUE as its key.
 */
package app.gesture;

import animation.EmptyMarker;

import modifier.ModifierNode;

import node.KeyedNode;

public final class ScrollEnabledFlag extends ModifierNode implements KeyedNode {
    public static final EmptyMarker DEFAULT_VALUE = new EmptyMarker(4, 0);
    public boolean isEnabled;

    public ScrollEnabledFlag(boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

    @Override // node.KeyedNode
    public final Object getKey() {
        return DEFAULT_VALUE;
    }
}
