/*
 * Marshals, with JAXB, a ProductFamilies holding one family under a ProductFamilies root. Each
 * family must appear as a ProductFamily element with its shortName child.
 */
package oracle.apps.fnd.rep.ws.beans;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.namespace.QName;

import org.junit.Test;

public class ProductFamiliesTest
{
  @Test
  public void marshalsEachFamilyAsAProductFamilyElement() throws Exception
  {
    ProductFamily family = new ProductFamily();
    family.setShortName("FIN");
    ProductFamilies families = new ProductFamilies();
    families.setProductFamily(new ProductFamily[] { family });

    StringWriter out = new StringWriter();
    JAXBContext.newInstance(ProductFamilies.class).createMarshaller().marshal(
      new JAXBElement(new QName("ProductFamilies"), ProductFamilies.class, families), out);
    // The whole output is the failure message, so a mismatch shows what was actually written.
    assertTrue(out.toString(), out.toString().contains("<ProductFamily><shortName>FIN</shortName>"));
  }
}
