/*
 * Backs a payload body element whose one child, Form, is exposed as a FormType held in slot 0. The
 * setter and getter pass that child to the base class by name, payload namespace and slot.
 * populateNodeArray ties an existing element's matching Form child to the same slot before the
 * base class finishes.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

// Implementation of type {http://www.oracle.apps.fnd.soa.forms.services.rt.payload}PayloadBodySectionType
public class PayloadBodySectionTypeImpl extends JaxbNode implements PayloadBodySectionType
{
  public static final String RCS_ID = "$Header: PayloadBodySectionTypeImpl.java 120.0 2009/08/14 18:17:16 devuser noship $";

  public PayloadBodySectionTypeImpl()
  {
    super();
  }

  public PayloadBodySectionTypeImpl(XMLDocument ownerDocument)
  {
    super("PayloadBodySectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", ownerDocument);
  }

  public PayloadBodySectionTypeImpl(String name, String namespace, XMLDocument ownerDocument)
  {
    super(name, namespace, ownerDocument);
  }

  public PayloadBodySectionTypeImpl(XMLElement elem)
  {
    super(elem);
  }

  // element #0: "Form" with expected type FormType
  public void setForm(FormType value)
  {
    // value must extend JaxbNode, as FormTypeImpl objects from ObjectFactory do, or the cast
    // throws ClassCastException.
    super.setElement("Form", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (JaxbNode)value, 0);
  }

  // element #0: "Form" with expected type FormType
  public FormType getForm()
  {
    // A new FormTypeImpl on this node's owner document is built on every call and passed with slot
    // 0.
    return (FormType)super.getElement("Form", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", new FormTypeImpl(getOwnerDocument()), 0);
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
      // A match needs both the local name and the payload namespace; a Form child with no
      // namespace was mapped to "" above, so it is not linked.
      if ((name != null && name.equals("Form")) && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        super.setNodeArrayValue(0, n);
    }
    super.populateNodeArray(refNode);
  }

  static final Object _PayloadBodySectionType[] = {"Form"};

  protected Object[] getSchemaObject()
  {
    return _PayloadBodySectionType;
  }
}
