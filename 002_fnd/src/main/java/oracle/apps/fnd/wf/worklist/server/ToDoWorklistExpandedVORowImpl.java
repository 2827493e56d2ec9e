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
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    Description: custom row impl to provide logic to handle attributes
// ---------------------------------------------------------------------
public class ToDoWorklistExpandedVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: ToDoWorklistExpandedVORowImpl.java 120.2 2007/04/19 17:52:37 devuser1 ship $";
  /**
   * Evaluated when the class is initialised, so the header string is recorded with the version
   * registry as soon as the class loads, before any row is created.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

  /**
   * This is the default constructor (do not remove)
   */
  public ToDoWorklistExpandedVORowImpl()
  {
  }

  /**
   * Gets ToDoWorklistExpandedItem attribute value.
   * @param index identifies which attribute to get
   */
  protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
  {
    // Each case index must equal the position of its attribute in the row's attribute definitions.
    // The constants at the end of the class fix that order, so adding an attribute needs a new
    // constant plus a case here and in setAttrInvokeAccessor.
    switch(index)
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
        // Any index without a case here falls through to the framework's generic attribute lookup.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets <code>value</code> as attribute value for ToDoWorklistExpandedItem.
   * @param index identifies which attribute to set
   * @param value value to set the ToDoWorklistExpandedItem
   */
  protected void setAttrInvokeAccessor(
                 int index, Object value,
                 AttributeDefImpl attrDef) throws Exception
  {
    // Each cast relies on the attribute's declared type. A value of another type throws
    // ClassCastException here and is not stored.
    switch(index)
    {
      case NOTIFICATIONID:
        setNotificationId((oracle.jbo.domain.Number)value);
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
        setPriority((oracle.jbo.domain.Number)value);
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
        return;
    }
  }
  /**
   * Gets the attribute value for the attribute NotificationId.
   * @return the NotificationId
   */
  public oracle.jbo.domain.Number getNotificationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute NotificationId
   * @param value value to set the NotificationId
   */
  public void setNotificationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FromUser
   * @return the FromUser
   */
  public String getFromUser()
  {
    return (String)getAttributeInternal(FROMUSER);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute FromUser
   * @param value value to set the FromUser
   */
  public void setFromUser(String value)
  {
    setAttributeInternal(FROMUSER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToUser
   * @return the ToUser
   */
  public String getToUser()
  {
    return (String)getAttributeInternal(TOUSER);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ToUser
   * @param value value to set the ToUser
   */
  public void setToUser(String value)
  {
    setAttributeInternal(TOUSER, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Subject
   * @return the Subject
   */
  public String getSubject()
  {
    // If the language matches the session language, then retrieve the
    // displayed subject from the view object (see select statement in the VO).
    // If the language does not match, then use wf_notification.GetSubject API.
    OAApplicationModuleImpl am = (OAApplicationModuleImpl) getApplicationModule();
    OADBTransactionImpl     DBTransaction = (OADBTransactionImpl) am.getDBTransaction();
    // The session language is compared against the notification's Language. A null row language
    // never matches, so it always takes the database path below.
    String myLang = DBTransaction.getCurrentLanguage();
    String subject = null;
    String activeLang = getLanguage();

    // Only a row in the session language may use the subject loaded by the query. For any other
    // language the stored text is ignored, even when it is filled.
    if (myLang.equals(activeLang))
    {
      subject = (String)getAttributeInternal(SUBJECT);
    }

    // Reached both for a row in another language and for a matching row whose stored subject is
    // null.
    if (subject == null)
    {
      // May need to denormalize in the workflow database and then retrieve it
      CallableStatement stmt = null;
      try
      {
         // Denormalize_Notification must run before GetSubject so that the subject read next has
         // been prepared. Keep the two calls in this order.
         stmt = DBTransaction.createCallableStatement(
           "begin wf_notification.Denormalize_Notification( :1 ); end;", OADBTransaction.DEFAULT);

         // set the input value
         stmt.setInt(1, getNotificationId().intValue());
        
         // execute the statement
         stmt.execute();
         // The commit applies to the application module's whole database transaction. Any pending
         // changes in it are committed whenever a subject is fetched this way.
         DBTransaction.commit();
         // The first statement is closed here because stmt is reused for the GetSubject call. The
         // finally block closes only the statement held last.
         stmt.close();

         // Retrieve the displayed subject from WF_NOTIFICATION.GetSubject API
         stmt = DBTransaction.createCallableStatement(
           "BEGIN :1 := wf_notification.GetSubject(:2); END;", OADBTransaction.DEFAULT);
           // Bind 1 receives the function result and bind 2 passes the notification id. The id
           // must be set, and intValue narrows it to an int.
           stmt.registerOutParameter(1, Types.VARCHAR);
           stmt.setInt(2, getNotificationId().intValue());
           stmt.execute();
           subject = stmt.getString(1);
       } catch (SQLException sqe)
       {
           // SQL failures surface to callers as an OAException wrapping the original exception.
           throw OAException.wrapperException(sqe);
       }
       finally
       {
          try
          {
            stmt.close();
          } catch (Exception lse)
          {
            // A failure while closing is also reported as an OAException.
            throw OAException.wrapperException(lse);
          }
      }

    }

    // if null returned from either possibility, return null
    if (subject == null)
    {
      // Both lookups may yield null. Returning early keeps length() from being called on null.
      return null;
    }
    // Truncate the subject display string if it exceeds maximum allowed length
    if (subject.length() > 65)
    {
        // Display is capped at 65 characters plus an ellipsis. A 100-character subject becomes its
        // first 65 characters and "...", 68 in all. A subject of exactly 65 characters is returned
        // unchanged.
        return subject.substring(0, 65) + "...";
    }

    return subject;

  }
  /**
   * Sets <code>value</code> as attribute value for attribute Subject
   * @param value value to set the Subject
   */
  public void setSubject(String value)
  {
    setAttributeInternal(SUBJECT, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Language
   * @return the Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute Language
   * @param value value to set the Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistBeginDate
   * @return the ToDoWorklistBeginDate
   */
  public Date getBeginDate()
  {
    return (Date)getAttributeInternal(BEGINDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistBeginDate
   * @param value value to set the ToDoWorklistBeginDate
   */
  public void setBeginDate(Date value)
  {
    setAttributeInternal(BEGINDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistDueDate
   * @return the ToDoWorklistDueDate
   */
  public Date getDueDate()
  {
    return (Date)getAttributeInternal(DUEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistDueDate
   * @param value value to set the ToDoWorklistDueDate
   */
  public void setDueDate(Date value)
  {
    setAttributeInternal(DUEDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistStatus
   * @return the ToDoWorklistStatus
   */
  public String getStatus()
  {
    // Translate the status code to a display message.
    String value = (String)getAttributeInternal(STATUS);

    String msg = null;

    // Get the transaction for getting message from the message dictionary.
    OADBTransactionImpl     mesgTxn = (OADBTransactionImpl) getApplicationModule().getTransaction();

    // Only OPEN, CLOSED and CANCELED are translated from the FND message dictionary. Any other
    // code, including null, yields null rather than the raw code. The literal-first equals keeps a
    // null status from throwing.
    if ( "OPEN".equals(value)) {
           msg = OAExceptionUtils.getMessageFromDB(
                 mesgTxn, "FND", "FNDWF_STATUS_OPEN", null);
    }
    else if ( "CLOSED".equals(value)) {
           msg = OAExceptionUtils.getMessageFromDB(
                 mesgTxn, "FND", "FNDWF_STATUS_CLOSED", null);
    }
    else if ( "CANCELED".equals(value)) {
           msg = OAExceptionUtils.getMessageFromDB(
                 mesgTxn, "FND", "FNDWF_STATUS_CANCELED", null);
    }
    return msg;
  }
  /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistStatus
   * @param value value to set the ToDoWorklistStatus
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistPriority
   * @return the ToDoWorklistPriority
   */
  public oracle.jbo.domain.Number getPriority()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
  }
  /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistPriority
   * @param value value to set the ToDoWorklistPriority
   */
  public void setPriority(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(PRIORITY, value);
  }



  /**
   * Gets the attribute value for the calculated attribute PriorityF
   * @return the PriorityF
   */
  public String getPriorityF()
  {
    // Translate the priority value to a display message.
    OAApplicationModuleImpl am = (OAApplicationModuleImpl) getApplicationModule();
    OADBTransactionImpl     mesgTxn = (OADBTransactionImpl) am.getDBTransaction();

    // Priority must be set, since intValue on a null Number throws. Any fraction is dropped.
    int value = getPriority().intValue();

    String msg = "";

    // Below 34 is high, above 66 is low, and 34 to 66 inclusive is medium. For example 20 gives
    // high, 50 gives medium and 80 gives low, so smaller numbers mean higher priority.
    if ( value < 34 ) {
           msg = OAExceptionHelper.getMessageFromDB(
                 mesgTxn , "FND", "WF_PRIORITY_HIGH", null);
    }
    else if ( value > 66 ) {
           msg = OAExceptionHelper.getMessageFromDB(
                 mesgTxn , "FND", "WF_PRIORITY_LOW", null);
    }
    else {
           msg = OAExceptionHelper.getMessageFromDB(
                 mesgTxn , "FND", "WF_PRIORITY_MEDIUM", null);
    }
    return msg;
  }
  /**
   * Sets <code>value</code> as attribute value for attribute PriorityF
   * @param value value to set the PriorityF
   */
  public void setPriorityF(String value)
  {
    setAttributeInternal(PRIORITYF, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistRecipientRole
   * @return the ToDoWorklistRecipientRole
   */
  public String getRecipientRole()
  {
    return (String)getAttributeInternal(RECIPIENTROLE);
  }
  /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistRecipientRole
   * @param value value to set the ToDoWorklistRecipientRole
   */
  public void setRecipientRole(String value)
  {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistEndDate
   * @return the ToDoWorklistEndDate
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }
  /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistEndDate
   * @param value value to set the ToDoWorklistEndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute ToDoWorklistType
   * @return the ToDoWorklistType
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }
  /**
   * Sets <code>value</code> as attribute value for attribute ToDoWorklistType
   * @param value value to set the ToDoWorklistType
   */
  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute MoreInfoRole
   * @return the MoreInfoRole
   */
  public String getMoreInfoRole()
  {
    return (String)getAttributeInternal(MOREINFOROLE);
  }
  /**
   * Sets <code>value</code> as attribute value for attribute MoreInfoRole
   * @param value value to set the MoreInfoRole
   */
  public void setMoreInfoRole(String value)
  {
    setAttributeInternal(MOREINFOROLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute FromRole
   * @return the FromRole
   */
  public String getFromRole()
  {
    return (String)getAttributeInternal(FROMROLE);
  }
  /**
   * Sets <code>value</code> as attribute value for attribute FromRole
   * @param value value to set the FromRole
   */
  public void setFromRole(String value)
  {
    setAttributeInternal(FROMROLE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute SelectFlag
   * @return the SelectFlag
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }
  /**
   * Sets <code>value</code> as attribute value for attribute SelectFlag
   * @param value value to set the SelectFlag
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }

    /**
     * Gets the attribute value for the calculated attribute ReassignRole
     * @return the ReassignRole
     */
    public String getReassignRole()
    {
        return (String)getAttributeInternal(REASSIGNROLE);
    }
        /**
     * Sets <code>value</code> as attribute value for attribute ReassignRole
     * @param value value to set the ReassignRole
     */
    public void setReassignRole(String value)
    {
        setAttributeInternal(REASSIGNROLE, value);
    }

  /**
   * @param index the index identifying the attribute
   * @param value the new value for the attribute
   */
  public void setAttribute(int index, Object value)
  {
 
    int selectFlag = this.getAttributeIndexOf("SelectFlag");
    int priorityF = this.getAttributeIndexOf("PriorityF");
    // SelectFlag and PriorityF go through populateAttribute rather than the normal set path.
    // Writing the selection flag or the priority label then does not go through the usual
    // attribute-change handling. Their indexes are looked up by name on every call.
    if(index == selectFlag ||
      index == priorityF)
    {
        // populate these attributes directly instead of setting them
        populateAttribute(index, value);      
    } else 
    {
        super.setAttribute(index, value);
    }
 
  }


  /**
   * Attribute indexes.
   */
  protected static final int NOTIFICATIONID = 0;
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

}
