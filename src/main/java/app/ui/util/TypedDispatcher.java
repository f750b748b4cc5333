/*
 * Packs many single-method callbacks into one class: each instance carries an int kind and an
 * Object target fixed at construction, and every interface method switches on kind and casts
 * target to what that branch needs. A kind number means something different in each method, so
 * kind 2 yields -1 from a, queues in accept and returns the stored state from itemAt. A caller
 * must pair kind and target with the method it will call, or a cast fails when that method runs.
 * The float constructors build MeetingErrorCallback targets that itemAt later hands out by index
 * or as a single value.
 */
package app.ui.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.KeyEvent;

import androidx.appcompat.app.v_2;
import androidx.camera.core.ProcessingException;
import androidx.camera.core.o1_2;
import androidx.camera.core.processing.s_2;
import androidx.camera.video.e1_2;
import androidx.camera.video.n0_2;
import androidx.compose.foundation.text.KeyCommand;
import androidx.fragment.app.r_2;
import androidx.recyclerview.widget.f3_2;
import androidx.recyclerview.widget.w1_2;

import app.branding.CommonUtils;
import app.branding.DimensionUtils;
import app.gesture.ScrollDeltaSource;

import fling.FlingOutcome;

import futures.ResultCallback;

import io.reactivex.internal.operators.flowable.b0_2;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Queue;

import keyinput.KeyEventWrapper;
import keyinput.KeyValues;

import keymap.KeyCommandMapping;
import keymap.UnsupportedBlock;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

import motion.ApproachSpec;
import motion.InviteRecipient;
import motion.ManualEntryTabState;
import motion.MeetingErrorCallback;
import motion.MeetingViewState;
import motion.SettleSpec;

import reactive.MapFunction;
import reactive.PairConsumer;
import reactive.PairFunction;
import reactive.ValueConsumer;

import streams.EventSubscriber;

import surfaces.SurfaceNodeHolder;

import text.StringTable;

/**
 * The implemented interfaces share only the two final fields, so one instance handed to several
 * APIs behaves by the same kind in each of them.
 */
public final class TypedDispatcher implements MapFunction, ResultCallback, w1_2, f3_2, PairFunction, ValueConsumer, KeyCommandMapping, ManualEntryTabState {

    /**
     * No method rejects an unknown kind: each sends it to its last branch, and apply(Object) sends
     * it to the sort.
     */
    public final int kind;
    /**
     * Untyped on purpose of the switch; a wrong pairing with kind surfaces as ClassCastException
     * only when the branch that casts it runs.
     */
    public final Object target;

