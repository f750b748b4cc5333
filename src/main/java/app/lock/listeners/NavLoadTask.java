/*
 * Background loader tied to a lock bottom sheet. When it succeeds, it casts the result to a Map
 * and passes it to the sheet's displayNav method, which shows the navigation entries.
 */
package app.lock.listeners;

import com.prirero.android.lock.event.view.LockBottomSheet;

import tasks.AsyncLoader;

import text.StringTable;

import java.util.Map;

import org.apache.commons.lang3.NotImplementedException;

public final class NavLoadTask extends AsyncLoader {
    public final LockBottomSheet sheet;

    public NavLoadTask(LockBottomSheet lockBottomSheet) {
        this.sheet = lockBottomSheet;
    }

    @Override // tasks.AsyncLoader
    public final Object doInBackground(Object[] params) {
        throw new NotImplementedException(StringTable.get(6437));
    }

    @Override // tasks.AsyncLoader
    public final void onError(Throwable error) {
    }

    @Override // tasks.AsyncLoader
    public final void onSuccess(Object result) {
        // The cast throws ClassCastException if the result is not a Map. A null result is passed
        // on unchanged.
        Map map = (Map) result;
        this.sheet.displayNav(map);
    }
}
