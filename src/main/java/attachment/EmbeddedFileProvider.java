package attachment;

import io.reactivex.n_2;

public interface EmbeddedFileProvider {
   /**
    * Looks a file up by name and returns a reactive result instead of blocking.
    */
   n_2 getEmbeddedFileWithFileNameAsync(String fileName, boolean deepSearch);
}
