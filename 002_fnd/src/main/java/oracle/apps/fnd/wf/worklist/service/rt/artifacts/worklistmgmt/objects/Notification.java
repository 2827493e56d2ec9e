/*
 * Carries one worklist notification as XML through JAXB field access; every value but result is a
 * String, the id included, and elements are written in the propOrder sequence. The result type
 * comes from the notification details package, so the same Result class serves both.
 */
package oracle.apps.fnd.wf.worklist.service.rt.artifacts.worklistmgmt.objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import oracle.apps.fnd.wf.worklist.service.rt.artifacts.ntfdetails.objects.Result;

/**
 * Java class for notification complex type: one notification of a worklist.
 * Dates are text in the user's date-time format.
 */
@XmlAccessorType( XmlAccessType.FIELD )
@XmlType( name = "notification", propOrder =
  { "notificationId", "subject", "language", "beginDate", "dueDate", "dueIn", "sentTime",
    "status", "fromUser", "name", "ntfLink", "result" } )
public class Notification
{
  // Kept as a String, so no numeric parsing happens here.
  protected String notificationId;
  protected String subject;
  protected String language;
  protected String beginDate;
  protected String dueDate;
  protected String dueIn;
  protected String sentTime;
  // Free text; no set of values is enforced here.
  protected String status;
  protected String fromUser;
  protected String name;
  protected String ntfLink;
  // A null result means no result element is written.
  protected Result result;

  // JAXB needs this no-argument constructor; all fields start null.
  public Notification()
  {
  }

  public String getNotificationId() { return notificationId; }
  public void setNotificationId(String value) { notificationId = value; }

  public String getSubject() { return subject; }
  public void setSubject(String value) { subject = value; }

  public String getLanguage() { return language; }
  public void setLanguage(String value) { language = value; }

  public String getBeginDate() { return beginDate; }
  public void setBeginDate(String value) { beginDate = value; }

  public String getDueDate() { return dueDate; }
  public void setDueDate(String value) { dueDate = value; }

  /** Text telling how long until the notification is due. */
  public String getDueIn() { return dueIn; }
  // Stored as given; nothing here computes it from the due date.
  public void setDueIn(String value) { dueIn = value; }

  public String getSentTime() { return sentTime; }
  public void setSentTime(String value) { sentTime = value; }

  public String getStatus() { return status; }
  public void setStatus(String value) { status = value; }

  public String getFromUser() { return fromUser; }
  public void setFromUser(String value) { fromUser = value; }

  public String getName() { return name; }
  public void setName(String value) { name = value; }

  // Stored verbatim; nothing here builds or checks the link.
  public String getNtfLink() { return ntfLink; }
  public void setNtfLink(String value) { ntfLink = value; }

  public Result getResult() { return result; }
  public void setResult(Result value) { result = value; }
}
