package oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Result;

/**
 * Registry for the worklistmgmt schema. It also declares the result element, which belongs to the
 * notificationdetails namespace and is built from the Result class of the ntfdetails package.
 */
@XmlRegistry
public class ObjectFactory
{
  public static final String RCS_ID =
    "$Header: ObjectFactory.java 120.0.12020000.1 2013/03/21 17:22:42 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "%packagename%" );
  
  private final static QName _Notification_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/",
    "notification" );
  private final static QName _List_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/",
    "list" );
  private final static QName _Lists_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/",
    "lists" );
  private final static QName _Notifications_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/",
    "notifications" );
  private final static QName _Result_QNAME = new QName(
    "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/",
    "result" );

  /**
   * Create a new ObjectFactory that can be used to create new instances
   * of schema derived classes for package: oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects
   * 
   */
  public ObjectFactory()
  {
  }

  /**
   * Create an instance of {@link Notifications }
   * 
   */
  public Notifications createNotifications()
  {
    return new Notifications();
  }

  /**
   * Create an instance of {@link Lists }
   * 
   */
  public Lists createLists()
  {
    return new Lists();
  }

  /**
   * Create an instance of {@link List }
   * 
   */
  public List createList()
  {
    // List has no @XmlRootElement. To marshal one on its own, wrap it with createList(List).
    return new List();
  }

  /**
   * Create an instance of {@link Notification }
   * 
   */
  public Notification createNotification()
  {
    return new Notification();
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Notification }
   * {@code >}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/", name =
                   "notification" )
  public JAXBElement<Notification> createNotification( Notification value )
  {
    return new JAXBElement<Notification>( _Notification_QNAME, Notification.class,
                                          null, value );
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link List }{@code >}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/", name =
                   "list" )
  public JAXBElement<List> createList( List value )
  {
    // The null scope makes list a global element, which is what the element ref in the lists
    // schema points to.
    return new JAXBElement<List>( _List_QNAME, List.class, null, value );
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Lists }{@code >}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/", name =
                   "lists" )
  public JAXBElement<Lists> createLists( Lists value )
  {
    return new JAXBElement<Lists>( _Lists_QNAME, Lists.class, null, value );
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Notifications }
   * {@code >}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/", name =
                   "notifications" )
  public JAXBElement<Notifications> createNotifications( Notifications value )
  {
    return new JAXBElement<Notifications>( _Notifications_QNAME,
                                           Notifications.class, null, value );
  }

  /**
   * Create an instance of {@link JAXBElement }{@code <}{@link Result }{@code >}
   * 
   */
  @XmlElementDecl( namespace =
                   "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/", name =
                   "result" )
  public JAXBElement<Result> createResult( Result value )
  {
    // Result is wrapped under the notificationdetails namespace even though this factory belongs
    // to worklistmgmt.
    return new JAXBElement<Result>( _Result_QNAME, Result.class, null, value );
  }

}
