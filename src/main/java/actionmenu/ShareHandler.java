/*
 * Single callback that carries out sharing to a chosen ShareTarget.
 */
package actionmenu;

import sharing.ShareTarget;

public interface ShareHandler {

    void performShare(ShareTarget shareTarget);

}
