/*
 * Routes many unrelated callback interfaces through one object that holds a target and an integer
 * type. Each interface method casts the target, and often its argument, to the classes its branch
 * expects, then forwards to a static helper or a direct call. Most methods switch on type with a
 * default branch, so any unmatched type takes the default cast, and a target of the wrong class
 * fails with ClassCastException. The apply method's type 0 branch is the one with real logic: it
 * sends a gzip-compressed JSON POST for a BackendRequest through a BackendUploader target and
 * turns the reply into a BackendResponse, rethrowing checked exceptions unwrapped.
 */
package app.transport;

import android.util.Log;
import android.view.View;

import androidx.camera.camera2.internal.j_2;
import androidx.camera.camera2.internal.r2_2;

import com.google.android.datatransport.cct.internal.c0_2;
import com.google.android.datatransport.f_2;
import com.google.android.datatransport.runtime.r_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.h_2;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.i_2;
import com.google.android.datatransport.runtime.scheduling.persistence.l_2;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.document.printing.PrintActivity;
import com.pspdfkit.instant.ui.InstantPdfFragment;
import com.pspdfkit.internal.a1_2;
import com.pspdfkit.internal.c8_2;
import com.pspdfkit.internal.je_2;
import com.pspdfkit.internal.kj_2;
import com.pspdfkit.internal.lk_2;
import com.pspdfkit.internal.ui.views.ValueSliderView;
import com.pspdfkit.internal.vh_2;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.PdfThumbnailBar;
import com.pspdfkit.ui.actionmenu.ActionMenuItem$MenuItemType;
import com.pspdfkit.ui.dialog.DocumentPrintDialog;
import com.pspdfkit.ui.dialog.DocumentSharingDialog;
import com.pspdfkit.ui.editor.UnitSelectionEditText;
import com.pspdfkit.ui.k1_2;

import text.StringTable;

import app.ui.util.PaddedView;
import actionmenu.ActionItem;
import actions.IndexedAction;
import bookmark.BookmarkAdapter;
import clock.TimeSource;
import dispatch.IndexedFunction;
import logging.LogUtil;
import outline.OutlineAdapter;
import annotation.editor.AnnotationEditorController;
import annotation.editor.AnnotationEditorListener;
import annotation.editor.UnitSelectionListener;
import tasks.ExecutableTask;
import transport.Batch;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import form.elements.FormElement;

import insets.MeetingErrorCallback;
import insets.WindowInsetsState;

import feed.FeedBlock;

/**
 * Shared callback that dispatches to one of several behaviours selected by {@code type}.
 */
