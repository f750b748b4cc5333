package app.ui.annotation;

/** Stand-in for the PDF SDK (no registry here serves it): maps custom toolbar items to annotation tools (the toolbar's default items need none). */
public interface ItemToolMapper {
}
