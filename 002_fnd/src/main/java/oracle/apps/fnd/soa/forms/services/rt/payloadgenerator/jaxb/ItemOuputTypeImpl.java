/*
 * Wraps a payload XML element that holds one child, DataSectionOutput, and exposes it as a typed
 * DataSectionOutputType object. The setter, the getter and populateNodeArray all refer to that
 * child as slot 0. Slot 0 is also its position in the array getSchemaObject returns, so these must
 * be changed together. populateNodeArray links an existing element's matching child to that slot,
 * then hands control to the base class.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

// Implementation of type {http://www.oracle.apps.fnd.soa.forms.services.rt.payload}ItemOuputType
public class ItemOuputTypeImpl extends JaxbNode implements ItemOuputType
{
  public static final String RCS_ID = "$Header: ItemOuputTypeImpl.java 120.0 2009/08/14 18:15:25 devuser noship $";

  public ItemOuputTypeImpl()
  {
    super();
  }

  public ItemOuputTypeImpl(XMLDocument ownerDocument)
  {
    // Names the node after the type itself, in the payload namespace;
    // ObjectFactory.createItemOuputType builds instances this way with its own owner document.
    super("ItemOuputType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", ownerDocument);
  }

  public ItemOuputTypeImpl(String name, String namespace, XMLDocument ownerDocument)
  {
    super(name, namespace, ownerDocument);
  }

  public ItemOuputTypeImpl(XMLElement elem)
  {
    super(elem);
  }

  // element #0: "DataSectionOutput" with expected type DataSectionOutputType
  public void setDataSectionOutput(DataSectionOutputType value)
  {
    // The cast needs a JaxbNode-based value, such as one from ObjectFactory; any other
    // implementation of the interface throws ClassCastException.
    super.setElement("DataSectionOutput", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (JaxbNode)value, 0);
  }

  // element #0: "DataSectionOutput" with expected type DataSectionOutputType
  public DataSectionOutputType getDataSectionOutput()
  {
    return (DataSectionOutputType)super.getElement("DataSectionOutput", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", new DataSectionOutputTypeImpl(getOwnerDocument()), 0);
  }

  public void populateNodeArray(XMLNode refNode)
  {
    XMLNode n = (XMLNode)refNode.getFirstChild();
    for (int i = 0; n != null; n =(XMLNode)n.getNextSibling(), i++)
    {
      String name = n.getLocalName();
      String namespace = n.getNamespaceURI();
      if (name == null) continue;
      if (namespace == null) namespace = "";
      if ((name != null && name.equals("DataSectionOutput")) && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        super.setNodeArrayValue(0, n);
    }
    super.populateNodeArray(refNode);
  }

  static final Object _ItemOuputType[] = {"DataSectionOutput"};

  protected Object[] getSchemaObject()
  {
    return _ItemOuputType;
  }
}
