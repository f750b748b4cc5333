/*
 * Adds the share-menu, print and save-as actions that DocumentActionMenu calls on a click.
 */
package actionmenu;

import com.pspdfkit.document.sharing.ShareAction;

public interface ShareMenuHandler extends ShareHandler {

    void showShareMenu(ShareAction shareAction);

    void performPrint();

    void performSaveAs();

}
