package oracle.apps.fnd.oam.diag.alerts;

import oracle.apps.fnd.common.AppsContext;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * The IncidentReport class represents something very similar to
 * an XML exchange message.  It is a special purpose holder of 
 * an XMLElement tree.  This container is used to input and output 
 * data to/from the Incident Report.
 */

abstract class IncidentReport
{

  public final static String RCS_ID="$Header: IncidentReport.java 120.1 2005/10/10 06:08:30 skocherl noship $";

  private XMLElement2 root = null;
  public final IncidentReportValues values = new IncidentReportValues();

  public IncidentReport() { }

  // public interface
 
  /**
   * Get the IncidentReport as an XML string
   *
   * @return xml string
   *         
   * @see #getXMLNode()
   *          
   */
  public String getXMLString() {
    // Each call rebuilds the XML from values, so changes made to values between calls show up in
    // the output.
    return dump().getXMLString();
  }

  /**
   * Get the IncidentReport as an XMLElement node
   *
   * @return the xml document node
   *         
   * @see #getXMLString()
   *          
   */
  public XMLElement getXMLNode()
  {
    return dump().getXMLElement();
  }

  /**
   * Raise a user initiated alert.
   *         
   */
  public abstract void raiseUserAlert(AppsContext context, String techStack)
    throws IncompleteIncidentException;
  
  /**
   * The root element is expected to be IncidentReport; parsing happens first, so if it throws,
   * values is left untouched.
   */
  public void loadIncidentContext(String doc, String techStack) 
       throws IncidentParseException {
    loadIncidentContext(XMLElement2.parse(doc, "IncidentReport"), techStack);
  }

  // private interface
  private void loadIncidentContext(XMLElement2 node, String techStack) 
               throws IncidentParseException {
    values.load(node, techStack);
  }

  private XMLElement2 dump() {
    // A new XMLDocument on every dump, so trees from separate calls never share a document.
    XMLElement2 node = XMLElement2.getInstance(new XMLDocument(), "IncidentReport");
    values.dump(node);
    return node;
  }

   
  
  public static void main(String[] argv)
    throws Exception
  {
    String str = "<Foo a=\"hello\" b=\"world\">\n  <Bar name=\"Soap\">\n  </Bar>\n</Foo>\n";
    String out = XMLElement2.parse(str, "root").getXMLString();

    IncidentReport r = new OAIncidentReport();
  }



}
