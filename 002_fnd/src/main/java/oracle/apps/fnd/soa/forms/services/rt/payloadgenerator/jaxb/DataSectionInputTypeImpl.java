/*
 * Maps an input data section of the payload namespace onto a JaxbNode whose one slot, index 0,
 * holds an InputSection child node. setInputSection stores a node there and getInputSection reads
 * it back as InputSectionType. populateNodeArray fills the slot from a parsed element before the
 * base class processes it.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbNode;

// Class DataSectionInputTypeImpl implements URN=->"http://www.oracle.apps.fnd.soa.forms.services.rt.payload"


public class DataSectionInputTypeImpl extends JaxbNode
  implements DataSectionInputType {
  public static final String RCS_ID =
    "$Header: DataSectionInputTypeImpl.java 120.0 2009/08/14 18:09:51 devuser1 noship $";

  public DataSectionInputTypeImpl() {
  }

  public DataSectionInputTypeImpl(oracle.xml.parser.v2.XMLDocument doc) {
    super("DataSectionInputType",
          "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", doc);
  }

  public DataSectionInputTypeImpl(String tagName, String uri,
                                  oracle.xml.parser.v2.XMLDocument doc) {
    super(tagName, uri, doc);
  }

  public DataSectionInputTypeImpl(oracle.xml.parser.v2.XMLElement ele) {
    super(ele);
  }

  /*
     * Set the value of InputSection.
     */
  @Override
  public void setInputSection(InputSectionType value) {
    // A non-null value must extend JaxbNode or the cast throws ClassCastException.
    super.setElement("InputSection",
                     "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                     (JaxbNode)value, 0);
  }

  /*
     * Get the value of InputSection.
     * %check: in class="oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb.InputSectionTypeImpl" 
     */
  @Override
  public InputSectionType getInputSection() {
    // Builds a new InputSectionTypeImpl on the owner document on every call and hands it to
    // getElement with slot 0.
    return (InputSectionType)super.getElement("InputSection",
                                              "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
                                              new InputSectionTypeImpl(getOwnerDocument()),
                                              0);
  }


  @Override
  public void populateNodeArray(oracle.xml.parser.v2.XMLNode node) {
    // Only a direct InputSection child in the payload namespace is recorded; nodes with a null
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
      if (tagName != null && tagName.equals("InputSection") &&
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
   * A single name, so InputSection is slot 0.
   */
  final static Object[] _DataSectionInputType = new Object[] { "InputSection" };

  protected Object[] getSchemaObject() {
    return _DataSectionInputType;
  }

}
