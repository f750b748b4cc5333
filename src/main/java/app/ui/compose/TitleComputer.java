/*
 * Computes a title from a lazy list's visible items as a Function0. It returns fallbackText's
 * value when lazyListState.b() is true, when the player controller is enabled, or when nothing is
 * visible; otherwise it trims edge items lying mostly outside the viewport and returns the String
 * key of the first remaining item whose key is in visibleKeys, or null.
 */
package app.ui.compose;

import app.network.interceptor.AppHelpers;
import java.util.Collection;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import lazylist.LayoutInfo;
import lazylist.ManualEntryTabState;
import lazylist.ShowPdfPresenter;
import lazylist.VisibleItem;
import app.player.PlayerHolder;
import androidx.compose.runtime.MutableState;

public final class TitleComputer implements Function0 {

    public final androidx.compose.foundation.lazy.f_2 lazyListState;
    public final MutableState fallbackText;
    public final List visibleKeys;

    public TitleComputer(final androidx.compose.foundation.lazy.f_2 lazyListState, final MutableState fallbackText, final List visibleKeys) {
        super();
        this.lazyListState = lazyListState;
        this.fallbackText = fallbackText;
        this.visibleKeys = visibleKeys;
    }

    @Override
    public final Object invoke() {
        if (lazyListState.b())
            return (String) fallbackText.getValue();
        // Value is read but not used
        PlayerHolder player = PlayerHolder.INSTANCE;
        if (AppHelpers.getPlayerController().enabled)
            return (String) fallbackText.getValue();

        List visibleItms = ((ManualEntryTabState) lazyListState.j()).visibleItems;
        LayoutInfo out = lazyListState.j();
        // A mutable copy, so the removals below leave the layout's own visible-items list
        // untouched.
        List titleItms = CollectionsKt.toMutableList((Collection) visibleItms);
        if (titleItms.isEmpty()) return (String) fallbackText.getValue();

        ShowPdfPresenter last = (ShowPdfPresenter) CollectionsKt.last(titleItms);
        ManualEntryTabState info = (ManualEntryTabState) out;
        int start = info.viewportOffset;
        int size = info.viewportSize;
        int end = start + size;

        VisibleItem lastItem = (VisibleItem) last;
        int lastItemBottom = lastItem.offset + lastItem.size;
        // With a viewport from 0 to 1000, a last item at offset 900 of size 300 gives 1200 × 0.85
        // = 1020 > 1000 and is dropped; with size 200 it gives 935 and stays.
        if ((double) (lastItemBottom) * 0.85 > end) {
            titleItms.remove(CollectionsKt.getLastIndex(titleItms));
        }
        // The list can be empty after the removal above, and firstOrNull then yields null so no
        // second removal happens.
        ShowPdfPresenter rawFirst = (ShowPdfPresenter) CollectionsKt.firstOrNull(titleItms);
        if (rawFirst != null) {
            int threshold = 0;
            // Drops the first item when 85% of its offset is under the viewport start. An item at
            // offset 0 is kept while start is 0.
            if (((double) ((VisibleItem) rawFirst).offset * 0.85) < start) {
                titleItms.remove(threshold);
            }
        }

        // First remaining item whose key is in visibleKeys
        Object nextDataValue = null;
        boolean isFocused = false;
        // Membership uses equals on each key, and the scan stops at the first match.
        for (Object item : (Iterable) titleItms) {
            VisibleItem curr = (VisibleItem) item;
            isFocused = CollectionsKt.contains((Iterable) visibleKeys, curr.key);
            if (isFocused) {
                nextDataValue = item;
                break;
            }
        }
        final VisibleItem nextData = (VisibleItem) nextDataValue;
        if (nextData != null) {
            Object key = nextData.key;
            // A matching item whose key is not a String gives null, and no match at all also gives
            // null rather than the fallback text.
            return (key instanceof String) ? (String) key : null;
        }
        return null;
    }
}
