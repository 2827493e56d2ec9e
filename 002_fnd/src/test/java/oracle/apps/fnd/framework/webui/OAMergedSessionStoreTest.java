/*
 * Serializes an OAMergedSessionStore, built over two empty Hashtables and a true flag and holding
 * one entry, then reads it back with Java object streams. The test checks that the copy returns
 * the stored value and returns null for a key that was never put.
 */
package oracle.apps.fnd.framework.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import org.junit.Test;

public class OAMergedSessionStoreTest
{
  @Test
  public void aRestoredStoreAnswersKeysItDoesNotHold() throws Exception
  {
    OAMergedSessionStore store = new OAMergedSessionStore(new Hashtable(), new Hashtable(), true);
    store.put("certified", "A");

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(store);
    // Closing flushes the object stream, so toByteArray below sees every written byte.
    out.close();
    OAMergedSessionStore restored = (OAMergedSessionStore)new ObjectInputStream(
      new ByteArrayInputStream(bytes.toByteArray())).readObject();

    assertEquals("A", restored.get("certified"));
    assertNull(restored.get("missing"));
  }
}
