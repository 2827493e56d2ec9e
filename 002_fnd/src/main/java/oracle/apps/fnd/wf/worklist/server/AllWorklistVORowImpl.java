package oracle.apps.fnd.wf.worklist.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionHelper;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Worklist view row. Subject, from and to come from the row only when the row's language matches
 * the session language. Otherwise they come from a lookup per notification, cached in the three
 * denormalized fields below.
 */
public class AllWorklistVORowImpl extends OAViewRowImpl
{

  // Attribute Indicies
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
  protected static final int MESSAGETYPE = 17;
  protected static final int MESSAGENAME = 18;
  protected static final int MAILSTATUS = 19;
  protected static final int ORIGINALRECIPIENT = 20;

  /**
   * denormalize() fills these three together, and they are kept for the life of this row object. A
   * non-null subject means the lookup has already run.
   */
  private String denormalizedSubject = null;
  private String denormalizedFrom = null;
  private String denormalizedTo = null;

  /**
   * This is the default constructor (do not remove)
   */
  public AllWorklistVORowImpl()
  {
  }

  /**
   * Routes generic attribute reads through the typed getters, so callers get the computed values:
   * translated text, client-time dates, and status and priority labels. Each constant must equal
   * the attribute's position in the view definition, or a read reaches the wrong getter.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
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
    case MESSAGETYPE:
      return getMessageType();
    case MESSAGENAME:
      return getMessageName();
    case MAILSTATUS:
      return getMailStatus();
    case ORIGINALRECIPIENT:
      return getOriginalRecipient();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * sets the attribute value for the calculated attribute attrName.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Routes generic writes to the typed setters. Indexes with no case here go to the superclass.
    switch (index)
    {
    case NOTIFICATIONID:
      setNotificationId((oracle.jbo.domain.Number) value);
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
      setBeginDate((oracle.jbo.domain.Date) value);
      return;
    case DUEDATE:
      setDueDate((oracle.jbo.domain.Date) value);
      return;
    case STATUS:
      setStatus((String) value);
      return;
    case PRIORITY:
      setPriority((oracle.jbo.domain.Number) value);
      return;
    case PRIORITYF:
      setPriorityF((String) value);
      return;
    case RECIPIENTROLE:
      setRecipientRole((String) value);
      return;
    case ENDDATE:
      setEndDate((oracle.jbo.domain.Date) value);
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
    case MAILSTATUS:
      setMailStatus((String) value);
      return;
    case ORIGINALRECIPIENT:
      setOriginalRecipient((String) value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }


   /**Gets the attribute value for the calculated attribute NotificationId
  */
    public oracle.jbo.domain.Number getNotificationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
    }


    /**Sets <code>value</code> as attribute value for NotificationId
     */
    public void setNotificationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NOTIFICATIONID, value);
    }


    /**Gets the attribute value for the calculated attribute FromUser
     */


    public String getFromUser()
    {
       // The row's FromUser is used only when its language equals the session language. A null row
       // language never matches, so it always takes the lookup path.
       OADBTransactionImpl txn = (OADBTransactionImpl)
         ((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();

      String tmp = null;

      if (txn.getCurrentLanguage().equals(getLanguage()))
        tmp = (String) getAttributeInternal(FROMUSER);


      if (tmp != null)
         return tmp;
      else // MLS pulldown and subject denormalized.
      {
         // denormalize() fills denormalizedFrom while it is empty.
         if (this.denormalizedFrom == null)
           denormalize();
         return this.denormalizedFrom;
      }


    }



    /**Sets <code>value</code> as attribute value for FromUser
     */
    public void setFromUser(String value)
    {
      setAttributeInternal(FROMUSER, value);
    }


    /**Gets the attribute value for the calculated attribute ToUser
     */
   public String getToUser()
   {
      OADBTransactionImpl txn = (OADBTransactionImpl)
        ((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
      String tmp = null;

      if (txn.getCurrentLanguage().equals(getLanguage()))
        tmp = (String) getAttributeInternal(TOUSER);

      if (tmp != null)
         return tmp;
      else  // MLS pulldown and subject denormalized.
      {
        // denormalize() returns early once a subject is cached, so with a cached subject this
        // check never triggers a second fetch.
        if (this.denormalizedTo == null)
          denormalize();
        return this.denormalizedTo;
      }

    }

    /**Sets <code>value</code> as attribute value for ToUser
     */
    public void setToUser(String value)
    {
      setAttributeInternal(TOUSER, value);
    }


    /**Gets the attribute value for the calculated attribute Subject
     */


    public String getSubject()
   {
      OADBTransactionImpl txn = (OADBTransactionImpl)
        ((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
      String tmp = null;

      if (txn.getCurrentLanguage().equals(getLanguage()))
        tmp = (String) getAttributeInternal(SUBJECT);

      if (tmp != null)
         return tmp;
      else // MLS pulldown and subject denormalized.
      {
        if (this.denormalizedSubject == null)
          denormalize();
        return this.denormalizedSubject;
      }
    }


    /**
     * Fetches subject, to and from for this notification in one call and caches them. It runs at
     * most once per row, unless the fetched subject is null, in which case the next call fetches
     * again. Requires a non-null NotificationId.
     */
    private void denormalize()
    {
      if (this.denormalizedSubject != null)
         return;
      else
      {
       OADBTransactionImpl txn = (OADBTransactionImpl)
        ((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
      

      WLServerUtils utils = new WLServerUtils(txn);

      // The result is read by position: 0 is the subject, 1 is to, 2 is from.
      String[] values = utils.denormalize(getNotificationId().intValue());

    this.denormalizedSubject = values[0];
    this.denormalizedTo = values[1];
    this.denormalizedFrom = values[2];
      }
    }

    /**Sets <code>value</code> as attribute value for Subject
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


    /**Sets <code>value</code> as attribute value for Laguage
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }


   /**Gets the attribute value for the calculated attribute BeginDate
    */
    public oracle.jbo.domain.Date getBeginDate()
    {
     // Stored dates are in server time. Getters convert to the client's time zone, and setters
     // convert back, so values written through the setters are stored in server time.
     return NtfUtil.server2ClientDateTime((OADBTransaction)getApplicationModule().getTransaction(),
           (oracle.jbo.domain.Date)getAttributeInternal(BEGINDATE));
    }


    /**Sets <code>value</code> as attribute value for BeginDate
     */
    public void setBeginDate(oracle.jbo.domain.Date value)
    {
        // Converts the client value to server time before storing, the reverse of getBeginDate().
        setAttributeInternal(BEGINDATE, NtfUtil.client2ServerDateTime((OADBTransaction)getApplicationModule().getTransaction(), value));
    }


    /**Gets the attribute value for the calculated attribute DueDate
     */
    public oracle.jbo.domain.Date getDueDate()
    {
     // Same server-to-client conversion as getBeginDate().
     return NtfUtil.server2ClientDateTime((OADBTransaction)getApplicationModule().getTransaction(),
           (oracle.jbo.domain.Date)getAttributeInternal(DUEDATE));
    }


    /**Sets <code>value</code> as attribute value for DueDate
     */
    public void setDueDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(DUEDATE, NtfUtil.client2ServerDateTime((OADBTransaction)getApplicationModule().getTransaction(), value));
    }

    /**Gets the attribute value for the calculated attribute Status
     */

    public String getStatus()
    {
      // Maps the status code to a translated label, read from the message dictionary on every
      // call. Codes other than OPEN, CLOSED and CANCELED, including null, give null.
      String statusID = (String)getAttributeInternal(STATUS);
      String statusProp = null;
      OADBTransactionImpl am =(OADBTransactionImpl)getApplicationModule().getTransaction();

      if ("OPEN".equals(statusID))
      statusProp = OAExceptionUtils.getMessageFromDB( am, "FND", "FNDWF_STATUS_OPEN",null);

      else if ("CLOSED".equals(statusID))
      statusProp = OAExceptionUtils.getMessageFromDB(am, "FND", "FNDWF_STATUS_CLOSED",null);

      else if ("CANCELED".equals(statusID))
      statusProp = OAExceptionUtils.getMessageFromDB(am, "FND", "FNDWF_STATUS_CANCELED",null);

      return statusProp;
    }



    /**Sets <code>value</code> as attribute value for Status
     */
    public void setStatus(String value)
    {
      setAttributeInternal(STATUS, value);
    }

    /**Gets the attribute value for the calculated attribute Priority
     */
    public oracle.jbo.domain.Number getPriority()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
    }


    /**Sets <code>value</code> as attribute value for Priority
     */
    public void setPriority(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PRIORITY, value);
    }

    /**Gets the attribute value for the calculated attribute PriorityF
     *
     * @return
     */

    public String getPriorityF()
    {

      OADBTransactionImpl tran =(OADBTransactionImpl)
              (((OAApplicationModuleImpl) this.getApplicationModule()).getDBTransaction());

      // Remove the sign: the priority is held as the negated notification priority.
      int nnp = getPriority().intValue() * -1;

      String priorityF = "";


          // Bands on the unsigned priority: below 34 is high, above 66 is low, and 34 to 66 is
          // medium. For example, a stored -20 gives 20 (high), -50 gives 50 (medium) and -80 gives
          // 80 (low). The label is read from the message dictionary on each call.
          if (nnp < 34)
          {
            priorityF = OAExceptionHelper.getMessageFromDB(tran, "FND","WF_PRIORITY_HIGH",null);
          }
          else if (nnp > 66)
          {
            priorityF = OAExceptionHelper.getMessageFromDB(tran, "FND","WF_PRIORITY_LOW",null);

          }
          else
          {
            priorityF = OAExceptionHelper.getMessageFromDB(tran, "FND","WF_PRIORITY_MEDIUM",null);
          }

      return priorityF;
   }

    /** Sets the attribute value for the calculated attribute PriorityF
     *
     * @param value
     */
    public void setPriorityF(String value)
    {
    setAttributeInternal(PRIORITYF, value);
    }



    /**Gets the attribute value for the calculated attribute RecipientRole
     */
   public String getRecipientRole()
   {
        return (String)getAttributeInternal(RECIPIENTROLE);
   }


   /** Sets <code>value</code> as attribute value for RecipientRole
    */

   public void setRecipientRole(String value)
    {
        setAttributeInternal(RECIPIENTROLE, value);
    }


    /**Gets the attribute value for the calculated attribute EndDate
     */
    public oracle.jbo.domain.Date getEndDate()
    {
     return NtfUtil.server2ClientDateTime((OADBTransaction)getApplicationModule().getTransaction(),
           (oracle.jbo.domain.Date)getAttributeInternal(ENDDATE));
    }


    /**Sets <code>value</code> as attribute value for EndDate
     */
    public void setEndDate(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(ENDDATE, NtfUtil.client2ServerDateTime((OADBTransaction)getApplicationModule().getTransaction(), value));
    }



    /**Gets the attribute value for the calculated attribute Type
     */
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }


    /**Sets <code>value</code> as attribute value for Type
     */
   public void setType(String value)
    {
        setAttributeInternal(TYPE, value);
    }

    /**Gets the attribute value for the calculated attribute MoreInfoRole
     *
     * @return
     */

    public String getMoreInfoRole()
    {
      return (String)getAttributeInternal(MOREINFOROLE);
    }


    /**Sets <code>value</code> as attribute value for MoreInfoRole
     *
     */

    public void setMoreInfoRole(String value)
     {
        setAttributeInternal(MOREINFOROLE, value);
     }

    /**Gets the attribute value for the calculated attribute FromRole
     *
     * @return
     */
    public String getFromRole()
    {
    return (String)getAttributeInternal(FROMROLE);
    }


    /**Sets <code>value</code> as attribute value for FromRole
     *
     */

    public void setFromRole(String value)
    {
        setAttributeInternal(FROMROLE, value);
    }


    /**Gets the attribute value for the calculated attribute SelectFlag
     *
     * @return
     */

    public String getSelectFlag()
    {
      return (String)getAttributeInternal(SELECTFLAG);
    }



    /**Sets <code>value</code> as attribute value for SelectFlag
     *
     */
   public void setSelectFlag(String value)
    {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**Gets the attribute value for the calculated attribute ReassignRole
     *
     * @return
     */
   public String getReassignRole()
   {
      return (String)getAttributeInternal(REASSIGNROLE);
   }


    /**Sets <code>value</code> as attribute value for ReassignRole
     *
     */
    public void setReassignRole(String value)
    {
      setAttributeInternal(REASSIGNROLE, value);
    }


    /**
     * populateAttribute stores the value without the change notification and validation that
     * setAttribute performs. So ticking a row or filling its priority label does not go through
     * the setter path of the other attributes.
     */
    public void setAttribute(int index, Object attrValue) {

      // SelectFlag and PriorityF are populated directly instead of going through the regular setter path.
      int selectFlag = getAttributeIndexOf("SelectFlag");
      // Both indexes are looked up by name on each call, so they follow the view definition rather
      // than the constants above.
      int priorityF = getAttributeIndexOf("PriorityF");
      if (index == selectFlag || index == priorityF)
      {
        populateAttribute(index,attrValue);
      }
      else
      {
        super.setAttribute(index, attrValue);
      }

    }

    /**Gets the attribute value for the calculated attribute MailStatus
     */
    public String getMailStatus()
    {
        return (String)getAttributeInternal(MAILSTATUS);
    }


    /**Sets <code>value</code> as attribute value for MailStatus.
     */
    public void setMailStatus(String value)
    {
        setAttributeInternal(MAILSTATUS, value);
    }


    /**Gets the attribute value for the calculated attribute OriginalRecipient
     */
    public String getOriginalRecipient()
    {
        return (String)getAttributeInternal(ORIGINALRECIPIENT);
    }


    /**Sets <code>value</code> as attribute value for OriginalRecipient.
     */
    public void setOriginalRecipient(String value)
    {
        setAttributeInternal(ORIGINALRECIPIENT, value);
    }

    /**Gets the attribute value for the calculated attribute MessageType
     *
     * @return
     */
  public String getMessageType()
  {
    return (String)getAttributeInternal(MESSAGETYPE);
  }


 /**Sets <code>value</code> as attribute value for MessageType
     *
     */

  public void setMessageType(String value)
  {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**Gets the attribute value for the calculated attribute MessageName
  *
  * @return
  */
  public String getMessageName()
  {
  return (String)getAttributeInternal(MESSAGENAME);
  }


 /**Sets <code>value</code> as attribute value for MessageName
     *
     */

  public void setMessageName(String value)
  {
    setAttributeInternal(MESSAGENAME, value);
  }

  public static final String RCS_ID="$Header: AllWorklistVORowImpl.java 120.1 2010/12/22 09:15:34 devuser1 ship $";
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.server");
}
