/*
 * Base for block creators whose whole block view acts as one button. setupActions attaches a click
 * listener to the block view that passes the block's action list to onActionsClick.
 * ClickDispatcher with kind 0 reaches the same static handler.
 */
package com.prirero.android.models.block;

import android.view.View;

import app.services.AppContainer;

import java.util.List;

/**
 * Block creator whose whole block view runs all of the block's actions when clicked.
 */
abstract class OldBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder>
        extends BlockCreator<C, List<Action>, H> {

    @Override
    public BlockCreator setupActions() {
        // The list reference is read once here and captured by the listener, so replacing the
        // actions afterwards does not change what a click runs.
        final List<Action> actions = getActions();
        viewHolder.getBlockView().setOnClickListener(v -> onActionsClick(v, actions));
        return this;
    }

    public static void onActionsClick(View view, List<Action> actions) {
        // A null list does nothing; otherwise each action runs in list order, and actions with
        // null params are skipped.
        if (actions != null) {
            for (Action action : actions) {
                if (action.params != null) {
                    AppContainer
                            .appScriptsExecutorProvider()
                            .executeAppScriptWithCallbacks(action.params);
                }
            }
        }
    }
}
