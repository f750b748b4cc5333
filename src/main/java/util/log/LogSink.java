/*
 * Kind 1 wraps a java.util.logging Logger looked up by name and logs each message at FINE. Kind 0
 * keeps only the name, and its log call does nothing.
 */
package util.log;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class LogSink {
   public final int kind;
   public final Object logger;

   public LogSink(String name, int kind) {
      this.kind = kind;
      switch(kind) {
      case 1:
         this.logger = Logger.getLogger(name);
         break;
      default:
         this.logger = name;
         break;
      }

   }

   public final void log(String message) {
      switch(this.kind) {
      case 0:
         break;
      default:
         Logger logger = (Logger)this.logger;
         Level level = Level.FINE;
         logger.log(level, message);
         break;
      }

   }
}
