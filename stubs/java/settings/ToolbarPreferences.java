package settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout;

import java.util.ArrayList;

/**
 * Stand-in for the PDF SDK (no registry here serves it): the toolbar preferences, kept in their own shared preferences: the side each toolbar was
 * last docked to (by the toolbar's id) and the annotation tools in the order they were last used.
 */
public final class ToolbarPreferences {
    private static final String PREFERENCES_NAME = "PSPDFKit.ToolbarPreferences";
    private static final String ITEM_ORDER_KEY = "item_order";
    private static ToolbarPreferences instance;

    private final SharedPreferences preferences;

    private ToolbarPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized ToolbarPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new ToolbarPreferences(context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE));
        }
        return instance;
    }

    /** Where the toolbar was last docked, or the given default. */
    public ToolbarCoordinatorLayout.LayoutParams.Position getLayoutPosition(android.view.View toolbar,
            ToolbarCoordinatorLayout.LayoutParams.Position defaultPosition) {
        String stored = preferences.getString("position_" + toolbar.getId(), null);
        return stored != null ? ToolbarCoordinatorLayout.LayoutParams.Position.valueOf(stored) : defaultPosition;
    }

    /** The tools, most recently used first (their default variants). */
    public ArrayList<Pair<AnnotationTool, AnnotationToolVariant>> getItemOrder() {
        ArrayList<Pair<AnnotationTool, AnnotationToolVariant>> order = new ArrayList<>();
        String stored = preferences.getString(ITEM_ORDER_KEY, "");
        for (String name : stored.split(",")) {
            if (!name.isEmpty()) {
                order.add(new Pair<>(AnnotationTool.valueOf(name), AnnotationToolVariant.b));
            }
        }
        return order;
    }
}
