package oracle.apps.fnd.wf.worklist.internal.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------------
// ---    File:        FullWorklistUnionVORowImpl.java
// ---------------------------------------------------------------------------

/**
 * The FullWorklistUnionVO row implementation.
 * @exclude
 */
public class FullWorklistUnionVORowImpl extends OAViewRowImpl
{

    /**
     * Attribute indexes. Each must equal the attribute's position in the view definition, because
     * getAttributeInternal, setAttributeInternal and both accessor switches address attributes by
     * these numbers. Inserting an attribute means renumbering every constant after it.
     */
    protected static final int NOTIFICATIONID = 0;
    protected static final int PRIORITYFORMAT = 1;
    protected static final int PRIORITY = 2;
    protected static final int SUBJECT = 3;
    protected static final int LANGUAGE = 4;
    protected static final int BEGINDATE = 5;
    protected static final int DUEDATE = 6;
    protected static final int STATUS = 7;
    protected static final int FROMUSER = 8;
    protected static final int TYPE = 9;
    protected static final int NAME = 10;
    protected static final int MOREINFOROLE = 11;
    protected static final int FROMROLE = 12;
    protected static final int RECIPIENTROLE = 13;
    protected static final int TOUSER = 14;
    protected static final int SELECTFLAG = 15;
    protected static final int FROMME = 16;
    protected static final int RESPONSE = 17;
    protected static final int MESSAGEATTR = 18;
    protected static final int FYI = 19;
    protected static final int MESSAGETYPE = 20;
    protected static final int MESSAGENAME = 21;
    protected static final int ENDDATE = 22;
    protected static final int REASSIGNROLE = 23;
    protected static final int TEXTATTRIBUTE1 = 24;
    protected static final int TEXTATTRIBUTE2 = 25;
    protected static final int TEXTATTRIBUTE3 = 26;
    protected static final int TEXTATTRIBUTE4 = 27;
    protected static final int TEXTATTRIBUTE5 = 28;
    protected static final int TEXTATTRIBUTE6 = 29;
    protected static final int TEXTATTRIBUTE7 = 30;
    protected static final int TEXTATTRIBUTE8 = 31;
    protected static final int TEXTATTRIBUTE9 = 32;
    protected static final int TEXTATTRIBUTE10 = 33;
    protected static final int FORMATTRIBUTE1 = 34;
    protected static final int FORMATTRIBUTE2 = 35;
    protected static final int FORMATTRIBUTE3 = 36;
    protected static final int FORMATTRIBUTE4 = 37;
    protected static final int FORMATTRIBUTE5 = 38;
    protected static final int URLATTRIBUTE1 = 39;
    protected static final int URLATTRIBUTE2 = 40;
    protected static final int URLATTRIBUTE3 = 41;
    protected static final int URLATTRIBUTE4 = 42;
    protected static final int URLATTRIBUTE5 = 43;
    protected static final int DATEATTRIBUTE1 = 44;
    protected static final int DATEATTRIBUTE2 = 45;
    protected static final int DATEATTRIBUTE3 = 46;
    protected static final int DATEATTRIBUTE4 = 47;
    protected static final int DATEATTRIBUTE5 = 48;
    protected static final int NUMBERATTRIBUTE1 = 49;
    protected static final int NUMBERATTRIBUTE2 = 50;
    protected static final int NUMBERATTRIBUTE3 = 51;
    protected static final int NUMBERATTRIBUTE4 = 52;
    protected static final int NUMBERATTRIBUTE5 = 53;
    protected static final int PROTECTEDTEXTATTRIBUTE1 = 54;
    protected static final int PROTECTEDTEXTATTRIBUTE2 = 55;
    protected static final int PROTECTEDTEXTATTRIBUTE3 = 56;
    protected static final int PROTECTEDTEXTATTRIBUTE4 = 57;
    protected static final int PROTECTEDTEXTATTRIBUTE5 = 58;
    protected static final int PROTECTEDTEXTATTRIBUTE6 = 59;
    protected static final int PROTECTEDTEXTATTRIBUTE7 = 60;
    protected static final int PROTECTEDTEXTATTRIBUTE8 = 61;
    protected static final int PROTECTEDTEXTATTRIBUTE9 = 62;
    protected static final int PROTECTEDTEXTATTRIBUTE10 = 63;
    protected static final int PROTECTEDFORMATTRIBUTE1 = 64;
    protected static final int PROTECTEDFORMATTRIBUTE2 = 65;
    protected static final int PROTECTEDFORMATTRIBUTE3 = 66;
    protected static final int PROTECTEDFORMATTRIBUTE4 = 67;
    protected static final int PROTECTEDFORMATTRIBUTE5 = 68;
    protected static final int PROTECTEDURLATTRIBUTE1 = 69;
    protected static final int PROTECTEDURLATTRIBUTE2 = 70;
    protected static final int PROTECTEDURLATTRIBUTE3 = 71;
    protected static final int PROTECTEDURLATTRIBUTE4 = 72;
    protected static final int PROTECTEDURLATTRIBUTE5 = 73;
    protected static final int PROTECTEDDATEATTRIBUTE1 = 74;
    protected static final int PROTECTEDDATEATTRIBUTE2 = 75;
    protected static final int PROTECTEDDATEATTRIBUTE3 = 76;
    protected static final int PROTECTEDDATEATTRIBUTE4 = 77;
    protected static final int PROTECTEDDATEATTRIBUTE5 = 78;
    protected static final int PROTECTEDNUMBERATTRIBUTE1 = 79;
    protected static final int PROTECTEDNUMBERATTRIBUTE2 = 80;
    protected static final int PROTECTEDNUMBERATTRIBUTE3 = 81;
    protected static final int PROTECTEDNUMBERATTRIBUTE4 = 82;
    protected static final int PROTECTEDNUMBERATTRIBUTE5 = 83;
    protected static final int FORM_ATTRIBUTE1_IMAGE = 84;
    protected static final int FORM_ATTRIBUTE2_IMAGE = 85;
    protected static final int FORM_ATTRIBUTE3_IMAGE = 86;
    protected static final int FORM_ATTRIBUTE4_IMAGE = 87;
    protected static final int FORM_ATTRIBUTE5_IMAGE = 88;
    protected static final int URL_ATTRIBUTE1_IMAGE = 89;
    protected static final int URL_ATTRIBUTE2_IMAGE = 90;
    protected static final int URL_ATTRIBUTE3_IMAGE = 91;
    protected static final int URL_ATTRIBUTE4_IMAGE = 92;
    protected static final int URL_ATTRIBUTE5_IMAGE = 93;
    protected static final int PROTECTED_FORM_ATTRIBUTE1_IMAGE = 94;
    protected static final int PROTECTED_FORM_ATTRIBUTE2_IMAGE = 95;
    protected static final int PROTECTED_FORM_ATTRIBUTE3_IMAGE = 96;
    protected static final int PROTECTED_FORM_ATTRIBUTE4_IMAGE = 97;
    protected static final int PROTECTED_FORM_ATTRIBUTE5_IMAGE = 98;
    protected static final int PROTECTED_URL_ATTRIBUTE1_IMAGE = 99;
    protected static final int PROTECTED_URL_ATTRIBUTE2_IMAGE = 100;
    protected static final int PROTECTED_URL_ATTRIBUTE3_IMAGE = 101;
    protected static final int PROTECTED_URL_ATTRIBUTE4_IMAGE = 102;
    protected static final int PROTECTED_URL_ATTRIBUTE5_IMAGE = 103;

