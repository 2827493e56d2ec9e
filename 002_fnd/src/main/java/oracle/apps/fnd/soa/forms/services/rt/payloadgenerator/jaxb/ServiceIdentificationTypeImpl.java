/*
 * Binds a ServiceIdentificationType element to an XML node that has four single-valued string
 * children. Setters turn each value into element text with JaxbDatatypeConverter.printString and
 * store it under a fixed index. Getters read the same index back and run parseString on it. When
 * an existing element is read, populateNodeArray files each ServiceName, ServiceCustomName,
 * ServiceInvocationId and Operation child under indexes 0 to 3, the same order
 * _ServiceIdentificationType lists.
 */
package oracle.apps.fnd.soa.forms.services.rt.payloadgenerator.jaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

/**
 * Java wrapper class for type
 * 'ServiceIdentificationType' from schema 'http://www.oracle.apps.fnd.soa
 * .forms.services.rt.payload'
 */
public class ServiceIdentificationTypeImpl
    extends JaxbNode
    implements ServiceIdentificationType
{
  static final public String RCS_ID = "$Header: ServiceIdentificationTypeImpl.java 120.0 2009/08/14 18:28:49 devuser noship $";

  /**
   * Leaves all setup to the no-argument JaxbNode constructor.
   */
  public ServiceIdentificationTypeImpl()
  {
  }

  /**
   * Constructor creates node with NodeType ELEMENT_NODE and
   * with no namespace prefix.
   * @param doc The Document which will be the parent of this
   *            JaxbNode.
   */
  public ServiceIdentificationTypeImpl( XMLDocument doc )
  {
    // Uses ServiceIdentificationType itself as the element name, in the payload namespace.
    super( "ServiceIdentificationType",
           "http://www.oracle.apps.fnd.soa.forms.services.rt.payload",
           doc );
  }

  /**
   * Constructor creates node with NodeType ELEMENT_NODE and
   * the given name and namespace.
   * @param doc The Document which will be the parent of this
   *            JaxbNode.
   */
  public ServiceIdentificationTypeImpl( String qualifiedName , String namespaceURI , XMLDocument doc )
  {
    // Lets the same four fields sit under an element name and namespace the caller chooses.
    super( qualifiedName , namespaceURI , doc );
  }

  /**
   * Constructor used by JAXB.
   */
  public ServiceIdentificationTypeImpl( XMLElement node )
  {
    // Wraps an element that already exists in a parsed document.
    super( node );
  }

  @Override
  public void setServiceName( String serviceName )
  {
    // Index 0 is shared with getServiceName and with the ServiceName branch of populateNodeArray.
    // Example: setServiceName followed by getServiceName on one object both go through element
    // ServiceName at index 0.
    super.setJaxbElement( "ServiceName" , "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , JaxbDatatypeConverter.printString(serviceName), 0 );
  }

  @Override
  public String getServiceName()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement( "ServiceName" , "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , 0));
  }

  @Override
  public void setServiceCustomName( String serviceCustomName )
  {
    // Index 1, the second name in _ServiceIdentificationType.
    super.setJaxbElement( "ServiceCustomName" , "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , JaxbDatatypeConverter.printString(serviceCustomName), 1 );
  }

  @Override
  public String getServiceCustomName()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement( "ServiceCustomName" , "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , 1));
  }

  @Override
  public void setServiceInvocationId( String serviceInvocationId )
  {
    // Index 2; the id is stored as plain string text, and no format check is made here.
    super.setJaxbElement( "ServiceInvocationId" , "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , JaxbDatatypeConverter.printString(serviceInvocationId), 2 );
  }

  @Override
  public String getServiceInvocationId()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement( "ServiceInvocationId" , "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , 2));
  }

  @Override
  public void setOperation( String operation )
  {
    // Index 3, the last of the four fields.
    super.setJaxbElement( "Operation" , "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , JaxbDatatypeConverter.printString(operation), 3 );
  }

  @Override
  public String getOperation()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement( "Operation" , "http://www.oracle.apps.fnd.soa.forms.services.rt.payload" , 3));
  }

  @Override
  public void populateNodeArray( XMLNode node )
  {
    int n = 0;
    // Tests each direct child against all four names; a child with an unknown name, or in another
    // namespace, gets no index.
    for (XMLNode child = (XMLNode)node.getFirstChild(); child != null; child = (XMLNode)child.getNextSibling())
    {
      String localName = child.getLocalName();
      String namespaceUri = child.getNamespaceURI();

      // Non-element children have no local name and are skipped.
      if(localName == null)
      {
        n++;
        continue;
      }

      // Unqualified children are compared with the empty string, so they never match the payload
      // namespace.
      if(namespaceUri == null)
      {
        namespaceUri = "";
      }

      if ((localName != null) && (localName.equals("ServiceName")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")))
      {
         // Uses setNodeArrayValue, not the vector form RecordTypeImpl uses for lists, because each
         // field holds a single element. If ServiceName appears twice, both children are passed to
         // index 0 in document order.
         super.setNodeArrayValue(0, child);
      }

      if ((localName != null) && (localName.equals("ServiceCustomName")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")))
      {
         super.setNodeArrayValue(1, child);
      }

      if ((localName != null) && (localName.equals("ServiceInvocationId")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")))
      {
         super.setNodeArrayValue(2, child);
      }

      if ((localName != null) && (localName.equals("Operation")) && (namespaceUri.equals("http://www.oracle.apps.fnd.soa.forms.services.rt.payload")))
      {
         super.setNodeArrayValue(3, child);
      }

      n++;
    }

    // Called once the loop has offered every child to the four checks.
    super.populateNodeArray(node);
  }

  /**
   * Field names in index order: ServiceName 0, ServiceCustomName 1, ServiceInvocationId 2,
   * Operation 3. Unlike the nested arrays in RecordTypeImpl, these entries are plain strings.
   */
  static final Object[] _ServiceIdentificationType = {
    "ServiceName",
    "ServiceCustomName",
    "ServiceInvocationId",
    "Operation"
  };


  /**
   * Returns the shared static table, so every instance sees the same array.
   */
  protected Object[] getSchemaObject()
  {
    return _ServiceIdentificationType;
  }

}
