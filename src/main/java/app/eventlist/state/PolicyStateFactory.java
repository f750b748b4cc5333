package app.eventlist.state;

import app.activation.compose.LandingPageDirections;

public final class PolicyStateFactory {
    // Bit 0 of the mask selects the default value (true) for the first flag
    public static LandingPageDirections createState$default(PolicyStateFactory policyStateFactory, boolean z, int i) {
        boolean value = (i & 1) != 0 ? true : z;
        // The second flag is always false. For example, mask 1 gives (true, false) whatever z is.
        return new LandingPageDirections(value, false);
    }
}