    /**
     * Argument order is target first, then kind, the reverse of the field order.
     */
    public TypedDispatcher(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kind 2 replaces the input, with -1; every other kind returns j as given, so a(500) is
     * 500 for kind 0.
     */
    @Override
    public long a(long j) {
        switch (kind) {
            case 2:
                j = -1L;
                break;
            default:
                break;
        }
        return j;
    }

    /**
     * Kinds 0 and 1 forward to an EventSubscriber, as onError (obj must then be a Throwable) or
     * onNext; any other kind casts obj to b0_2 and offers it to target as a Queue.
     */
    @Override
    public void accept(Object obj) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0:
                ((EventSubscriber) target)
                        .onError((Throwable) obj);
                return;
            case 1:
                ((EventSubscriber) target)
                        .onNext(obj);
                return;
            default:
                ((Queue) target)
                        .offer((b0_2) obj);
                return;
        }
    }

    /**
     * Both outer branches run the same steps: obj2 is cast to io.reactivex.f_2, kind 0 passes obj
     * and it to a PairConsumer, any other kind passes it alone to a ValueConsumer, and obj is
     * returned unchanged in every case.
     */
    @Override
    public Object apply(Object obj, Object obj2) {
        final Object target = this.target;
        final int kind = this.kind;
        switch (kind) {
            case 0: {
                io.reactivex.f_2 emitter = (io.reactivex.f_2) obj2;
                switch (kind) {
                    case 0:
                        ((PairConsumer) target).accept(obj, emitter);
                        break;
                    default:
                        ((ValueConsumer) target).accept(emitter);
                        break;
                }
                return obj;
            }
            default: {
                io.reactivex.f_2 emitter = (io.reactivex.f_2) obj2;
                switch (kind) {
                    case 0:
                        ((PairConsumer) target).accept(obj, emitter);
                        break;
                    default:
                        ((ValueConsumer) target).accept(emitter);
                        break;
                }
                return obj;
            }
        }
    }

    /**
     * Reached from apply(Object) for kinds 1 to 8; each branch first requires exactly kind + 1
     * elements, so kind 1 takes 2, kind 7 takes 8 and the default, reached there by kind 8, takes
     * 9.
     */
    public Object applyArray(Object[] args) {
        Object target = this.target;
        int i = this.kind;
        switch (i) {

            case 1:
                // A wrong length throws IllegalArgumentException before target is touched, e.g.
                // kind 1 given three elements reports "Array of size 2 expected but got 3".
                if (2 != args.length)
                    throw new IllegalArgumentException((new StringBuilder("Array of size 2 expected but got ")).append(args.length).toString());
                // Target must be a PairFunction; the two elements go in order and its result is
                // returned directly.
                return ((PairFunction) target)
                        .apply(args[0], args[1]);

            case 2: {
                if (3 != args.length)
                    throw new IllegalArgumentException((new StringBuilder("Array of size 3 expected but got ")).append(args.length).toString());
                r_2.w(target);
                Object arg0 = args[0];
                Object arg1 = args[1];
                Object arg2 = args[2];
                throw null;
            }

            case 3: {
                if (4 != args.length)
                    throw new IllegalArgumentException((new StringBuilder("Array of size 4 expected but got ")).append(args.length).toString());
                r_2.w(target);
                Object arg0 = args[0];
                Object arg1 = args[1];
                Object arg2 = args[2];
                Object arg3 = args[3];
                throw null;
            }

            case 4: {
                if (5 != args.length)
                    throw new IllegalArgumentException((new StringBuilder("Array of size 5 expected but got ")).append(args.length).toString());
                r_2.w(target);
                Object arg0 = args[0];
                Object arg1 = args[1];
                Object arg2 = args[2];
                Object arg3 = args[3];
                Object arg4 = args[4];
                throw null;
            }

            case 5: {
                if (6 != args.length)
                    throw new IllegalArgumentException((new StringBuilder("Array of size 6 expected but got ")).append(args.length).toString());
                r_2.w(target);
                Object arg0 = args[0];
                Object arg1 = args[1];
                Object arg2 = args[2];
                Object arg3 = args[3];
                Object arg4 = args[4];
                Object arg5 = args[5];
                throw null;
            }

            case 6: {
                if (7 != args.length)
                    throw new IllegalArgumentException((new StringBuilder("Array of size 7 expected but got ")).append(args.length).toString());
                r_2.w(target);
                Object arg0 = args[0];
                Object arg1 = args[1];
                Object arg2 = args[2];
                Object arg3 = args[3];
                Object arg4 = args[4];
                Object arg5 = args[5];
                Object arg6 = args[6];
                throw null;
            }

            case 7: {
                if (8 != args.length)
                    throw new IllegalArgumentException((new StringBuilder(StringTable.get(5008))).append(args.length).toString());
                r_2.w(target);
                Object arg0 = args[0];
                Object arg1 = args[1];
                Object arg2 = args[2];
                Object arg3 = args[3];
                Object arg4 = args[4];
                Object arg5 = args[5];
                Object arg6 = args[6];
                Object arg7 = args[7];
                throw null;
            }

            default: {
                if (9 != args.length)
                    throw new IllegalArgumentException((new StringBuilder("Array of size 9 expected but got ")).append(args.length).toString());
                r_2.w(target);
                Object arg0 = args[0];
                Object arg1 = args[1];
                Object arg2 = args[2];
                Object arg3 = args[3];
                Object arg4 = args[4];
                Object arg5 = args[5];
                Object arg6 = args[6];
                Object arg7 = args[7];
                Object arg8 = args[8];
                throw null;
            }
        }
    }

    /**
     * Hands the delta source, a spec built by DimensionUtils.createSpec(0, m, 28), the target
     * spec, the callback and the continuation to a suspending snapping function and returns what
     * it returns.
     */
    public Object animateSnap(ScrollDeltaSource scrollDeltaSource, float f, float m, Function1 function1, Continuation continuation) {
        final int i = this.kind;
        final Object target = this.target;
        switch (i) {
            case 0:
                // Kind 0 treats target as an ApproachSpec and passes f through as given.
                Object key = androidx.compose.foundation.gestures.snapping.b_2.a(
                        scrollDeltaSource, f, DimensionUtils.createSpec(0.0f, m, 28), (ApproachSpec) target, function1, continuation
                );

                // The suspended marker goes back untouched, as the coroutine convention requires;
                // any other result must be a FlingOutcome or the cast throws ClassCastException.
                return key != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? (FlingOutcome) key : key;
            default:
                // Other kinds treat target as a SettleSpec and add a first value with f's
                // magnitude and m's sign: f = -120, m = 3 gives 120, and m = 0 gives 0 whatever f
                // is.
                Object key3 = androidx.compose.foundation.gestures.snapping.b_2.b(
                        scrollDeltaSource,
                        Math.signum(m) * Math.abs(f),
                        f,
                        DimensionUtils.createSpec(0.0f, m, 28),
                        (SettleSpec) target,
                        function1,
                        continuation
                );

                return key3 != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? (FlingOutcome) key3 : key3;
        }
    }

    /**
     * Kind 0 indexes the list built by the InviteRecipient constructor, so index must be below its
     * size; kind 1 returns the single callback for any index; other kinds return target as the
     * view state and ignore index.
     */
    public MeetingViewState itemAt(int index) {
        Object target = this.target;
        int i2 = this.kind;
        switch (i2) {

            case 0:
                return (MeetingErrorCallback) ((List) target).get(index);
            case 1:
                return (MeetingErrorCallback) target;
            default:
                return (MeetingViewState) target;
        }
    }

    /**
     * Maps a key event to a text-editing command, or null when no rule matches; kind 0 decides
     * with a predicate in target, other kinds use a fixed modifier table and then fall back to
     * target.
     */
    @Override
    public KeyCommand commandFor(KeyEvent ke) {
        KeyCommand keyCommand = KeyCommand.DELETE_PREV_CHAR;
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                Function1 isModifierPressed = (Function1) target;
                boolean invoke = (Boolean) isModifierPressed.invoke(new KeyEventWrapper(ke));
                KeyCommand keyCommand1 = KeyCommand.REDO;
                // Kind 0: target is invoked on the wrapped event as a Boolean predicate; when it
                // is true and Shift is down, only the undo-shortcut key gives a command (REDO, at
                // the end of this branch) and every other key gives null.
                if (!invoke || !ke.isShiftPressed()) {
                    // The predicate is invoked a second time here; with it true and Shift up,
                    // shortcut keys map to clipboard, select-all, redo and undo commands.
                    boolean invoke2 = (Boolean) isModifierPressed.invoke(new KeyEventWrapper(ke));
                    KeyCommand keyCommand2 = KeyCommand.CUT;
                    KeyCommand keyCommand3 = KeyCommand.COPY;
                    KeyCommand keyCommand4 = KeyCommand.PASTE;
                    if (invoke2) {
                        long key = androidx.compose.ui.input.key.a_2.a(ke.getKeyCode());
                        // Copy is tested before paste, and insert maps to COPY here while Shift
                        // plus Insert reaches the shared PASTE return, so the same key gives two
                        // commands by modifier.
                        if (KeyValues.matches(key, UnsupportedBlock.copyShortcut) || KeyValues.matches(key, UnsupportedBlock.insert))
                            return keyCommand3;
                        // A paste-shortcut match skips the remaining tests and drops to the PASTE
                        // return after the if-else.
                        if (!KeyValues.matches(key, UnsupportedBlock.pasteShortcut)) {
                            if (KeyValues.matches(key, UnsupportedBlock.cutShortcut))
                                return keyCommand2;
                            if (KeyValues.matches(key, UnsupportedBlock.selectAllShortcut))
                                return KeyCommand.SELECT_ALL;
                            if (KeyValues.matches(key, UnsupportedBlock.redoShortcut))
                                return keyCommand1;
                            if (KeyValues.matches(key, UnsupportedBlock.undoShortcut))
                                return KeyCommand.UNDO;
                            return null;
                        }
                    } else {
                        // With the predicate false, Ctrl alone gives null, so Ctrl combinations
                        // get no command from this kind.
                        if (ke.isCtrlPressed()) {
                            return null;
                        }
                        // Shift maps navigation keys to their selecting forms, e.g. Shift+Left
                        // gives SELECT_LEFT_CHAR; insert falls through to PASTE and any other key
                        // gives null.
                        if (ke.isShiftPressed()) {
                            long shiftKey = androidx.compose.ui.input.key.a_2.a(ke.getKeyCode());
                            if (KeyValues.matches(shiftKey, UnsupportedBlock.left))
                                return KeyCommand.SELECT_LEFT_CHAR;
                            if (KeyValues.matches(shiftKey, UnsupportedBlock.right))
                                return KeyCommand.SELECT_RIGHT_CHAR;
                            if (KeyValues.matches(shiftKey, UnsupportedBlock.up))
                                return KeyCommand.SELECT_UP;
                            if (KeyValues.matches(shiftKey, UnsupportedBlock.down))
                                return KeyCommand.SELECT_DOWN;
                            if (KeyValues.matches(shiftKey, UnsupportedBlock.pageUp))
                                return KeyCommand.SELECT_PAGE_UP;
                            if (KeyValues.matches(shiftKey, UnsupportedBlock.pageDown))
                                return KeyCommand.SELECT_PAGE_DOWN;
                            if (KeyValues.matches(shiftKey, UnsupportedBlock.home))
                                return KeyCommand.SELECT_LINE_START;
                            if (KeyValues.matches(shiftKey, UnsupportedBlock.end))
                                return KeyCommand.SELECT_LINE_END;
                            if (!KeyValues.matches(shiftKey, UnsupportedBlock.insert))
                                return null;
                        } else {
                            // Plain keys each map to one command; backspace returns the
                            // DELETE_PREV_CHAR that keyCommand was set to at the start.
                            long plainKey = androidx.compose.ui.input.key.a_2.a(ke.getKeyCode());

                            if (KeyValues.matches(plainKey, UnsupportedBlock.left))
                                return KeyCommand.LEFT_CHAR;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.right))
                                return KeyCommand.RIGHT_CHAR;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.up))
                                return KeyCommand.UP;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.down))
                                return KeyCommand.DOWN;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.pageUp))
                                return KeyCommand.PAGE_UP;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.pageDown))
                                return KeyCommand.PAGE_DOWN;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.home))
                                return KeyCommand.LINE_START;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.end))
                                return KeyCommand.LINE_END;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.enter))
                                return KeyCommand.NEW_LINE;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.backspace))
                                return keyCommand;
                            if (KeyValues.matches(plainKey, UnsupportedBlock.delete))
                                return KeyCommand.DELETE_NEXT_CHAR;
                            // The paste key breaks out to the shared PASTE return; cut, copy and
                            // tab are checked only after it.
                            if (!KeyValues.matches(plainKey, UnsupportedBlock.paste)) {
                                if (KeyValues.matches(plainKey, UnsupportedBlock.cut))
                                    return keyCommand2;
                                if (KeyValues.matches(plainKey, UnsupportedBlock.copy))
                                    return keyCommand3;
                                if (KeyValues.matches(plainKey, UnsupportedBlock.tab))
                                    return KeyCommand.TAB;
                                return null;
                            }
                        }
                    }
                    // Shared PASTE exit, reached by the paste shortcut with the predicate true, by
                    // Shift plus Insert and by the plain paste key.
                    return keyCommand4;
                }
                if (!KeyValues.matches(androidx.compose.ui.input.key.a_2.a(ke.getKeyCode()), UnsupportedBlock.undoShortcut)) {
                    return null;
                }
                return keyCommand1;
            }

            // Groups are tried in the order Shift+Ctrl, Ctrl, Shift, Alt, so each event lands in
            // exactly one, e.g. Shift+Alt+Home takes the Shift group and gives SELECT_LINE_LEFT.
            default:
                // Shift with Ctrl only handles arrows, selecting by word or paragraph; other keys
                // give null and go to the fallback.
                if (ke.isShiftPressed() && ke.isCtrlPressed()) {
                    long key = androidx.compose.ui.input.key.a_2.a(ke.getKeyCode());
                    if (KeyValues.matches(key, UnsupportedBlock.left)) keyCommand = KeyCommand.SELECT_LEFT_WORD;
                    else if (KeyValues.matches(key, UnsupportedBlock.right)) keyCommand = KeyCommand.SELECT_RIGHT_WORD;
                    else if (KeyValues.matches(key, UnsupportedBlock.up)) keyCommand = KeyCommand.SELECT_PREV_PARAGRAPH;
                    else if (KeyValues.matches(key, UnsupportedBlock.down)) keyCommand = KeyCommand.SELECT_NEXT_PARAGRAPH;
                    else keyCommand = null;
                } else if (ke.isCtrlPressed()) {
                    // Ctrl without Shift: arrows move by word or paragraph, delete and backspace
                    // remove whole words.
                    long key4 = androidx.compose.ui.input.key.a_2.a(ke.getKeyCode());
                    if (KeyValues.matches(key4, UnsupportedBlock.left)) keyCommand = KeyCommand.LEFT_WORD;
                    else if (KeyValues.matches(key4, UnsupportedBlock.right)) keyCommand = KeyCommand.RIGHT_WORD;
                    else if (KeyValues.matches(key4, UnsupportedBlock.up)) keyCommand = KeyCommand.PREV_PARAGRAPH;
                    else if (KeyValues.matches(key4, UnsupportedBlock.down)) keyCommand = KeyCommand.NEXT_PARAGRAPH;
                    // this key keeps DELETE_PREV_CHAR
                    else if (!KeyValues.matches(key4, UnsupportedBlock.deleteCharShortcut)) {
                        if (KeyValues.matches(key4, UnsupportedBlock.delete))
                            keyCommand = KeyCommand.DELETE_NEXT_WORD;
                        else if (KeyValues.matches(key4, UnsupportedBlock.backspace))
                            keyCommand = KeyCommand.DELETE_PREV_WORD;
                        else if (KeyValues.matches(key4, UnsupportedBlock.deselectShortcut))
                            keyCommand = KeyCommand.DESELECT;
                        else
                            keyCommand = null;
                    }
                } else if (ke.isShiftPressed()) {
                    long key2 = androidx.compose.ui.input.key.a_2.a(ke.getKeyCode());
                    // Shift alone only handles home and end, extending the selection to a line
                    // edge.
                    if (KeyValues.matches(key2, UnsupportedBlock.home)) keyCommand = KeyCommand.SELECT_LINE_LEFT;
                    else if (KeyValues.matches(key2, UnsupportedBlock.end)) keyCommand = KeyCommand.SELECT_LINE_RIGHT;
                    else keyCommand = null;
                } else if (ke.isAltPressed()) {
                    long key3 = androidx.compose.ui.input.key.a_2.a(ke.getKeyCode());
                    // Alt without Shift or Ctrl deletes from the caret to a line boundary.
                    if (KeyValues.matches(key3, UnsupportedBlock.backspace)) keyCommand = KeyCommand.DELETE_FROM_LINE_START;
                    else if (KeyValues.matches(key3, UnsupportedBlock.delete)) keyCommand = KeyCommand.DELETE_TO_LINE_END;
                    else keyCommand = null;
                } else {
                    // No modifier matches nothing here, so the event goes straight to the
                    // fallback.
                    keyCommand = null;
                }
                // A null from this table defers to target as another KeyCommandMapping, so this
                // mapping only overrides the keys it knows.
                return keyCommand == null ? ((KeyCommandMapping) target).commandFor(ke) : keyCommand;
        }
    }

    /**
     * Each kind reacts to a failure differently; th itself is only passed to Objects.toString in
     * kind 1.
     */
    @Override
    public void onFailure(Throwable th) {
        final Object target = this.target;
        switch (this.kind) {

            case 0:
                // Kind 0 only logs the tag.
                CommonUtils.debugLog("SurfaceProcessorNode");
                break;
            case 1:
                n0_2 recorder = (n0_2) target;
                // Kind 1 reads recorder.o directly after this check, so the check has to stay
                // first.
                CommonUtils.checkState(
                        recorder.o != null,
                        "In-progress recording shouldn't be null"
                );
                // When o is persistent nothing more happens; otherwise i is called with 8 if A is
                // null and with 6 if A is set.
                if (!recorder.o.isPersistent()) {
                    Objects.toString(th);
                    CommonUtils.debugLog("Recorder");
                    if (recorder.A == null) {
                        recorder.i(8);
                    } else {
                        recorder.i(6);
                    }
                }
                break;
            default:
                // Default logs, then calls b() on target as an e1_2.
                CommonUtils.debugLog("VideoEncoderSession");
                ((e1_2) target)
                        .b();
                break;
        }
    }

    /**
     * The whole body runs inside one try so that a checked exception, such as IOException from
     * close(), can leave this override, which declares none.
     */
    @Override
    public void onSuccess(Object obj) {
        try {
            final int i = this.kind;
            final Object target = this.target;
            switch (i) {
                case 0: {
                    // Kind 0: obj must be an o1_2 and is used only through Closeable.
                    Closeable closeable = (o1_2) obj;
                    try {
                        // keeps the ProcessingException catch below legal
                        if (false) {
                            throw (ProcessingException) null;
                        }
                        // The SurfaceNodeHolder's processor field is cast down to e_2 to reach its
                        // e and b members.
                        androidx.camera.core.processing.e_2 processor =
                                (androidx.camera.core.processing.e_2) (s_2) ((SurfaceNodeHolder) target).processor;
                        // When processor.e.get() is true the value is closed at once; otherwise it
                        // is handed, with the processor, to the two objects passed to processor.b.
                        if (processor.e.get()) {
                            closeable.close();
                        } else {
                            processor.b(new v_2(27, processor, closeable),
                                    new androidx.camera.camera2.internal.k_2(closeable, 12));
                        }
                    } catch (ProcessingException e) {
                        // Only ProcessingException is logged and swallowed here; an IOException
                        // from close() goes on to the outer catch.
                        CommonUtils.debugLog("SurfaceProcessorNode");
                    }
                    return;
                }

                case 1:
                    // Kind 1 logs, then passes the recorder's own R field to its i.
                    CommonUtils.debugLog("Recorder");
                    ((n0_2) target)
                            .i(((n0_2) target).R);
                    return;

                default:
                    // Other kinds ignore the result.
                    return;
            }
        } catch (Throwable thrown) {
            // The throw keyword marks this path as ending for the compiler; sneakyThrow's body
            // always throws, so no RuntimeException is ever returned.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 2 constructor: itemAt returns this state for any index, and a returns -1.
     */
    public TypedDispatcher(MeetingViewState meetingViewState) {
        super();
        this.kind = 2;
        this.target = meetingViewState;
    }

    /**
     * Kind 0 constructor: builds one MeetingErrorCallback per recipient position, 0 to size() - 1,
     * each sharing f and f2, into the list itemAt indexes; an empty recipient gives an empty list,
     * and itemAt then throws IndexOutOfBoundsException for any index.
     */
    public TypedDispatcher(float f, float f2, InviteRecipient recipient) {
        super();
        this.kind = 0;

        Iterable intRange = RangesKt.until(0, recipient.size());
        ArrayList<MeetingErrorCallback> list = new ArrayList<MeetingErrorCallback>(CollectionsKt.f(intRange));

        Iterator<Integer> iterator = intRange.iterator();
        while (iterator.hasNext()) {
            // The cast holds because the range from RangesKt.until iterates with an IntIterator,
            // and nextInt yields each index as a primitive int.
            int nextInt = ((IntIterator) iterator).nextInt();
            list.add(new MeetingErrorCallback(f, f2, recipient.get(nextInt)));
        }
        this.target = (list);
    }

    /**
     * Kind 0 draws, kinds 1 to 8 go to applyArray, kind 9 casts, and every other kind sorts.
     */
    @Override
    public Object apply(Object obj) {
        Object target = this.target;
        switch (kind) {
            case 0:
                // Covers the whole bitmap with one rectangle in target's Paint and returns the
                // same bitmap, changed in place; a Canvas needs a mutable bitmap.
                Bitmap bitmap = (Bitmap) obj;
                new Canvas(bitmap).drawRect(
                        0.0f, 0.0f, (float) bitmap.getWidth(), (float) bitmap.getHeight(), (Paint) target
                );
                return bitmap;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                // Obj must be an Object[]; its length is checked inside applyArray.
                return applyArray((Object[]) obj);
            case 9:
                // Kind 9 returns obj after checking it against the target Class; null passes, any
                // other mismatch throws ClassCastException.
                return ((Class) target).cast(obj);
        }

        // Any kind not listed, such as 10 or -1, sorts the given List in place with target as
        // Comparator and returns that same list, so the list must be modifiable.
        List result = (List) obj;
        Collections.sort(result, (Comparator) target);
        return result;
    }

    /**
     * Kind 1 constructor: wraps the two floats and a fixed 0.01f in one callback that itemAt
     * returns for every index.
     */
    public TypedDispatcher(float centerTarget, float centerRef) {
        super();
        this.kind = 1;
        this.target = new MeetingErrorCallback(centerTarget, centerRef, 0.01f);
    }

    // Rethrows checked exceptions (such as from close()) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this cast does no runtime check and the original throwable propagates
        // unchanged; at the call site T is inferred as RuntimeException, so no throws clause is
        // needed.
        throw (T) thrown;
    }
}
