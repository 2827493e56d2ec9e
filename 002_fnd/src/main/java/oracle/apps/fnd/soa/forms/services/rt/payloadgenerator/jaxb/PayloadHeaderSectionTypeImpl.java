/*
 * Backs a payload header element with three child objects: Credentials in slot 0,
 * ServiceIdentification in slot 1 and InitialParameters in slot 2. Each setter casts its argument
 * to JaxbNode and stores it through setElement. Each getter calls getElement with a new matching
 * Impl built on this node's owner document. populateNodeArray scans an existing element's
 * children, links each recognised one to its slot, then calls the base version. The slot numbers
 * are the positions of the names in the array getSchemaObject returns.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

// Implementation of type {http://www.oracle.apps.fnd.soa.forms.services.rt.payload}PayloadHeaderSectionType
public class PayloadHeaderSectionTypeImpl extends JaxbNode implements PayloadHeaderSectionType
{
  public static final String RCS_ID = "$Header: PayloadHeaderSectionTypeImpl.java 120.0 2009/08/14 18:17:56 devuser noship $";

  public PayloadHeaderSectionTypeImpl()
  {
    super();
  }

  public PayloadHeaderSectionTypeImpl(XMLDocument ownerDocument)
  {
    super("PayloadHeaderSectionType", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", ownerDocument);
  }

  public PayloadHeaderSectionTypeImpl(String name, String namespace, XMLDocument ownerDocument)
  {
    super(name, namespace, ownerDocument);
  }

  public PayloadHeaderSectionTypeImpl(XMLElement elem)
  {
    super(elem);
  }

  // element #0: "Credentials" with expected type CredentialsType
  public void setCredentials(CredentialsType value)
  {
    // The argument must extend JaxbNode, as objects from ObjectFactory.createCredentialsType do;
    // any other implementation of the interface fails the cast.
    super.setElement("Credentials", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (JaxbNode)value, 0);
  }

  // element #0: "Credentials" with expected type CredentialsType
  public CredentialsType getCredentials()
  {
    return (CredentialsType)super.getElement("Credentials", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", new CredentialsTypeImpl(getOwnerDocument()), 0);
  }

  // element #1: "ServiceIdentification" with expected type ServiceIdentificationType
  public void setServiceIdentification(ServiceIdentificationType value)
  {
    super.setElement("ServiceIdentification", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (JaxbNode)value, 1);
  }

  // element #1: "ServiceIdentification" with expected type ServiceIdentificationType
  public ServiceIdentificationType getServiceIdentification()
  {
    return (ServiceIdentificationType)super.getElement("ServiceIdentification", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", new ServiceIdentificationTypeImpl(getOwnerDocument()), 1);
  }

  // element #2: "InitialParameters" with expected type AnyType
  public void setInitialParameters(AnyType value)
  {
    super.setElement("InitialParameters", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", (JaxbNode)value, 2);
  }

  // element #2: "InitialParameters" with expected type AnyType
  public AnyType getInitialParameters()
  {
    // Unlike the other two slots, this one is read through AnyTypeImpl, the same open type that
    // ObjectFactory.createAnyType returns.
    return (AnyType)super.getElement("InitialParameters", "http://www.oracle.apps.fnd.soa.forms.services.rt.payload", new AnyTypeImpl(getOwnerDocument()), 2);
  }

  public void populateNodeArray(XMLNode refNode)
  {
    XMLNode n = (XMLNode)refNode.getFirstChild();
    for (int i = 0; n != null; n =(XMLNode)n.getNextSibling(), i++)
    {
      String name = n.getLocalName();
      String namespace = n.getNamespaceURI();
      // Text nodes and other nodes without a local name are skipped. A missing namespace becomes
      // "", so the comparisons below cannot throw.
      if (name == null) continue;
      if (namespace == null) namespace = "";
      // The three checks are separate ifs rather than else-if, but a child has only one name, so
      // at most one slot is set for each node.
      if ((name != null && name.equals("Credentials")) && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        super.setNodeArrayValue(0, n);
      if ((name != null && name.equals("ServiceIdentification")) && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        super.setNodeArrayValue(1, n);
      if ((name != null && name.equals("InitialParameters")) && namespace.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload"))
        super.setNodeArrayValue(2, n);
    }
    super.populateNodeArray(refNode);
  }

  /**
   * The order of the names fixes the slot numbers used above: 0 is Credentials, 1 is
   * ServiceIdentification and 2 is InitialParameters.
   */
  static final Object _PayloadHeaderSectionType[] = {"Credentials", "ServiceIdentification", "InitialParameters"};

  protected Object[] getSchemaObject()
  {
    return _PayloadHeaderSectionType;
  }
}
