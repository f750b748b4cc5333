/*
 * Runs one of several document and sharing jobs as a Callable, chosen by kind. Kind 0 turns a
 * HideAction's targets into annotations, kind 4 turns share intents into URIs, and kind 5 copies
 * an embedded file into a temp file. Kinds 2, 3 and 6 pass their arguments to helper calls, and
 * every other kind asks a form provider for a widget's form element. Kinds 0 and 4 return an
 * Observable, kind 5 a Single and the rest the value they compute, so callers must cast to match
 * the kind they built.
 */
package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.pspdfkit.document.sharing.DocumentSharingProvider;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.m4_2;
import com.pspdfkit.internal.m7_2;
import com.pspdfkit.internal.ob_2;
import com.pspdfkit.internal.uf_2;
import com.pspdfkit.internal.v1_2;

import pdf.Document;
import pdf.PdfSource;

import attachment.EmbeddedFile;

import annotations.FormWidgetAnnotation;

import form.elements.FormElement;
import form.elements.FormProvider2;

import io.reactivex.Observable;
import io.reactivex.Single;

import files.TempFiles;

import intents.IntentResolver;

import text.StringTable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

public final class CallableTask implements Callable {
    // Selects which task call() runs; firstArg and secondArg are its inputs.
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * No check ties the arguments to the kind; a wrong pairing surfaces as a ClassCastException
     * only when call() runs.
     */
    public CallableTask(int kind, Object firstArg, Object secondArg) {
        this.kind = kind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final Object call() throws IOException {
        Object result;
        switch (kind) {
            case 0:
                {
                    // Kind 0 returns the action's cached list when one is set, reading it while
                    // holding the action's monitor; otherwise it resolves every target anew.
                    HideAction hideAction = (HideAction) firstArg;
                    Document document = (Document) secondArg;
                    synchronized (hideAction) {
                        List cachedAnnotations = hideAction.cachedAnnotations;
                        if (cachedAnnotations != null) {
                            return Observable.just(cachedAnnotations);
                        }
                    }
                    // Sets drop duplicates, so an annotation reached both by name and by id, or by
                    // two names, appears once. The final list follows HashSet order, not target
                    // order.
                    HashSet annotations = new HashSet<>(hideAction.targets.size());
                    // When this flag is false, named targets are skipped, leaving only id-based
                    // targets to resolve.
                    boolean searchForms = uf_2.j().i();
                    HashSet annotationIds = new HashSet<>(hideAction.targets.size());
                    for (v1_2 reference : (List<v1_2>) hideAction.targets) {
                        String name = reference.a();
                        // Targets without a name are looked up by their annotation id.
                        if (TextUtils.isEmpty(name)) {
                            annotationIds.add(reference.c());
                            continue;
                        }

                        if (!searchForms) {
                            continue;
                        }
                        for (FormElement element : (List<FormElement>) document.getFormProvider().getFormElements()) {
                            // An element matches when any of its four names equals the target name
                            // ignoring case, e.g. target "Total" matches partial name "total".
                            // Every matching element adds its annotation, so one name can reach
                            // several widgets.
                            if (!element.getFormField().partialName.equalsIgnoreCase(name) &&
                                    !element.getFormField().alternateName.equalsIgnoreCase(name) &&
                                    !element.getWidgetName().equalsIgnoreCase(name) &&
                                    !element.getFullyQualifiedName().equalsIgnoreCase(name)) {
                                continue;
                            }
                            annotations.add(element.annotation);
                        }
                    }
                    // All ids go to the annotation provider in one batched call, skipped when no
                    // unnamed target exists.
                    if (!annotationIds.isEmpty()) {
                        annotations.addAll(document.getAnnotationProvider().getAnnotations(annotationIds));
                    }
                    Observable observable = Observable.just(new ArrayList(annotations));
                    return observable;
                }
            case 2:
                {
                    Context context = (Context) firstArg;
                    PdfSource documentSource = (PdfSource) secondArg;
                    ik_2.a(context, "context");
                    ik_2.a(documentSource, "documentSource");
                    return ob_2.a(m7_2.a(context, documentSource));
                }
            case 3:
                {
                    Context context = (Context) firstArg;
                    Uri imageUri = (Uri) secondArg;
                    ik_2.a(context, "context");
                    ik_2.a(imageUri, "imageUri");
                    return m4_2.a.a(context, imageUri);
                }
            case 4:
                {
                    Context context = (Context) firstArg;
                    List intents = (List) secondArg;
                    ik_2.a(context, StringTable.get(5438));
                    ik_2.a((Object) intents, "intents");
                    // Kind 4 appends URIs from each intent in intent order without removing
                    // duplicates; an empty intent list yields an Observable of an empty list.
                    ArrayList urisToShare = new ArrayList<>();
                    for (Intent shareIntent : (List<Intent>) intents) {
                        List sharedIntentUris = IntentResolver.resolve(context, shareIntent);
                        urisToShare.addAll(sharedIntentUris);
                    }
                    Observable observable = Observable.just(urisToShare);
                    return observable;
                }
            case 5:
                {
                    Context context = (Context) firstArg;
                    EmbeddedFile embeddedFile = (EmbeddedFile) secondArg;
                    // Kind 5 names the temp file after the embedded file. The stream is closed in
                    // finally so the handle is released even if writing throws, and any such
                    // exception propagates out of call().
                    File tempFile = TempFiles.createFile(context, embeddedFile.getFileName());
                    BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(tempFile));
                    try {
                        embeddedFile.writeToStream(bufferedOutputStream);
                    } finally {
                        bufferedOutputStream.close();
                    }
                    // The Single is built only after the stream is closed, so the temp file is
                    // fully written when DocumentSharingProvider.g receives it.
                    Single single = Single.just(DocumentSharingProvider.g(context, tempFile));
                    return single;
                }
            case 6:
                {
                    Context context = (Context) firstArg;
                    File tempFile = (File) secondArg;
                    result = DocumentSharingProvider.g(context, tempFile);
                    break;
                }
            default:
                {
                    // Reached by kind 1 and by any kind not listed above.
                    FormProvider2 formProvider = (FormProvider2) firstArg;
                    result = formProvider.getFormElementForAnnotation((FormWidgetAnnotation) secondArg);
                    break;
                }
        }
        return result;
    }
}
