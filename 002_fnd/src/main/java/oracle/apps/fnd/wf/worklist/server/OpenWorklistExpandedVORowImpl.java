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

/**
 * Row for the expanded open worklist. Subject, Status and PriorityF are worked out in their
 * getters rather than returned as stored. The index constants below are the positions used by
 * getAttributeInternal and both accessor switches, so they must stay in step with the attribute
 * order of the view object definition.
 */
public class OpenWorklistExpandedVORowImpl extends OAViewRowImpl 
{

public static final String RCS_ID="$Header: OpenWorklistExpandedVORowImpl.java 120.2 2007/04/19 17:50:33 jsmith ship $";
public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");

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


  /**
   * This is the default constructor
   */
  public OpenWorklistExpandedVORowImpl()
  {
  }



    //-------------------------------------------------------------------------------------
    /**Gets the attribute value for the calculated attribute NotificationId
     */
    public Number getNotificationId()
    {
        return (Number) getAttributeInternal(NOTIFICATIONID);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute NotificationId
     */
    public void setNotificationId(Number value)
    {
        setAttributeInternal(NOTIFICATIONID, value);
    }

    /**Gets the attribute value for the calculated attribute FromUser
     */
    public String getFromUser() {
       return (String) getAttributeInternal(FROMUSER);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute FromUser
     */
    public void setFromUser(String value) {
       setAttributeInternal(FROMUSER, value);
    }

    /**Gets the attribute value for the calculated attribute ToUser
     */
    public String getToUser() {
       return (String) getAttributeInternal(TOUSER);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ToUser
     */
    public void setToUser(String value) {
       setAttributeInternal(TOUSER, value);
    }

    /**Gets the attribute value for the calculated attribute Subject
     */
    public String getSubject() {
       String subj;
       OAApplicationModuleImpl am = 
            (OAApplicationModuleImpl)getApplicationModule();
       OADBTransactionImpl dbTrx = (OADBTransactionImpl)am.getDBTransaction();
       String lang = dbTrx.getCurrentLanguage();
       // The stored subject is used only when the row's language matches the session's current
       // language. A row in another language, or with a null Language, always fetches the subject
       // again.
       if (lang.equals(getLanguage()))
          subj = (String) getAttributeInternal(SUBJECT);
        else subj = null;

       // Either no subject is stored or it is in the wrong language. The notification is
       // denormalized first, and then its subject is read. The commit applies to the whole
       // transaction, so reading a subject also commits any other pending work in it.
       if (subj == null) {
               CallableStatement st = null;
             try {         
	     st = dbTrx.createCallableStatement(
               "begin wf_notification.Denormalize_Notification( :1 ); end;", OADBTransaction.DEFAULT
              );
              // NotificationId must be non-null here; a null id throws NullPointerException before
              // any statement runs.
              st.setInt(1, getNotificationId().intValue());
              st.execute();
               dbTrx.commit();
		// The first statement is closed before the variable is reused for the GetSubject call.
		st.close();
               st = dbTrx.createCallableStatement(
               "BEGIN :1 := wf_notification.GetSubject(:2); END;", OADBTransaction.DEFAULT
              );
             // The function result is bind 1 and must be registered as VARCHAR before execute. The
             // notification id moves to bind 2.
             st.registerOutParameter(1, Types.VARCHAR);
             st.setInt(2, getNotificationId().intValue());
             st.execute();
             subj = st.getString(1);
                     } catch(SQLException se) {
                       // SQL errors from either call reach the caller as an OAException wrapping
                       // the SQLException.
                       throw OAException.wrapperException(se);
                     } finally {
                       // Closes whichever statement is current when the try ends. A failure while
                       // closing is also wrapped and thrown.
                       try { st.close(); } catch (Exception pe) { 
                      throw OAException.wrapperException(pe); 
                      }
           }
        }
        // A null subject from the database is returned as null. Otherwise, a subject longer than
        // 65 characters is cut to its first 65 and given "...", so a 70-character subject becomes
        // 68 characters. One of exactly 65 comes back unchanged. The shortened text is not stored
        // back, so it is rebuilt on every call.
        if (subj == null) return null;
  	// If greater than 65 characters, show first 65 with ellipsis
        if (subj.length() > 65) 
	  return (subj.substring(0,65) + "...");
	else
          return subj;
    }


    /**Sets <code>value</code> as the attribute value for the calculated attribute Subject
     */
    public void setSubject(String value) {
       setAttributeInternal(SUBJECT, value);
    }

    /**Gets the attribute value for the calculated attribute Language
     */
    public String getLanguage() {
       return (String) getAttributeInternal(LANGUAGE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Language
     */
    public void setLanguage(String value) {
       setAttributeInternal(LANGUAGE, value);
    }

    /**Gets the attribute value for the calculated attribute BeginDate
     */
    public Date getBeginDate() {
       return (Date) getAttributeInternal(BEGINDATE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute BeginDate
     */
    public void setBeginDate(Date value) {
       setAttributeInternal(BEGINDATE, value);
    }

    /**Gets the attribute value for the calculated attribute DueDate
     */
    public Date getDueDate() {
       return (Date) getAttributeInternal(DUEDATE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute DueDate
     */
    public void setDueDate(Date value) {
       setAttributeInternal(DUEDATE, value);
    }

    /**Gets the attribute value for the calculated attribute Status
     */
    public String getStatus() {
       // Maps the stored status code to its translated FND message text. Only the exact codes
       // OPEN, CLOSED and CANCELED are recognised. Any other value, including null or a different
       // case, returns null. Putting the constant first keeps a null code from throwing.
       String stat = (String) getAttributeInternal(STATUS);
	String statusF = null;
        OADBTransactionImpl txn = (OADBTransactionImpl) 
	  getApplicationModule().getTransaction();
	if( "OPEN".equals( stat ))
	  statusF = OAExceptionUtils.getMessageFromDB(txn, "FND", 
	    "FNDWF_STATUS_OPEN", null );
        else if( "CLOSED".equals( stat ))
          statusF = OAExceptionUtils.getMessageFromDB(txn, "FND", 
	    "FNDWF_STATUS_CLOSED", null );
	else if( "CANCELED".equals( stat ))
	  statusF = OAExceptionUtils.getMessageFromDB(txn, "FND", 
	    "FNDWF_STATUS_CANCELED", null );
	return statusF;
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Status
     */
    public void setStatus(String value) {
       setAttributeInternal(STATUS, value);
    }

    /**Gets the attribute value for the calculated attribute Priority
     */
    public Number getPriority() {
       return (Number) getAttributeInternal(PRIORITY);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Priority
     */
    public void setPriority(Number value) {
       setAttributeInternal(PRIORITY, value);
    }

    /**Gets the attribute value for the calculated attribute PriorityF
     */
    public String getPriorityF() {
       // Priority must be non-null. Values are used as stored (unlike OpenWorklistVORowImpl, which
       // negates them). The bands are: below 34 is high, above 66 is low, and 34 to 66 inclusive
       // is medium. For example, 10 gives WF_PRIORITY_HIGH, 34 and 66 give WF_PRIORITY_MEDIUM, and
       // 90 gives WF_PRIORITY_LOW. Every branch assigns, so the initial "" is never returned.
       String priorityF = "";
       OAApplicationModuleImpl am = 
            (OAApplicationModuleImpl)getApplicationModule();
       OADBTransactionImpl dbTrx = 
            (OADBTransactionImpl)am.getDBTransaction();
        int priority = getPriority().intValue();
        if (priority < 34) {
                priorityF = OAExceptionHelper.getMessageFromDB(
                        dbTrx,
                        "FND",
                        "WF_PRIORITY_HIGH",
                        null);
        } else if (priority > 66) {
                priorityF = OAExceptionHelper.getMessageFromDB(
                        dbTrx,
                        "FND",
                        "WF_PRIORITY_LOW",
                        null);
        } else {
              priorityF = OAExceptionHelper.getMessageFromDB(
              dbTrx,
                "FND",
            "WF_PRIORITY_MEDIUM",
            null);
        }
        return priorityF;
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute PriorityF
     */
    public void setPriorityF(String value) {
       setAttributeInternal(PRIORITYF, value);
    }

    /**Gets the attribute value for the calculated attribute RecipientRole
     */
    public String getRecipientRole() {
       return (String) getAttributeInternal(RECIPIENTROLE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute RecipientRole
     */
    public void setRecipientRole(String value) {
       setAttributeInternal(RECIPIENTROLE, value);
    }

    /**Gets the attribute value for the calculated attribute EndDate
     */
    public Date getEndDate() {
       return (Date) getAttributeInternal(ENDDATE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute EndDate
     */
    public void setEndDate(Date value) {
       setAttributeInternal(ENDDATE, value);
    }

    /**Gets the attribute value for the calculated attribute Type
     */
    public String getType() {
       return (String) getAttributeInternal(TYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Type
     */
    public void setType(String value) {
       setAttributeInternal(TYPE, value);
    }

    /**Gets the attribute value for the calculated attribute MoreInfoRole
     */
    public String getMoreInfoRole() {
       return (String) getAttributeInternal(MOREINFOROLE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute MoreInfoRole
     */
    public void setMoreInfoRole(String value) {
       setAttributeInternal(MOREINFOROLE, value);
    }
  /**Gets the attribute value for the calculated attribute FromRole
     */
    public String getFromRole() {
       return (String) getAttributeInternal(FROMROLE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute FromRole
     */
    public void setFromRole(String value) {
       setAttributeInternal(FROMROLE, value);
    }

    /**Gets the attribute value for the calculated attribute SelectFlag
     */
    public String getSelectFlag() {
      return (String) getAttributeInternal(SELECTFLAG);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute SelectFlag
     */
    public void setSelectFlag(String value) {
      setAttributeInternal(SELECTFLAG, value);
    }
     /**Gets the attribute value for the calculated attribute ReassignRole
     ** @return the ReassignRole
     */
    public String getReassignRole() {
      return (String) getAttributeInternal(REASSIGNROLE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute REASSIGNROLE
     ** @param value value to set the ReassignRole to
     */
    public void setReassignRole(String value) {
      setAttributeInternal(REASSIGNROLE, value);
    }


  /**
   * getAttrInvokeAccessor: invokes the getter for the given attribute index.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Framework reads by index come through here, so the computed getters for Subject, Status and
    // PriorityF apply to them too. Any index not listed goes to the superclass.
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
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: invokes the setter for the given attribute index.
   */
  protected void setAttrInvokeAccessor(int index,
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // setStatus stores whatever value it receives. It does not turn translated text from getStatus
    // back into a code.
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((Number) value);
        return;
      case FROMUSER:
        setFromUser((String) value);
        return;
      case TOUSER:
        setToUser((String) value);
        return;
      case SUBJECT:
        setSubject((String) value);
        return;
      case LANGUAGE:
        setLanguage((String) value);
        return;
      case BEGINDATE:
        setBeginDate((Date) value);
        return;
      case DUEDATE:
        setDueDate((Date) value);
        return;
      case STATUS:
        setStatus((String) value);
        return;
      case PRIORITY:
        setPriority((Number) value);
        return;
      case PRIORITYF:
        setPriorityF((String) value);
        return;
      case RECIPIENTROLE:
        setRecipientRole((String) value);
        return;
      case ENDDATE:
        setEndDate((Date) value);
        return;
      case TYPE:
        setType((String) value);
        return;
      case MOREINFOROLE:
        setMoreInfoRole((String) value);
        return;
      case FROMROLE:
        setFromRole((String) value);
        return;
      case SELECTFLAG:
        setSelectFlag((String) value);
        return;
      case REASSIGNROLE:
        setReassignRole((String) value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * setAttribute: Initializes the given element with the given value. 
   *               SelectFlag and PriorityF are populated directly;
   *               all other attributes go through super.setAttribute().
   */
  public void setAttribute(int attrIndex, Object value)
  {
    // SelectFlag and PriorityF are written with populateAttribute, which skips the validation and
    // change marking that super.setAttribute applies. Every other index keeps that normal path.
    // The indices are looked up by name on each call.
    int idx = getAttributeIndexOf("SelectFlag");
    int idx1 = getAttributeIndexOf("PriorityF");
    if (attrIndex == idx || attrIndex == idx1)
     populateAttribute(attrIndex,value);
    else
     super.setAttribute(attrIndex,value);        
  }

}
