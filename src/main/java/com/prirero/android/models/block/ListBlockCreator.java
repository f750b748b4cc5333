package com.prirero.android.models.block;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jnj.prirero.events.R;

import java.util.List;

import app.services.AppContainer;

/**
 * Creates a list block view: a title and a right button that runs the block's right button
 * actions.
 */
public class ListBlockCreator extends OldBlockCreator<ListContent, ListBlockCreator.ListBlockViewHolder> {

    @Override
    public ListBlockCreator setupBlockView() {
        super.setupBlockView();

        // The button shows only when its rendered text is not empty.
        String rightButtonText = optionalRender(getBlockContent().getRightButtonText());
        viewHolder.rightButton.setText(rightButtonText);
        viewHolder.rightButton.setVisibility(TextUtils.isEmpty(rightButtonText) ? View.GONE : View.VISIBLE);
        viewHolder.rightButton.setOnClickListener(new ClickDispatcher(this, 1));
        return this;
    }

    /**
     * Runs each right button action, an app script name, in list order.
     */
    public static void onRightButtonClick(ListBlockCreator creator, View view) {
        if (!(creator.getBlockData() instanceof ListBlockData)) return;
        List<String> actions = ((ListBlockData) creator.getBlockData()).getRightButtonActions();
        if (actions == null) return;
        for (String action : actions) {
            AppContainer.appScriptsExecutorProvider().executeAppScriptWithCallbacks(action);
        }
    }

    public static class ListBlockViewHolder extends BlockCreator.BlockViewHolder {
        final Button rightButton;

        public ListBlockViewHolder(ViewGroup mainLayout) {
            super(mainLayout);

            rightButton = (Button) mainLayout.findViewById(R.id.block_right_button);
        }
    }
}
