/*
 * Makes every NullMarker equal to every other NullMarker and unequal to anything else, with one
 * shared hash code taken from the R.raw.sc_beep resource id.
 */
package sentinel;

import app.branding.NavDocArguments;

import com.jnj.prirero.events.R;

public final class NullMarker extends NavDocArguments {

    @Override final public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NullMarker)) {
            return false;
        }
        ((NullMarker) obj).getClass();
        return true;
    }

    @Override final public int hashCode() {
        return R.raw.sc_beep;
    }
}
