/*
 * Checks that an AbstractLogHandler built with level ALL, a formatter that returns the raw
 * message, a null third argument and the "UTF-16" encoding passes the record from publish to the
 * subclass's write with its non-ASCII message unchanged.
 */
package oracle.apps.fnd.ext.logging;

import static org.junit.Assert.assertEquals;

import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import org.junit.Test;

public class AbstractLogHandlerTest
{
  /** A handler with its own encoding passes non-ASCII text on unchanged. */
  @Test
  public void handlerEncodingKeepsTheText()
  {
    // A one-element array lets the anonymous subclass store the message it receives, because a
    // local String could not be assigned from inside it.
    final String[] written = new String[1];
    AbstractLogHandler handler = new AbstractLogHandler(Level.ALL, new Formatter() {
        public String format(LogRecord record)
        {
          return record.getMessage();
        }
      }, null, "UTF-16")
    {
      public void write(LogRecord record)
      {
        written[0] = record.getMessage();
      }
    };
    handler.publish(new LogRecord(Level.INFO, "Grüße aus Köln"));
    assertEquals("Grüße aus Köln", written[0]);
  }
}
