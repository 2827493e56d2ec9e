/*
 * Gives typed string access to the trigger name, scope and order children of one XML element in
 * the payload namespace. The three children are tracked by slot: 0 for the name, 1 for the scope
 * and 2 for the order. Both the accessor pairs and populateNodeArray use these slots. Values are
 * converted with JaxbDatatypeConverter in both directions, and getTriggerOrder falls back to "1"
 * for a null order, while name and scope may come back null.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class PreBlockTriggerSequenceSectionTypeImpl extends JaxbNode
  implements PreBlockTriggerSequenceSectionType
{
  public static final String RCS_ID = "$Header: PreBlockTriggerSequenceSectionTypeImpl.java 120.0 2009/08/14 18:22:43 builder noship $";

  public PreBlockTriggerSequenceSectionTypeImpl()
  {
  }

  public PreBlockTriggerSequenceSectionTypeImpl(XMLDocument document)
  {
    // Creates an element named for this type in the payload namespace, owned by the given
    // document.
    super("PreBlockTriggerSequenceSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", document);
  }

  public PreBlockTriggerSequenceSectionTypeImpl(String name, String namespace, XMLDocument document)
  {
    super(name, namespace, document);
  }

  public PreBlockTriggerSequenceSectionTypeImpl(XMLElement element)
  {
    // Attaches to an existing element, for example one found in an incoming payload.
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
    super.setJaxbElement("TriggerScope", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
      JaxbDatatypeConverter.printString(value), 1);
  }

  public String getTriggerScope()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerScope", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 1));
  }

  public void setTriggerOrder(String value)
  {
    // The order is kept at slot 2, the same slot that getTriggerOrder reads and that
    // populateNodeArray fills.
    super.setJaxbElement("TriggerOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
      JaxbDatatypeConverter.printString(value), 2);
  }

  public String getTriggerOrder()
  {
    // A null result from parsing becomes "1", so the order is always reported as a non-null
    // string.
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
    // Visits only direct children, following next-sibling links from the first child.
    XMLNode child = (XMLNode)node.getFirstChild();
    while (child != null)
    {
      String localName = child.getLocalName();
      String namespaceURI = child.getNamespaceURI();
      // Unnamed nodes, such as text or comment nodes, are passed over without matching.
      if (localName == null)
      {
        child = (XMLNode)child.getNextSibling();
        i++;
      }
      else
      {
        if (namespaceURI == null) {
          // An empty string replaces a null namespace so equals is safe; such a child cannot match
          // the payload namespace.
          namespaceURI = "";
        }
        // When an element name repeats, each later match overwrites the slot, so the last sibling
        // is the one kept.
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
    // The base class handles the node only after the local scan has set the known slots.
    super.populateNodeArray(node);
  }

  /**
   * Child names at the indexes of their slots, 0 to 2; keep this in step with the accessors' slot
   * numbers.
   */
  static final Object[] _PreBlockTriggerSequenceSectionType = { "TriggerName", "TriggerScope", "TriggerOrder" };

  protected Object[] getSchemaObject()
  {
    return _PreBlockTriggerSequenceSectionType;
  }
}
