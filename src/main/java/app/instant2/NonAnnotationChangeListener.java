/*
 * Callback that receives one InstantAnnotationProvider$NonAnnotationChange per call to
 * onNonAnnotationChange.
 */
package app.instant2;

import com.pspdfkit.instant.annotations.InstantAnnotationProvider$NonAnnotationChange;

public interface NonAnnotationChangeListener {
  void onNonAnnotationChange(InstantAnnotationProvider$NonAnnotationChange change);
}
