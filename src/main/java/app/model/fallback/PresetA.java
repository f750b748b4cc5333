package app.model.fallback;

import markdown.ExtensionBlock;

/**
 * Adds no members; only the type distinguishes it from other blocks.
 */
public final class PresetA extends ExtensionBlock {
}
