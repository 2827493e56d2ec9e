package oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Attribute;

/**
 * ObjectFactory class to create a new directoryServices object.
 * 
 */
@XmlRegistry
public class ObjectFactory
{
  public static final String RCS_ID = "$Header: ObjectFactory.java 120.0.12020000.1 2013/03/21 17:05:50 devuser2 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * This name is in the notificationdetails namespace, unlike the three directoryservices names
   * below. It must match the namespace declared on createAttribute.
   */
  private final static QName _Attribute_QNAME =
    new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/","attribute");
  private final static QName _Users_QNAME =
    new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/",
              "users");
  private final static QName _Directoryservices_QNAME =
    new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/",
              "directoryservices");
  private final static QName _Partitions_QNAME =
    new QName("http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/",
              "partitions");
  
  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for
   * this package.
   **/
  public ObjectFactory()
  {
  }

  /**
   * Create an instance of {@link Partitions }
   */
  public Partitions createPartitions()
  {
    return new Partitions();
  }

  /**
   * Create an instance of {@link Users }
   */
  public Users createUsers()
  {
    return new Users();
  }

  /**
   * Create an instance of {@link Directoryservices }
   */
  public Directoryservices createDirectoryservices()
  {
    return new Directoryservices();
  }

  /**
   * Create an instance of {@link JAXBElement}
   * @param value
   * @return
   */
  @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name = "attribute")
  public JAXBElement<Attribute> createAttribute(Attribute value) {
      // A null scope makes this a global element declaration, usable as a document root.
      return new JAXBElement<Attribute>(_Attribute_QNAME, Attribute.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement}
   * @param value
   * @return
   */
  @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/",
                  name = "users")
  public JAXBElement<Users> createUsers(Users value)
  {
    // This overload wraps an existing Users as a <users> element, while the no-argument
    // createUsers only constructs the bean.
    return new JAXBElement<Users>(_Users_QNAME, Users.class, null, value);
  }

  /**
   * Create an instance of {@link JAXBElement}
   * @param value
   * @return
   */
  @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/",
                  name = "directoryservices")
  public JAXBElement<Directoryservices> createDirectoryservices(Directoryservices value)
  {
    // Lets a Directoryservices be marshalled as the root <directoryservices> element, which the
    // class itself does not declare.
    return new JAXBElement<Directoryservices>(_Directoryservices_QNAME, Directoryservices.class, null,
                                              value);
  }

  /**
   * Create an instance of {@link JAXBElement}
   * @param value
   * @return
   */
  @XmlElementDecl(namespace = "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/",
                  name = "partitions")
  public JAXBElement<Partitions> createPartitions(Partitions value)
  {
    return new JAXBElement<Partitions>(_Partitions_QNAME, Partitions.class, null, value);
  }
}
