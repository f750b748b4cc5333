/*
 * Starts printing a document after checking that it allows printing. If PrintActivity is declared
 * in the app, the request is stored in PrintActivity's static map under a new job id, and the
 * activity is launched with that id. Otherwise the system PrintManager prints through an lk_2
 * adapter.
 */
package print;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.print.PrintManager;

import androidx.fragment.app.f0_2;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.printing.PrintActivity;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.kk_2;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.lk_2;
import com.pspdfkit.internal.tk_2;
import com.pspdfkit.internal.uf_2;

import documents.Document;

import text.StringTable;

public abstract class Printing {
    public static void printDocument(f0_2 activity, Document document, PrintProcessorTask listener) {
        // Either permission is enough; with neither, an IllegalStateException is thrown before
        // anything starts.
        if (!document.hasPermission(DocumentPermissions.PRINT_HIGH_QUALITY) && !document.hasPermission(DocumentPermissions.PRINTING)) {
            throw new IllegalStateException(StringTable.get(4173));
        }
        // getActivityInfo throws NameNotFoundException when the activity is not declared, which
        // leaves this flag false.
        boolean canUsePspdfkitPrinting = false;
        try {
            activity.getPackageManager().getActivityInfo(new ComponentName(activity, PrintActivity.class), 0);
            canUsePspdfkitPrinting = true;
        } catch (PackageManager.NameNotFoundException e) {
            // PrintActivity is not registered; the system print service is used instead.
        }

        if (canUsePspdfkitPrinting) {
            ik_2.a(activity, "context");
            ik_2.a(document, "document");
            String jobId = ((tk_2) uf_2.v()).a();
            // The same jobId serves as the map key and as the intent extra.
            PrintActivity.a.put(jobId, new PrintRequest(document, listener));
            Intent intent = new Intent(activity, PrintActivity.class);
            intent.putExtra("PSPDFKit.PrintActivity.PrintJobCommandUID", jobId);
            intent.addFlags(8388608);
            activity.startActivity(intent);
        } else {
            PrintManager printManager = (PrintManager) activity.getSystemService("print");
            if (printManager == null) {
                throw new IllegalStateException("System PrintManager could not be retrieved from system services.");
            }

            String jobTitle = kk_2.a(activity, document) + ".pdf";
            lk_2 printDocumentAdapter = new lk_2(activity, (ld_2) document, listener, null, null);
            // When print returns no job, onFinish is called on the adapter directly.
            if (printManager.print(jobTitle, printDocumentAdapter, null) == null) {
                printDocumentAdapter.onFinish();
            }
        }
    }
}
