/*
 * Maps one payload-namespace XML element to three string fields, trigger name, scope and order,
 * kept as child elements at slots 0, 1 and 2. Each accessor pair and populateNodeArray address a
 * child by the same name, namespace and slot. This class fills in two defaults when reading: a
 * null scope is returned as "Item" and a null order as "1". Conversion to and from text goes
 * through JaxbDatatypeConverter.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class PostItemTriggerSequenceSectionTypeImpl extends JaxbNode
  implements PostItemTriggerSequenceSectionType
{
  public static final String RCS_ID = "$Header: PostItemTriggerSequenceSectionTypeImpl.java 120.0 2009/08/14 18:21:25 builder noship $";

  public PostItemTriggerSequenceSectionTypeImpl()
  {
  }

  public PostItemTriggerSequenceSectionTypeImpl(XMLDocument document)
  {
    // Creates a fresh element named for this type in the payload namespace, belonging to the given
    // document.
    super("PostItemTriggerSequenceSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", document);
  }

  public PostItemTriggerSequenceSectionTypeImpl(String name, String namespace, XMLDocument document)
  {
    super(name, namespace, document);
  }

  public PostItemTriggerSequenceSectionTypeImpl(XMLElement element)
  {
    // Binds this object to an element that already exists.
    super(element);
  }

  public void setTriggerName(String value)
  {
    // Stores the name at slot 0, the slot that getTriggerName and populateNodeArray also use.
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
    // Of the section classes here, only this one defaults the scope: a null parsed value becomes
    // "Item", and any non-null value passes through unchanged.
    String scope = JaxbDatatypeConverter.parseString(super.getJaxbElement("TriggerScope", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", 1));
    if (scope == null)
    {
      return "Item";
    }
    return scope;
  }

  public void setTriggerOrder(String value)
  {
    super.setJaxbElement("TriggerOrder", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
      JaxbDatatypeConverter.printString(value), 2);
  }

  public String getTriggerOrder()
  {
    // A null parsed order becomes "1", so this getter and getTriggerScope both always return a
    // non-null string.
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
    // Iterates over direct children only, from the first child through the next-sibling chain.
    XMLNode child = (XMLNode)node.getFirstChild();
    while (child != null)
    {
      String localName = child.getLocalName();
      String namespaceURI = child.getNamespaceURI();
      // Nodes that have no local name, such as text or comments, are passed over.
      if (localName == null)
      {
        child = (XMLNode)child.getNextSibling();
        i++;
      }
      else
      {
        if (namespaceURI == null) {
          // Using an empty string for a null namespace keeps the equals calls safe from null;
          // un-namespaced children match no slot.
          namespaceURI = "";
        }
        // When the same element name repeats, each later sibling overwrites the slot, leaving the
        // last one stored.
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
    // The base class processes the node once the three known slots are set.
    super.populateNodeArray(node);
  }

  /**
   * Child names indexed by slot: TriggerName 0, TriggerScope 1, TriggerOrder 2, matching the
   * numbers the accessors pass.
   */
  static final Object[] _PostItemTriggerSequenceSectionType = { "TriggerName", "TriggerScope", "TriggerOrder" };

  protected Object[] getSchemaObject()
  {
    return _PostItemTriggerSequenceSectionType;
  }
}
