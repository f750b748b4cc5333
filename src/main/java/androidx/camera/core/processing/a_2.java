/*
 * Bundles many small callbacks into one class. Each instance captures up to three objects in b, c
 * and d and an int in a. Whichever interface method runs casts those fields to the types it needs
 * and forwards them, with its argument, to a static helper or a target object. The int a either
 * picks a branch inside accept, s, a(emitter) and apply, or carries a value such as a minimum
 * margin or a kind. The largest path stores a transport event: execute builds an instance of kind
 * 8, whose apply writes the event, its context, payload chunks and metadata into SQLite, and apply
 * kind 6 reads such rows back into events.
 */
package androidx.camera.core.processing;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.FrameLayout;

import androidx.camera.core.y1_2;
import androidx.camera.core.z1_2;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.y0_2;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped$Reason;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsTasks;
import com.jnj.prirero.events.R;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.annotations.note.ui.NoteReplyStatusDialogView;
import com.pspdfkit.internal.b3_2;
import com.pspdfkit.internal.di_2;
import com.pspdfkit.internal.eg_2;
import com.pspdfkit.internal.fi_2;
import com.pspdfkit.internal.fl_2;
import com.pspdfkit.internal.ij_2;
import com.pspdfkit.internal.ik_2;
import com.pspdfkit.internal.je_2;
import com.pspdfkit.internal.jj_2;
import com.pspdfkit.internal.jni.NativeCompareOptionsFlags;
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags;
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions;
import com.pspdfkit.internal.jni.NativeDocumentSearcher;
import com.pspdfkit.internal.jni.NativeDocumentSearcherQuery;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessor;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.jq_2;
import com.pspdfkit.internal.k3_2;
import com.pspdfkit.internal.kg_2;
import com.pspdfkit.internal.kj_2;
import com.pspdfkit.internal.lc_2;
import com.pspdfkit.internal.ld_2;
import com.pspdfkit.internal.ph_2;
import com.pspdfkit.internal.t3_2;
import com.pspdfkit.internal.u9_2;
import com.pspdfkit.internal.uf_2;
import com.pspdfkit.internal.vg_2;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.internal.wc_2;
import com.pspdfkit.internal.wm_2;
import com.pspdfkit.internal.x1_2;
import com.pspdfkit.internal.y9_2;
import com.pspdfkit.internal.yg_2;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.k1_2;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;
import com.prirero.android.fragments.ActivationWithScanFragment;
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import form.elements.FormElement;
import form.elements.PushButtonElement;

import annotations.AnnotationSource;
import annotations.FormWidgetAnnotation;

import insets.InsetsHolder;
import insets.MeetingErrorCallback;

import inspection.CreationInspectorView;

/**
 * What b, c and d hold is fixed only by which constructor and which method are paired. Calling a
 * method on an instance built for another callback fails with a ClassCastException at its first
 * cast.
 */
public final class a_2 implements androidx.concurrent.futures.k_2, y1_2, tasks.GuardedWork, com.google.android.datatransport.runtime.scheduling.persistence.j_2, Continuation, io.reactivex.j_2, io.reactivex.d_2, NoteReplyStatusDialogView.b_2, x1_2.a_2, kj_2.c_2, je_2.a_2, EventPolicyDialog.PolicyDialogListener, listeners.ViewListener, actions.ActionConsumer, MeetingErrorCallback {
    /**
     * First captured object, usually the receiver or owner of the forwarded call. It is typed
     * Object so one field layout serves every callback.
     */
    public final Object b;

	// Selects which of the merged callbacks this instance performs.
	public final int a;

	/**
	 * Second captured object, whose type depends on the callback: for example a Uri in accept kind
	 * 1, or the result list in apply kind 6.
	 */
	public final Object c;
    /**
     * Third captured object: for example the Rect in accept's default branch, or the transport
     * context in apply kind 6 and in apply's default branch.
     */
    public final Object d;

