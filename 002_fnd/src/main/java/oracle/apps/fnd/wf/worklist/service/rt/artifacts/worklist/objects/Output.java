package oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklist.objects;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.directoryservices.objects.Directoryservices;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Notificationdetails;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects.Lists;
import oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects.Notifications;

/**
 * <p>
 * Java class for output complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="output">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/}notificationdetails" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/}notifications" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/}lists" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element ref="{http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/}directoryservices" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlRootElement( name = "output", namespace =
                 "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklist/" )
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "output", propOrder =
          { "notificationdetails", "notifications", "lists", "directoryservices" } )
public class Output
{
  // Header text kept as a constant so that RCS_ID_RECORDED can pass it on.
  public static final String RCS_ID =
    "$Header: Output.java 120.0.12020000.2 2013/04/09 17:18:29 jdoe noship $";
  // This runs in the static initializer, so the version is handed to VersionInfo when the class
  // first loads, before any instance exists.
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "%packagename%" );
  
  // With field access JAXB binds these fields directly and never calls the getters. propOrder, not
  // the order of the fields, fixes the output as notificationdetails, notifications, lists,
  // directoryservices, matching the schema sequence. Each field names its schema's namespace
  // because the package default would be wrong for all four.
  @XmlElement( namespace =
               "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/notificationdetails/" )
  protected List<Notificationdetails> notificationdetails;
  @XmlElement( namespace =
               "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/" )
  protected List<Notifications> notifications;
  @XmlElement( namespace =
               "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/" )
  protected List<Lists> lists;
  @XmlElement( namespace =
               "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/directoryservices/" )
  protected List<Directoryservices> directoryservices;

  /**
   * Gets the value of the notificationdetails property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list
   * will be present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the notificationdetails property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   *    getNotificationdetails().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Notificationdetails }
   * 
   * 
   * @return The value of the notificationdetails property.
   */
  public List<Notificationdetails> getNotificationdetails()
  {
    // The field stays null until first access, or until unmarshalling finds at least one such
    // element. Creating the list here means callers never get null and can add items in place.
    if ( notificationdetails == null )
    {
      notificationdetails = new ArrayList<Notificationdetails>();
    }
    return this.notificationdetails;
  }

  /**
   * Gets the value of the notifications property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list
   * will be present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the notifications property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   *    getNotifications().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Notifications }
   * 
   * 
   * @return The value of the notifications property.
   */
  public List<Notifications> getNotifications()
  {
    // Same lazy creation. An Output read from XML with no notifications child gets an empty list
    // on the first call.
    if ( notifications == null )
    {
      notifications = new ArrayList<Notifications>();
    }
    return this.notifications;
  }

  /**
   * Gets the value of the lists property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list
   * will be present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the lists property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   *    getLists().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Lists }
   * 
   * 
   * @return The value of the lists property.
   */
  public List<Lists> getLists()
  {
    // Lists has no root element of its own, so its items are written under the lists name declared
    // in this field's namespace.
    if ( lists == null )
    {
      lists = new ArrayList<Lists>();
    }
    return this.lists;
  }

  /**
   * Gets the value of the directoryservices property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list
   * will be present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the directoryservices property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   *    getDirectoryservices().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Directoryservices }
   * 
   * 
   * @return The value of the directoryservices property.
   */
  public List<Directoryservices> getDirectoryservices()
  {
    // Same lazy creation. Items added to the returned list are marshalled as directoryservices
    // elements after all the lists elements.
    if ( directoryservices == null )
    {
      directoryservices = new ArrayList<Directoryservices>();
    }
    return this.directoryservices;
  }

}
