/*
 * Presents one XML element in the payload namespace as three string properties, trigger name,
 * scope and order. These are held in child elements at slots 0, 1 and 2. Writing formats a value
 * with JaxbDatatypeConverter.printString before setJaxbElement stores it, and reading parses the
 * stored child back with parseString. populateNodeArray links existing children to the same slots.
 * Only the order has a default, "1", returned when it reads as null.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class PostRecordTriggerSequenceSectionTypeImpl extends JaxbNode
  implements PostRecordTriggerSequenceSectionType
{
  public static final String RCS_ID = "$Header: PostRecordTriggerSequenceSectionTypeImpl.java 120.0 2009/08/14 18:22:05 builder noship $";

  public PostRecordTriggerSequenceSectionTypeImpl()
  {
  }

  public PostRecordTriggerSequenceSectionTypeImpl(XMLDocument document)
  {
    // Creates a new element named after this type in the payload namespace, inside the supplied
    // document.
    super("PostRecordTriggerSequenceSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", document);
  }

  public PostRecordTriggerSequenceSectionTypeImpl(String name, String namespace, XMLDocument document)
  {
    super(name, namespace, document);
  }

  public PostRecordTriggerSequenceSectionTypeImpl(XMLElement element)
  {
    // Wraps an already existing element, so the accessors read and write that element's children.
    super(element);
  }

  public void setTriggerName(String value)
  {
    super.setJaxbElement("TriggerName", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
      JaxbDatatypeConverter.printString(value), 0);
  }

  public String getTriggerName()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerName", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 0));
  }

  public void setTriggerScope(String value)
  {
    // The scope lives at slot 1; this setter, getTriggerScope and populateNodeArray must agree on
    // that index.
    super.setJaxbElement("TriggerScope", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
      JaxbDatatypeConverter.printString(value), 1);
  }

  public String getTriggerScope()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerScope", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 1));
  }

  public void setTriggerOrder(String value)
  {
    super.setJaxbElement("TriggerOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
      JaxbDatatypeConverter.printString(value), 2);
  }

  public String getTriggerOrder()
  {
    // Returns "1" when the order parses to null; otherwise the stored text is returned as is.
    String order = JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 2));
    if (order == null)
    {
      return "1";
    }
    return order;
  }

  // Stores each known child element in its slot of the node array.
  public void populateNodeArray(XMLNode node)
  {
    int i = 0;
    // Starts at the first direct child and moves sibling by sibling until none remain.
    XMLNode child = (XMLNode)node.getFirstChild();
    while (child != null)
    {
      String localName = child.getLocalName();
      String namespaceURI = child.getNamespaceURI();
      // Skips nodes that have no local name, such as text nodes, without comparing them.
      if (localName == null)
      {
        child = (XMLNode)child.getNextSibling();
        i++;
      }
      else
      {
        if (namespaceURI == null) {
          // A null namespace is replaced by an empty string so the comparisons cannot throw, and
          // it never equals the payload namespace.
          namespaceURI = "";
        }
        // The checks are independent, and a repeated element name overwrites its slot, so the last
        // matching sibling wins.
        if ((localName != null) && (localName.equals("TriggerName")) && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")))
        {
          super.setNodeArrayValue(0, child);
        }
        if ((localName != null) && (localName.equals("TriggerScope")) && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")))
        {
          super.setNodeArrayValue(1, child);
        }
        if ((localName != null) && (localName.equals("TriggerOrder")) && (namespaceURI.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")))
        {
          super.setNodeArrayValue(2, child);
        }
        child = (XMLNode)child.getNextSibling();
        i++;
      }
    }
    // Delegates to the base implementation after the scan, with the slots already filled.
    super.populateNodeArray(node);
  }

  /**
   * Element names in slot order; the index of each name equals the slot number that its accessors
   * use.
   */
  static final Object[] _PostRecordTriggerSequenceSectionType = { "TriggerName", "TriggerScope", "TriggerOrder" };

  protected Object[] getSchemaObject()
  {
    return _PostRecordTriggerSequenceSectionType;
  }
}
