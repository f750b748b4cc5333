/*
 * Fills a toolbar container from a navigation document's toolbar items. Titles, images and tap
 * targets are rendered from templates with the given render values. Buttons and image buttons are
 * inflated from one layout, stretched to the container's height and given a
 * ToolbarItemClickListener holding their rendered tap targets. Spaces are added only when the
 * container is a FlexibleLayout. A segmented control gets one button per element, each with its
 * own listener. Items are added in document order after the old children are removed.
 */
package app.i18n;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import app.image.ImageLoader;
import text.StringTable;

import com.fasterxml.jackson.databind.JsonNode;
import com.jnj.prirero.events.R;
import com.prirero.android.fragments.ImageLoadCallback;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.ui.elements.FlexibleLayout;
import com.prirero.android.ui.elements.SegmentedControl;
import com.prirero.android.utils.RenderValues;

import java.util.ArrayList;
import java.util.List;

public abstract class ToolbarBuilder {
    public static final int zero;

    static {
        zero = 0;
    }

    /**
     * Keeps only Tap events, in order, and renders each target; other event types are dropped, and
     * an empty list gives an empty result.
     */
    public static ArrayList<String> tapTargets(List<NavEvent> navEvents, RenderValues renderValues) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (NavEvent navEvent : navEvents) {
            if (navEvent.getType() == NavEvent.NavEventType.Tap) {
                arrayList.add(TemplateRenderer.renderTemplate(renderValues, navEvent.getTarget()));
            }
        }
        return arrayList;
    }

    public static void build(NavDoc navDoc, RenderValues renderValues, ViewGroup frameLayout, Fragment host) {
        // An empty toolbar returns before removeAllViews, so views from an earlier build stay in
        // place.
        if (navDoc.getToolbar().isEmpty()) {
            return;
        }
        LayoutInflater inflaterFromContext = LayoutInflater.from(frameLayout.getContext());
        frameLayout.removeAllViews();
        for (ToolbarItem toolbarItem : navDoc.getToolbar()) {
            if (toolbarItem.getItemType() == ToolbarItem.ToolbarItemType.Button || toolbarItem.getItemType() == ToolbarItem.ToolbarItemType.ImageButton) {
                String renderTemplate = TemplateRenderer.renderTemplate(renderValues, toolbarItem.getTitle());
                // Both title and image are rendered for either kind of item; the button uses only
                // the title and the image button only the image.
                String renderTemplate2 = TemplateRenderer.renderTemplate(renderValues, toolbarItem.getImage());
                ToolbarItemClickListener toolbarItemClickListener = new ToolbarItemClickListener(tapTargets(toolbarItem.getEvents(), renderValues), host);
                // Inflated with the container as parent but not attached, so it receives matching
                // layout params and addView attaches it later.
                ViewGroup viewGroup = (ViewGroup) inflaterFromContext.inflate(R.layout.button_toolbar, frameLayout, false);
                ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                if (layoutParams != null) {
                    // -1 is MATCH_PARENT, so each button spans the container's height.
                    layoutParams.height = -1;
                }
                if (toolbarItem.getItemType() == ToolbarItem.ToolbarItemType.Button) {
                    Button button = (Button) viewGroup.findViewById(R.id.button);
                    button.setText(renderTemplate);
                    button.setOnClickListener(toolbarItemClickListener);
                    button.setVisibility(View.VISIBLE);
                    // Styling uses the default theme's nav settings for this document together
                    // with a fixed style key from the string table.
                    ViewStyler.applyButtonStyle(StringTable.get(317), button, ThemeHelper.getInstance().getDefaultTheme().getNav(navDoc));
                } else {
                    ImageButton imageButton = (ImageButton) viewGroup.findViewById(R.id.image_button);
                    imageButton.setOnClickListener(toolbarItemClickListener);
                    imageButton.setVisibility(View.VISIBLE);
                    // The rendered image address is handed to ImageLoader with an
                    // ImageLoadCallback bound to this image button.
                    ImageLoader.load(renderTemplate2, imageButton, new ImageLoadCallback(imageButton, 2));
                }
                frameLayout.addView(viewGroup);
            } else if (toolbarItem.getItemType() == ToolbarItem.ToolbarItemType.Space && (frameLayout instanceof FlexibleLayout)) {
                int width = toolbarItem.getWidth();
                // A positive width adds a fixed space of that width; zero or a negative width adds
                // a flexible space.
                if (width > 0) {
                    ((FlexibleLayout) frameLayout).addFixedSpace(width);
                } else {
                    ((FlexibleLayout) frameLayout).addFlexibleSpace();
                }
            } else if (toolbarItem.getItemType() == ToolbarItem.ToolbarItemType.SegmentedControl) {
                SegmentedControl segmentedControl = (SegmentedControl) inflaterFromContext.inflate(R.layout.segmentedcontrol_toolbar, frameLayout, false);
                JsonNode nav = ThemeHelper.getInstance().getDefaultTheme().getNav(navDoc);
                for (ToolbarItem.SegmentedControlElement segmentedControlElement : toolbarItem.getElements()) {
                    View button = segmentedControl.addButton(TemplateRenderer.renderTemplate(renderValues, segmentedControlElement.getTitle()), nav);
                    button.setOnClickListener(new ToolbarItemClickListener(tapTargets(segmentedControlElement.getEvents(), renderValues), host));
                }
                // Called once, after every element's button has been added.
                segmentedControl.displayButtons();
                frameLayout.addView(segmentedControl);
            }
        }
    }
}
