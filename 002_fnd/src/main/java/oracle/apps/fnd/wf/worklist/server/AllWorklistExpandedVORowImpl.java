/*
 * Row of the expanded worklist query. Each attribute index maps through two switch methods to a
 * typed getter and setter, and most of these simply read or write the row's stored value. Subject,
 * Status and PriorityF are worked out on read: Subject may call the database to build and fetch a
 * translated subject, while Status and PriorityF turn stored codes into message text. Writes to
 * SelectFlag and PriorityF are routed through populateAttribute instead of the normal setter path.
 */
package oracle.apps.fnd.wf.worklist.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionHelper;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class AllWorklistExpandedVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: AllWorklistExpandedVORowImpl.java 120.2 2007/04/19 17:45:14 wfdev3 ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**This is the default constructor (do not remove)
   */
  public AllWorklistExpandedVORowImpl()
  {
  }

  //Generated Method for Attribute Indices
  protected static final int NOTIFICATIONID = 0;
  /**
   * Each constant is the position passed to getAttributeInternal and setAttributeInternal and the
   * case label in both accessor switches, so any renumbering must change all three places
   * together.
   */
  protected static final int FROMUSER = 1;
  protected static final int TOUSER = 2;
  protected static final int SUBJECT = 3;
  protected static final int LANGUAGE = 4;
  protected static final int BEGINDATE = 5;
  protected static final int DUEDATE = 6;
  protected static final int STATUS = 7;
  protected static final int PRIORITY = 8;
  protected static final int PRIORITYF = 9;
  protected static final int RECIPIENTROLE = 10;
  protected static final int ENDDATE = 11;
  protected static final int TYPE = 12;
  protected static final int MOREINFOROLE = 13;
  protected static final int FROMROLE = 14;
  protected static final int SELECTFLAG = 15;
  protected static final int REASSIGNROLE = 16;

  //Generated Method for Expert Handling of the Attribute Value Storage
  
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Reads by index go through the typed getters, so a read of SUBJECT, STATUS or PRIORITYF
    // returns the computed value, not what is stored in the row.
    switch (index)
    {
      case NOTIFICATIONID:
        return getNotificationId();
      case FROMUSER:
        return getFromUser();
      case TOUSER:
        return getToUser();
      case SUBJECT:
        return getSubject();
      case LANGUAGE:
        return getLanguage();
      case BEGINDATE:
        return getBeginDate();
      case DUEDATE:
        return getDueDate();
      case STATUS:
        return getStatus();
      case PRIORITY:
        return getPriority();
      case PRIORITYF:
        return getPriorityF();
     case RECIPIENTROLE:
        return getRecipientRole();
      case ENDDATE:
        return getEndDate();
      case TYPE:
        return getType();
      case MOREINFOROLE:
        return getMoreInfoRole();
      case FROMROLE:
        return getFromRole();
    case SELECTFLAG:
        return getSelectFlag();
    case REASSIGNROLE:
        return getReassignRole();

      default:
        // Indices outside 0 to 16 are left to the framework.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Each value is cast to the attribute's declared type; a value of another type throws
    // ClassCastException, which this method lets propagate.
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((Number)value);
        return;
      case FROMUSER:
        setFromUser((String)value);
        return;
      case TOUSER:
        setToUser((String)value);
        return;
      case SUBJECT:
        setSubject((String)value);
        return;
      case LANGUAGE:
        setLanguage((String)value);
        return;
      case BEGINDATE:
        setBeginDate((Date)value);
        return;
      case DUEDATE:
        setDueDate((Date)value);
        return;
      case STATUS:
        setStatus((String)value);
        return;
      case PRIORITY:
        setPriority((Number)value);
        return;
      case PRIORITYF:
        setPriorityF((String)value);
        return;
      case RECIPIENTROLE:
        setRecipientRole((String)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case MOREINFOROLE:
        setMoreInfoRole((String)value);
        return;
      case FROMROLE:
        setFromRole((String)value);
        return;
      case SELECTFLAG:
        setSelectFlag((String)value);
        return;
      case REASSIGNROLE:
        setReassignRole((String)value);
        return;
      
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
  }

  //Generated Method for Accessor NotificationId
  public Number getNotificationId()
  {
    // Read by getSubject as the int key for both PL/SQL calls.
    return (Number)getAttributeInternal(NOTIFICATIONID);
  }

  //Generated Method for Mutator NotificationId
  public void setNotificationId(Number value)
  {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  //Generated Method for Accessor FromUser
  public String getFromUser()
  {
    return (String)getAttributeInternal(FROMUSER);
  }

  //Generated Method for Mutator FromUser
  public void setFromUser(String value)
  {
    setAttributeInternal(FROMUSER, value);
  }

  //Generated Method for Accessor ToUser
  public String getToUser()
  {
    return (String)getAttributeInternal(TOUSER);
  }

  //Generated Method for Mutator ToUser
  public void setToUser(String value)
  {
    setAttributeInternal(TOUSER, value);
  }

  //Generated Method for Accessor Subject
  public String getSubject()
  {
    OADBTransactionImpl trx = 
      (OADBTransactionImpl)((OAApplicationModuleImpl) getApplicationModule()).getDBTransaction();
    // The session language is compared with the row's language to decide whether the stored
    // subject can be shown.
    String currentLanguage = trx.getCurrentLanguage();
    String subject = null;

    // The stored subject is used only when the row's language matches the session; otherwise
    // subject stays null and the database path below runs.
    if (currentLanguage.equals(getLanguage()))
      subject = (String)getAttributeInternal(SUBJECT);

    // No subject for the current language: denormalize and fetch it from the database
    if (subject == null) {
      CallableStatement stmt    = null;
      try {

        // Asks the database to denormalize this notification, then commits; the commit applies to
        // the whole transaction, so any other pending work in it is committed too.
        stmt =
trx.createCallableStatement("begin wf_notification.Denormalize_Notification( :1 ); end;", OADBTransaction.DEFAULT);
        stmt.setInt(1, getNotificationId().intValue());
        stmt.execute();
        trx.commit();
        stmt.close();

        // The first statement was closed above, so stmt is reused for the call that returns the
        // subject in the session language.
        stmt = 
trx.createCallableStatement("BEGIN :1 := wf_notification.GetSubject(:2); END;", OADBTransaction.DEFAULT);
        stmt.registerOutParameter(1,Types.VARCHAR);
        stmt.setInt(2,getNotificationId().intValue());
        stmt.execute();

                subject = stmt.getString(1);
      } catch (SQLException exc)  {
        // JDBC failures surface as an OAException.
        throw OAException.wrapperException(exc);

      }

      finally
      {
        try {
          // Closes the second statement on both the success and failure paths; a failure while
          // closing is also wrapped.
          stmt.close();
        } catch (Exception e) {
          throw OAException.wrapperException(e);
        }
      }
    }

    // Long subjects are cut to 65 characters plus "...", so an 80 character subject returns 68
    // characters, while one of exactly 65 is returned unchanged.
    if (subject == null)
      return null;
    else if (subject.length() > 65)
      return subject.substring(0, 65) + "...";
    else
      return subject;
  }

  //Generated Method for Mutator Subject
  public void setSubject(String value)
  {
    setAttributeInternal(SUBJECT, value);
  }

  //Generated Method for Accessor Language
  public String getLanguage()
  {
    // Compared against the session language in getSubject.
    return (String)getAttributeInternal(LANGUAGE);
  }

  //Generated Method for Mutator Language
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  //Generated Method for Accessor BeginDate
  public Date getBeginDate()
  {
    return (Date)getAttributeInternal(BEGINDATE);
  }

  //Generated Method for Mutator BeginDate
  public void setBeginDate(Date value)
  {
    setAttributeInternal(BEGINDATE, value);
  }

  //Generated Method for Accessor DueDate
  public Date getDueDate()
  {
    return (Date)getAttributeInternal(DUEDATE);
  }

  //Generated Method for Mutator DueDate
  public void setDueDate(Date value)
  {
    setAttributeInternal(DUEDATE, value);
  }

  //Generated Method for Accessor Status
  public String getStatus()
  {
    // The stored status code is only used as a lookup key; the method returns translated text,
    // never the code itself.
    String status = (String)getAttributeInternal(STATUS);

    String statusF = null;

    OADBTransactionImpl dbTrx = (OADBTransactionImpl) (getApplicationModule()).getTransaction();

    // Only OPEN, CLOSED and CANCELED are mapped to FND messages; any other code, including null,
    // yields null.
    if("OPEN".equals(status))
      statusF = OAExceptionUtils.getMessageFromDB(dbTrx, "FND", "FNDWF_STATUS_OPEN", null);
    else if("CLOSED".equals(status))
      statusF = OAExceptionUtils.getMessageFromDB(dbTrx, "FND", "FNDWF_STATUS_CLOSED", null);
    else if("CANCELED".equals(status))
      statusF= OAExceptionUtils.getMessageFromDB(dbTrx, "FND", "FNDWF_STATUS_CANCELED", null);
    
    return statusF;
  }

  //Generated Method for Mutator Status
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  //Generated Method for Accessor Priority
  public Number getPriority()
  {
    // Source value for getPriorityF.
    return (Number)getAttributeInternal(PRIORITY);
  }

  //Generated Method for Mutator Priority
  public void setPriority(Number value)
  {
    setAttributeInternal(PRIORITY, value);
  }

  
    public String getPriorityF()
    {
      OADBTransactionImpl dbTrx = (OADBTransactionImpl) ((OAApplicationModuleImpl) getApplicationModule()).getDBTransaction();
      // Converts the numeric priority into one of three bands, each resolved to an FND message in
      // the session's language.
      int iPriority =  getPriority().intValue();

      String sPriorityF = "";

            // Below 34 is high, above 66 is low, and 34 through 66 inclusive is medium; so 20
            // gives WF_PRIORITY_HIGH, 50 WF_PRIORITY_MEDIUM and 80 WF_PRIORITY_LOW.
            if (iPriority < 34)
	sPriorityF = 
          OAExceptionHelper.getMessageFromDB(dbTrx,
                                             "FND", 
                                             "WF_PRIORITY_HIGH", 
                                             null);
      else 
          if (iPriority > 66)
	sPriorityF = 
            OAExceptionHelper.getMessageFromDB(dbTrx,
                                               "FND", 
                                               "WF_PRIORITY_LOW", 
                                               null);
      else
	sPriorityF = 
          OAExceptionHelper.getMessageFromDB(dbTrx,
                                             "FND", 
                                             "WF_PRIORITY_MEDIUM", 
                                             null);

      return sPriorityF;
  }

  //Generated Method for Mutator PriorityF
  public void setPriorityF(String value)
  {
    // The getter does not read this stored value; it always recomputes from Priority.
    setAttributeInternal(PRIORITYF, value);    
  }

  //Generated Method for Accessor RecipientRole
  public String getRecipientRole()
  {
    return (String)getAttributeInternal(RECIPIENTROLE);
  }

  //Generated Method for Mutator RecipientRole
  public void setRecipientRole(String value)
  {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  //Generated Method for Accessor EndDate
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  //Generated Method for Mutator EndDate
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  //Generated Method for Accessor Type
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  //Generated Method for Mutator Type
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  //Generated Method for Accessor MoreInfoRole
  public String getMoreInfoRole()
  {
    return (String)getAttributeInternal(MOREINFOROLE);
  }

  //Generated Method for Mutator MoreInfoRole
  public void setMoreInfoRole(String value)
  {
    setAttributeInternal(MOREINFOROLE, value);
  }

  //Generated Method for Accessor FromRole
  public String getFromRole()
  {
    return (String)getAttributeInternal(FROMROLE);
  }

  //Generated Method for Mutator FromRole
  public void setFromRole(String value)
  {
    setAttributeInternal(FROMROLE, value);
  }

  //Generated Method for Accessor SelectFlag
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  //Generated Method for Mutator SelectFlag
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

  //Generated Method for Accessor ReassignRole
  public String getReassignRole()
  {
    return (String)getAttributeInternal(REASSIGNROLE);
  }

  //Generated Method for Mutator ReassignRole
  public void setReassignRole(String value)
  {
    setAttributeInternal(REASSIGNROLE, value);
  }


    /**
     * Indices are looked up by attribute name on each call, not taken from the constants, so the
     * check follows the view definition's attribute names.
     */
    public void setAttribute(int index, Object value)
    {
      int iSelectFlag = getAttributeIndexOf("SelectFlag");
      int iPriorityF = getAttributeIndexOf("PriorityF");

      // SelectFlag and PriorityF are only populated internally, not set
          if(index == iSelectFlag || index == iPriorityF)
            populateAttribute(index, value);
  
      else
            super.setAttribute(index, value);
    }


}
