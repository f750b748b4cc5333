package listeners;

import android.view.View;

import com.prirero.android.ui.elements.FilterExpandableAdapter;

/** Click listener that hands the click, with the position it was bound for, to its target. */
public final class OcrScannerTabState implements View.OnClickListener {

    public final int position;

    public final int selector;

    public final Object target;

    public OcrScannerTabState(int position, int selector, Object target) {
        this.position = position;
        this.selector = selector;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // Selector 6: the clear button of a filter group.
        if (selector == 6) {
            FilterExpandableAdapter.groupClearClick((FilterExpandableAdapter) target, position, view);
        }
    }
}
