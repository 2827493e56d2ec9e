/*
 * Backs an output section element with three string children, VariableName, VariableValue and
 * ReturnOrder, held in slots 0, 1 and 2. Setters turn a Java string into element text through
 * JaxbDatatypeConverter.printString, and getters read it back through parseString. The slot
 * indices in the accessors and in populateNodeArray follow the order of the names in the array
 * getSchemaObject returns. Adding or moving a child therefore means changing all three places
 * together. Only the return order has a fallback value.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

// Implementation of type {http://www.oracle.apps.fnd.soa.forms.services.rt.payload}OutputSectionType
public class OutputSectionTypeImpl extends JaxbNode implements OutputSectionType
{
  public static final String RCS_ID = "$Header: OutputSectionTypeImpl.java 120.0 2009/08/14 18:16:37 devuser noship $";

  public OutputSectionTypeImpl()
  {
    super();
  }

  public OutputSectionTypeImpl(XMLDocument ownerDocument)
  {
    super("OutputSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", ownerDocument);
  }

  public OutputSectionTypeImpl(String name, String namespace, XMLDocument ownerDocument)
  {
    super(name, namespace, ownerDocument);
  }

  public OutputSectionTypeImpl(XMLElement elem)
  {
    super(elem);
  }

  // element #0: "VariableName" with expected type String
  public void setVariableName(String value)
  {
    super.setJaxbElement("VariableName", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 0);
  }

  // element #0: "VariableName" with expected type String
  public String getVariableName()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("VariableName", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 0));
  }

  // element #1: "VariableValue" with expected type String
  public void setVariableValue(String value)
  {
    super.setJaxbElement("VariableValue", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 1);
  }

  // element #1: "VariableValue" with expected type String
  public String getVariableValue()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("VariableValue", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 1));
  }

  // element #2: "ReturnOrder" with expected type String default="1"
  public void setReturnOrder(String value)
  {
    super.setJaxbElement("ReturnOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", JaxbDatatypeConverter.printString(value), 2);
  }

  // element #2: "ReturnOrder" with expected type String
  public String getReturnOrder()
  {
    // The default is applied only here: when the parsed text is null the method returns "1", the
    // default named on the setter. An empty string is not null and comes back as "", and after
    // setting "3" this returns "3".
    String value = JaxbDatatypeConverter.parseString(super.getJaxbElement("ReturnOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 2));
    if (value == null)
      return "1";
    return value; 
  }

  public void populateNodeArray(XMLNode refNode)
  {
    XMLNode n = (XMLNode)refNode.getFirstChild();
    for (int i = 0; n != null; n =(XMLNode)n.getNextSibling(), i++)
    {
      String name = n.getLocalName();
      String namespace = n.getNamespaceURI();
      // Children without a local name, such as DOM text nodes between elements, are skipped. A
      // null namespace becomes the empty string, so the equals checks below cannot throw and
      // unqualified elements never match.
      if (name == null) continue;
      if (namespace == null) namespace = "";
      if ((name != null && name.equals("VariableName")) && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        super.setNodeArrayValue(0, n);
      if ((name != null && name.equals("VariableValue")) && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        super.setNodeArrayValue(1, n);
      if ((name != null && name.equals("ReturnOrder")) && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        super.setNodeArrayValue(2, n);
    }
    super.populateNodeArray(refNode);
  }

  /**
   * The order of the names defines the slot numbers: VariableName is 0, VariableValue 1 and
   * ReturnOrder 2.
   */
  static final Object _OutputSectionType[] = {"VariableName", "VariableValue", "ReturnOrder"};

  protected Object[] getSchemaObject()
  {
    return _OutputSectionType;
  }
}
