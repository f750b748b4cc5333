/*
 * Maps one input to a result in one of four ways, chosen by the kind fixed at construction, with
 * target cast to the type that kind expects, so a mismatched kind and target makes apply throw
 * ClassCastException. Kind 0 turns an unsaved-changes flag into a checkpoint save on a
 * CheckpointManager and returns whether it saved. Kinds 1 and 2 pass the input to a static method
 * of the target's class. Any other kind treats target as a PdfReaderView and the input as page
 * markup, and returns a Completable.
 */
package app.instant;

import android.webkit.WebView;

import com.pspdfkit.instant.ui.InstantPdfFragment;
import com.pspdfkit.internal.fj_2;
import com.pspdfkit.internal.l9_2;
import com.pspdfkit.internal.v_2;
import com.pspdfkit.internal.ui.dialog.signatures.q_2;
import com.pspdfkit.internal.views.forms.e_2;
import com.pspdfkit.ui.PdfReaderView;
import com.pspdfkit.utils.PdfLog;

import instant.layer.CompletionState;

import reactive.Mapper;

import text.StringTable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class ActionFunction implements Mapper {
    public final int kind;

    public ActionFunction(Object instance, int i) {
        this.kind = i;
        this.target = instance;
    }

    public final Object target;

    @Override
    public final Object apply(Object m) {
        switch(this.kind) {
            case 0:
                {
                    // Saves a checkpoint only when there are unsaved changes.
                    CheckpointManager sm = (CheckpointManager)this.target;
                    Boolean metadat = (Boolean)m;
                    String tag = StringTable.get(1046);
                    if (!metadat) {
                        PdfLog.d(tag, "Latest changes already saved.");
                        // Returning false tells the caller no checkpoint was written; true below
                        // means the save call was made.
                        return false;
                    } else {
                        Object[] args = new Object[1];
                        File checkpointFile = sm.checkpointFile;
                        args[0] = checkpointFile.getPath();

                        PdfLog.d(tag, "Saving checkpoint to file %s.",
                            args);
                        // mkdir creates only the last path level, not any missing parent folders.
                        if (!sm.checkpointFolder.exists()) {
                            PdfLog.d(tag, "Creating %s folder.", sm.folderName);
                            sm.checkpointFolder.mkdir();
                        }
                        sm.document.i().saveCheckpoint(checkpointFile.getPath());
                        return true;
                    }
                }
            case 1:
                return InstantPdfFragment.a1((InstantPdfFragment)this.target, (CompletionState) m);
            case 2:
                return e_2.c((e_2)this.target, (Boolean) m);
            default:
                {
                    // Injects the shape CSS into the page head and loads it on the main thread.
                    PdfReaderView readerView = (PdfReaderView)this.target;
                    String xml = (String)m;
                    WebView webView = readerView.d;
                    String path = PdfReaderView.l;
                    // The asset is read only while this field is null, so the first call pays for
                    // the read and later calls reuse the decoded UTF-8 text.
                    if (readerView.g == null) {
                        try {
                            byte[] bytes = l9_2.a(readerView.getContext().getAssets().open(path));
                            readerView.g = new String(bytes, StandardCharsets.UTF_8);
                        } catch (IOException e) {
                            // A missing or unreadable asset turns into an unchecked
                            // IllegalStateException that carries the asset path.
                            throw new IllegalStateException(fj_2.a(v_2.a("Could not read shape CSS style ("), path,
                                    ") from assets."));
                        }
                    }
                    // Only the first <head> tag gets the style block; markup without one is stored
                    // unchanged, with no CSS added.
                    readerView.k = xml.replaceFirst("<head>",
                        String.format("<head><style>%s</style>", readerView.g));
                    q_2 action = new q_2(3, readerView, webView);
                    // Nothing runs until the returned Completable is subscribed, and subscribeOn
                    // then runs the action on the Android main thread.
                    return io.reactivex.Completable.fromAction(action).subscribeOn(AndroidSchedulers.mainThread());
                }
        }
    }
}
