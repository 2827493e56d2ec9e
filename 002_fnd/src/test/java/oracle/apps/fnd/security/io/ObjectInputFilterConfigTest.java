/*
 * Writes a Date to memory with ObjectOutputStream and reads it back through
 * FilteredObjectInputStream under its default filter.
 */
package oracle.apps.fnd.security.io;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Date;

import org.junit.Test;

public class ObjectInputFilterConfigTest
{
  /** With the default deny-list, an object of a class not on that list is read back. */
  @Test
  public void defaultPatternReadsAnObjectNotOnTheDenyList() throws Exception
  {
    // A fixed time makes the equals check exact.
    Date date = new Date(1234567890L);
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(date);
    // Closing flushes the stream's buffered data, without which toByteArray could miss the object.
    out.close();

    ObjectInputStream in = new FilteredObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
    assertEquals(date, in.readObject());
  }
}
