/*
 * Wraps one XML element in the payload namespace and exposes its three string children, trigger
 * name, scope and order, through getter and setter pairs. Each child has a fixed slot: 0 for the
 * name, 1 for the scope and 2 for the order. The setter, the getter and populateNodeArray for a
 * child all use that same slot. Values go through JaxbDatatypeConverter on the way in and on the
 * way out, and getTriggerOrder returns "1" in place of a null order.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class PostBlockTriggerSequenceSectionTypeImpl extends JaxbNode
  implements PostBlockTriggerSequenceSectionType
{
  public static final String RCS_ID = "$Header: PostBlockTriggerSequenceSectionTypeImpl.java 120.0 2009/08/14 18:18:36 builder noship $";

  public PostBlockTriggerSequenceSectionTypeImpl()
  {
  }

  public PostBlockTriggerSequenceSectionTypeImpl(XMLDocument document)
  {
    // Creates a new element named after this type, in the payload namespace, within the given
    // document.
    super("PostBlockTriggerSequenceSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", document);
  }

  public PostBlockTriggerSequenceSectionTypeImpl(String name, String namespace, XMLDocument document)
  {
    super(name, namespace, document);
  }

  public PostBlockTriggerSequenceSectionTypeImpl(XMLElement element)
  {
    // Wraps an element that already exists, such as one taken from a parsed payload.
    super(element);
  }

  public void setTriggerName(String value)
  {
    // Slot 0 must match the slot that getTriggerName reads and that populateNodeArray fills for
    // TriggerName.
    super.setJaxbElement("TriggerName", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
      JaxbDatatypeConverter.printString(value), 0);
  }

  public String getTriggerName()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerName", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 0));
  }

  public void setTriggerScope(String value)
  {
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
    // When the stored order parses to null, the method returns "1", so callers always get a
    // non-null order string.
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
    // Walks the direct children from the first one, following next-sibling links until none is
    // left.
    XMLNode child = (XMLNode)node.getFirstChild();
    while (child != null)
    {
      String localName = child.getLocalName();
      String namespaceURI = child.getNamespaceURI();
      // Nodes with no local name, such as text or comment nodes, are stepped over without being
      // matched.
      if (localName == null)
      {
        child = (XMLNode)child.getNextSibling();
        i++;
      }
      else
      {
        // A missing namespace becomes an empty string so the equals checks below cannot throw;
        // such a child never matches the payload namespace.
        if (namespaceURI == null) {
          namespaceURI = "";
        }
        // A later sibling with the same name and namespace overwrites the slot, so when there are
        // duplicates the last one wins.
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
    // The base implementation runs only after all children have been scanned and the known slots
    // set.
    super.populateNodeArray(node);
  }

  /**
   * Child element names in slot order, 0 to 2; keep this order in step with the slot numbers the
   * accessors pass.
   */
  static final Object[] _PostBlockTriggerSequenceSectionType = { "TriggerName", "TriggerScope", "TriggerOrder" };

  protected Object[] getSchemaObject()
  {
    return _PostBlockTriggerSequenceSectionType;
  }
}
