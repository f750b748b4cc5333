/*
 * Wraps one of three notifications on a legal-requirements load callback as a Runnable. Index 0
 * reports loaded requirements, 1 calls the missing-download notice whose name targets the main
 * thread, and any other value calls the plain missing-download notice. Each branch passes the
 * captured callback on and returns nothing.
 */
package com.prirero.android.legalrequirements;

public final class LegalRequirementsCallbackRunnable implements Runnable {
    public final LegalRequirementsManager.LoadLegalRequirementsCallback callback;
    public final int switchingField;

    public LegalRequirementsCallbackRunnable(LegalRequirementsManager.LoadLegalRequirementsCallback loadLegalRequirementsCallback, int i) {
        this.switchingField = i;
        this.callback = loadLegalRequirementsCallback;
    }

    @Override
    public final void run() {
        int i = this.switchingField;
        LegalRequirementsManager.LoadLegalRequirementsCallback loadLegalRequirementsCallback = this.callback;
        switch (i) {
            case 0:
                LegalRequirementsManagerImpl.notifyLegalRequirementsLoaded(loadLegalRequirementsCallback);
                return;
            case 1:
                LegalRequirementsManagerImpl.notifyDownloadMissingOnMain(loadLegalRequirementsCallback);
                return;
            default:
                LegalRequirementsManagerImpl.notifyDownloadMissing(loadLegalRequirementsCallback);
                return;
        }
    }
}
