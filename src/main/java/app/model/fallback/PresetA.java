/*
 * Empty CommonMark custom block type with no fields or behaviour of its own.
 */
package app.model.fallback;

import org.commonmark.node.CustomBlock;

public final class PresetA extends CustomBlock {
}
