/*
 * Decodes a MaxiCode from a binarized image without finding its finder pattern. It takes the
 * smallest rectangle holding every set pixel, samples a 30 by 33 module grid inside it, and
 * decodes that grid into a MAXICODE Result without points. An image with no set pixel throws
 * NotFoundException.
 */
package maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;

import barcode.Reader;
import barcode.Result;
import barcode.ResultPoint;

import java.util.Map;

import support.BitMatrix;

import cache.CacheLocks;

import decoder.ReedSolomonDecoder;

import androidx.work.b_2;

/**
 * Reads a MaxiCode from the rectangle that encloses the set pixels of the image.
 */
public final class MaxiCodeReader implements Reader {

  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public final ReedSolomonDecoder decoder = new ReedSolomonDecoder(0);

  @Override
  public final Result decode(CacheLocks cacheLocks, Map hints) throws NotFoundException {
    BitMatrix image1;
    int sourceWidth;
    int sourceHeight;
    int leftMin;
    int topMin;
    int rightMax;
    int bottomMax;
    int x;
    int y;

    image1 = cacheLocks.getBlackMatrix();
    sourceWidth = image1.width;
    sourceHeight = image1.height;
    // The sentinels start past the opposite edges so the first set pixel moves all four; with no
    // set pixel rightMax stays below leftMin.
    leftMin = sourceWidth;
    topMin = sourceHeight;
    rightMax = -1;
    bottomMax = -1;

    for (y = 0; y < image1.height; y++) {
      for (x = 0; x < image1.rowSize; x++) {
        // Each int packs 32 columns, so word x covers columns 32x to 32x+31, with bit i being
        // column 32x+i.
        int bits = image1.bits[x + y * image1.rowSize];
        if (bits != 0) {
          if (y < topMin) {
            topMin = y;
          }
          if (y > bottomMax) {
            bottomMax = y;
          }
          int start = x * 32;
          int b;
          if (start < leftMin) {
            b = 0;
            // Finds the lowest set bit: for bits 8, shifts of 31, 30 and 29 give zero and b stops
            // at 3.
            while ((bits << 31 - b) == 0) {
              b++;
            }
            if ((start + b) < leftMin) {
              leftMin = start + b;
            }
          }
          if ((start + 31) > rightMax) {
            b = 31;
            // Finds the highest set bit the same way; because bits is nonzero, both loops end.
            while ((bits >>> b) == 0) {
              b--;
            }
            if ((start + b) > rightMax) {
              rightMax = start + b;
            }
          }
        }
      }
    }
    int[] enclosingRectangle = (rightMax < leftMin || bottomMax < topMin) ? null :
        new int[]{leftMin, topMin, rightMax - leftMin + 1, bottomMax - topMin + 1};

    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    BitMatrix bits = new BitMatrix(30, 33);
    for (y = 0; y < 33; y++) {
      int iy = top + Math.min((y * height + height / 2) / 33, height - 1);
      for (x = 0; x < 30; x++) {
        // Odd rows are sampled half a module further to the right.
        int offset = (y & 1) * width / 2 + x * width + width / 2;
        int ix = left + Math.min(offset / 30, width - 1);
        if (image1.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }

    b_2 decoderResult = decoder.decode(bits, hints);

    Result result = new Result(decoderResult.b, decoderResult.f, NO_POINTS,
        BarcodeFormat.MAXICODE);
    String ecLevel = decoderResult.h;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return result;
  }
}
