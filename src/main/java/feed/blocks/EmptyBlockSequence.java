/*
 * Block with a fresh id from CommonUtils.randomUuid over a string-table entry and an empty
 * sequence, so iterating its sequence yields nothing.
 */
package feed.blocks;

import app.util.CommonUtils;

import com.fasterxml.jackson.databind.node.MissingNode;

import kotlin.sequences.SequencesKt;

import text.StringTable;

public final class EmptyBlockSequence extends Block {
    public EmptyBlockSequence() {
        super(CommonUtils.randomUuid(StringTable.get(3208)), SequencesKt.emptySequence());
        MissingNode.getInstance();
    }
}