public final class DispatchingCallback
        implements ExecutableTask, Deferred.DeferredHandler, Continuation, f_2, lk_2.b_2, kj_2.c_2, UnitSelectionListener, vh_2, FeedBlock, je_2.a_2, MeetingErrorCallback, c8_2.b_2, a1_2.a_2 {
    /**
     * Picks the branch inside methods that switch on it; methods without a switch ignore it, so
     * the creator must pair each type with a target of the class that branch casts to.
     */
    public final int type;
    /**
     * Receiver of the forwarded call; its runtime class must match the cast made by whichever
     * interface method is invoked.
     */
    public final Object target;

    /**
     * Arguments arrive target first, then type, the reverse of the field order.
     */
    public DispatchingCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Finishes the PrintActivity held in target; type is not consulted.
     */
    @Override
    public final void a() {
        ((PrintActivity)this.target).finish();
    }

    @Override
    public final void accept(Object item) {
        // Type 23 needs a BookmarkAdapter target and every other type an OutlineAdapter target; in
        // both cases the item must be a k1_2.
        switch (this.type) {
            case 23: {
                BookmarkAdapter bookmarkAdapter = (BookmarkAdapter)this.target;
                k1_2 outline = (k1_2)item;
                int ignored = PdfOutlineView.p;
                outline.e.setBookmarkViewAdapter(bookmarkAdapter);
                outline.b();
                return;
            }
            default: {
                OutlineAdapter outlineAdapter = (OutlineAdapter)this.target;
                k1_2 outline = (k1_2)item;
                int ignored = PdfOutlineView.p;
                outline.f.a(outlineAdapter);
                return;
            }
        }
    }

    @Override
    public final void onValueSubmitted(UnitSelectionEditText editText, int value) {
        // The target slider, the edit text and the submitted value are handed to the static
        // ValueSliderView.b; type is not consulted.
        ValueSliderView.b((ValueSliderView)this.target, editText, value);
    }

    @Override
    public final Object execute() {
        // Type 1 reaches the store through the target's i field, types 2 and 3 take the store as
        // target directly, and any other type, including 0, falls through to the loop after the
        // switch.
        switch (this.type) {
            case 1: {
                l_2 store = (l_2)((h_2)this.target).i;
                // Calling getClass makes a null store fail with NullPointerException here, before
                // a transaction object is built.
                store.getClass();
                store.i(new com.google.android.datatransport.runtime.scheduling.persistence.h_2(store, 0));
                return null;
            }
            case 2: {
                l_2 store = (l_2)this.target;
                store.getClass();
                int defaultIndex = Batch.DEFAULT_INDEX;
                IndexedFunction function = new IndexedFunction(13);
                HashMap hashMap = new HashMap<>();
                // Runs the select of log_source, reason and events_dropped_count from
                // log_event_dropped with an empty parameter map, mapping rows through
                // IndexedFunction(13), and casts the result to Batch.
                return (Batch)store.i(new r2_2(store, "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", hashMap, function));
            }
            case 3: {
                l_2 store = (l_2)this.target;
                // Cutoff is the current time minus the configured clean-up age; a time of 10,000
                // and an age of 1,000 gives 9,000, passed to the j_2 transaction with the extra
                // argument 3.
                long l = ((TimeSource)store.b).getTime() - store.d.getEventCleanUpAge();
                j_2 transaction = new j_2(store, l, 3);
                // The transaction result is unboxed, so a null result would throw
                // NullPointerException on intValue.
                int k = ((Integer)store.i(transaction)).intValue();
                return Integer.valueOf(k);
            }
            default:
                break;
        }
        // Every type outside 1 to 3 treats target as i_2: each r_2 returned by the store query is
        // passed to the scheduler's c along with 1 and false.
        i_2 scheduler = (i_2)this.target;
        l_2 store = (l_2)scheduler.b;
        store.getClass();
        for (r_2 context : (Iterable<r_2>)store.i(new IndexedAction(28))) {
            ((com.google.android.datatransport.runtime.scheduling.jobscheduling.a_2)scheduler.c).a(context, 1, false);
        }
        return null;
    }

    @Override
    public final WindowInsetsState onApplyWindowInsets(View view, WindowInsetsState insets) {
        // Left, top and right padding are kept and only the bottom padding is replaced; padding
        // 8,8,8,8 with a bottom inset of 48 becomes 8,8,8,48.
        PaddedView paddedView = (PaddedView)this.target;
        int ignored = PdfThumbnailBar.e;
        paddedView.setPadding(paddedView.getPaddingLeft(), paddedView.getPaddingTop(), paddedView.getPaddingRight(), insets.getBottomInset());
        // The insets are returned unchanged so they keep flowing to the rest of the dispatch.
        return insets;
    }

    @Override
    public final void handle(Provider provider) {
        // Type 7 forwards the provider with a CrashlyticsNativeComponentDeferredProxy target; any
        // other type forwards it to RemoteConfigDeferredProxy.a with a
        // CrashlyticsRemoteConfigListener target.
        switch (this.type) {
            case 7:
                CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy)this.target, provider);
                return;
            default:
                RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener)this.target, provider);
                return;
        }
    }

    @Override
    public final boolean test(Object value) {
        // Type 21 delegates to PdfFragment.I0 with the selection and the Integer value.
        switch (this.type) {
            case 21: {
                TextSelection textSelection = (TextSelection)this.target;
                Integer integer = (Integer)value;
                return PdfFragment.I0(textSelection, integer);
            }
            default: {
                ActionMenuItem$MenuItemType menuItemType = (ActionMenuItem$MenuItemType)this.target;
                // True for any ActionItem whose type differs from the target, so a filter using
                // this predicate keeps every item except those of that menu item type.
                return (((ActionItem)value).type != menuItemType);
            }
        }
    }

    @Override
    public final Object then(Task task) {
        // Types 9, 10 and 11 hand the task to helpers with a SessionReportingCoordinator,
        // CountDownLatch or Runnable target; any other type treats target as a SuccessContinuation
        // for CrashlyticsWorker.c.
        switch (this.type) {
            case 9:
                return SessionReportingCoordinator.a((SessionReportingCoordinator)this.target, task);
            case 10: {
                CountDownLatch countDownLatch = (CountDownLatch)this.target;
                return Utils.a(countDownLatch, task);
            }
            case 11:
                return CrashlyticsWorker.a((Runnable)this.target, task);
            default:
                break;
        }
        Object object = this.target;
        return CrashlyticsWorker.c((SuccessContinuation)object, task);
    }

    @Override
    public final void a(int page) {
        DocumentView documentView = (DocumentView)this.target;
        // The static helper takes the page index first and the target view second.
        DocumentView.a(page, documentView);
    }

    @Override
    public final void a(c8_2 result) {
        // Type 27 routes the result to the print dialog; every other type routes it to
        // DocumentSharingDialog.n, so target must be a sharing dialog there.
        switch (this.type) {
            case 27:
                DocumentPrintDialog documentPrintDialog = (DocumentPrintDialog)this.target;
                DocumentPrintDialog.n(documentPrintDialog, result);
                return;
            default:
                break;
        }
        DocumentSharingDialog.n((DocumentSharingDialog)this.target, result);
    }

    @Override
    public final void a(DocumentView documentView) {
        // Types 17 and 20 forward the view with an InstantPdfFragment or FormElement target; other
        // types pass the target to androidx.fragment.app.r_2.w and then call PdfFragment.k0 with
        // only the view.
        switch (this.type) {
            case 17:
                InstantPdfFragment.Y0((InstantPdfFragment)this.target, documentView);
                return;
            case 20:
                PdfFragment.I((FormElement)this.target, documentView);
                return;
            default:
                break;
        }
        Object object = this.target;
        androidx.fragment.app.r_2.w(object);
        PdfFragment.k0(documentView);
    }

    @Override
    public final void a(a1_2 editor, boolean dismissed) {
        AnnotationEditorController annotationEditorController = (AnnotationEditorController)this.target;
        AnnotationEditorListener annotationEditorListener = annotationEditorController.listener;
        // When the controller has no listener the callback does nothing.
        if (annotationEditorListener != null) {
            annotationEditorListener.onAnnotationEditorDismissed(annotationEditorController, dismissed);
        }
    }

    @Override
    public final Object apply(Object input) {
        try {
            // Type 0 uploads a BackendRequest; any other type maps a SessionEvent through
            // EventGDTLogger.a with the target logger.
            switch (this.type) {
                case 0: {
                    BackendUploader uploader = (BackendUploader)this.target;
                    BackendRequest request = (BackendRequest)input;
                    URL url = request.url;
                    // Fetched once and reused as the tag source for every log call in this branch.
                    String s = StringTable.get(4198);
                    // Level 4 is Log.INFO.
                    if (Log.isLoggable(LogUtil.getTag(s), 4)) {
                        String.format("Making request to: %s", url);
                    }
                    // openConnection does not connect yet; every setting below must be applied
                    // before getOutputStream opens the connection.
                    HttpURLConnection connection = (HttpURLConnection)request.url.openConnection();
                    // Connect timeout is fixed at 30 seconds, while the read timeout comes from
                    // the uploader.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(uploader.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed automatically so that 301, 302 and 307 reach the
                    // caller with their Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"));
                    // The gzip Content-Encoding matches the GZIPOutputStream wrapping below, and
                    // the gzip Accept-Encoding is why the reply may need unzipping.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Failures while sending the body are reported as responses, not thrown.
                    try {
                        // Resources close in reverse order, so the gzip stream writes its trailer
                        // before the connection output stream closes and before the response code
                        // is read.
                        try (OutputStream outputStream = connection.getOutputStream();
                             OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                            uploader.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                        }
                    } catch (ConnectException | UnknownHostException e) {
                        LogUtil.getTag(s);
                        // An unreachable host or refused connection is reported as status 500 with
                        // zero wait instead of being thrown.
                        return new BackendResponse(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        LogUtil.getTag(s);
                        // Encoding and other I/O failures become 400; ConnectException and
                        // UnknownHostException are IOException subclasses, which is why they need
                        // the earlier clause to get 500.
                        return new BackendResponse(400, null, 0L);
                    }
                    // getResponseCode can still throw IOException; that leaves through the outer
                    // catch rather than becoming a response.
                    int responseCode = connection.getResponseCode();
                    Integer code = responseCode;
                    if (Log.isLoggable(LogUtil.getTag(s), 4)) {
                        String.format("Status Code: %d", code);
                    }
                    LogUtil.log(s, "Content-Type: %s", connection.getHeaderField("Content-Type"));
                    LogUtil.log(s, "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
                    // Only these three codes return a location; a 303 or 308 goes to the non-200
                    // branch without one. If the Location header is absent, the URL constructor
                    // throws and the exception leaves through sneakyThrow.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new BackendResponse(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 code, including 204, returns without reading a body and
                    // with zero wait.
                    if (responseCode != 200) {
                        return new BackendResponse(responseCode, null, 0L);
                    }
                    // The body is unzipped only when the reply declares gzip encoding; otherwise
                    // the raw stream is parsed.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // The JSON reply is parsed and only its next-request wait is kept; the
                        // status here is 200.
                        long nextRequestWaitMillis = c0_2.fromJson(new BufferedReader(new InputStreamReader(responseStream)))
                                .getNextRequestWaitMillis();
                        return new BackendResponse(responseCode, null, nextRequestWaitMillis);
                    }
                }
                default: {
                    SessionEvent sessionEvent = (SessionEvent)input;
                    EventGDTLogger eventGDTLogger = (EventGDTLogger)this.target;
                    return EventGDTLogger.a(eventGDTLogger, sessionEvent);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow throws before returning, so this throw is never reached; it lets the
            // method end without a return value.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged while
        // callers need not declare it.
        throw (T) thrown;
    }
}
