/*
 * Checks that ObjectInstanceSetVlEOImpl.setInstanceSetName rejects a name containing a space with
 * OAAttrValException and keeps the name set before it. getEntityDef is overridden to return a
 * definition that builds a String attribute definition for any index. This lets the setter run
 * without loaded metadata.
 */
package oracle.apps.fnd.schema.security.objects.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.apps.fnd.framework.OAAttrValException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

import org.junit.Test;

public class ObjectInstanceSetVlEOImplTest
{
  /** A rejected instance set name with a space leaves the name stored before it on the entity. */
  @Test
  public void rejectedNameIsNotStored()
  {
    ObjectInstanceSetVlEOImpl eo = new ObjectInstanceSetVlEOImpl() {
      protected EntityDefImpl getEntityDef()
      {
        return new EntityDefImpl("ObjectInstanceSetVlEO") {
          public AttributeDefImpl getAttributeDefImpl(int index) { return new AttributeDefImpl("A", index, String.class); }
        };
      }
    };
    // An accepted name is expected back upper-cased, as the assertion's "EMP_SET" shows.
    eo.setInstanceSetName("emp_set");
    try
    {
      eo.setInstanceSetName("emp set");
      fail("a name with a space was accepted");
    }
    catch (OAAttrValException e)
    {
      // The check sits inside the catch, so it runs only when the setter threw, and it confirms
      // the earlier value survived.
      assertEquals("EMP_SET", eo.getInstanceSetName());
    }
  }
}
