/*
 * Adds no members, so any implementer is simply an AnnotationProvider.
 */
package app.instant2;

import annotations.AnnotationProvider;

public interface InstantAnnotationListener extends AnnotationProvider {
}
