/*
 * Builds and themes a card block view from the block's CardBlockInfo. setupBlockView builds the
 * element views only while cardElements is still null: it takes the embedded data's element list,
 * adds each element's view into the holder's card layout and hides the placeholder. themeBlockView
 * then colours the card and, when the embedded data carries an action, makes a tap dispatch a
 * script call. Both paths use the viewHolder field, which setCardBlockViewHolder can replace.
 */
package com.prirero.android.cardblock;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import text.StringTable;

import app.services.AppContainer;

import java.util.ArrayList;
import java.util.List;

import app.i18n.ScriptDispatcher;

import timber.log.Timber;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {

    /**
     * Opaque white. It is the fallback background in every branch and the default handed to the
     * contrast helper and the theme parser.
     */
    public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";
    private final ContrastModeHelper contrastModeHelper = AppContainer.contrastModeHelperProvider();
    /**
     * Null until setupBlockView or setCardElements sets it. A non-null list makes setupBlockView
     * skip building, so setting it first means no element views are added.
     */
    private List<CardElementImpl> cardElements;

    public void addCardElementsViews() {
        // A null element list or a failing element throws here. The catch logs it at info level,
        // and views already added stay in the layout.
        try {
            if (viewHolder != null) {
                for (CardElement cardElement : cardElements) {
                    cardElement.setupView(viewHolder.itemView);
                    View view = cardElement.getView();
                    viewHolder.getBlockCardLayout().addView(view);
                }
            }
        } catch (Exception e) {
            timber.log.Timber.i(e);
        }

    }

    public void hideCardPlaceHolder() {
        if (viewHolder != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            viewHolder.getBlockCardLayout().setLayoutParams(params);
            viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);
        }
    }

    public void setCardBackgroundColor() {
        try {
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            // Contrast mode wins over the theme colour. The theme colour is used only when the
            // theme and its background string are present and non-empty, with white given as the
            // default.
            if (cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme() != null && cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor() != null && !cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()) {
                String backgroundColorCss = cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
                ((MaterialCardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.isEnabled() ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : ThemeHelper.getInstance().parseColorOrDefault(Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR), backgroundColorCss));
            } else {
                ((MaterialCardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.isEnabled() ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
            }
        } catch (Exception e) {
            // Any failure above, including a bad cast of the block info, is logged and then falls
            // back to the same contrast-or-white colour.
            showErrorLog("Block-Card - Exception while setting the background color card: " + e);
            ((MaterialCardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.isEnabled() ? contrastModeHelper.getColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) : Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
        }
    }

    public void setCardBlockViewHolder(CardBlockViewHolder cardBlockViewHolder) {
        this.viewHolder = cardBlockViewHolder;
    }

    public void setCardElements(List<CardElementImpl> cardElements) {
        this.cardElements = cardElements;
    }

    @Override
    public BlockCreator setupBlockView() {
        super.setupBlockView();
        //avoid multiple time CardBlockView is create
        if (cardElements == null) {
            cardElements = new ArrayList<>();
            CardBlockInfo cardBlockInfo = (CardBlockInfo) getBlockInfo();
            // Without embedded data the list stays empty, so no views are added but the
            // placeholder is still hidden.
            if (cardBlockInfo.getEmbeddedBlockData() != null) {
                cardElements = cardBlockInfo.getEmbeddedBlockData().getElements();
            }

            addCardElementsViews();
            hideCardPlaceHolder();
        }
        return this;
    }

    public void showErrorLog(String logContent) {
        timber.log.Timber.e(logContent);
    }

    public static class CardBlockViewHolder extends BlockViewHolder {

        public ViewGroup rootCardView;
        public LinearLayout blockCardLayout;
        public ImageView cardBlockPlaceholder;

        /**
         * Both children are looked up by id in the root, so the root's layout must contain them
         * for the element and placeholder steps to work.
         */
        public CardBlockViewHolder(ViewGroup rootCardView) {
            super(rootCardView);
            this.rootCardView = rootCardView;
            blockCardLayout = rootCardView.findViewById(R.id.blockCardLayout);
            cardBlockPlaceholder = rootCardView.findViewById(R.id.cardBlockPlaceholder);
        }

        public LinearLayout getBlockCardLayout() {
            return blockCardLayout;
        }
    }

    @Override
    public BlockCreator themeBlockView() {
        // Colour first, then the click listener. Returning this lets callers chain the creator's
        // steps.
        setCardBackgroundColor();
        setActionClickListener();
        return this;
    }

    private void setActionClickListener() {
        if (((CardBlockInfo) getBlockInfo()).getEmbeddedBlockData() == null) return;
        // The action is read once here and captured by the listener, so later changes to the block
        // info don't reach existing taps.
        final CardBlockAction cardBlockAction = ((CardBlockInfo) getBlockInfo()).getEmbeddedBlockData().getCardBlockAction();
        if (cardBlockAction != null) {
            viewHolder.rootCardView.setOnClickListener(v -> {
                List<String> scriptFunctions = new ArrayList<>();
                // Builds one script call: a StringTable entry, then the action path, then text
                // that closes a quoted value and adds a params key holding the raw params text,
                // ending the object.
                scriptFunctions.add(StringTable.get(3842) + cardBlockAction.getActionPath() + "\",\"params\":" + cardBlockAction.getActionParams() + "}");
                ScriptDispatcher.executeFunctions(scriptFunctions);
            });
        }
    }
}
