/*
 * Singleton camera configuration that does not override getConfig and supplies its own name from
 * StringTable and an enabled flag that is always true.
 */
package app.routes;

import app.camera7.SharpnessCameraConfig;

import text.StringTable;

public final class AlternateCameraRoute extends SharpnessCameraConfig {

    public static final AlternateCameraRoute INSTANCE = new AlternateCameraRoute();

    public static final boolean enabled = true;
    /**
     * Assigned after INSTANCE is built, since static fields initialise in textual order.
     */
    public static final String route = StringTable.get(5408);

    @Override
    public String getName() {
        return AlternateCameraRoute.route;
    }

    @Override
    public boolean isEnabled() {
        return AlternateCameraRoute.enabled;
    }
}
