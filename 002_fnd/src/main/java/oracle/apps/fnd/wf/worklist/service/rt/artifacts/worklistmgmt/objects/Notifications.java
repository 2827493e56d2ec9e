package oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects;

import java.util.ArrayList;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.common.VersionInfo;

/**
 * <p>
 * Java class for notifications complex type.
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;complexType name="notifications">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/}notification" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="count" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "notifications", propOrder =
          { "notification" } )
public class Notifications
{
  public static final String RCS_ID =
    "$Header: Notifications.java 120.0.12020000.2 2013/04/09 17:25:58 jdoe noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion( RCS_ID, "%packagename%" );
  
  // The namespace equals the package default. required reflects the schema's demand for at least
  // one notification.
  @XmlElement( required = true, namespace =
               "http://xmlns.oracle.com/apps/fnd/wf/worklist/service/rt/artifacts/worklistmgmt/" )
  protected java.util.List<Notification> notification;
  // Unlike the int count on List, this count is a string attribute. It is never parsed or checked
  // as a number, and it is null when absent.
  @XmlAttribute
  protected String count;

  /**
   * Gets the value of the notification property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a
   * snapshot. Therefore any modification you make to the returned list
   * will be present inside the JAXB object. This is why there is not a
   * <CODE>set</CODE> method for the notification property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   *    getNotification().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list
   * {@link Notification }
   * 
   * 
   * @return The value of the notification property.
   */
  public java.util.List<Notification> getNotification()
  {
    // The list is created on first access. An instance unmarshalled without notification children
    // gets an empty list here, never null.
    if ( notification == null )
    {
      notification = new ArrayList<Notification>();
    }
    return this.notification;
  }

  /**
   * Gets the value of the count property.
   * 
   * @return possible object is
   *         {@link String }
   * 
   */
  public String getCount()
  {
    return count;
  }

  /**
   * Sets the value of the count property.
   * 
   * @param value allowed object is
   *          {@link String }
   * 
   */
  public void setCount( String value )
  {
    this.count = value;
  }

}
