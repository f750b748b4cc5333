/*
 * Mutable layout settings: four nullable integer bounds left null when unset, and four flags where
 * only active starts true.
 */
package app.options;

public final class LayoutOptions {

    public Integer startIndex = null;
    public Integer endIndex = null;
    public Integer count = null;
    public Integer limit = null;

    public boolean enabled = false;

    public boolean visible = false;

    public boolean selected = false;

    public boolean active = true;

}
