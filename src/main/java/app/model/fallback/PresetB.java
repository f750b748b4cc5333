package app.model.fallback;

import markdown.ExtensionNode;

/**
 * Adds no members; only the type distinguishes it from other nodes.
 */
public final class PresetB extends ExtensionNode {
}