    public FullWorklistUnionVORowImpl()
    {
    }

    /**
     * Returns the Entity object reference for the NtfEO entity
     * of this ViewRow.
     */
    public NtfEOImpl getNtfEO()
    {
        // Index 0 is the first entity usage of the view definition and index 1 the second. The
        // casts depend on that order.
        return (NtfEOImpl)getEntity(0);
    }

    /**
     * Returns the Entity object reference for the ItemTypesEO entity
     * of this ViewRow.
     */
    public ItemTypesEOImpl getItemTypesEO()
    {
        return (ItemTypesEOImpl)getEntity(1);
    }

    /**
     * Gets the attribute value for the calculated attribute NotificationId
     */
    public oracle.jbo.domain.Number getNotificationId()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NOTIFICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute NotificationId
     */
    public void setNotificationId(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NOTIFICATIONID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute PriorityFormat
     */
    public String getPriorityFormat()
    {
	// The stored priority is multiplied by -1 before it is banded. Stored -20 gives 20, which is
	// High. Stored -50 gives 50, which is Medium. Stored -80 gives 80, which is Low. Below 34 is
	// High, above 66 is Low, and 34 through 66 inclusive is Medium. Priority must be non-null here
	// because intValue() is called on it directly.
	int p = getPriority().intValue()*-1;
	OADBTransactionImpl oadbtxn = (OADBTransactionImpl) 
	   getApplicationModule().getTransaction();
        // The label is fetched from the FND message store on every call. The value stored through
        // setPriorityFormat is not read by this getter.
        if (p < 34)
		return (OAExceptionUtils.getMessageFromDB(oadbtxn,"FND","WF_PRIORITY_HIGH",null));
	else if (p > 66)
		return (OAExceptionUtils.getMessageFromDB(oadbtxn,"FND","WF_PRIORITY_LOW",null));
	else
		return (OAExceptionUtils.getMessageFromDB(oadbtxn,"FND","WF_PRIORITY_MEDIUM",null));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute PriorityFormat
     */
    public void setPriorityFormat(String value)
    {
        // The stored value is not read by getPriorityFormat, which recomputes the label from
        // Priority on every call.
        setAttributeInternal(PRIORITYFORMAT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Priority
     */
    public oracle.jbo.domain.Number getPriority()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PRIORITY);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Priority
     */
    public void setPriority(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PRIORITY, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Subject
     */
    public String getSubject()
    {

        /*
         * If the user's language is the same as that of the notification,
         * use the stored column. Otherwise get the value in the
         * user's language via WLServerUtils.
         */

        OADBTransactionImpl oadbtxn = (OADBTransactionImpl) 
           ((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

        String subj = null;
        // The stored subject is used only when the session language equals this row's Language and
        // the stored value is non-null. A null Language never matches, so such rows fall through
        // to the translated value.
        if (oadbtxn.getCurrentLanguage().equals(getLanguage()))
          subj = (String) getAttributeInternal(SUBJECT);

        if (subj != null)
          return subj;

        if (denormalizedSubject == null)
          denormalize();

        return denormalizedSubject;
    }
    /**
     * Per-row cache for the values returned by WLServerUtils.denormalize. Nothing in this class
     * clears these fields. Values written later through setSubject, setToUser or setFromUser go to
     * the stored columns and are only returned when the stored column is chosen.
     */
    private String denormalizedSubject = null;
    private String denormalizedFrom = null;
    private String denormalizedTo = null;

    private void denormalize()
    {
      // The cache counts as filled once denormalizedSubject is non-null, and the To and From
      // fields are not checked here. While the lookup yields a subject, it runs at most once per
      // row object. If it yields a null subject, the next caller runs it again.
      if (denormalizedSubject != null)
        return;

      OADBTransactionImpl oadbtxn = (OADBTransactionImpl) 
           ((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

      WLServerUtils wlServerUtils = new WLServerUtils(oadbtxn);

      // One call returns subject, recipient and sender together. The array order is subject, To,
      // From, so index 1 goes to denormalizedTo and index 2 to denormalizedFrom. Swapping these
      // two lines would exchange the sender and recipient shown for the row.
      String[] denorms = wlServerUtils.denormalize(getNotificationId().intValue());
      denormalizedSubject = denorms[0];
      denormalizedTo = denorms[1];
      // The From value from the same call is stored here. getFromUser relies on it being filled in
      // the same round trip rather than by a separate lookup.
      denormalizedFrom = denorms[2];
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Subject
     */
    public void setSubject(String value)
    {
        setAttributeInternal(SUBJECT, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Language
     */
    public String getLanguage()
    {
        return (String)getAttributeInternal(LANGUAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Language
     */
    public void setLanguage(String value)
    {
        setAttributeInternal(LANGUAGE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute BeginDate
     */
    public oracle.jbo.domain.Date getBeginDate()
    {    
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        // The stored date is passed through server2ClientDateTime on every read. Every date getter
        // in this class does the same, and every date setter applies client2ServerDateTime before
        // storing. Getters and setters must keep this pairing, or a written value will not read
        // back consistently.
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(BEGINDATE));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute BeginDate
     */
    public void setBeginDate(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        // The converse of the getter: the value is passed through client2ServerDateTime before it
        // is stored.
        setAttributeInternal(BEGINDATE, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute DueDate
     */
    public oracle.jbo.domain.Date getDueDate()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn, (oracle.jbo.domain.Date)getAttributeInternal(DUEDATE));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DueDate
     */
    public void setDueDate(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(DUEDATE, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute Status
     */
    public String getStatus()
    {
        String status;    
        status = (String)getAttributeInternal(STATUS);
	OADBTransactionImpl oadbtxn = (OADBTransactionImpl) 
	   getApplicationModule().getTransaction();
        // Status must be non-null because equalsIgnoreCase is called on it directly. OPEN, CLOSED
        // and CANCELED in any letter case are replaced by message text. Any other code is returned
        // unchanged, and the stored attribute is not modified.
        if (status.equalsIgnoreCase("OPEN"))
 	   status = OAExceptionUtils.getMessageFromDB(oadbtxn,"FND","FND_STATUS_OPEN",null);
        else if (status.equalsIgnoreCase("CLOSED"))
 	   status = OAExceptionUtils.getMessageFromDB(oadbtxn,"FND","FND_STATUS_CLOSED",null);
        else if (status.equalsIgnoreCase("CANCELED"))
 	   status = OAExceptionUtils.getMessageFromDB(oadbtxn,"FND","FND_STATUS_CANCELED",null);
	return status;
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Status
     */
    public void setStatus(String value)
    {
        setAttributeInternal(STATUS, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FromUser
     */
    public String getFromUser()
    {  

        /*
         * If the user's language is the same as that of the notification,
         * use the stored column. Otherwise get the value in the
         * user's language via WLServerUtils.
         */

        OADBTransactionImpl oadbtxn = (OADBTransactionImpl) 
           ((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

        String fromusr = null;
        // Same language rule as getSubject: the stored sender is used only when the languages
        // match and the value is non-null.
        if (oadbtxn.getCurrentLanguage().equals(getLanguage()))
          fromusr =  (String)getAttributeInternal(FROMUSER);

        if (fromusr != null)
          return fromusr; 

        // denormalize fills denormalizedFrom while it is empty.
        if (denormalizedFrom == null)
          denormalize();
        return denormalizedFrom;
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FromUser
     */
    public void setFromUser(String value)
    {
        setAttributeInternal(FROMUSER, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Type
     */
    public String getType()
    {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     * Gets the attribute value for the calculated attribute Name
     */
    public String getName()
    {
        return (String)getAttributeInternal(NAME);
    }

    /**
     * Gets the attribute value for the calculated attribute MoreInfoRole
     */
    public String getMoreInfoRole()
    {
        return (String)getAttributeInternal(MOREINFOROLE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute MoreInfoRole
     */
    public void setMoreInfoRole(String value)
    {
        setAttributeInternal(MOREINFOROLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FromRole
     */
    public String getFromRole()
    {                                            
        return (String)getAttributeInternal(FROMROLE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FromRole
     */
    public void setFromRole(String value)
    {
        setAttributeInternal(FROMROLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute RecipientRole
     */
    public String getRecipientRole()
    {
        return (String)getAttributeInternal(RECIPIENTROLE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute RecipientRole
     */
    public void setRecipientRole(String value)
    {
        setAttributeInternal(RECIPIENTROLE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ToUser
     */
    public String getToUser()
    {
        /*
         * If the user's language is the same as that of the notification,
         * use the stored column. Otherwise get the value in the
         * user's language via WLServerUtils.
         */

        OADBTransactionImpl oadbtxn = (OADBTransactionImpl) 
           ((OAApplicationModuleImpl)getApplicationModule()).getDBTransaction();

        String tousr = null;
        // Same language rule as getSubject, applied to the recipient column.
        if (oadbtxn.getCurrentLanguage().equals(getLanguage()))
          tousr = (String)getAttributeInternal(TOUSER);
 
        if (tousr != null)
          return tousr;
        
        // denormalize returns at once if denormalizedSubject is already set. Once a subject has
        // been cached, the To value held in denormalizedTo is returned as it stands, even if it is
        // null.
        if (denormalizedTo == null)
          denormalize();

        return denormalizedTo;
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ToUser
     */
    public void setToUser(String value)
    {
        setAttributeInternal(TOUSER, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SelectFlag
     */
    public String getSelectFlag()
    {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute SelectFlag
     */
    public void setSelectFlag(String value)
    {
        setAttributeInternal(SELECTFLAG, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FromMe
     */
    public String getFromMe()
    {
        String status; 
        status = (String)getAttributeInternal(FROMME);
	OADBTransactionImpl oadbtxn = (OADBTransactionImpl) 
	   getApplicationModule().getTransaction();
	// FromMe must be non-null. Y and N in any letter case map to the YES and NO messages. Other
	// values pass through unchanged.
	if (status.equalsIgnoreCase("Y"))
              return (OAExceptionUtils.getMessageFromDB(oadbtxn,"FND","YES",null));
	else if (status.equalsIgnoreCase("N"))
              return (OAExceptionUtils.getMessageFromDB(oadbtxn,"FND","NO",null));
	else
	      return status;
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FromMe
     */
    public void setFromMe(String value)
    {
        setAttributeInternal(FROMME, value);
    }

    /**
     * Gets the attribute value for the calculated attribute Response
     */
    public String getResponse()
    {
        return (String)getAttributeInternal(RESPONSE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute Response
     */
    public void setResponse(String value)
    {
        setAttributeInternal(RESPONSE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MessageAttr
     */
    public String getMessageAttr()
    {
        return (String)getAttributeInternal(MESSAGEATTR);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute MessageAttr
     */
    public void setMessageAttr(String value)
    {
        setAttributeInternal(MESSAGEATTR, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FYI
     */
    public String getFYI()
    {
        return (String)getAttributeInternal(FYI);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FYI
     */
    public void setFYI(String value)
    {
        setAttributeInternal(FYI, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MessageType
     */
    public String getMessageType()
    {
        return (String)getAttributeInternal(MESSAGETYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute MessageType
     */
    public void setMessageType(String value)
    {
        setAttributeInternal(MESSAGETYPE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute MessageName
     */
    public String getMessageName()
    {
        return (String)getAttributeInternal(MESSAGENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute MessageName
     */
    public void setMessageName(String value)
    {
        setAttributeInternal(MESSAGENAME, value);
    }

/**
     * Gets the attribute value for the calculated attribute ReassignRole
     */
    public String getReassignRole()
    {
	oracle.apps.fnd.framework.server.OAApplicationModuleImpl am=
	(oracle.apps.fnd.framework.server.OAApplicationModuleImpl)getApplicationModule();
	oracle.apps.fnd.framework.server.OADBTransactionImpl oadbtxn=
			(oracle.apps.fnd.framework.server.OADBTransactionImpl)am.getOADBTransaction();
	NtfUtil ntfutil =new NtfUtil(am,oadbtxn);
	String result=null;

    try {
	// The reassign role is read from the notification's "#WF_REASSIGN_LOV" attribute on every
	// call. The value stored by setReassignRole is not read here. NotificationId must be non-null.
	result = ntfutil.getAttrText(getNotificationId().intValue(),"#WF_REASSIGN_LOV");
	} 
	catch (OAException e) {
	// An OAException from the lookup yields null. Any other exception propagates.
	result = null;
        }
	return result;
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ReassignRole
     */
    public void setReassignRole(String value)
    {
        setAttributeInternal(REASSIGNROLE, value);
    }

    /**
     * getAttrInvokeAccessor - Generated method to invoke the getter method of the attribute
     * with the given index.
     * @param index the index identifying the attribute
     * @param attrDef  the AttributeDefImpl object corresponding to the attribute
     */
    protected Object getAttrInvokeAccessor(int index,
                                    AttributeDefImpl attrDef) throws Exception
    {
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
        case REASSIGNROLE:
            return getReassignRole();
        case TEXTATTRIBUTE1:
            return getTextAttribute1();
        case TEXTATTRIBUTE2:
            return getTextAttribute2();
        case TEXTATTRIBUTE3:
            return getTextAttribute3();
        case TEXTATTRIBUTE4:
            return getTextAttribute4();
        case TEXTATTRIBUTE5:
            return getTextAttribute5();
        case TEXTATTRIBUTE6:
            return getTextAttribute6();
        case TEXTATTRIBUTE7:
            return getTextAttribute7();
        case TEXTATTRIBUTE8:
            return getTextAttribute8();
        case TEXTATTRIBUTE9:
            return getTextAttribute9();
        case TEXTATTRIBUTE10:
            return getTextAttribute10();
        case FORMATTRIBUTE1:
            return getFormAttribute1();
        case FORMATTRIBUTE2:
            return getFormAttribute2();
        case FORMATTRIBUTE3:
            return getFormAttribute3();
        case FORMATTRIBUTE4:
            return getFormAttribute4();
        case FORMATTRIBUTE5:
            return getFormAttribute5();
        case URLATTRIBUTE1:
            return getUrlAttribute1();
        case URLATTRIBUTE2:
            return getUrlAttribute2();
        case URLATTRIBUTE3:
            return getUrlAttribute3();
        case URLATTRIBUTE4:
            return getUrlAttribute4();
        case URLATTRIBUTE5:
            return getUrlAttribute5();
        case DATEATTRIBUTE1:
            return getDateAttribute1();
        case DATEATTRIBUTE2:
            return getDateAttribute2();
        case DATEATTRIBUTE3:
            return getDateAttribute3();
        case DATEATTRIBUTE4:
            return getDateAttribute4();
        case DATEATTRIBUTE5:
            return getDateAttribute5();
        case NUMBERATTRIBUTE1:
            return getNumberAttribute1();
        case NUMBERATTRIBUTE2:
            return getNumberAttribute2();
        case NUMBERATTRIBUTE3:
            return getNumberAttribute3();
        case NUMBERATTRIBUTE4:
            return getNumberAttribute4();
        case NUMBERATTRIBUTE5:
            return getNumberAttribute5();
        case PROTECTEDTEXTATTRIBUTE1:
            return getProtectedTextAttribute1();
        case PROTECTEDTEXTATTRIBUTE2:
            return getProtectedTextAttribute2();
        case PROTECTEDTEXTATTRIBUTE3:
            return getProtectedTextAttribute3();
        case PROTECTEDTEXTATTRIBUTE4:
            return getProtectedTextAttribute4();
        case PROTECTEDTEXTATTRIBUTE5:
            return getProtectedTextAttribute5();
        case PROTECTEDTEXTATTRIBUTE6:
            return getProtectedTextAttribute6();
        case PROTECTEDTEXTATTRIBUTE7:
            return getProtectedTextAttribute7();
        case PROTECTEDTEXTATTRIBUTE8:
            return getProtectedTextAttribute8();
        case PROTECTEDTEXTATTRIBUTE9:
            return getProtectedTextAttribute9();
        case PROTECTEDTEXTATTRIBUTE10:
            return getProtectedTextAttribute10();
        case PROTECTEDFORMATTRIBUTE1:
            return getProtectedFormAttribute1();
        case PROTECTEDFORMATTRIBUTE2:
            return getProtectedFormAttribute2();
        case PROTECTEDFORMATTRIBUTE3:
            return getProtectedFormAttribute3();
        case PROTECTEDFORMATTRIBUTE4:
            return getProtectedFormAttribute4();
        case PROTECTEDFORMATTRIBUTE5:
            return getProtectedFormAttribute5();
        case PROTECTEDURLATTRIBUTE1:
            return getProtectedUrlAttribute1();
        case PROTECTEDURLATTRIBUTE2:
            return getProtectedUrlAttribute2();
        case PROTECTEDURLATTRIBUTE3:
            return getProtectedUrlAttribute3();
        case PROTECTEDURLATTRIBUTE4:
            return getProtectedUrlAttribute4();
        case PROTECTEDURLATTRIBUTE5:
            return getProtectedUrlAttribute5();
        case PROTECTEDDATEATTRIBUTE1:
            return getProtectedDateAttribute1();
        case PROTECTEDDATEATTRIBUTE2:
            return getProtectedDateAttribute2();
        case PROTECTEDDATEATTRIBUTE3:
            return getProtectedDateAttribute3();
        case PROTECTEDDATEATTRIBUTE4:
            return getProtectedDateAttribute4();
        case PROTECTEDDATEATTRIBUTE5:
            return getProtectedDateAttribute5();
        case PROTECTEDNUMBERATTRIBUTE1:
            return getProtectedNumberAttribute1();
        case PROTECTEDNUMBERATTRIBUTE2:
            return getProtectedNumberAttribute2();
        case PROTECTEDNUMBERATTRIBUTE3:
            return getProtectedNumberAttribute3();
        case PROTECTEDNUMBERATTRIBUTE4:
            return getProtectedNumberAttribute4();
        case PROTECTEDNUMBERATTRIBUTE5:
            return getProtectedNumberAttribute5();
        case FORM_ATTRIBUTE1_IMAGE:
           return getForm_Attribute1_image();
        case FORM_ATTRIBUTE2_IMAGE:
           return getForm_Attribute2_image();   
        case FORM_ATTRIBUTE3_IMAGE:
           return getForm_Attribute3_image(); 
        case FORM_ATTRIBUTE4_IMAGE:
           return getForm_Attribute4_image();   
        case FORM_ATTRIBUTE5_IMAGE:
           return getForm_Attribute5_image();
        case URL_ATTRIBUTE1_IMAGE:
           return getUrl_Attribute1_image();   
        case URL_ATTRIBUTE2_IMAGE:
           return getUrl_Attribute2_image(); 
        case URL_ATTRIBUTE3_IMAGE:
           return getUrl_Attribute3_image();   
        case URL_ATTRIBUTE4_IMAGE:
           return getUrl_Attribute4_image(); 
        case URL_ATTRIBUTE5_IMAGE:
           return getUrl_Attribute5_image();    
        case PROTECTED_FORM_ATTRIBUTE1_IMAGE:
           return getProtected_Form_Attribute1_image();
        case PROTECTED_FORM_ATTRIBUTE2_IMAGE:
           return getProtected_Form_Attribute2_image();  
        case PROTECTED_FORM_ATTRIBUTE3_IMAGE:
           return getProtected_Form_Attribute3_image();
        case PROTECTED_FORM_ATTRIBUTE4_IMAGE:
           return getProtected_Form_Attribute4_image();    
        case PROTECTED_FORM_ATTRIBUTE5_IMAGE:
           return getProtected_Form_Attribute5_image(); 
        case PROTECTED_URL_ATTRIBUTE1_IMAGE:
           return getProtected_Url_Attribute1_image();   
        case PROTECTED_URL_ATTRIBUTE2_IMAGE:
           return getProtected_Url_Attribute2_image(); 
        case PROTECTED_URL_ATTRIBUTE3_IMAGE:
           return getProtected_Url_Attribute3_image();   
        case PROTECTED_URL_ATTRIBUTE4_IMAGE:
           return getProtected_Url_Attribute4_image(); 
        case PROTECTED_URL_ATTRIBUTE5_IMAGE:
           return getProtected_Url_Attribute5_image();    
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor - Generated method to invoke the setter method of the attribute
     * with the given index.
     * @param index the index identifying the attribute
     * @param attrDef  the AttributeDefImpl object corresponding to the attribute
     */
    protected void setAttrInvokeAccessor(int index,
                                    Object value,
                                    AttributeDefImpl attrDef) throws Exception
    {
        // Only indexes listed here reach a typed setter. PriorityFormat, Type, Name, SelectFlag,
        // Response, MessageAttr, FYI, ReassignRole and all the image attributes fall through to
        // the superclass.
        switch (index)
        {
        case NOTIFICATIONID:
            setNotificationId((oracle.jbo.domain.Number)value);
            return;
        case PRIORITY:
            setPriority((oracle.jbo.domain.Number)value);
            return;
        case SUBJECT:
            setSubject((String)value);
            return;
        case LANGUAGE:
            setLanguage((String)value);
            return;
        case BEGINDATE:
            setBeginDate((oracle.jbo.domain.Date)value);
            return;
        case DUEDATE:
            setDueDate((oracle.jbo.domain.Date)value);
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
            setEndDate((oracle.jbo.domain.Date)value);
            return;
        case TEXTATTRIBUTE1:
            setTextAttribute1((String)value);
            return;
        case TEXTATTRIBUTE2:
            setTextAttribute2((String)value);
            return;
        case TEXTATTRIBUTE3:
            setTextAttribute3((String)value);
            return;
        case TEXTATTRIBUTE4:
            setTextAttribute4((String)value);
            return;
        case TEXTATTRIBUTE5:
            setTextAttribute5((String)value);
            return;
        case TEXTATTRIBUTE6:
            setTextAttribute6((String)value);
            return;
        case TEXTATTRIBUTE7:
            setTextAttribute7((String)value);
            return;
        case TEXTATTRIBUTE8:
            setTextAttribute8((String)value);
            return;
        case TEXTATTRIBUTE9:
            setTextAttribute9((String)value);
            return;
        case TEXTATTRIBUTE10:
            setTextAttribute10((String)value);
            return;
        case FORMATTRIBUTE1:
            setFormAttribute1((String)value);
            return;
        case FORMATTRIBUTE2:
            setFormAttribute2((String)value);
            return;
        case FORMATTRIBUTE3:
            setFormAttribute3((String)value);
            return;
        case FORMATTRIBUTE4:
            setFormAttribute4((String)value);
            return;
        case FORMATTRIBUTE5:
            setFormAttribute5((String)value);
            return;
        case URLATTRIBUTE1:
            setUrlAttribute1((String)value);
            return;
        case URLATTRIBUTE2:
            setUrlAttribute2((String)value);
            return;
        case URLATTRIBUTE3:
            setUrlAttribute3((String)value);
            return;
        case URLATTRIBUTE4:
            setUrlAttribute4((String)value);
            return;
        case URLATTRIBUTE5:
            setUrlAttribute5((String)value);
            return;
        case DATEATTRIBUTE1:
            setDateAttribute1((oracle.jbo.domain.Date)value);
            return;
        case DATEATTRIBUTE2:
            setDateAttribute2((oracle.jbo.domain.Date)value);
            return;
        case DATEATTRIBUTE3:
            setDateAttribute3((oracle.jbo.domain.Date)value);
            return;
        case DATEATTRIBUTE4:
            setDateAttribute4((oracle.jbo.domain.Date)value);
            return;
        case DATEATTRIBUTE5:
            setDateAttribute5((oracle.jbo.domain.Date)value);
            return;
        case NUMBERATTRIBUTE1:
            setNumberAttribute1((oracle.jbo.domain.Number)value);
            return;
        case NUMBERATTRIBUTE2:
            setNumberAttribute2((oracle.jbo.domain.Number)value);
            return;
        case NUMBERATTRIBUTE3:
            setNumberAttribute3((oracle.jbo.domain.Number)value);
            return;
        case NUMBERATTRIBUTE4:
            setNumberAttribute4((oracle.jbo.domain.Number)value);
            return;
        case NUMBERATTRIBUTE5:
            setNumberAttribute5((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDTEXTATTRIBUTE1:
            setProtectedTextAttribute1((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE2:
            setProtectedTextAttribute2((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE3:
            setProtectedTextAttribute3((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE4:
            setProtectedTextAttribute4((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE5:
            setProtectedTextAttribute5((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE6:
            setProtectedTextAttribute6((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE7:
            setProtectedTextAttribute7((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE8:
            setProtectedTextAttribute8((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE9:
            setProtectedTextAttribute9((String)value);
            return;
        case PROTECTEDTEXTATTRIBUTE10:
            setProtectedTextAttribute10((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE1:
            setProtectedFormAttribute1((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE2:
            setProtectedFormAttribute2((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE3:
            setProtectedFormAttribute3((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE4:
            setProtectedFormAttribute4((String)value);
            return;
        case PROTECTEDFORMATTRIBUTE5:
            setProtectedFormAttribute5((String)value);
            return;
        case PROTECTEDURLATTRIBUTE1:
            setProtectedUrlAttribute1((String)value);
            return;
        case PROTECTEDURLATTRIBUTE2:
            setProtectedUrlAttribute2((String)value);
            return;
        case PROTECTEDURLATTRIBUTE3:
            setProtectedUrlAttribute3((String)value);
            return;
        case PROTECTEDURLATTRIBUTE4:
            setProtectedUrlAttribute4((String)value);
            return;
        case PROTECTEDURLATTRIBUTE5:
            setProtectedUrlAttribute5((String)value);
            return;
        case PROTECTEDDATEATTRIBUTE1:
            setProtectedDateAttribute1((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDDATEATTRIBUTE2:
            setProtectedDateAttribute2((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDDATEATTRIBUTE3:
            setProtectedDateAttribute3((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDDATEATTRIBUTE4:
            setProtectedDateAttribute4((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDDATEATTRIBUTE5:
            setProtectedDateAttribute5((oracle.jbo.domain.Date)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE1:
            setProtectedNumberAttribute1((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE2:
            setProtectedNumberAttribute2((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE3:
            setProtectedNumberAttribute3((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE4:
            setProtectedNumberAttribute4((oracle.jbo.domain.Number)value);
            return;
        case PROTECTEDNUMBERATTRIBUTE5:
            setProtectedNumberAttribute5((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * setAttribute - SelectFlag, PriorityFormat, FromMe, MessageAttr,
     * NotificationId and MoreInfoRole are set through populateAttribute;
     * all other attributes through the default setAttribute.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute 
     */
    public void setAttribute(int index, Object value)
    {
	// Indexes are looked up by attribute name on every call rather than taken from the constants.
	// The routing below therefore follows the names in the view definition.
	int selectFlagIndex = getAttributeIndexOf("SelectFlag");
	int priorityFormatIndex = getAttributeIndexOf("PriorityFormat");
	int fromMeIndex = getAttributeIndexOf("FromMe");
	int messAttrIndex = getAttributeIndexOf("MessageAttr");
	int notifIdIndex = getAttributeIndexOf("NotificationId");
	int moreInfoIndex = getAttributeIndexOf("MoreInfoRole");

	// These six attributes are written with populateAttribute, which bypasses the superclass
	// setAttribute path and the typed setters above. Every other index goes to the superclass
	// setAttribute.
	if (
		index == selectFlagIndex ||
		index == priorityFormatIndex || 
		index == fromMeIndex || 
		index == messAttrIndex ||
		index == notifIdIndex ||
		index == moreInfoIndex
	   )
	{
           populateAttribute(index,value);
	}
	else
           super.setAttribute(index, value);
    }



    /**
     * Gets the attribute value for the calculated attribute EndDate
     */
    public oracle.jbo.domain.Date getEndDate()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn, (oracle.jbo.domain.Date)getAttributeInternal(ENDDATE));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute EndDate
     */
    public void setEndDate(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(ENDDATE, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute FormAttribute1
     */
    public String getFormAttribute1()
    {
        // The getter returns the forms link built by getFormAttributeValue, not the stored value.
        // It can throw, as that method does.
        return getFormAttributeValue(FORMATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FormAttribute1
     */
    public void setFormAttribute1(String value)
    {
        setAttributeInternal(FORMATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute1
     */
    public String getTextAttribute1()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute1
     */
    public void setTextAttribute1(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UrlAttribute1
     */
    public String getUrlAttribute1()
    {
        // The getter returns resolved link text, or "" when the stored URL is null or cannot be
        // resolved.
        return getUrlAttributeValue(URLATTRIBUTE1); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UrlAttribute1
     */
    public void setUrlAttribute1(String value)
    {
        setAttributeInternal(URLATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DateAttribute1
     */
    public oracle.jbo.domain.Date getDateAttribute1()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE1));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DateAttribute1
     */
    public void setDateAttribute1(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(DATEATTRIBUTE1, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute DateAttribute3
     */
    public oracle.jbo.domain.Date getDateAttribute3()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE3));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DateAttribute3
     */
    public void setDateAttribute3(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(DATEATTRIBUTE3, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute DateAttribute4
     */
    public oracle.jbo.domain.Date getDateAttribute4()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE4));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DateAttribute4
     */
    public void setDateAttribute4(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(DATEATTRIBUTE4, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute DateAttribute5
     */
    public oracle.jbo.domain.Date getDateAttribute5()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE5));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DateAttribute5
     */
    public void setDateAttribute5(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(DATEATTRIBUTE5, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute3
     */
    public String getProtectedTextAttribute3()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute3
     */
    public void setProtectedTextAttribute3(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute4
     */
    public String getProtectedTextAttribute4()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute4
     */
    public void setProtectedTextAttribute4(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute5
     */
    public String getProtectedTextAttribute5()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute5
     */
    public void setProtectedTextAttribute5(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute2
     */
    public String getTextAttribute2()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute2
     */
    public void setTextAttribute2(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute3
     */
    public String getTextAttribute3()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute3
     */
    public void setTextAttribute3(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute4
     */
    public String getTextAttribute4()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute4
     */
    public void setTextAttribute4(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute5
     */
    public String getTextAttribute5()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute5
     */
    public void setTextAttribute5(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FormAttribute2
     */
    public String getFormAttribute2()
    {
        return getFormAttributeValue(FORMATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FormAttribute2
     */
    public void setFormAttribute2(String value)
    {
        setAttributeInternal(FORMATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UrlAttribute2
     */
    public String getUrlAttribute2()
    {
        return getUrlAttributeValue(URLATTRIBUTE2); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UrlAttribute2
     */
    public void setUrlAttribute2(String value)
    {
        setAttributeInternal(URLATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute DateAttribute2
     */
    public oracle.jbo.domain.Date getDateAttribute2()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(DATEATTRIBUTE2));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute DateAttribute2
     */
    public void setDateAttribute2(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(DATEATTRIBUTE2, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute NumberAttribute1
     */
    public oracle.jbo.domain.Number getNumberAttribute1()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute NumberAttribute1
     */
    public void setNumberAttribute1(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NUMBERATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute NumberAttribute2
     */
    public oracle.jbo.domain.Number getNumberAttribute2()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute NumberAttribute2
     */
    public void setNumberAttribute2(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NUMBERATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute NumberAttribute3
     */
    public oracle.jbo.domain.Number getNumberAttribute3()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute NumberAttribute3
     */
    public void setNumberAttribute3(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NUMBERATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute NumberAttribute4
     */
    public oracle.jbo.domain.Number getNumberAttribute4()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute NumberAttribute4
     */
    public void setNumberAttribute4(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NUMBERATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the calculated attribute NumberAttribute5
     */
    public oracle.jbo.domain.Number getNumberAttribute5()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(NUMBERATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute NumberAttribute5
     */
    public void setNumberAttribute5(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(NUMBERATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute1
     */
    public String getProtectedTextAttribute1()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute1
     */
    public void setProtectedTextAttribute1(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute2
     */
    public String getProtectedTextAttribute2()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute2
     */
    public void setProtectedTextAttribute2(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute6
     */
    public String getTextAttribute6()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE6);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute6
     */
    public void setTextAttribute6(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE6, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute7
     */
    public String getTextAttribute7()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE7);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute7
     */
    public void setTextAttribute7(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE7, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute8
     */
    public String getTextAttribute8()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE8);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute8
     */
    public void setTextAttribute8(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE8, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute9
     */
    public String getTextAttribute9()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE9);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute9
     */
    public void setTextAttribute9(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE9, value);
    }

    /**
     * Gets the attribute value for the calculated attribute TextAttribute10
     */
    public String getTextAttribute10()
    {
        return (String)getAttributeInternal(TEXTATTRIBUTE10);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute TextAttribute10
     */
    public void setTextAttribute10(String value)
    {
        setAttributeInternal(TEXTATTRIBUTE10, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FormAttribute3
     */
    public String getFormAttribute3()
    {
        return getFormAttributeValue(FORMATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FormAttribute3
     */
    public void setFormAttribute3(String value)
    {
        setAttributeInternal(FORMATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FormAttribute4
     */
    public String getFormAttribute4()
    {
        return getFormAttributeValue(FORMATTRIBUTE4); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FormAttribute4
     */
    public void setFormAttribute4(String value)
    {
        setAttributeInternal(FORMATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FormAttribute5
     */
    public String getFormAttribute5()
    {
        return getFormAttributeValue(FORMATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FormAttribute5
     */
    public void setFormAttribute5(String value)
    {
        setAttributeInternal(FORMATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UrlAttribute3
     */
    public String getUrlAttribute3()
    {
        return getUrlAttributeValue(URLATTRIBUTE3); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UrlAttribute3
     */
    public void setUrlAttribute3(String value)
    {
        setAttributeInternal(URLATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UrlAttribute4
     */
    public String getUrlAttribute4()
    {
        return getUrlAttributeValue(URLATTRIBUTE4); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UrlAttribute4
     */
    public void setUrlAttribute4(String value)
    {
        setAttributeInternal(URLATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the calculated attribute UrlAttribute5
     */
    public String getUrlAttribute5()
    {
        return getUrlAttributeValue(URLATTRIBUTE5); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute UrlAttribute5
     */
    public void setUrlAttribute5(String value)
    {
        setAttributeInternal(URLATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute6
     */
    public String getProtectedTextAttribute6()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE6);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute6
     */
    public void setProtectedTextAttribute6(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE6, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute7
     */
    public String getProtectedTextAttribute7()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE7);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute7
     */
    public void setProtectedTextAttribute7(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE7, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute8
     */
    public String getProtectedTextAttribute8()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE8);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute8
     */
    public void setProtectedTextAttribute8(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE8, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute9
     */
    public String getProtectedTextAttribute9()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE9);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute9
     */
    public void setProtectedTextAttribute9(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE9, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedTextAttribute10
     */
    public String getProtectedTextAttribute10()
    {
        return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE10);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedTextAttribute10
     */
    public void setProtectedTextAttribute10(String value)
    {
        setAttributeInternal(PROTECTEDTEXTATTRIBUTE10, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedFormAttribute1
     */
    public String getProtectedFormAttribute1()
    {
        // Protected form attributes resolve the same way as FormAttribute1 to 5.
        return getFormAttributeValue(PROTECTEDFORMATTRIBUTE1); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedFormAttribute1
     */
    public void setProtectedFormAttribute1(String value)
    {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedFormAttribute2
     */
    public String getProtectedFormAttribute2()
    {
        return getFormAttributeValue(PROTECTEDFORMATTRIBUTE2); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedFormAttribute2
     */
    public void setProtectedFormAttribute2(String value)
    {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedFormAttribute3
     */
    public String getProtectedFormAttribute3()
    {
        return getFormAttributeValue(PROTECTEDFORMATTRIBUTE3); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedFormAttribute3
     */
    public void setProtectedFormAttribute3(String value)
    {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedFormAttribute4
     */
    public String getProtectedFormAttribute4()
    {
        return getFormAttributeValue(PROTECTEDFORMATTRIBUTE4); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedFormAttribute4
     */
    public void setProtectedFormAttribute4(String value)
    {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedFormAttribute5
     */
    public String getProtectedFormAttribute5()
    {
        return getFormAttributeValue(PROTECTEDFORMATTRIBUTE5); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedFormAttribute5
     */
    public void setProtectedFormAttribute5(String value)
    {
        setAttributeInternal(PROTECTEDFORMATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedUrlAttribute1
     */
    public String getProtectedUrlAttribute1()
    {
        // Protected URL attributes resolve the same way as UrlAttribute1 to 5, including the ""
        // fallback.
        return getUrlAttributeValue(PROTECTEDURLATTRIBUTE1); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedUrlAttribute1
     */
    public void setProtectedUrlAttribute1(String value)
    {
        setAttributeInternal(PROTECTEDURLATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedUrlAttribute2
     */
    public String getProtectedUrlAttribute2()
    {
        return getUrlAttributeValue(PROTECTEDURLATTRIBUTE2); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedUrlAttribute2
     */
    public void setProtectedUrlAttribute2(String value)
    {
        setAttributeInternal(PROTECTEDURLATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedUrlAttribute3
     */
    public String getProtectedUrlAttribute3()
    {
        return getUrlAttributeValue(PROTECTEDURLATTRIBUTE3); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedUrlAttribute3
     */
    public void setProtectedUrlAttribute3(String value)
    {
        setAttributeInternal(PROTECTEDURLATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedUrlAttribute4
     */
    public String getProtectedUrlAttribute4()
    {
        return getUrlAttributeValue(PROTECTEDURLATTRIBUTE4); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedUrlAttribute4
     */
    public void setProtectedUrlAttribute4(String value)
    {
        setAttributeInternal(PROTECTEDURLATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedUrlAttribute5
     */
    public String getProtectedUrlAttribute5()
    {
        return getUrlAttributeValue(PROTECTEDURLATTRIBUTE5); 
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedUrlAttribute5
     */
    public void setProtectedUrlAttribute5(String value)
    {
        setAttributeInternal(PROTECTEDURLATTRIBUTE5, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedDateAttribute1
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute1()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE1));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedDateAttribute1
     */
    public void setProtectedDateAttribute1(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(PROTECTEDDATEATTRIBUTE1, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedDateAttribute2
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute2()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE2));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedDateAttribute2
     */
    public void setProtectedDateAttribute2(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(PROTECTEDDATEATTRIBUTE2, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedDateAttribute3
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute3()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE3));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedDateAttribute3
     */
    public void setProtectedDateAttribute3(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(PROTECTEDDATEATTRIBUTE3, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedDateAttribute4
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute4()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE4));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedDateAttribute4
     */
    public void setProtectedDateAttribute4(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(PROTECTEDDATEATTRIBUTE4, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedDateAttribute5
     */
    public oracle.jbo.domain.Date getProtectedDateAttribute5()
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        return NtfUtil.server2ClientDateTime(txn,(oracle.jbo.domain.Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE5));
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedDateAttribute5
     */
    public void setProtectedDateAttribute5(oracle.jbo.domain.Date value)
    {
        OADBTransaction txn = (OADBTransaction) getApplicationModule().getTransaction();
        setAttributeInternal(PROTECTEDDATEATTRIBUTE5, NtfUtil.client2ServerDateTime(txn,value));
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedNumberAttribute1
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute1()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE1);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedNumberAttribute1
     */
    public void setProtectedNumberAttribute1(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE1, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedNumberAttribute2
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute2()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE2);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedNumberAttribute2
     */
    public void setProtectedNumberAttribute2(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE2, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedNumberAttribute3
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute3()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE3);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedNumberAttribute3
     */
    public void setProtectedNumberAttribute3(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE3, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedNumberAttribute4
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute4()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE4);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedNumberAttribute4
     */
    public void setProtectedNumberAttribute4(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE4, value);
    }

    /**
     * Gets the attribute value for the calculated attribute ProtectedNumberAttribute5
     */
    public oracle.jbo.domain.Number getProtectedNumberAttribute5()
    {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE5);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute ProtectedNumberAttribute5
     */
    public void setProtectedNumberAttribute5(oracle.jbo.domain.Number value)
    {
        setAttributeInternal(PROTECTEDNUMBERATTRIBUTE5, value);
    }

    /**
     * Resolves a URL attribute into link text through NtfUtil.getURLText for this notification. It
     * returns "" when the stored value is null or when the lookup throws any exception. Otherwise
     * it returns whatever getURLText gives.
     */
    public String getUrlAttributeValue(int index)
    {
       oracle.apps.fnd.framework.server.OAApplicationModuleImpl am=
         (oracle.apps.fnd.framework.server.OAApplicationModuleImpl)getApplicationModule();
       oracle.apps.fnd.framework.server.OADBTransactionImpl oadbtxn=
         (oracle.apps.fnd.framework.server.OADBTransactionImpl)am.getOADBTransaction();
       NtfUtil ntfutil =new NtfUtil(am,oadbtxn);
       // Starts as "" so that a null stored URL returns "" without calling NtfUtil.
       String result = "";
       try {
         String url = (String)getAttributeInternal(index);
         // NotificationId is needed only once a URL is present. A failure from a null id is caught
         // with the rest and also yields "".
         if (url != null)
         result = ntfutil.getURLText(url,getNotificationId().intValue());
       }
       catch (Exception e) {
         result = "";
       }
       return result;
    }

    /**
     * Unlike getUrlAttributeValue, this method has no catch. Exceptions from getFormsLink, or from
     * a null NotificationId, reach the caller. A null stored form value is passed to getFormsLink
     * unchanged.
     */
    public String getFormAttributeValue (int index)
    {
      oracle.apps.fnd.framework.server.OAApplicationModuleImpl am=
              (oracle.apps.fnd.framework.server.OAApplicationModuleImpl)getApplicationModule();
      oracle.apps.fnd.framework.server.OADBTransactionImpl oadbtxn=
             (oracle.apps.fnd.framework.server.OADBTransactionImpl)am.getOADBTransaction();
      NtfUtil ntfutil =new NtfUtil(am,oadbtxn);
      String form = (String)getAttributeInternal(index);
      return ntfutil.getFormsLink(form,getNotificationId().intValue());
    }

   /**
    * The icon path depends only on whether the underlying form or URL attribute has a stored
    * value, not on whether that value resolves. A URL whose lookup fails still gets the icon,
    * while its link text is "". A null stored value gives null.
    */
   public String getImageValue (int attrIndex)
   {
     String attr = (String) getAttributeInternal(attrIndex);
     String imageString = null;

     if (attr != null)
       imageString = "/OA_MEDIA/relatedlink_document.gif";

     return imageString;
   }

   /**
    * Reads the stored FormAttribute1 value, not FORM_ATTRIBUTE1_IMAGE, so the matching setter
    * stores a value this getter never reads. The same pairing holds for every image getter below.
    */
   public String getForm_Attribute1_image()
       {
           return getImageValue(FORMATTRIBUTE1);
      }

      public void setForm_Attribute1_image(String value)
      {
          setAttributeInternal(FORM_ATTRIBUTE1_IMAGE, value);
      }

      public String getForm_Attribute2_image()
      {
          return getImageValue(FORMATTRIBUTE2);
      }

      public void setForm_Attribute2_image(String value)
      {
          setAttributeInternal(FORM_ATTRIBUTE2_IMAGE, value);
      }

      public String getForm_Attribute3_image()
      {
          return getImageValue(FORMATTRIBUTE3);
      }

      public void setForm_Attribute3_image(String value)
      {
          setAttributeInternal(FORM_ATTRIBUTE3_IMAGE, value);
      }

      public String getForm_Attribute4_image()
      {
          return getImageValue(FORMATTRIBUTE4);
      }

      public void setForm_Attribute4_image(String value)
      {
          setAttributeInternal(FORM_ATTRIBUTE4_IMAGE, value);
      }

      public String getForm_Attribute5_image()
      {
          return getImageValue(FORMATTRIBUTE5);
      }

      public void setForm_Attribute5_image(String value)
      {
          setAttributeInternal(FORM_ATTRIBUTE5_IMAGE, value);
      }

      public String getUrl_Attribute1_image()
      {
          return getImageValue(URLATTRIBUTE1);
      }

      public void setUrl_Attribute1_image(String value)
      {
          setAttributeInternal(URL_ATTRIBUTE1_IMAGE, value);
      }

      public String getUrl_Attribute2_image()
      {
          return getImageValue(URLATTRIBUTE2);
      }

      public void setUrl_Attribute2_image(String value)
      {
          setAttributeInternal(URL_ATTRIBUTE2_IMAGE, value);
      }

      public String getUrl_Attribute3_image()
      {
          return getImageValue(URLATTRIBUTE3);
      }

      public void setUrl_Attribute3_image(String value)
      {
          setAttributeInternal(URL_ATTRIBUTE3_IMAGE, value);
      }

      public String getUrl_Attribute4_image()
      {
          return getImageValue(URLATTRIBUTE4);
      }

      public void setUrl_Attribute4_image(String value)
      {
          setAttributeInternal(URL_ATTRIBUTE4_IMAGE, value);
      }

      public String getUrl_Attribute5_image()
      {
          return getImageValue(URLATTRIBUTE5);
      }

      public void setUrl_Attribute5_image(String value)
      {
          setAttributeInternal(URL_ATTRIBUTE5_IMAGE, value);
      }

      public String getProtected_Form_Attribute1_image()
      {
          return getImageValue(PROTECTEDFORMATTRIBUTE1);
      }
      public void setProtected_Form_Attribute1_image(String value)
      {
          setAttributeInternal(PROTECTED_FORM_ATTRIBUTE1_IMAGE, value);
      }
      public String getProtected_Form_Attribute2_image()
      {
          return getImageValue(PROTECTEDFORMATTRIBUTE2);
      }
      public void setProtected_Form_Attribute2_image(String value)
      {
          setAttributeInternal(PROTECTED_FORM_ATTRIBUTE2_IMAGE, value);
      }

      public String getProtected_Form_Attribute3_image()
      {
          return getImageValue(PROTECTEDFORMATTRIBUTE3);
      }
      public void setProtected_Form_Attribute3_image(String value)
      {
          setAttributeInternal(PROTECTED_FORM_ATTRIBUTE3_IMAGE, value);
      }
      public String getProtected_Form_Attribute4_image()
      {
          return getImageValue(PROTECTEDFORMATTRIBUTE4);
      }
      public void setProtected_Form_Attribute4_image(String value)
      {
          setAttributeInternal(PROTECTED_FORM_ATTRIBUTE4_IMAGE, value);
      }
      public String getProtected_Form_Attribute5_image()
      {
          return getImageValue(PROTECTEDFORMATTRIBUTE5);
      }
      public void setProtected_Form_Attribute5_image(String value)
      {
          setAttributeInternal(PROTECTED_FORM_ATTRIBUTE5_IMAGE, value);
      }
      public String getProtected_Url_Attribute1_image()
      {
          return getImageValue(PROTECTEDURLATTRIBUTE1);
      }
      public void setProtected_Url_Attribute1_image(String value)
      {
          setAttributeInternal(PROTECTED_URL_ATTRIBUTE1_IMAGE, value);
      }
      public String getProtected_Url_Attribute2_image()
      {
          return getImageValue(PROTECTEDURLATTRIBUTE2);
      }
      public void setProtected_Url_Attribute2_image(String value)
      {
          setAttributeInternal(PROTECTED_URL_ATTRIBUTE2_IMAGE, value);
      }

      public String getProtected_Url_Attribute3_image()
      {
          return getImageValue(PROTECTEDURLATTRIBUTE3);
      }
      public void setProtected_Url_Attribute3_image(String value)
      {
          setAttributeInternal(PROTECTED_URL_ATTRIBUTE3_IMAGE, value);
      }
      public String getProtected_Url_Attribute4_image()
      {
          return getImageValue(PROTECTEDURLATTRIBUTE4);
      }
      public void setProtected_Url_Attribute4_image(String value)
      {
          setAttributeInternal(PROTECTED_URL_ATTRIBUTE4_IMAGE, value);
      }
      public String getProtected_Url_Attribute5_image()
      {
          return getImageValue(PROTECTEDURLATTRIBUTE5);
      }
      public void setProtected_Url_Attribute5_image(String value)
      {
          setAttributeInternal(PROTECTED_URL_ATTRIBUTE5_IMAGE, value);
      }

    /**
     *  Version string recorded into the class.
     */
    public static final String  RCS_ID = "$Header: FullWorklistUnionVORowImpl.java 120.2 2006/08/09 10:17:14 devuser ship $";

    /**
     *  Result of recording the version string for this class.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                      "oracle.apps.fnd.wf.worklist.internal.server");

}
