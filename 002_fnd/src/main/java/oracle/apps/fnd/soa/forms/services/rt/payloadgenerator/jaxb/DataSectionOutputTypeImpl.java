/*
 * Maps an output data section of the payload namespace onto a JaxbNode whose one slot, index 0,
 * holds an OutputSection child node. setOutputSection stores a node there and getOutputSection
 * reads it back as OutputSectionType. populateNodeArray fills the slot from a parsed element
 * before the base class processes it.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbNode;

// Class DataSectionOutputTypeImpl implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"


public class DataSectionOutputTypeImpl extends JaxbNode
  implements DataSectionOutputType {
  public static final String RCS_ID =
    "$Header: DataSectionOutputTypeImpl.java 120.0 2009/08/14 18:10:31 devuser1 noship $";

  public DataSectionOutputTypeImpl() {
  }

  public DataSectionOutputTypeImpl(oracle.xml.parser.v2.XMLDocument doc) {
    super("DataSectionOutputType",
          "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", doc);
  }

  public DataSectionOutputTypeImpl(String tagName, String uri,
                                   oracle.xml.parser.v2.XMLDocument doc) {
    super(tagName, uri, doc);
  }

  public DataSectionOutputTypeImpl(oracle.xml.parser.v2.XMLElement ele) {
    super(ele);
  }

  /*
     * Set the value of OutputSection.
     */
  @Override
  public void setOutputSection(OutputSectionType value) {
    // A non-null value must extend JaxbNode or the cast throws ClassCastException.
    super.setElement("OutputSection",
                     "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                     (JaxbNode)value, 0);
  }

  /*
     * Get the value of OutputSection.
     * %check: in class="oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.OutputSectionTypeImpl" 
     */
  @Override
  public OutputSectionType getOutputSection() {
    // Builds a new OutputSectionTypeImpl on the owner document on every call and hands it to
    // getElement with slot 0.
    return (OutputSectionType)super.getElement("OutputSection",
                                               "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                               new OutputSectionTypeImpl(getOwnerDocument()),
                                               0);
  }


  @Override
  public void populateNodeArray(oracle.xml.parser.v2.XMLNode node) {
    // Only a direct OutputSection child in the payload namespace is recorded; nodes with a null
    // local name are skipped, and a missing namespace becomes "", which does not match.
    oracle.xml.parser.v2.XMLNode childData =
      (oracle.xml.parser.v2.XMLNode)node.getFirstChild();
    int i = 0;
    while (childData != null) {
      String tagName = childData.getLocalName();
      String uri = childData.getNamespaceURI();
      if (tagName == null) {
        childData = (oracle.xml.parser.v2.XMLNode)childData.getNextSibling();
        i++;
        continue;
      }
      if (uri == null)
        uri = "";
      if (tagName != null && tagName.equals("OutputSection") &&
          uri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")) {
        super.setNodeArrayValue(0, childData);
      }
      childData = (oracle.xml.parser.v2.XMLNode)childData.getNextSibling();
      i++;
    }
    // The base class runs once the scan of children is finished.
    super.populateNodeArray(node);
  }

  /**
   * A single name, so OutputSection is slot 0.
   */
  final static Object[] _DataSectionOutputType =
    new Object[] { "OutputSection" };

  protected Object[] getSchemaObject() {
    return _DataSectionOutputType;
  }

}
