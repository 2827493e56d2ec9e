/*
 * Round-trips Java serialization through MultipartWrappedOutputStream and
 * MultipartWrappedInputStream over an in-memory wire, checking the raw framing in between.
 */
package oracle.apps.ieu.network.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class MultipartStreamTest
{
  /**
   * Objects written through the wrapped stream go out as one part per flush, the last closed by
   * the end boundary; the reader joins the parts into one object stream again, and data that
   * holds the start of a delimiter stays data.
   */
  @Test
  public void objectsCrossThePartsAndTheStreamEnds() throws Exception
  {
    ByteArrayOutputStream wire = new ByteArrayOutputStream();
    MultipartWrappedOutputStream out = new MultipartWrappedOutputStream(wire);
    ObjectOutputStream oos = new ObjectOutputStream(out);
    oos.writeInt(1234);
    oos.flush();
    StringBuffer big = new StringBuffer();
    // At 3000 lines the text runs well past 8 KB, so it must span several parts.
    for (int i = 0; i < 3000; i++)
      big.append("line ").append(i).append("\r\n--");
    for (int i = 0; i < 3; i++)
    {
      // Each string ends with \r\n-- and the first eight characters of the real boundary, which is
      // closer to a full delimiter than anything in the big text.
      oos.writeObject("part " + i + "\r\n--" + out.getBoundary().substring(0, 8));
      oos.writeObject(new Integer(i));
      oos.flush();
    }
    oos.writeObject(big.toString());
    // close flushes the last data and writes the closing boundary; the EOF expected below depends
    // on it.
    oos.close();

    // ISO-8859-1 maps each byte to exactly one char, so the string checks see the raw bytes on the
    // wire.
    String text = new String(wire.toByteArray(), "ISO-8859-1");
    String delimiter = "\r\n--" + out.getBoundary() + "\r\nContent-Type: application/octet-stream\r\n\r\n";
    assertTrue(text.startsWith(delimiter));
    assertTrue(text.endsWith("\r\n--" + out.getBoundary() + "--\r\n"));
    // One part for the int, one per flush, and at least two for the text past the 8 KB buffer.
    assertTrue(text.split(delimiter, -1).length - 1 >= 6);

    // The reader is given the same boundary bytes the writer chose.
    ObjectInputStream ois = new ObjectInputStream(
        new MultipartWrappedInputStream(new ByteArrayInputStream(wire.toByteArray()), out.getBoundary().getBytes()));
    assertEquals(1234, ois.readInt());
    for (int i = 0; i < 3; i++)
    {
      assertEquals("part " + i + "\r\n--" + out.getBoundary().substring(0, 8), ois.readObject());
      assertEquals(new Integer(i), ois.readObject());
    }
    assertEquals(big.toString(), ois.readObject());
    try
    {
      // Past the closing boundary the wrapped stream ends, which ObjectInputStream reports as
      // EOFException.
      ois.readObject();
      fail("read past the closing boundary");
    }
    catch (EOFException expected)
    {
    }
  }
}
