/*
 * Keeps a smoothed round-trip time from send marks held in sentTimes, which are keyed by
 * TimestampKey with Long values.
 */
package app.timing;

import java.util.LinkedHashMap;

public final class RoundTripTracker {
  public boolean hasSample;

  public double smoothedRtt;

  public final LinkedHashMap sentTimes = new LinkedHashMap();

  public final void recordRoundTrip(long sentTimeMillis, long currentTimeMillis) {
    // A sent time with no entry is ignored, and because the entry is removed, each mark is used at
    // most once.
    Object entry = sentTimes.remove(new TimestampKey(sentTimeMillis));
    if (entry == null) {
      return;
    }

    long sentMark = ((Long) entry).longValue();
    long sample = currentTimeMillis - sentMark;
    // The first sample is taken as is. After that, a smoothed 100 and a sample of 200 give 0.95 *
    // 100 + 0.05 * 200 = 105.
    if (!hasSample) {
      hasSample = true;
      smoothedRtt = sample;
      return;
    }

    // exponential moving average of the round-trip samples
    smoothedRtt = 0.95 * smoothedRtt + 0.050000000000000044 * sample;
  }
}
