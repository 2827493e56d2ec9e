/*
 * Lets JAXB map the worklist payload types to named XML elements when it marshals or unmarshals
 * them. Each one-argument create method pairs the given value with a fixed QName held in a static
 * field. The no-argument createOutput() builds an empty Output, whose four lists are then filled
 * through its getters. The declared names span four namespaces, so output can carry notification
 * details, notifications, lists and directory services from other packages.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects.Directoryservices;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Notificationdetails;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects.Lists;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects.Notifications;

@XmlRegistry
public class ObjectFactory
{
  public static final String RCS_ID =
    "$Header: ObjectFactory.java 120.0.12020000.1 2013/03/21 17:17:58 jdoe noship $";
  /**
   * Evaluated once, when the class is loaded, because it is a static field initializer; the
   * boolean only keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "%packagename%" );
  
  private final static QName _Lists_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/",
    "lists" );
  private final static QName _Notifications_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/",
    "notifications" );
  private final static QName _Directoryservices_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/",
    "directoryservices" );
  private final static QName _Notificationdetails_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/",
    "notificationdetails" );
  /**
   * The same namespace that package-info makes this package's default, so output named here agrees
   * with Output's root element annotation.
   */
  private final static QName _Output_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklist/",
    "output" );

  /**
   * Create a new ObjectFactory that can be used to create new instances
   * of schema derived classes for package: oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects
   * 
   */
  public ObjectFactory()
  {
  }

  /**
   * Create an instance of {@link Output }
   * 
   */
  public Output createOutput()
  {
    // Returns an Output whose lists are still null; each getter creates its list on first call.
    return new Output();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Lists }{@code >}}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/", name =
                   "lists" )
  public JAXBElement<Lists> createLists( Lists value )
  {
    // A null scope makes this a global element declaration, and a null value is accepted, giving
    // an element whose isNil() reports true.
    return new JAXBElement<Lists>( _Lists_QNAME, Lists.class, null, value );
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Notifications }{@code >}}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/", name =
                   "notifications" )
  public JAXBElement<Notifications> createNotifications( Notifications value )
  {
    return new JAXBElement<Notifications>( _Notifications_QNAME, Notifications.class,
                                           null, value );
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Directoryservices }{@code >}}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/", name =
                   "directoryservices" )
  public JAXBElement<Directoryservices> createDirectoryservices( Directoryservices value )
  {
    // Directoryservices lives in another package, but its element is declared in this registry
    // under its own namespace.
    return new JAXBElement<Directoryservices>( _Directoryservices_QNAME,
                                               Directoryservices.class, null, value );
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Notificationdetails }{@code >}}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name =
                   "notificationdetails" )
  public JAXBElement<Notificationdetails> createNotificationdetails( Notificationdetails value )
  {
    return new JAXBElement<Notificationdetails>( _Notificationdetails_QNAME,
                                                 Notificationdetails.class, null, value );
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Output }{@code >}}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklist/", name =
                   "output" )
  public JAXBElement<Output> createOutput( Output value )
  {
    // Overloads the no-argument createOutput: this one wraps an existing instance rather than
    // building a new one.
    return new JAXBElement<Output>( _Output_QNAME, Output.class, null, value );
  }

}
