/*
 * Builds the Android view for a card's action bar: a RelativeLayout holding an optional left row
 * of actions at the start and an optional right row at the end. setupView must run first. It
 * stores the parent, whose context creates every child view, and lets the presenter push enable
 * flags, action lists and margins into this object. getView builds the layout once and caches it,
 * and later calls only detach the cached container from its old parent before returning it.
 * Tapping an action sends a script call, built from that action's path and params, to
 * ScriptDispatcher.
 */
package com.prirero.android.cardblock.elements.actions;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.g_2;
import com.fasterxml.jackson.core.io.JsonStringEncoder;
import com.jnj.prirero.events.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.actions.ActionsElementContract.ActionElement;
import com.prirero.android.cardblock.elements.actions.ActionsElementContract.ActionsElementPresenter;
import com.prirero.android.cardblock.elements.actions.ActionsElementContract.ActionsElementView;

import text.StringTable;

import java.util.ArrayList;
import java.util.List;

import app.i18n.ScriptDispatcher;

import app.image.ImageLoader;

import timber.log.Timber;

public class ActionsElementViewImpl extends CardElementImpl<ActionsElementConfig>
        implements
        ActionsElementView {

    /**
     * Icon size in dp. Like the margin constants below, except ZERO_MARGIN, it is passed through
     * g_2.n before use.
     */
    public static final int ACTION_ICON_WIDTH_DP = 30;
    public static final int ACTION_ICON_HEIGHT_DP = 30;

    //Action icon margins
    public static final int ACTION_ICON_LEFT_MARGIN_DP = 8;
    public static final int ACTION_ICON_TOP_MARGIN_DP = 5;
    public static final int ACTION_ICON_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_ICON_BOTTOM_MARGIN_DP = 5;

    //Action icon Label margins
    public static final int ACTION_LABEL_LEFT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_TOP_MARGIN_DP = 5;
    public static final int ACTION_LABEL_RIGHT_MARGIN_DP = 8;
    public static final int ACTION_LABEL_BOTTOM_MARGIN_DP = 5;

    /**
     * Used raw, without g_2.n, on the outer side of the first and last action in a row.
     */
    public static final int ZERO_MARGIN = 0;

    private ActionsElementPresenter actionsElementPresenter;
    private RelativeLayout mainContainer;
    private LinearLayout leftContainer;
    private LinearLayout rightContainer;
    /**
     * Set by the presenter during setup and read only when getView first builds the layout.
     */
    private boolean isLeftActionsEnabled;
    private boolean isRightActionsEnabled;
    private List<ActionElementImpl> leftActions;
    private List<ActionElementImpl> rightActions;
    /**
     * Read once in initContainer, so it must be set before the first getView call to take effect.
     */
    private int backgroundColor;
    /**
     * Must be set before getView first runs, because setMargins reads all four of its sides. The
     * presenter always supplies one with every side filled.
     */
    private CardElementMargin cardElementMargin;

    public ActionsElementViewImpl(){
        super();
        // The presenter keeps a reference back to this view, so its setup calls land on this
        // instance.
        actionsElementPresenter = new ActionsElementPresenterImpl(this);
    }

    private static void onActionClick(ActionElement actionElement, View view){

        // The script text is the string-table prefix, then the JSON-escaped path, then a params
        // key, then the params node's toString text, closed with a brace. A null path becomes the
        // text "null" before escaping, and null params append "null".
        StringBuilder jsFunction = new StringBuilder();

        jsFunction.append(StringTable.getString(783));
        jsFunction.append(JsonStringEncoder.getInstance().quoteAsString(String.valueOf(actionElement.getActionPath())));
        jsFunction.append("\",\"params\":");
        jsFunction.append(actionElement.getActionParams());
        jsFunction.append("}");

        List<String> jsList = new ArrayList<>();
        jsList.add(jsFunction.toString());
        // Sent as a single-entry list. The clicked view itself is not used.
        ScriptDispatcher.executeFunctions(jsList);

    }

    /**
     * Lets a cached container be returned again and attached elsewhere without Android rejecting a
     * child that already has a parent.
     */
    private void removeViewFromParentEventually(){
        if(mainContainer.getParent() != null)
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
    }

    @Override
    public void disableLeftActions() {
        this.isLeftActionsEnabled = false;
    }

    @Override
    public void disableRightActions() {
        this.isRightActionsEnabled = false;
    }

    @Override
    public void enableLeftActions() {
        this.isLeftActionsEnabled = true;
    }

    @Override
    public void enableRightActions() {
        this.isRightActionsEnabled = true;
    }

    /**
     * Picks the builder from getActionType. UNKNOWN, meaning neither icon nor label, throws. The
     * row-building methods catch that, log it and stop, so the whole side is left out of the
     * layout.
     */
    public View getActionView(ActionElement actionElement, boolean isFirstElement, boolean isLastElement) throws Exception {

        String ERROR_MESSAGE_INVALID_ACTION_TYPE = "Invalid ActionType: UNKNOWN";

        View actionView = null;

        switch (actionElement.getActionType()){
            case LABEL:
                actionView = getLabelActionView(actionElement, isFirstElement, isLastElement);
                break;
            case ICON:
                actionView = getIconActionView(actionElement, isFirstElement, isLastElement);
                break;
            case ICON_WITH_LABEL:
                actionView = getIconWithLabelActionView(actionElement, isFirstElement, isLastElement);
                break;
            case UNKNOWN:
                throw new Exception(ERROR_MESSAGE_INVALID_ACTION_TYPE);
            default:
                throw new Exception(ERROR_MESSAGE_INVALID_ACTION_TYPE);
        }

        return actionView;
    }

    /**
     * Returns a fixed-size icon whose image ImageLoader loads from the URL. Horizontal margins
     * depend on position so a row has no outer gap: a lone icon gets none, the first gets only a
     * right margin, the last only a left one, and middle icons get both. Top and bottom margins
     * are always applied.
     */
    public View getIconActionView(ActionElement actionElement, boolean isFirstElement, boolean isLastElement){

        Context context = parent.getContext();
        ImageView iconView = new ImageView(context);

        LinearLayout.LayoutParams iconImageLayoutParams = new LinearLayout.LayoutParams(g_2.n(ACTION_ICON_WIDTH_DP), g_2.n(ACTION_ICON_HEIGHT_DP));

        if(isFirstElement && isLastElement){
            iconImageLayoutParams.setMargins(
                    ZERO_MARGIN,
                    g_2.n(ACTION_ICON_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    g_2.n(ACTION_ICON_BOTTOM_MARGIN_DP));
        }else if(isFirstElement){
            iconImageLayoutParams.setMargins(
                    ZERO_MARGIN,
                    g_2.n(ACTION_ICON_TOP_MARGIN_DP),
                    g_2.n(ACTION_ICON_RIGHT_MARGIN_DP),
                    g_2.n(ACTION_ICON_BOTTOM_MARGIN_DP));
        }else if(isLastElement){
            iconImageLayoutParams.setMargins(g_2.n(ACTION_ICON_LEFT_MARGIN_DP),
                    g_2.n(ACTION_ICON_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    g_2.n(ACTION_ICON_BOTTOM_MARGIN_DP));
        }else{
            iconImageLayoutParams.setMargins(g_2.n(ACTION_ICON_LEFT_MARGIN_DP),
                    g_2.n(ACTION_ICON_TOP_MARGIN_DP),
                    g_2.n(ACTION_ICON_RIGHT_MARGIN_DP),
                    g_2.n(ACTION_ICON_BOTTOM_MARGIN_DP));
        }

        iconView.setLayoutParams(iconImageLayoutParams);
        ImageLoader.loadImage(iconView, actionElement.getActionIconUrl());
        setActionClickListener(iconView, actionElement);

        return iconView;
    }

    /**
     * Wraps an icon and a label in a horizontal row, and both children get the same position
     * flags. For a middle item, the gap between icon and label is the icon's right margin plus the
     * label's left margin. Each child carries its own click listener for the same action.
     */
    public View getIconWithLabelActionView(ActionElement actionElement, boolean isFirstElement, boolean isLastElement){
        Context context = parent.getContext();

        LinearLayout iconWithLabelLayout = new LinearLayout(context);
        iconWithLabelLayout.setOrientation(LinearLayout.HORIZONTAL);
        iconWithLabelLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        iconWithLabelLayout.setLayoutParams(layoutParams);

        View iconView = getIconActionView(actionElement, isFirstElement, isLastElement);
        View labelView = getLabelActionView(actionElement, isFirstElement, isLastElement);

        iconWithLabelLayout.addView(iconView);
        iconWithLabelLayout.addView(labelView);

        return iconWithLabelLayout;

    }

    /**
     * Builds a single-line TextView with the same position-based horizontal margins as icons,
     * using the label margin constants.
     */
    public View getLabelActionView(ActionElement actionElement, boolean isFirstElement, boolean isLastElement){

        Context context = parent.getContext();

        TextView textView = new TextView(context);

        LinearLayout.LayoutParams textViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        if(isFirstElement && isLastElement){
            textViewLayoutParams.setMargins(
                    ZERO_MARGIN,
                    g_2.n(ACTION_LABEL_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    g_2.n(ACTION_LABEL_BOTTOM_MARGIN_DP));
        }else if(isFirstElement){
            textViewLayoutParams.setMargins(
                    ZERO_MARGIN,
                    g_2.n(ACTION_LABEL_TOP_MARGIN_DP),
                    g_2.n(ACTION_LABEL_RIGHT_MARGIN_DP),
                    g_2.n(ACTION_LABEL_BOTTOM_MARGIN_DP));
        }else if(isLastElement){
            textViewLayoutParams.setMargins(g_2.n(ACTION_LABEL_LEFT_MARGIN_DP),
                    g_2.n(ACTION_LABEL_TOP_MARGIN_DP),
                    ZERO_MARGIN,
                    g_2.n(ACTION_LABEL_BOTTOM_MARGIN_DP));
        }else{
            textViewLayoutParams.setMargins(g_2.n(ACTION_LABEL_LEFT_MARGIN_DP),
                    g_2.n(ACTION_LABEL_TOP_MARGIN_DP),
                    g_2.n(ACTION_LABEL_RIGHT_MARGIN_DP),
                    g_2.n(ACTION_LABEL_BOTTOM_MARGIN_DP));
        }


        textView.setLayoutParams(textViewLayoutParams);

        // NORMAL, ITALIC and BOLD_ITALIC each get their own typeface. BOLD and any other style
        // value get bold.
        switch (actionElement.getActionLabelFontStyle()){
            case NORMAL:
                textView.setTypeface(Typeface.DEFAULT);
                break;
            case ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                break;
            case BOLD_ITALIC:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                break;
            case BOLD:
            default:
                textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                break;
        }

        textView.setText(actionElement.getActionLabelText());
        // TextView.setTextSize(float) takes scaled pixels, so the element's size, 14 by default,
        // is in sp.
        textView.setTextSize(actionElement.getActionLabelFontSize());
        textView.setSingleLine(true);
        textView.setTextColor(actionElement.getActionLabelColor());

        setActionClickListener(textView, actionElement);

        return textView;
    }

    @Override
    public View getView() {

        // Building happens only once per instance. Flags, lists, margins or a background color
        // changed afterwards do not reach the cached layout.
        if(mainContainer != null){
            removeViewFromParentEventually();
        }else {
            // Order matters here, because the container must exist before margins are set on it
            // and rows are added to it.
            initContainer();
            this.setMargins();
            this.setLefActionsEventually();
            this.setRightActionsEventually();
        }

        return mainContainer;
    }

    public void initContainer(){

        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);

        // Fixed resource ids let the left row refer to the right row's id in its layout rules.
        mainContainer.setId(R.id.cb_actions_container);
        mainContainer.setBackgroundColor(backgroundColor);
    }

    public void initLeftContainer(){

        Context context = parent.getContext();
        leftContainer = new LinearLayout(context);
        leftContainer.setId(R.id.cb_left_actions_container);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams leftContainerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // The row stays at the parent's start, vertically centered. It is also kept left of, and
        // before, the right row so the two rows do not overlap.
        leftContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        leftContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftContainerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftContainerLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_right_actions_container);
        leftContainerLayoutParams.addRule(RelativeLayout.START_OF, R.id.cb_right_actions_container);

        leftContainer.setLayoutParams(leftContainerLayoutParams);

        leftContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void initRightContainer(){
        Context context = parent.getContext();

        rightContainer = new LinearLayout(context);
        rightContainer.setId(R.id.cb_right_actions_container);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout.LayoutParams rightContainerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Pinned to the parent's end and vertically centered. The left row positions itself
        // against this one.
        rightContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        rightContainerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightContainerLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

        rightContainer.setLayoutParams(rightContainerLayoutParams);

        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setActionClickListener(View view, ActionElement actionElement){
        // Each tap calls onActionClick with the action captured here.
        view.setOnClickListener(clickedView -> onActionClick(actionElement, clickedView));
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setCardElementMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    public void setLefActionsEventually(){

        try {

            if(isLeftActionsEnabled){
                initLeftContainer();

                // Expects setLeftActions to have supplied a list whenever the flag is on. The
                // presenter enables a side only together with a non-empty list.
                int size = leftActions.size();
                int counter = 0;
                boolean isFirstElement = false;
                boolean isLastElement = false;

                for(ActionElement actionElement: leftActions){

                    // For a list of 3, counter 1 is first, counter 3 is last and counter 2 is
                    // neither. A list of 1 is both first and last.
                    isFirstElement = (++counter == 1);
                    isLastElement = (size == counter);

                    leftContainer.addView(getActionView(actionElement, isFirstElement, isLastElement));
                }

                // Reached only when every action has built. An exception above skips attaching
                // this row.
                mainContainer.addView(leftContainer);
            }

        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
    }

    @Override
    public void setLeftActions(List<ActionElementImpl> leftActions) {
        this.leftActions = leftActions;
    }

    public void setMainContainer(RelativeLayout mainContainer) {
        this.mainContainer = mainContainer;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    /**
     * Sets full width and content height, with the four configured margins passed through g_2.n.
     */
    public void setMargins(){
        parent.getContext();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        layoutParams.setMargins(
                g_2.n(cardElementMargin.getLeftMargin()),
                g_2.n(cardElementMargin.getTopMargin()),
                g_2.n(cardElementMargin.getRightMargin()),
                g_2.n(cardElementMargin.getBottomMargin()));

        mainContainer.setLayoutParams(layoutParams);
    }

    @Override
    public void setRightActions(List<ActionElementImpl> rightActions) {
        this.rightActions = rightActions;
    }

    public void setRightActionsEventually(){

        try {

            if(isRightActionsEnabled){
                initRightContainer();

                // Works the same as the left side: position flags for each action, and any failure
                // drops the whole right row.
                int size = rightActions.size();
                int counter = 0;
                boolean isFirstElement = false;
                boolean isLastElement = false;

                for(ActionElement actionElement: rightActions){

                    isFirstElement = (++counter == 1);
                    isLastElement = (size == counter);

                    rightContainer.addView(getActionView(actionElement, isFirstElement, isLastElement));
                }

                mainContainer.addView(rightContainer);
            }

        } catch (Exception ex) {
            Timber.e(ex.getMessage());
        }
    }

    @Override
    public void setupView(View parent){
        setParent(parent);
        // The parent must be stored before setup, because the later build reads its context. The
        // presenter then fills the flags, lists and margin, and throws on a null config.
        actionsElementPresenter.setup(getCardElementConfig());
    }
}
