package extractor;

import androidx.appcompat.app.z0_2;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/** Finds, in a stretch of a stream, where a timestamp lies (a binary-search seek step). */
public interface TimestampSearcher {
    z0_2 readSeekPosition(ExtractorInput input, long targetTime) throws IOException;

    /** The seek is over: drops the bytes kept for searching. */
    void reset();
}
