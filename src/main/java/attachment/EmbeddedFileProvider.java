/*
 * Looks up an embedded file by name asynchronously, with an optional deep search.
 */
package attachment;

import io.reactivex.Maybe;

public interface EmbeddedFileProvider {
   Maybe getEmbeddedFileWithFileNameAsync(String fileName, boolean deepSearch);
}
