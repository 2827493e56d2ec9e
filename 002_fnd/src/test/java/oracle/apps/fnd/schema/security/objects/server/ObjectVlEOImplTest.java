/*
 * Checks that ObjectVlEOImpl.setObjName rejects a name containing a space with OAAttrValException
 * and keeps the name set before it. getEntityDef is overridden to supply a String attribute
 * definition for any index, so the setter runs without loaded metadata.
 */
package oracle.apps.fnd.schema.security.objects.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import oracle.apps.fnd.framework.OAAttrValException;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

import org.junit.Test;

public class ObjectVlEOImplTest
{
  /** A rejected object name with a space leaves the name stored before it on the entity. */
  @Test
  public void rejectedNameIsNotStored()
  {
    ObjectVlEOImpl eo = new ObjectVlEOImpl() {
      protected EntityDefImpl getEntityDef()
      {
        return new EntityDefImpl("ObjectVlEO") {
          public AttributeDefImpl getAttributeDefImpl(int index) { return new AttributeDefImpl("A", index, String.class); }
        };
      }
    };
    // The accepted name is expected back as "GL_CODE", upper-cased.
    eo.setObjName("gl_code");
    try
    {
      eo.setObjName("gl code");
      fail("a name with a space was accepted");
    }
    catch (OAAttrValException e)
    {
      // This runs only after the rejection, confirming the stored name is still the earlier one.
      assertEquals("GL_CODE", eo.getObjName());
    }
  }
}
