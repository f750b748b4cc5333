/*
 * Holds three sections of a theme JSON tree and builds merged style nodes for navs, blocks and
 * list rows. It does this by collecting several JsonNodes in a list and passing the list to
 * ViewStyler.mergeAll, or by passing two nodes to mergeJson. The constructor reads the sections
 * once with path. getNav, getBlock and getRow each start from a general layer, add more specific
 * ones and put any caller override last, and mergeAll receives the nodes in exactly that order.
 */
package com.prirero.android.models;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.MissingNode;
import com.prirero.android.NavDirectionsType;
import com.prirero.android.models.block.BlockType;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.models.navdoc.RowRenderType;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

import app.i18n.ViewStyler;

public class EventTheme {

    protected boolean mBundledTheme;
    public JsonNode mNavs;
    protected JsonNode mLayouts;
    protected JsonNode activationScreens;

    public EventTheme(JsonNode themeRoot, boolean bundledTheme) {
        mBundledTheme = bundledTheme;

        // Jackson's path never returns null, so a theme without one of these keys yields a
        // MissingNode field, and later path calls on it chain without null checks.
        mLayouts = themeRoot.path(StringTable.a(6051));
        mNavs = themeRoot.path("navs");
        activationScreens = themeRoot.path("activation_screens");
    }

    public JsonNode getActivationScreens() {
        return activationScreens;
    }

    public JsonNode getBlock(BlockType type, JsonNode blockTheme, JsonNode overrideTheme) {

        ArrayList<JsonNode> nodes = new ArrayList<>();

        //themes can contain rules for list items
        nodes.add(blockTheme.path("list_row"));

        if (type != null) {
            nodes.add(blockTheme.path(type.getTypeString()));
        }
        nodes.add(overrideTheme);

        JsonNode block = ViewStyler.mergeAll(nodes);

        return block;
    }

    public JsonNode getDefault() {
        return mLayouts;
    }

    public JsonNode getNav(NavDoc navDoc) {

        // A null nav document skips the merge and returns a MissingNode, so callers get an empty
        // node instead of null.
        if (navDoc == null) return MissingNode.getInstance();

        ArrayList<JsonNode> jsonObjects = new ArrayList<>();

        final NavDirectionsType navDirectionType = navDoc.getNavDirectionsType();

        // default layout properties
        jsonObjects.add(mLayouts);

        // add theme override properties
        if (mNavs != null) {
            jsonObjects.add(mNavs.path(navDirectionType.key));
            jsonObjects.add(mNavs.path(navDoc.getId()));
        }

        if (navDoc.getNavThemeOverride() != null) {
            jsonObjects.add(navDoc.getNavThemeOverride());
        }

        JsonNode nav = ViewStyler.mergeAll(jsonObjects);

        return nav;
    }

    public JsonNode getNav(String navDocId) {
        // Unlike the NavDoc overload, this merges only the default layouts with the nav entry for
        // the given id, with no direction layer and no document override.
        return ViewStyler.mergeJson(mLayouts, mNavs.path(navDocId));
    }

    public JsonNode getRow(RowRenderType rowRenderType, JsonNode cardDefaults, JsonNode rowStyleOverride) {

        ArrayList<JsonNode> jsonObjects = new ArrayList<>();

        jsonObjects.add(cardDefaults.path("list_row"));

        if (rowRenderType != null) {
            jsonObjects.add(cardDefaults.path(rowRenderType.getRowType()));
        }

        jsonObjects.add(rowStyleOverride);

        JsonNode row = ViewStyler.mergeAll(jsonObjects);

        return row;
    }

    public boolean isBundled() {
        return mBundledTheme;
    }
}
