/*
 * Writes a debug log line with a fixed string-table message followed by a list's contents. The tag
 * depends on type: 0 selects the electronic signature fragment tag, and every other value selects
 * the signature picker fragment tag.
 */
package com.pspdfkit.ui.signatures;

import com.pspdfkit.utils.PdfLog;

import functions.Task;

import text.StringTable;

import java.util.List;

public final class SignatureListLogRunnable implements Task {
    public final int type;
    public final List target;

    public SignatureListLogRunnable(int type, List list) {
        this.type = type;
        this.target = list;
    }

    @Override
    public final void run() {
        int type = this.type;
        List list = this.target;
        String message = StringTable.get(6183);
        switch (type) {
            case 0:
                PdfLog.d("PSPDFKit.ElectronicSignatureFragment", message + list);
                return;
            default:
                PdfLog.d("PSPDFKit.SignaturePickerFragment", message + list);
                return;
        }
    }
}
