package oracle.apps.fnd.wf.worklist.internal.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class FullWorklistUnionExpandVORowImpl extends OAViewRowImpl 
{
  /**
   * The attribute indexes are positional. They must match the attribute order of the view object,
   * because the accessor switches below dispatch on them.
   */
  protected final static int NOTIFICATIONID = 0;
  protected final static int PRIORITYFORMAT = 1;
  protected final static int PRIORITY = 2;
  protected final static int SUBJECT = 3;
  protected final static int LANGUAGE = 4;
  protected final static int BEGINDATE = 5;
  protected final static int DUEDATE = 6;
  protected final static int STATUS = 7;
  protected final static int FROMUSER = 8;
  protected final static int TYPE = 9;
  protected final static int NAME = 10;
  protected final static int MOREINFOROLE = 11;
  protected final static int FROMROLE = 12;
  protected final static int RECIPIENTROLE = 13;
  protected final static int TOUSER = 14;
  protected final static int SELECTFLAG = 15;
  protected final static int FROMME = 16;
  protected final static int RESPONSE = 17;
  protected final static int MESSAGEATTR = 18;
  protected final static int FYI = 19;
  protected final static int MESSAGETYPE = 20;
  protected final static int MESSAGENAME = 21;
  protected final static int ENDDATE = 22;

  /**This is the default constructor
   */
  public FullWorklistUnionExpandVORowImpl()
  {
  }

  /**Gets NtfEO entity object.
   */
  public NtfEOImpl getNtfEO()
  {
    // Entity usage 0 is NtfEO and entity usage 1 is ItemTypesEO. The indexes follow the order of
    // the entity usages in the view definition.
    return (NtfEOImpl)getEntity(0);
  }

  public ItemTypesEOImpl getItemTypesEO()
  {
    return (ItemTypesEOImpl)getEntity(1);
  }

  /**Gets the attribute value for NOTIFICATION_ID using the alias name NotificationId
   */
  public Number getNotificationId()
  {
    return (Number)getAttributeInternal(NOTIFICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for NOTIFICATION_ID using the alias name NotificationId
   */
  public void setNotificationId(Number value)
  {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  /**Gets the attribute value for the calculated attribute PriorityFormat
   */
  public String getPriorityFormat()
  {
        // Priority is read with intValue(), so it must be set on the row. Its sign is flipped
        // before the range checks. For example, a stored -20 becomes 20, which is High. A stored
        // -50 becomes 50, which is Medium. A stored -80 becomes 80, which is Low.
        int priority = (this.getPriority()).intValue();
        priority = priority * -1;

        OADBTransactionImpl txn = (OADBTransactionImpl)this.getApplicationModule().getTransaction();
    // Values of 33 and below are High. Values of 67 and above are Low. Both 34 and 66 fall into
    // Medium.
    if( priority < 34  )
        {
            return (OAExceptionUtils.getMessageFromDB( txn, "FND", "WF_PRIORITY_HIGH" , null) );
        }
    else if( priority > 66  )
        {
            return (OAExceptionUtils.getMessageFromDB( txn, "FND", "WF_PRIORITY_LOW" , null) );
        }
    else // normal
        {
            return (OAExceptionUtils.getMessageFromDB( txn, "FND", "WF_PRIORITY_MEDIUM" , null) );
        }
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute PriorityFormat
   */
  public void setPriorityFormat(String value)
  {
    setAttributeInternal(PRIORITYFORMAT, value);
  }

  /**Gets the attribute value for the calculated attribute Priority
   */
  public Number getPriority()
  {
    return (Number)getAttributeInternal(PRIORITY);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Priority
   */
  public void setPriority(Number value)
  {
    setAttributeInternal(PRIORITY, value);
  }

  /**Gets the attribute value for the calculated attribute Subject
   */
  public String getSubject()
  {
       // Returns the notification subject, shortened for display. The cached SUBJECT value is used
       // only when the row's language matches the session language. Otherwise, or when nothing is
       // cached, the subject is fetched from the database. The fetched value is not stored back,
       // so each such call repeats both database calls.
       String subject = null;
       int maxSubjectLength = 65;

       OAApplicationModuleImpl oaam = (OAApplicationModuleImpl) this.getApplicationModule();
       OADBTransactionImpl dbtrx = (OADBTransactionImpl)oaam.getDBTransaction();

       // A null row language does not match the session language, so it leads to a database
       // lookup.
       if ( dbtrx.getCurrentLanguage().equals(this.getLanguage()) )
       {
         /*** Use the cached value when the row's language matches the session ***/
         subject = (String)getAttributeInternal(SUBJECT);
       }

       if (subject == null)
       {
         /*** No value cached, so execute a query  ***/
         CallableStatement stm = null;
         try
         {
           /*** Ensure the subject is denormalized before reading it ***/
           stm = dbtrx.createCallableStatement(
               "begin wf_notification.Denormalize_Notification( :1 ); end;", OADBTransaction.DEFAULT);
           stm.setInt(1, this.getNotificationId().intValue());
           stm.execute();
           // This commits the whole database transaction of this application module, not only the
           // denormalization. Any other pending work in the same transaction is committed here
           // too.
           dbtrx.commit();
           stm.close();

           // Denormalization must finish before GetSubject runs, so that GetSubject reads the
           // updated subject.
           stm = dbtrx.createCallableStatement(
               "BEGIN :1 := wf_notification.GetSubject(:2); END;", OADBTransaction.DEFAULT);
           stm.registerOutParameter(1, Types.VARCHAR);
           stm.setInt(2, this.getNotificationId().intValue());
           stm.execute();

           subject = stm.getString(1);
         }
         catch (SQLException sqe)
         {
           // SQL failures reach the caller wrapped as an OAException.
           throw OAException.wrapperException(sqe);
         }
         finally
         {
           try
           {
             stm.close();
           }
           catch (Exception sqe)
           {
             throw OAException.wrapperException(sqe);
           }
         }
       }

      // A null subject from the database is returned as null, not as an empty string.
      if (subject == null)
      {
        return null;
      }
      else if (subject.length() > maxSubjectLength)
      {
        return subject.substring(0, maxSubjectLength) + "...";
      }
      else 
      {
        return subject;
      }
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Subject
   */
  public void setSubject(String value)
  { 
    setAttributeInternal(SUBJECT, value);
  }

  /**Gets the attribute value for the calculated attribute Language
   */
  public String getLanguage()
  {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Language
   */
  public void setLanguage(String value)
  {
    setAttributeInternal(LANGUAGE, value);
  }

  /**Gets the attribute value for the calculated attribute BeginDate
   */
  public Date getBeginDate()
  {
    return (Date)getAttributeInternal(BEGINDATE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute BeginDate
   */
  public void setBeginDate(Date value)
  {
    setAttributeInternal(BEGINDATE, value);
  }

  /**Gets the attribute value for the calculated attribute DueDate
   */
  public Date getDueDate()
  {
    return (Date)getAttributeInternal(DUEDATE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute DueDate
   */
  public void setDueDate(Date value)
  {
    setAttributeInternal(DUEDATE, value);
  }

  /**Gets the attribute value for the calculated attribute Status
   */
  public String getStatus()
  {
    // STATUS is read with equalsIgnoreCase, so it must be set on the row. OPEN, CLOSED and
    // CANCELED, in any case, map to translated messages. Any other status is returned as stored.
    String status = (String)getAttributeInternal(STATUS) ;
        OADBTransactionImpl txn = (OADBTransactionImpl)this.getApplicationModule().getTransaction();
        if( status.equalsIgnoreCase("OPEN") ) 
    {
            return (OAExceptionUtils.getMessageFromDB( txn, "FND", "FND_STATUS_OPEN" , null));
        }
    else if( status.equalsIgnoreCase("CLOSED") )
    {
            return (OAExceptionUtils.getMessageFromDB( txn, "FND", "FND_STATUS_CLOSED" , null));
    }
    else if( status.equalsIgnoreCase("CANCELED") )
    {
            return (OAExceptionUtils.getMessageFromDB( txn, "FND", "FND_STATUS_CANCELED" , null));
    }
    return status;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Status
   */
  public void setStatus(String value)
  {
    setAttributeInternal(STATUS, value);
  }

  /**Gets the attribute value for the calculated attribute FromUser
   */
  public String getFromUser()
  {
    return (String)getAttributeInternal(FROMUSER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute FromUser
   */
  public void setFromUser(String value)
  {
    setAttributeInternal(FROMUSER, value);
  }

  /**Gets the attribute value for the calculated attribute Type
   */
  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  /**Gets the attribute value for the calculated attribute Name
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**Gets the attribute value for the calculated attribute MoreInfoRole
   */
  public String getMoreInfoRole()
  {
    return (String)getAttributeInternal(MOREINFOROLE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute MoreInfoRole
   */
  public void setMoreInfoRole(String value)
  {
    setAttributeInternal(MOREINFOROLE, value);
  }

  /**Gets the attribute value for the calculated attribute FromRole
   */
  public String getFromRole()
  {
    return (String)getAttributeInternal(FROMROLE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute FromRole
   */
  public void setFromRole(String value)
  {
    setAttributeInternal(FROMROLE, value);
  }

  /**Gets the attribute value for the calculated attribute RecipientRole
   */
  public String getRecipientRole()
  {
    return (String)getAttributeInternal(RECIPIENTROLE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute RecipientRole
   */
  public void setRecipientRole(String value)
  {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  /**Gets the attribute value for the calculated attribute ToUser
   */
  public String getToUser()
  {
    return (String)getAttributeInternal(TOUSER);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute ToUser
   */
  public void setToUser(String value)
  {
    setAttributeInternal(TOUSER, value);
  }




  /**Gets the attribute value for the calculated attribute SelectFlag
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute SelectFlag
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }



  /**Gets the attribute value for the calculated attribute FromMe
   */
  public String getFromMe()
  {
    // FROMME is read with equalsIgnoreCase, so it must be set on the row. Y and N, in any case,
    // map to the translated YES and NO messages. Any other value is returned as stored.
    String status = (String)getAttributeInternal(FROMME) ;
        OADBTransactionImpl txn = (OADBTransactionImpl)this.getApplicationModule().getTransaction();
        if( status.equalsIgnoreCase("Y") )
        {
            return (OAExceptionUtils.getMessageFromDB( txn, "FND", "YES" , null) );
        }
        else if( status.equalsIgnoreCase("N") )
        {
            return (OAExceptionUtils.getMessageFromDB( txn, "FND", "NO" , null) );
        }
    return status;
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute FromMe
   */
  public void setFromMe(String value)
  {
    setAttributeInternal(FROMME, value);
  }

  /**Gets the attribute value for the calculated attribute Response
   */
  public String getResponse()
  {
    return (String)getAttributeInternal(RESPONSE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Response
   */
  public void setResponse(String value)
  {
    setAttributeInternal(RESPONSE, value);
  }

  /**Gets the attribute value for the calculated attribute MessageAttr
   */
  public String getMessageAttr()
  {
    return (String)getAttributeInternal(MESSAGEATTR);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute MessageAttr
   */
  public void setMessageAttr(String value)
  {
    setAttributeInternal(MESSAGEATTR, value);
  }

  /**Gets the attribute value for the calculated attribute FYI
   */
  public String getFYI()
  {
    return (String)getAttributeInternal(FYI);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute FYI
   */
  public void setFYI(String value)
  {
    setAttributeInternal(FYI, value);
  }

  /**Gets the attribute value for the calculated attribute MessageType
   */
  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute MessageType
   */
  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**Gets the attribute value for the calculated attribute MessageName
   */
  public String getMessageName()
  {
    return (String)getAttributeInternal(MESSAGENAME);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute MessageName
   */
  public void setMessageName(String value)
  {
    setAttributeInternal(MESSAGENAME, value);
  }


  /**getAttrInvokeAccessor: generated method. This method must be called by the
   * getAttribute() method of the record to access the attribute at the correct
   * index.
   *@param index the index identifies the attribute
   *@param attrDef the attribute
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) 
                                         throws Exception
  {
    // Every index from NOTIFICATIONID to ENDDATE has a case here. For PriorityFormat, Subject,
    // Status and FromMe, the derived getter runs rather than returning the raw stored value.
    switch (index)
    {
      case NOTIFICATIONID:
        return getNotificationId();
      case PRIORITYFORMAT:
        return getPriorityFormat();
      case PRIORITY:
        return getPriority();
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
      case FROMUSER:
        return getFromUser();
      case TYPE:
        return getType();
      case NAME:
        return getName();
      case MOREINFOROLE:
        return getMoreInfoRole();
      case FROMROLE:
        return getFromRole();
      case RECIPIENTROLE:
        return getRecipientRole();
      case TOUSER:
        return getToUser();
      case SELECTFLAG:
        return getSelectFlag();
      case FROMME:
        return getFromMe();
      case RESPONSE:
        return getResponse();
      case MESSAGEATTR:
        return getMessageAttr();
      case FYI:
        return getFYI();
      case MESSAGETYPE:
        return getMessageType();
      case MESSAGENAME:
        return getMessageName();
      case ENDDATE:
        return getEndDate();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. This method must be called by the
   * setAttribute() method of the record to access the attribute at the correct
   * index.
   *@param index the index identifies the attribute
   *@param value the value to assign to the attribute
   *@param attrDef the attribute 
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef)
                                       throws Exception
  {
    // PriorityFormat, Type, Name, SelectFlag, Response, MessageAttr and FYI have no case here.
    // Writes to them go to the superclass accessor.
    switch (index)
    {
      case NOTIFICATIONID:
        setNotificationId((Number)value);
        return;
      case PRIORITY:
        setPriority((Number)value);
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
      case FROMUSER:
        setFromUser((String)value);
        return;
      case MOREINFOROLE:
        setMoreInfoRole((String)value);
        return;
      case FROMROLE:
        setFromRole((String)value);
        return;
      case RECIPIENTROLE:
        setRecipientRole((String)value);
        return;
      case TOUSER:
        setToUser((String)value);
        return;
      case FROMME:
        setFromMe((String)value);
        return;
      case MESSAGETYPE:
        setMessageType((String)value);
        return;
      case MESSAGENAME:
        setMessageName((String)value);
        return;
      case ENDDATE:
        setEndDate((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public static final String RCS_ID="$Header: FullWorklistUnionExpandVORowImpl.java 120.2 2007/04/19 17:40:17 devuser ship $";
  public static final boolean RCS_ID_RECORDED = 
          VersionInfo.recordClassVersion(RCS_ID, 
                                         "oracle.apps.fnd.wf.worklist.internal.server"
                                       );

  // These attributes are populated directly instead of going through setAttribute
  public void setAttribute(int index, Object value) 
  {
      // These indexes are looked up by attribute name on every call, so they follow the view
      // definition rather than the constants above.
      int selectFlagIdx     = getAttributeIndexOf("SelectFlag");
      int priorityFormatIdx = getAttributeIndexOf("PriorityFormat");
      int fromMeIdx = getAttributeIndexOf("FromMe");
      int messageAttrIdx = getAttributeIndexOf("MessageAttr");
      int notificationIdIdx = getAttributeIndexOf("NotificationId");
      int moreInfoRoleIdx = getAttributeIndexOf("MoreInfoRole");

      // These six attributes are written with populateAttribute instead of going through
      // super.setAttribute. All other attributes take the normal setAttribute path.
      if ( index == selectFlagIdx || index == priorityFormatIdx ||
           index == fromMeIdx || index == messageAttrIdx ||
           index == notificationIdIdx || index == moreInfoRoleIdx ) 
      {
        populateAttribute(index, value);
      }
      else
      {
          super.setAttribute(index, value);
      }
  }

  /**Gets the attribute value for the calculated attribute EndDate
   */
  public String getEndDate()
  {
    // EndDate is held and returned as a String, unlike BeginDate and DueDate, which are Date.
    return (String)getAttributeInternal(ENDDATE);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute EndDate
   */
  public void setEndDate(String value)
  {
    setAttributeInternal(ENDDATE, value);
  }
}
