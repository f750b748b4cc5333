package extractor;

import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

/** Finds, in a stretch of a stream, where a timestamp lies (a binary-search seek step). */
public interface TimestampSearcher {
    BinarySearchSeeker.TimestampSearchResult readSeekPosition(ExtractorInput input, long targetTime) throws IOException;

    /** The seek is over: drops the bytes kept for searching. */
    void reset();
}
