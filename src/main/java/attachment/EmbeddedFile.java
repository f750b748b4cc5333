/*
 * Exposes an embedded file's name and id, and writes its contents to a stream.
 */
package attachment;

import java.io.OutputStream;

public interface EmbeddedFile {
   String getFileName();

   String getId();

   void writeToStream(OutputStream outputStream);
}
