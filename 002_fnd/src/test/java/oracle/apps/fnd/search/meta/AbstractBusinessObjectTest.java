/*
 * Checks that an ObjectGroup with a name and property 204 set passes isMetaDataValid. The
 * anonymous subclass gives empty bodies for the methods it has to implement. Display name and
 * description stay null.
 */
package oracle.apps.fnd.search.meta;

import static org.junit.Assert.assertTrue;

import java.io.OutputStream;

import org.junit.Test;

public class AbstractBusinessObjectTest
{
  /** A group whose visibility property is set passes the metadata check. */
  @Test
  public void groupWithVisibilityPropertyIsValid()
  {
    ObjectGroup group = new ObjectGroup() {
      public String getDisplayName() { return null; }
      public void setDisplayName(String name) { }
      public String getDescription() { return null; }
      public void setDescription(String value) { }
      public StringBuffer serialize(Object primaryKey) { return null; }
      public void serialize(OutputStream os, Object primaryKey) { }
    };
    // A name is set alongside the property, so the check sees a named group.
    group.setName("SESG_ORDERS");
    group.setProperty(204, "GROUP");
    assertTrue(group.isMetaDataValid());
  }
}
