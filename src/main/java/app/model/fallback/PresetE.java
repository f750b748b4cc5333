/*
 * Empty CommonMark custom node type that carries no data of its own.
 */
package app.model.fallback;

import org.commonmark.node.CustomNode;

public final class PresetE extends CustomNode {
}
