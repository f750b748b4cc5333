/*
 * Holds detector output for an Aztec symbol: the bit matrix and corner points in the base holder,
 * plus whether the symbol is compact, its layer count and its data block count.
 */
package barcode.aztec;

import scanning.ScanPoint;

import support.BitMatrix;
import support.TaggedHolder;

public final class AztecDetectorResult extends TaggedHolder {
  public final boolean compact;
  public final int layers;
  public final int dataBlocks;

  public AztecDetectorResult(BitMatrix data, ScanPoint[] vertices, boolean compact, int layers, int dataBlocks) {
    super(0, data, vertices);
    this.compact = compact;
    this.layers = layers;
    this.dataBlocks = dataBlocks;
  }
}
