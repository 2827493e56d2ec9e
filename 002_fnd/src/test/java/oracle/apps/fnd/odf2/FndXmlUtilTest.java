/*
 * Checks path lookups in FndXmlUtil.getNodes on parsed documents. A leading slash starts from the
 * root's children. A starred step that matches several elements yields only those that have the
 * final step.
 */
package oracle.apps.fnd.odf2;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import oracle.xml.parser.v2.DOMParser;
import oracle.xml.parser.v2.XMLElement;

import org.junit.Test;
import org.w3c.dom.Node;

public class FndXmlUtilTest
{
  /**
   * Parses the text and returns its root element cast to XMLElement.
   */
  private static XMLElement parse(String xml) throws Exception
  {
    DOMParser p = new DOMParser();
    p.parse(new StringReader(xml));
    return (XMLElement)p.getDocument().getDocumentElement();
  }

  /** A path starting with a slash follows each step once. */
  @Test
  public void pathWithLeadingSlash() throws Exception
  {
    Node[] n = FndXmlUtil.getNodes(parse("<R><A><B>x</B></A></R>"), "/A/B");
    assertEquals(1, n.length);
    assertEquals("B", n[0].getNodeName());
  }

  /** An item lacking the last step adds no null node. */
  @Test
  public void missingLastStepAddsNoNode() throws Exception
  {
    // Both A elements match A*, but only the first has a B, so exactly one node comes back.
    assertEquals(1, FndXmlUtil.getNodes(parse("<R><A><B>x</B></A><A/></R>"), "A*/B").length);
  }
}
