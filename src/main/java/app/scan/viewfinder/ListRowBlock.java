package app.scan.viewfinder;

/** A row of the view finder's description; ViewFinderRectHolder holds one by its rect. */
public interface ListRowBlock {
}
