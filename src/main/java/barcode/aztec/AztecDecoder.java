/*
 * Reads an Aztec barcode from an image. It detects the symbol and decodes it with the ZXing Aztec
 * decoder; if that fails, it repeats detection with the flag set to true before giving up. On
 * success it builds a ScanResult from the decoder result and the detected points. It attaches
 * byte-segment and error-correction metadata when present, plus a symbology identifier.
 */
package barcode.aztec;

import androidx.fragment.app.r_2;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.aztec.decoder.Decoder;

import detection.AztecSymbolDetector;

import text.StringTable;

import scanning.BarcodeReader;
import scanning.ScanPoint;
import scanning.ScanResult;

import java.util.List;
import java.util.Map;

import imaging.CacheLocks;

public final class AztecDecoder implements BarcodeReader {
  @Override
  public final ScanResult decode(CacheLocks image, Map hints) throws NotFoundException, FormatException {
    AztecSymbolDetector detector = new AztecSymbolDetector(image.getMatrix());
    androidx.work.b_2 decoderResult = null;
    ScanPoint[] points = null;
    NotFoundException notFoundException;
    FormatException formatException;
    try {
      AztecDetectorResult detectorResult = detector.detect(false);
      points = (ScanPoint[]) detectorResult.second;
      decoderResult = new Decoder().decode(detectorResult);
      // Both exception slots are cleared on success, so only a failure from the first attempt is
      // remembered.
      notFoundException = null;
      formatException = null;
    } catch (NotFoundException e) {
      notFoundException = e;
      formatException = null;
    } catch (FormatException e) {
      formatException = e;
      notFoundException = null;
    }

    // second attempt on the mirrored symbol; the first failure wins if both fail
    if (decoderResult == null) {
      try {
        AztecDetectorResult detectorResult = detector.detect(true);
        points = (ScanPoint[]) detectorResult.second;
        decoderResult = new Decoder().decode(detectorResult);
      } catch (NotFoundException | FormatException e) {
        // Example: the first attempt throws NotFoundException and the second throws
        // FormatException, so the NotFoundException is thrown. The second attempt's exception
        // surfaces only when the first attempt recorded neither kind.
        if (notFoundException != null) {
          throw notFoundException;
        }
        if (formatException != null) {
          throw formatException;
        }
        throw e;
      }
    }

    if (hints != null) {
      r_2.w(hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK));
    }

    String text = decoderResult.b;
    byte[] rawBytes = decoderResult.f;
    BarcodeFormat format = BarcodeFormat.AZTEC;
    System.currentTimeMillis();
    ScanResult result = new ScanResult(text, rawBytes, points, format, 0);
    List byteSegments = (List) decoderResult.g;
    if (byteSegments != null) {
      result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
    }

    String ecLevel = decoderResult.h;
    if (ecLevel != null) {
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }

    ResultMetadataType type = ResultMetadataType.SYMBOLOGY_IDENTIFIER;
    // The identifier is a string-table prefix followed by the decoder result's e value, appended
    // as text.
    StringBuilder builder = new StringBuilder(StringTable.get(3570));
    builder.append(decoderResult.e);
    result.putMetadata(type, builder.toString());
    return result;
  }
}
