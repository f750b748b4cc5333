/*
 * Wraps two CheckpointManager operations as a Callable chosen by kind: kind 0 deletes the
 * checkpoint file and any other kind waits for the manager's future.
 */
package app.instant;

import com.pspdfkit.utils.PdfLog;

import text.StringTable;

import java.io.File;
import java.util.concurrent.Callable;

public final class CheckpointTask implements Callable {
    public final int kind;

      public CheckpointTask(CheckpointManager sm, int i) {
        this.kind = i;
        this.manager = sm;
      }

    public final CheckpointManager manager;

      @Override
      public final Object call() throws Exception {
        CheckpointManager manager = this.manager;
        switch(this.kind) {
            case 0:
                {
                    // Removes the stored checkpoint file.
                    Object[] args = new Object[1];
                    File checkpointFile = manager.checkpointFile;
                    args[0] = checkpointFile.getPath();
                    PdfLog.d(StringTable.get(1056), "Deleting checkpoint file at %s", args);
                    // The Boolean result is false when the file did not exist or could not be
                    // deleted; neither case raises an exception.
                    return checkpointFile.delete();
                }
            default:
                // get() blocks the calling thread until the future finishes and rethrows its
                // failure, which call passes on through its throws clause.
                return manager.future.get();
        }
      }
}
