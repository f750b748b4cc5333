package app.instant;

import java.io.File;
import java.util.concurrent.Future;

/**
 * Keeps the checkpoint of a synced document: the file it is written to and the pending write.
 */
public final class CheckpointManager {
    public final File checkpointFile;
    public Future future;

    public CheckpointManager(File checkpointFile) {
        this.checkpointFile = checkpointFile;
    }
}
