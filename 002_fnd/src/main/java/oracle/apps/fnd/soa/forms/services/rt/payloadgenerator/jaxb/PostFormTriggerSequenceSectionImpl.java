/*
 * Backs a PostFormTriggerSequenceSection with an XML element in the payload namespace, holding
 * trigger name, scope and order as string child elements. The name uses slot 0, the scope slot 1
 * and the order slot 2. Setters, getters and populateNodeArray share those slots. Setters format
 * through JaxbDatatypeConverter.printString and getters parse back with parseString. A null order
 * is reported as "1".
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class PostFormTriggerSequenceSectionImpl extends JaxbNode
  implements PostFormTriggerSequenceSection
{
  public static final String RCS_ID = "$Header: PostFormTriggerSequenceSectionImpl.java 120.0 2009/08/14 18:29:58 builder noship $";

  public PostFormTriggerSequenceSectionImpl()
  {
  }

  public PostFormTriggerSequenceSectionImpl(XMLDocument document)
  {
    // Unlike the other section classes, the element created here takes the interface name with no
    // "Type" suffix, in the payload namespace.
    super("PostFormTriggerSequenceSection", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", document);
  }

  public PostFormTriggerSequenceSectionImpl(String name, String namespace, XMLDocument document)
  {
    super(name, namespace, document);
  }

  public PostFormTriggerSequenceSectionImpl(XMLElement element)
  {
    // Wraps an existing element instead of creating a new one.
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
    // Slot 1 ties this value to getTriggerScope and to the TriggerScope branch of
    // populateNodeArray.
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
    // If parsing yields null, the caller gets "1" instead; any other string, including an empty
    // one, is returned unchanged.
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
    // Scans only direct children; nested elements are not examined.
    XMLNode child = (XMLNode)node.getFirstChild();
    while (child != null)
    {
      String localName = child.getLocalName();
      String namespaceURI = child.getNamespaceURI();
      // A child without a local name, for example a text node, is skipped; only named nodes go on
      // to the checks below.
      if (localName == null)
      {
        child = (XMLNode)child.getNextSibling();
        i++;
      }
      else
      {
        if (namespaceURI == null) {
          // An empty string stands in for a null namespace, so equals is never called on null and
          // such children match nothing.
          namespaceURI = "";
        }
        // Each matching sibling overwrites its slot, so if TriggerName appears twice the later
        // element is the one kept.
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
    // Hands the same node to the base class after the three slots are filled.
    super.populateNodeArray(node);
  }

  /**
   * Names of the three children, listed at the same indexes as the slots 0, 1 and 2 used
   * throughout this class.
   */
  static final Object[] _PostFormTriggerSequenceSection = { "TriggerName", "TriggerScope", "TriggerOrder" };

  protected Object[] getSchemaObject()
  {
    return _PostFormTriggerSequenceSection;
  }
}
