/*
 * Immutable pair of display flags for an app image, with equality, hashing and text form all built
 * from both flags, so two instances with the same flags compare equal and hash alike in sets, maps
 * and state checks.
 */
package app.activation.compose;

import text.StringTable;

public final class AppImageState {
    public final boolean shouldShowAppImage;
    public final boolean shouldShowDefaultAppImage;

    public AppImageState(boolean shouldShowAppImage, boolean shouldShowDefaultAppImage) {
        this.shouldShowAppImage = shouldShowAppImage;
        this.shouldShowDefaultAppImage = shouldShowDefaultAppImage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppImageState)) {
            return false;
        }
        AppImageState appImageState = (AppImageState) other;
        return this.shouldShowAppImage == appImageState.shouldShowAppImage &&
                this.shouldShowDefaultAppImage == appImageState.shouldShowDefaultAppImage;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so (true, false) hashes to
        // 1231*31+1237 = 39398 while (false, true) gives 39578, keeping the two orders apart.
        return (Boolean.hashCode(shouldShowAppImage) * 31) + Boolean.hashCode(shouldShowDefaultAppImage);
    }

    @Override
    public String toString() {
        return StringTable.get(5220) + this.shouldShowAppImage + ", shouldShowDefaultAppImage=" + this.shouldShowDefaultAppImage + ')';
    }
}