	/**
	 * Builds the view-update callback used by invoke. Here kind does not select a branch; it is
	 * passed straight through to onViewsUpdated.
	 */
	public a_2(int kind, CreationInspectorView first, CreationInspectorView second, rendering.RenderOwner owner) {
        this.b = owner;
        this.a = kind;
        this.c = first;
        this.d = second;
	}

	@Override
	public void a()
	{
        // Forwards the captured x1_2 receiver, list and callback to the static x1_2.b without
        // consulting this.a.
        x1_2.b((x1_2) this.b, (List) this.c, (x1_2.a_2) this.d);
	}

	@Override
	public void accept(Object value)
	{
        // Kinds 0 to 4 each have their own helper. Any other value reaches the default, where the
        // casts fail unless the captured objects are a wm_2, a List and a Rect.
        switch (this.a) {
            case 0:
                b3_2.b((b3_2) this.b, (Context) this.c, (t3_2) this.d, (AnnotationSource) value);
                return;
            case 1:
                fl_2.B((fl_2) this.b, (Uri) this.c, (documents.Document) this.d, (Boolean) value);
                return;
            case 2:
                ij_2.d((PushButtonElement) this.b, (jj_2) this.c, (FormWidgetAnnotation) this.d, (Bitmap) value);
                return;
            case 3:
                k3_2.c((k3_2) this.b, (Context) this.c, (t3_2) this.d, (AnnotationSource) value);
                return;
            case 4:
                u9_2.f((u9_2) this.b, (FormElement) this.c, (y9_2) this.d, (Boolean) value);
                return;
            default:
                wm_2.a((wm_2) this.b, (List) this.c, (Rect) this.d, (Bitmap) value);
                return;
        }
	}

	@Override
	public void onOutlineLoaded(Object outlineLoader)
	{
        PdfOutlineView outlineView = (PdfOutlineView) this.b;
        documents.Document document = (documents.Document) this.c;
        PdfConfiguration config = (PdfConfiguration) this.d;
        k1_2 adapter = (k1_2) outlineLoader;
        int outlineViewConstant = PdfOutlineView.p;
        ik_2.a(outlineView, "onHideListener");
        // Stores the document on the adapter first. The loop then binds every item in adapter.g to
        // that same document and config and registers the outline view as each item's hide
        // listener.
        adapter.i = document;
        for (di_2 item : (ArrayList<di_2>) adapter.g) {
            item.a((ld_2) document, config);
            item.setOnHideListener(outlineView);
        }
        // Runs after the loop, once every item holds the document, the config and the listener.
        outlineView.b();
	}

	/**
	 * Tears down a stream controller. It detaches the controller from the holder's shared
	 * reference, marks its stream IDLE only if it was still the active one, cancels any pending
	 * future, and finally passes it to p on the object returned by cameraInfo.h().
	 */
	public void b()
	{
        androidx.camera.view.c_2 previewViewHolder = (androidx.camera.view.c_2) this.b;
        androidx.camera.view.a_2 streamController = (androidx.camera.view.a_2) this.c;
        androidx.camera.core.impl.j_2 cameraInfo = (androidx.camera.core.impl.j_2) this.d;
        AtomicReference activeController = previewViewHolder.b.f;
        boolean cleared;
        // Clears the active controller only while it is still this one.
        while (true) {
            if (activeController.compareAndSet(streamController, null)) {
                cleared = true;
                break;
            }
            if (activeController.get() != streamController) {
                cleared = false;
                break;
            }
        }
        if (cleared) {
            streamController.b(PreviewView.StreamState.IDLE);
        }
        Future pending = streamController.e;
        if (pending != null) {
            // cancel(false) does not interrupt a running task. The field is nulled afterwards so a
            // second teardown skips this step.
            pending.cancel(false);
            streamController.e = null;
        }
        cameraInfo.h().p(streamController);
	}

