/*
 * Turns an ActionsElementConfig into calls on the actions view. setup rejects a null config, then
 * passes the left list, the right list and finally the margins. A side whose list is null or empty
 * is disabled and logged as a warning instead of being set. Margin sides left null in the config
 * are filled with 8 dp defaults before the view receives them.
 */
package com.prirero.android.cardblock.elements.actions;

import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.actions.ActionsElementContract.ActionsElementPresenter;
import com.prirero.android.cardblock.elements.actions.ActionsElementContract.ActionsElementView;

import text.StringTable;

import java.util.List;

import timber.log.Timber;

public class ActionsElementPresenterImpl implements ActionsElementPresenter{

    public static final int MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP = 8;
    public static final int MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP = 8;

    private ActionsElementView actionsElementView;

    public ActionsElementPresenterImpl(ActionsElementView actionsElementView){
        this.actionsElementView = actionsElementView;
    }

    /**
     * Fills only the missing sides, writing into the config's own margin object when one exists.
     * For example, left 16 with the other sides null becomes 16, 8, 8, 8. With no margin object at
     * all, a new one is made with 8 on every side.
     */
    public void setActionsMargin(ActionsElementConfig actionsElementConfig){

        CardElementMargin cardElementMargin = actionsElementConfig.getCardElementMargin();

        if(cardElementMargin != null){

            if(cardElementMargin.getLeftMargin() == null){
                cardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            }

            if(cardElementMargin.getTopMargin() == null){
                cardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            }

            if(cardElementMargin.getRightMargin() == null){
                cardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            }

            if(cardElementMargin.getBottomMargin() == null){
                cardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
            }

        }else{
            cardElementMargin = new CardElementMargin();
            cardElementMargin.setLeftMargin(MAIN_ACTION_CONTAINER_DEFAULT_LEFT_MARGIN_DP);
            cardElementMargin.setTopMargin(MAIN_ACTION_CONTAINER_DEFAULT_TOP_MARGIN_DP);
            cardElementMargin.setRightMargin(MAIN_ACTION_CONTAINER_DEFAULT_RIGHT_MARGIN_DP);
            cardElementMargin.setBottomMargin(MAIN_ACTION_CONTAINER_DEFAULT_BOTTOM_MARGIN_DP);
        }

        this.actionsElementView.setMargin(cardElementMargin);
    }

    public void setupLeftActions(ActionsElementConfig actionsElementConfig){
        List<ActionElementImpl> actionElements = actionsElementConfig.getLeftActions();

        // Disabling leaves any list already stored in the view untouched. Only the flag decides
        // whether this side is built.
        if(actionElements == null || actionElements.isEmpty() ){
            actionsElementView.disableLeftActions();
            showWarningLog("Block-Card: Actions left configuration is missing!");
            return;
        }

        actionsElementView.enableLeftActions();
        actionsElementView.setLeftActions(actionElements);
    }

    public void setupRightActions(ActionsElementConfig actionsElementConfig){
        List<ActionElementImpl> actionElements = actionsElementConfig.getRightActions();

        if(actionElements == null || actionElements.isEmpty() ){
            actionsElementView.disableRightActions();
            showWarningLog("Block-Card: Actions right configuration is missing!");
            return;
        }

        actionsElementView.enableRightActions();
        actionsElementView.setRightActions(actionElements);
    }

    /**
     * Logs the message through Timber at warning level.
     */
    public void showWarningLog(String message){

        //Log message
        Timber.w(message);
    }

    @Override
    public void setup(ActionsElementConfig actionsElementConfig) {
        if(actionsElementConfig == null){
            // A null config is a hard failure, and the message text comes from the string table.
            throw new RuntimeException(StringTable.getString(3047));
        }

        // The view only stores these values at this point and builds the layout later, on its
        // first getView.
        setupLeftActions(actionsElementConfig);
        setupRightActions(actionsElementConfig);
        setActionsMargin(actionsElementConfig);
    }
}
