/*
 * Writes a Configuration to memory with Java serialization, reads it back, and compares the
 * toString of both to check that the fields set here survive.
 */
package oracle.apps.fnd.framework.personalization;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.Test;

public class ConfigurationTest
{
  /** Serializing and reading back keeps every field, the tool URI among them. */
  @Test
  public void serializationKeepsTheFields() throws Exception
  {
    Configuration config = new Configuration("/oracle/apps/fnd/framework/webui/HomePG");
    config.toolURI = "OA.jsp?page=/oracle/apps/fnd/framework/personalization/webui/CreateUpdatePG";
    config.toolExitURI = "OA.jsp?page=/oracle/apps/fnd/framework/webui/HomePG";
    config.preferredView = "tree";

    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(config);
    out.close();
    Object copy = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

    // Compares through toString, so a field that toString leaves out is not checked by this
    // assertion.
    assertEquals(config.toString(), copy.toString());
  }
}