	/**
	 * Copies a new transformation into the preview view's transform fields and then calls
	 * previewView.a() so the view works from them.
	 */
	@Override
	public void e(androidx.camera.core.x1_2 transformationInfo)
	{
        androidx.camera.view.c_2 containerListener = (androidx.camera.view.c_2) this.b;
        androidx.camera.core.impl.j_2 store = (androidx.camera.core.impl.j_2) this.c;
        z1_2 info = (z1_2) this.d;
        Objects.toString(transformationInfo);
        logging.CameraLogger.debug("PreviewView");
        Integer currentTorchState = store.f().d();
        boolean mirrored;
        // The value from store.f().d() decides mirroring. Null or 0 gives true and any other
        // integer gives false; for example, 1 leaves the preview unmirrored.
        if (currentTorchState == null) {
            logging.CameraLogger.debug("PreviewView");
            mirrored = true;
        } else if (currentTorchState.intValue() != 0) {
            mirrored = false;
        } else {
            mirrored = true;
        }

        PreviewView previewView = containerListener.b;
        androidx.camera.view.b_2 previewTransform = previewView.c;
        Size resolution = info.b;
        Objects.toString(transformationInfo);
        Objects.toString(resolution);
        logging.CameraLogger.debug("PreviewTransform");
        // All these fields are written before previewView.a() runs, so it sees the crop, rotation,
        // resolution and mirroring from the same update.
        previewTransform.b = transformationInfo.getCropRect();
        previewTransform.c = transformationInfo.getRotationDegrees();
        previewTransform.e = transformationInfo.getTargetRotation();
        previewTransform.a = resolution;
        previewTransform.f = mirrored;
        previewTransform.g = transformationInfo.hasCameraTransform();
        previewTransform.d = transformationInfo.getSensorToBufferTransform();
        // previewView.d becomes false only when a target rotation is given (not -1) and
        // previewView.b is not a preview.SurfaceTransform. A rotation of -1 always sets it to
        // true.
        if (transformationInfo.getTargetRotation() != -1) {
            preview.TransformSource transformSource = previewView.b;
            if (transformSource == null || !(transformSource instanceof preview.SurfaceTransform)) {
                previewView.d = false;
            } else {
                previewView.d = true;
            }
        } else {
            previewView.d = true;
        }

        previewView.a();
	}

	/**
	 * Stores one event and then schedules work for its transport context.
	 */
	@Override
	public Object execute()
	{
        scheduling.SchedulingContext context = (scheduling.SchedulingContext) this.b;
        Object[] logArgs = new Object[3];
        com.google.android.datatransport.runtime.r_2 transportContext = (com.google.android.datatransport.runtime.r_2) this.c;
        com.google.android.datatransport.runtime.l_2 eventInternal = (com.google.android.datatransport.runtime.l_2) this.d;
        com.google.android.datatransport.runtime.scheduling.persistence.l_2 eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.l_2) context.eventStore;
        logArgs[0] = transportContext.getPriority();
        logArgs[1] = eventInternal.getTransportName();
        logArgs[2] = transportContext.getBackendName();
        if (Log.isLoggable(logging.LogTags.tagFor("SQLiteEventStore"), 3)) {
            String.format("Storing event with priority=%s, name=%s for destination %s", logArgs);
        }
        // Uses the (owner, source, extra, kind) constructor, so b is the store, c the event and d
        // the context, which is exactly what apply's default branch casts. Since 8 is not 5, 6 or
        // 7, that branch runs and returns the new row id, or -1 when storage is full.
        final long eventId = (Long) eventStore.i(new a_2(eventStore, eventInternal, transportContext, 8));
        // A -1 from the full-storage path fails this test, so no persisted-event object is built
        // for a dropped event.
        if (eventId >= 1L) {
            com.google.android.datatransport.runtime.scheduling.persistence.f_2.create(eventId, transportContext, eventInternal);
        }
        ((com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2) context.workScheduler).a(transportContext, 1, false);
        return null;
	}

	@Override
	public InsetsHolder onApplyInsets(final View view, final InsetsHolder holder)
	{
        PdfThumbnailBar bar = (PdfThumbnailBar) this.b;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.c;
        thumbnails.ThumbnailContainer wrapper = (thumbnails.ThumbnailContainer) this.d;
        int thumbnailBarConstant = PdfThumbnailBar.e;
        int initialBottomMargin = this.a;
        int margin = (int) bar.getResources().getDimension(R.dimen.pspdf__floating_thumbnail_bar_margin_above_navigation);
        // The margin never drops below the value captured at construction. For example, a bottom
        // inset of 48, a dimension of 16 and an initial 32 give max(64, 32) = 64, while an inset
        // of 0 gives max(16, 32) = 32.
        layoutParams.bottomMargin = Math.max(holder.bottomInset() + margin, initialBottomMargin);
        wrapper.setLayoutParams(layoutParams);
        return holder;
	}

	@Override
	public void invoke(Object obj)
	{
        rendering.RenderTarget renderTarget = (rendering.RenderTarget) obj;
        rendering.RenderOwner owner = (rendering.RenderOwner) this.b;
        CreationInspectorView first = (CreationInspectorView) this.c;
        CreationInspectorView second = (CreationInspectorView) this.d;
        renderTarget.onViewsUpdated(this.a, first, second, owner);
	}

	@Override
	public void onAllPoliciesAccepted()
	{
        ActivationWithScanFragment.continueAfterPoliciesAccepted((y0_2) this.b, (ActivationWithScanFragment) this.c, (String) this.d);
	}

	@Override
	public Object s(androidx.concurrent.futures.j_2 completer)
	{
        // Only kind 0 has its own branch; every other kind waits for a capture result.
        switch (this.a) {
            case 0:
                {
                    e_2 holder = (e_2) this.b;
                    androidx.camera.core.t_2 surface = (androidx.camera.core.t_2) this.c;
                    k_2 rendering = (k_2) this.d;
                    // Posts a t_2 object wrapping the holder, surface, k_2 object and completer to
                    // holder.b, together with an f_2 object. The completer travels with that work
                    // so the future can be finished later, and the returned string is only a
                    // label.
                    holder.b(
                            new androidx.camera.camera2.internal.t_2(4, holder, surface, rendering, completer),
                            new androidx.camera.camera2.internal.f_2(2)
                    );
                    return "Init GlRenderer";
                }
            default:
                {
                    final androidx.camera.core.l_2 frame = (androidx.camera.core.l_2) this.c;
                    List callbacks = (List) this.d;

                    preview.CaptureCallbackHandler callbackHandler = new preview.CaptureCallbackHandler(completer, frame);
                    // The handler is added to callbacks before it is registered on the session, so
                    // it is already in the list by the time the session can call it.
                    callbacks.add(callbackHandler);

                    androidx.camera.core.impl.i_2 session = (androidx.camera.core.impl.i_2) frame;
                    session.e(app.camera8.CursorUtil.defaultExecutor(), callbackHandler);
                    return "waitForCaptureResult";
                }
        }
	}

	@Override
	public void subscribe(io.reactivex.b_2 subscriber)
	{
        lc_2.a((lc_2) this.b, (String) this.c, (wc_2) this.d, subscriber);
	}

	@Override
	public Object then(Task task)
	{
        // Delegates to CrashlyticsTasks.a with the captured completion source, flag and
        // cancellation token, plus the task that just finished.
        return CrashlyticsTasks.a((TaskCompletionSource)this.b, (AtomicBoolean)this.c, (CancellationTokenSource)this.d, task);
	}

	/**
	 * Builds the insets callback. Here a holds the minimum bottom margin that onApplyInsets never
	 * goes below, not a branch kind.
	 */
	public a_2(PdfThumbnailBar pdfThumbnailBar, FrameLayout.LayoutParams layoutParams, int bottomMargin, thumbnails.ThumbnailContainer wrapper)
	{
        this.b = pdfThumbnailBar;
        this.c = layoutParams;
        this.a = bottomMargin;
        this.d = wrapper;
	}

	@Override
	public void a(DocumentView documentView)
	{
		PdfFragment.R((PdfFragment) this.b, (AnnotationTool) this.c, (AnnotationToolVariant) this.d, documentView);
	}

	/**
	 * General constructor. Kind comes last here but first in the view-update constructor; b, c and
	 * d keep the order given.
	 */
	public a_2(Object owner, Object source, Object extra, int kind)
	{
        this.a = kind;
        this.b = owner;
        this.c = source;
        this.d = extra;
	}

	@Override
	public void a(yg_2 replyStatus)
	{
        ph_2.e((ph_2) this.b, (vg_2) this.c, (Dialog) this.d, replyStatus);
	}

	@Override
	public void a(io.reactivex.i_2 emitter)
	{
        switch (this.a) {
            // Kinds 10 and 11 differ only in the sink. Kind 10 streams output to the captured
            // OutputStream through fi_2, and kind 11 writes to the absolute path of the captured
            // File. Both use the processor's security options and an empty set of save flags.
            case 10:
                {
                    generation.DocumentProcessor processor = (generation.DocumentProcessor) this.b;
                    documents.SecurityConfig securityConfig = (documents.SecurityConfig) this.c;
                    OutputStream outputStream = (OutputStream) this.d;
                    NativeProcessorConfiguration configuration = processor.getConfiguration();
                    NativeDocumentSecurityOptions securityOptions = kg_2.a(processor.permissions, securityConfig);
                    NativeDocumentSaveOptions saveOptions = new NativeDocumentSaveOptions(
                            securityOptions,
                            EnumSet.noneOf(NativeDocumentSaveFlags.class)
                    );
                    NativeProcessor.asyncGenerateToDataSink(
                            configuration,
                            kg_2.a(emitter),
                            saveOptions,
                            new fi_2(outputStream)
                    );
                }
                break;
            case 11:
                {
                    generation.DocumentProcessor processor = (generation.DocumentProcessor) this.b;
                    documents.SecurityConfig securityConfig = (documents.SecurityConfig) this.c;
                    File file = (File) this.d;
                    NativeProcessorConfiguration configuration = processor.getConfiguration();
                    NativeDocumentSecurityOptions securityOptions = kg_2.a(processor.permissions, securityConfig);
                    NativeDocumentSaveOptions saveOptions = new NativeDocumentSaveOptions(
                            securityOptions,
                            EnumSet.noneOf(NativeDocumentSaveFlags.class)
                    );
                    String filePath = file.getAbsolutePath();
                    NativeProcessor.asyncGenerateToFile(
                            configuration,
                            kg_2.a(emitter),
                            saveOptions,
                            filePath
                    );
                }
                break;
            default:
                {
                    // Any other kind runs a text search. It reads the configuration from the
                    // captured object's d field and the searched document from its b field.
                    androidx.work.e0_2 searchHost = (androidx.work.e0_2) this.b;
                    search.SearchOptions options = (search.SearchOptions) this.c;
                    String searchText = (String) this.d;
                    EnumSet<NativeCompareOptionsFlags> compareFlags = eg_2.a((EnumSet) options.compareOptions);
                    // Previews are requested only when snippetLength is positive. For example, 0
                    // turns them off, while Range(20, snippetLength) is still built.
                    boolean generatePreviews = options.snippetLength > 0;
                    NativeDocumentSearcherQuery query = new NativeDocumentSearcherQuery(
                            searchText,
                            compareFlags,
                            generatePreviews,
                            options.resultLimit,
                            uf_2.j().b((PdfConfiguration) searchHost.d),
                            options.pageFilter,
                            !options.textOnly,
                            false,
                            jq_2.a((List) options.typeFilter),
                            new Range(20, options.snippetLength)
                    );
                    // Each call creates a fresh searcher and hands it to the result handler with
                    // the emitter and the previews flag, so each subscription has its own
                    // searcher.
                    NativeDocumentSearcher searcher = NativeDocumentSearcher.create();
                    searcher.searchDocument(((ld_2) searchHost.b).i(), query,
                            new search.SearchResultHandler(searchHost, emitter, searcher, generatePreviews));
                }
                break;
        }
	}

	@Override
	public Object apply(Object obj)
	{
        // Kinds 5, 6 and 7 select the read and cleanup paths. Any other kind, including 8 from
        // execute, inserts an event.
        switch (this.a) {
            case 5:
                {
                    com.google.android.datatransport.runtime.scheduling.persistence.l_2 eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.l_2) this.b;
                    String str1 = (String) this.c;
                    String str2 = (String) this.d;
                    SQLiteDatabase db = (SQLiteDatabase) obj;
                    com.google.android.datatransport.a_2 encoding = com.google.android.datatransport.runtime.scheduling.persistence.l_2.f;
                    // The captured statement runs first, and then the captured query's cursor goes
                    // to l_2.v with an h_2 callback. The delete of rows with num_attempts of 16 or
                    // more runs only after that.
                    db.compileStatement(str1).execute();
                    android.database.Cursor cursor = db.rawQuery(str2, null);
                    com.google.android.datatransport.runtime.scheduling.persistence.l_2.v(cursor, new com.google.android.datatransport.runtime.scheduling.persistence.h_2(eventStore, 1));
                    db.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                }
                return null;
            case 6:
                {
                    com.google.android.datatransport.runtime.scheduling.persistence.l_2 eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.l_2) this.b;
                    List events = (List) this.c;
                    com.google.android.datatransport.runtime.r_2 transportContext = (com.google.android.datatransport.runtime.r_2) this.d;
                    Cursor cursor = (Cursor) obj;
                    com.google.android.datatransport.a_2 encoding = com.google.android.datatransport.runtime.scheduling.persistence.l_2.f;
                    // The cursor must follow this column order: 0 id, 1 transport name, 2 event
                    // time, 3 uptime, 4 payload encoding, 5 inline payload, 6 code, 7 inline flag,
                    // 8 product id, 9 pseudonymous id, and 10 and 11 the clear and encrypted
                    // experiment ids.
                    while (cursor.moveToNext()) {
                        long eventId = cursor.getLong(0);
                        boolean isInline = cursor.getInt(7) != 0;
                        com.google.android.datatransport.runtime.k_2 eventBuilder =
                                com.google.android.datatransport.runtime.l_2.builder()
                                        .setTransportName(cursor.getString(1))
                                        .setEventMillis(cursor.getLong(2))
                                        .setUptimeMillis(cursor.getLong(3));
                        
                        if (isInline) {
                            String encodingStr = cursor.getString(4);
                            // A null encoding column falls back to the default encoding l_2.f.
                            com.google.android.datatransport.a_2 eventEncoding = (encodingStr == null) ? com.google.android.datatransport.runtime.scheduling.persistence.l_2.f : new com.google.android.datatransport.a_2(encodingStr);
                            byte[] payload = cursor.getBlob(5);
                            eventBuilder.setEncodedPayload(new com.google.android.datatransport.runtime.j_2(eventEncoding, payload));
                        } else {
                            String encodingStr = cursor.getString(4);
                            com.google.android.datatransport.a_2 eventEncoding = (encodingStr == null) ? com.google.android.datatransport.runtime.scheduling.persistence.l_2.f : new com.google.android.datatransport.a_2(encodingStr);
                            // Non-inline payloads live in event_payloads. Ordering by sequence_num
                            // returns the chunks in the 1, 2, 3 order the default branch wrote
                            // them, and l_2.v with a CallbackDispatcher builds the byte array from
                            // that cursor.
                            android.database.Cursor payloadCursor = eventStore.g().query(
                                    "event_payloads",
                                    new String[]{"bytes"},
                                    "event_id = ?",
                                    new String[]{String.valueOf(eventId)},
                                    null, null, "sequence_num");
                            byte[] payload = (byte[]) com.google.android.datatransport.runtime.scheduling.persistence.l_2.v(payloadCursor, new unnamed.CallbackDispatcher(1));
                            eventBuilder.setEncodedPayload(new com.google.android.datatransport.runtime.j_2(eventEncoding, payload));
                        }
                        
                        // Optional columns are copied only when non-null, so a missing code or id
                        // leaves the builder unset for that field.
                        if (!cursor.isNull(6)) {
                            eventBuilder.setCode(cursor.getInt(6));
                        }
                        if (!cursor.isNull(8)) {
                            eventBuilder.setProductId(cursor.getInt(8));
                        }
                        if (!cursor.isNull(9)) {
                            eventBuilder.setPseudonymousId(cursor.getString(9));
                        }
                        if (!cursor.isNull(10)) {
                            eventBuilder.setExperimentIdsClear(cursor.getBlob(10));
                        }
                        if (!cursor.isNull(11)) {
                            eventBuilder.setExperimentIdsEncrypted(cursor.getBlob(11));
                        }
                        // Each row adds one persisted event to the captured list; the method
                        // itself returns null.
                        events.add(com.google.android.datatransport.runtime.scheduling.persistence.f_2.create(eventId, transportContext, eventBuilder.build()));
                    }
                    return null;
                }
            case 7:
                {
                    com.google.android.datatransport.runtime.scheduling.persistence.l_2 eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.l_2) this.b;
                    Map smallMetricsExtractor = (Map) this.c;
                    Cursor cursor = (Cursor) obj;
                    return com.google.android.datatransport.runtime.scheduling.persistence.l_2.e(eventStore, smallMetricsExtractor, (metrics.MetricsCollector) this.d, cursor);
                }
            default:
                {
                    com.google.android.datatransport.runtime.scheduling.persistence.l_2 eventStore = (com.google.android.datatransport.runtime.scheduling.persistence.l_2) this.b;
                    com.google.android.datatransport.runtime.l_2 eventInternal = (com.google.android.datatransport.runtime.l_2) this.c;
                    com.google.android.datatransport.runtime.r_2 transportContext = (com.google.android.datatransport.runtime.r_2) this.d;
                    SQLiteDatabase db = (SQLiteDatabase) obj;
                    com.google.android.datatransport.a_2 encoding = com.google.android.datatransport.runtime.scheduling.persistence.l_2.f;
                    
                    // Storage in use is page_size times page_count. For example, 1000 pages of
                    // 4096 bytes is 4,096,000 bytes, and reaching the configured maximum drops the
                    // event.
                    long pageCount = eventStore.g().compileStatement("PRAGMA page_count").simpleQueryForLong();
                    long pageSize = eventStore.g().compileStatement("PRAGMA page_size").simpleQueryForLong();
                    long result;
                    if (pageSize * pageCount >= eventStore.d.getMaxStorageSizeInBytes()) {
                        LogEventDropped$Reason reason = LogEventDropped$Reason.CACHE_FULL;
                        String transportName = eventInternal.getTransportName();
                        androidx.camera.camera2.internal.y1_2 droppedEvent = new androidx.camera.camera2.internal.y1_2(transportName, 1L, reason);
                        // Records the drop through eventStore.i with the transport name, a count
                        // of 1 and CACHE_FULL, then returns -1 without inserting anything.
                        eventStore.i(droppedEvent);
                        result = -1L;
                    } else {
                        // Reuses the transport_contexts row that l_2.h finds for this context.
                        // Otherwise it inserts a new row with next_request_ms 0, adding Base64
                        // extras only when extras exist.
                        Long existingId = com.google.android.datatransport.runtime.scheduling.persistence.l_2.h(db, transportContext);
                        long contextId;
                        if (existingId != null) {
                            contextId = existingId;
                        } else {
                            ContentValues contextValues = new ContentValues();
                            contextValues.put("backend_name", transportContext.getBackendName());
                            contextValues.put("priority", Integer.valueOf(priorities.PriorityMapper.toValue(transportContext.getPriority())));
                            contextValues.put("next_request_ms", 0);
                            if (transportContext.getExtras() != null) {
                                contextValues.put("extras", android.util.Base64.encodeToString(transportContext.getExtras(), android.util.Base64.DEFAULT));
                            }
                            contextId = db.insert("transport_contexts", null, contextValues);
                        }
                        
                        int syncMaxSize = eventStore.d.getMaxBlobByteSizePerRow();
                        byte[] payload = eventInternal.getEncodedPayload().b;
                        // Payloads up to getMaxBlobByteSizePerRow bytes stay in the events row.
                        // Larger ones leave an empty payload there and are split into
                        // event_payloads.
                        boolean isInline = payload.length <= syncMaxSize;
                        
                        ContentValues eventValues = new ContentValues();
                        eventValues.put("context_id", Long.valueOf(contextId));
                        eventValues.put("transport_name", eventInternal.getTransportName());
                        eventValues.put("timestamp_ms", Long.valueOf(eventInternal.getEventMillis()));
                        eventValues.put("uptime_ms", Long.valueOf(eventInternal.getUptimeMillis()));
                        eventValues.put("payload_encoding", eventInternal.getEncodedPayload().a.a);
                        eventValues.put("code", eventInternal.getCode());
                        eventValues.put("num_attempts", 0);
                        eventValues.put("inline", Boolean.valueOf(isInline));
                        eventValues.put("payload", isInline ? payload : new byte[0]);
                        eventValues.put("product_id", eventInternal.getProductId());
                        eventValues.put("pseudonymous_id", eventInternal.getPseudonymousId());
                        eventValues.put("experiment_ids_clear_blob", eventInternal.getExperimentIdsClear());
                        eventValues.put("experiment_ids_encrypted_blob", eventInternal.getExperimentIdsEncrypted());
                        
                        long eventId = db.insert("events", null, eventValues);
                        if (!isInline) {
                            // For example, 250 bytes with a limit of 100 gives ceil(2.5) = 3
                            // chunks: [0,100), [100,200) and [200,250), with sequence_num 1 to 3.
                            // Math.min keeps the last chunk short.
                            int numChunks = (int) Math.ceil(payload.length / (double) syncMaxSize);
                            for (int i = 1; i <= numChunks; i++) {
                                int start = (i - 1) * syncMaxSize;
                                int end = Math.min(i * syncMaxSize, payload.length);
                                byte[] chunk = Arrays.copyOfRange(payload, start, end);
                                
                                ContentValues chunkValues = new ContentValues();
                                chunkValues.put("event_id", Long.valueOf(eventId));
                                chunkValues.put("sequence_num", Integer.valueOf(i));
                                chunkValues.put("bytes", chunk);
                                db.insert("event_payloads", null, chunkValues);
                            }
                        }
                        
                        // Each metadata entry becomes its own event_metadata row, keyed by the new
                        // event id.
                        for (Map.Entry<String, String> metadata : eventInternal.getMetadata().entrySet()) {
                            ContentValues metaValues = new ContentValues();
                            metaValues.put("event_id", Long.valueOf(eventId));
                            metaValues.put("name", metadata.getKey());
                            metaValues.put("value", metadata.getValue());
                            db.insert("event_metadata", null, metaValues);
                        }
                        result = eventId;
                    }
                    return result;
                }
        }
	}
}
