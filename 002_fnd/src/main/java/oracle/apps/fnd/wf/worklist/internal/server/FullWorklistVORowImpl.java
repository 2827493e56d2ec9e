package oracle.apps.fnd.wf.worklist.internal.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAExceptionUtils;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.wf.utilities.server.WLServerUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the full worklist, with one notification per row. Several getters return derived
 * values rather than the stored attribute: subject, sender and recipient fall back to denormalized
 * text, status, FromMe and priority become translated messages, dates are shifted between server
 * and client time, and URL, form and image attributes become link text, form links or an icon
 * path.
 */
public class FullWorklistVORowImpl extends OAViewRowImpl {
  /** 
   * Attribute indexes used by the accessors.
   */
  public static final int NOTIFICATIONID = 0;
  /**
   * These indexes must stay in step with the attribute order of the view object definition and
   * with both accessor switches below, because getAttributeInternal, setAttributeInternal and the
   * switches all address attributes by position.
   */
  public static final int PRIORITYFORMAT = 1;
  public static final int PRIORITY = 2;
  public static final int SUBJECT = 3;
  public static final int LANGUAGE = 4;
  public static final int BEGINDATE = 5;
  public static final int DUEDATE = 6;
  public static final int SENTDATE = 7;
  public static final int STATUS = 8;
  public static final int FROMUSER = 9;
  public static final int TYPE = 10;
  public static final int NAME = 11;
  public static final int MOREINFOROLE = 12;
  public static final int FROMROLE = 13;
  public static final int RECIPIENTROLE = 14;
  public static final int TOUSER = 15;
  public static final int SELECTFLAG = 16;
  public static final int FROMME = 17;
  public static final int RESPONSE = 18;
  public static final int MESSAGEATTR = 19;
  public static final int FYI = 20;
  public static final int MESSAGETYPE = 21;
  public static final int MESSAGENAME = 22;
  public static final int REASSIGNROLE = 23;
  public static final int ENDDATE = 24;
  public static final int TEXTATTRIBUTE1 = 25;
  public static final int TEXTATTRIBUTE2 = 26;
  public static final int TEXTATTRIBUTE3 = 27;
  public static final int TEXTATTRIBUTE4 = 28;
  public static final int TEXTATTRIBUTE5 = 29;
  public static final int TEXTATTRIBUTE6 = 30;
  public static final int TEXTATTRIBUTE7 = 31;
  public static final int TEXTATTRIBUTE8 = 32;
  public static final int TEXTATTRIBUTE9 = 33;
  public static final int TEXTATTRIBUTE10 = 34;
  public static final int FORMATTRIBUTE1 = 35;
  public static final int FORMATTRIBUTE2 = 36;
  public static final int FORMATTRIBUTE3 = 37;
  public static final int FORMATTRIBUTE4 = 38;
  public static final int FORMATTRIBUTE5 = 39;
  public static final int URLATTRIBUTE1 = 40;
  public static final int URLATTRIBUTE2 = 41;
  public static final int URLATTRIBUTE3 = 42;
  public static final int URLATTRIBUTE4 = 43;
  public static final int URLATTRIBUTE5 = 44;
  public static final int DATEATTRIBUTE1 = 45;
  public static final int DATEATTRIBUTE2 = 46;
  public static final int DATEATTRIBUTE3 = 47;
  public static final int DATEATTRIBUTE4 = 48;
  public static final int DATEATTRIBUTE5 = 49;
  public static final int NUMBERATTRIBUTE1 = 50;
  public static final int NUMBERATTRIBUTE2 = 51;
  public static final int NUMBERATTRIBUTE3 = 52;
  public static final int NUMBERATTRIBUTE4 = 53;
  public static final int NUMBERATTRIBUTE5 = 54;
  public static final int PROTECTEDTEXTATTRIBUTE1 = 55;
  public static final int PROTECTEDTEXTATTRIBUTE2 = 56;
  public static final int PROTECTEDTEXTATTRIBUTE3 = 57;
  public static final int PROTECTEDTEXTATTRIBUTE4 = 58;
  public static final int PROTECTEDTEXTATTRIBUTE5 = 59;
  public static final int PROTECTEDTEXTATTRIBUTE6 = 60;
  public static final int PROTECTEDTEXTATTRIBUTE7 = 61;
  public static final int PROTECTEDTEXTATTRIBUTE8 = 62;
  public static final int PROTECTEDTEXTATTRIBUTE9 = 63;
  public static final int PROTECTEDTEXTATTRIBUTE10 = 64;
  public static final int PROTECTEDFORMATTRIBUTE1 = 65;
  public static final int PROTECTEDFORMATTRIBUTE2 = 66;
  public static final int PROTECTEDFORMATTRIBUTE3 = 67;
  public static final int PROTECTEDFORMATTRIBUTE4 = 68;
  public static final int PROTECTEDFORMATTRIBUTE5 = 69;
  public static final int PROTECTEDURLATTRIBUTE1 = 70;
  public static final int PROTECTEDURLATTRIBUTE2 = 71;
  public static final int PROTECTEDURLATTRIBUTE3 = 72;
  public static final int PROTECTEDURLATTRIBUTE4 = 73;
  public static final int PROTECTEDURLATTRIBUTE5 = 74;
  public static final int PROTECTEDDATEATTRIBUTE1 = 75;
  public static final int PROTECTEDDATEATTRIBUTE2 = 76;
  public static final int PROTECTEDDATEATTRIBUTE3 = 77;
  public static final int PROTECTEDDATEATTRIBUTE4 = 78;
  public static final int PROTECTEDDATEATTRIBUTE5 = 79;
  public static final int PROTECTEDNUMBERATTRIBUTE1 = 80;
  public static final int PROTECTEDNUMBERATTRIBUTE2 = 81;
  public static final int PROTECTEDNUMBERATTRIBUTE3 = 82;
  public static final int PROTECTEDNUMBERATTRIBUTE4 = 83;
  public static final int PROTECTEDNUMBERATTRIBUTE5 = 84;
  public static final int FORM_ATTRIBUTE1_IMAGE = 85;
  public static final int FORM_ATTRIBUTE2_IMAGE = 86;
  public static final int FORM_ATTRIBUTE3_IMAGE = 87;
  public static final int FORM_ATTRIBUTE4_IMAGE = 88;
  public static final int FORM_ATTRIBUTE5_IMAGE = 89;
  public static final int URL_ATTRIBUTE1_IMAGE = 90;
  public static final int URL_ATTRIBUTE2_IMAGE = 91;
  public static final int URL_ATTRIBUTE3_IMAGE = 92;
  public static final int URL_ATTRIBUTE4_IMAGE = 93;
  public static final int URL_ATTRIBUTE5_IMAGE = 94;
  public static final int PROTECTED_FORM_ATTRIBUTE1_IMAGE = 95;
  public static final int PROTECTED_FORM_ATTRIBUTE2_IMAGE = 96;
  public static final int PROTECTED_FORM_ATTRIBUTE3_IMAGE = 97;
  public static final int PROTECTED_FORM_ATTRIBUTE4_IMAGE = 98;
  public static final int PROTECTED_FORM_ATTRIBUTE5_IMAGE = 99;
  public static final int PROTECTED_URL_ATTRIBUTE1_IMAGE = 100;
  public static final int PROTECTED_URL_ATTRIBUTE2_IMAGE = 101;
  public static final int PROTECTED_URL_ATTRIBUTE3_IMAGE = 102;
  public static final int PROTECTED_URL_ATTRIBUTE4_IMAGE = 103;
  public static final int PROTECTED_URL_ATTRIBUTE5_IMAGE = 104;

  /**
   * This is the default constructor.
   */
  public FullWorklistVORowImpl() {
  }

  /**
   * Gets NtfEO entity object.
   */
  public NtfEOImpl getNtfEO() {
    // Entity usage 0 of the view object; getItemTypesEO reads usage 1, so the usage order in the
    // view object definition must not change.
    return (NtfEOImpl)getEntity(0);
  }

  /**
   * Gets ItemTypesEO entity object.
   */
  public ItemTypesEOImpl getItemTypesEO() {
    return (ItemTypesEOImpl)getEntity(1);
  }

  /**
   * Gets the attribute value for the attribute NotificationId.
   */
  public Number getNotificationId() {
    return (Number)getAttributeInternal(NOTIFICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute NotificationId.
   */
  public void setNotificationId(Number value) {
    setAttributeInternal(NOTIFICATIONID, value);
  }

  /**
   * Gets the attribute value for the attribute Priority.
   */
  public Number getPriority() {
    return (Number)getAttributeInternal(PRIORITY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Priority.
   */
  public void setPriority(Number value) {
    setAttributeInternal(PRIORITY, value);
  }

  /**
   * Gets the attribute value for the attribute Subject.
   */
  public String getSubject() {
    String retval;
    String userLang;
    String viewRowLanguage;
    // The session language comes from the current database transaction. It is read on every call
    // and not cached, so it follows the transaction's current language.
    userLang = ((OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction()).getCurrentLanguage();
    viewRowLanguage = this.getLanguage();
    // The stored subject is used only when the row's language equals the session language and the
    // value is not null. A null row language never matches, so such rows always take the
    // denormalized path.
    if (userLang.equals(viewRowLanguage)) {
      retval = (String)getAttributeInternal(SUBJECT);
      if (retval != null)
      return retval;
    }
    // Any other case reads the cached denormalized subject and fetches it on first use. If the
    // fetch itself yields null, the cache stays null and the next call fetches again.
    if (denormalizedSubject == null) denormalize();
    return denormalizedSubject;
  }


  /**
   * Fills all three denormalized caches in a single lookup keyed by notification id. Subject, To
   * and From come from one call, so whichever getter runs first also fills the other two.
   */
  private void denormalize() {
    // Only the subject field is checked. When the subject came back null earlier, a later call
    // repeats the lookup and overwrites To and From as well.
    if (denormalizedSubject != null) return;
    OADBTransactionImpl dbTransaction =
      (OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction();
    // A new helper is built on the row's own transaction for each lookup; nothing is kept beyond
    // the three string fields.
    WLServerUtils ntfUtil = new WLServerUtils(dbTransaction);            
    // The notification id must be non-null here. It is narrowed to int for the call.
    String[] denormalized = ntfUtil.denormalize(getNotificationId().intValue());
    // The result array is read by position: 0 is the subject, 1 the recipient text, 2 the sender
    // text. It needs at least three elements.
    denormalizedSubject = denormalized[0];
    denormalizedTo = denormalized[1];
    denormalizedFrom = denormalized[2];
    return;
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Subject.
   */
  public void setSubject(String value) {
    setAttributeInternal(SUBJECT, value);
  }

  /**
   * Gets the attribute value for the attribute Language.
   */
  public String getLanguage() {
    return (String)getAttributeInternal(LANGUAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Language.
   */
  public void setLanguage(String value) {
    setAttributeInternal(LANGUAGE, value);
  }

  /**
   * Gets the attribute value for the attribute BeginDate.
   */
  public Date getBeginDate() {
    // This converts the stored server-time value to the user's time on every read. The matching
    // setter converts the other way, so the stored value stays in server time.
    return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),
            (Date)getAttributeInternal(BEGINDATE));
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute BeginDate.
   */
  public void setBeginDate(Date value) {
    // The incoming value is taken as client time and stored as server time. Skipping this
    // conversion would shift the value by the time-zone difference when it is read back.
    setAttributeInternal(BEGINDATE, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),
                            value));
  }

  /**
   * Gets the attribute value for the attribute DueDate.
   */
  public Date getDueDate() {
    // This follows the same server-to-client conversion as BeginDate.
    return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),
            (Date)getAttributeInternal(DUEDATE));
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute DueDate.
   */
  public void setDueDate(Date value) {
    // This follows the same client-to-server conversion as BeginDate.
    setAttributeInternal(DUEDATE, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),
                            value));
  }

  /**
   * Gets the translated text for the attribute Status.
   */
  public String getStatus() {
    // Known status codes are mapped to translated message text
    String status = (String)getAttributeInternal(STATUS);
    // The stored status code is looked up again on every call, so a later setStatus shows up the
    // next time this is read.
    String messageText = null;
    OADBTransactionImpl trx = (OADBTransactionImpl)
      getApplicationModule().getTransaction();

    // OPEN, CLOSED and CANCELED are matched without regard to case and replaced by the FND message
    // text in the session language. Any other code is returned unchanged, so callers may see
    // either translated text or a raw code.
    if (status.equalsIgnoreCase("OPEN")) 
      messageText = OAExceptionUtils.getMessageFromDB(trx,
                                                      "FND",
                                                      "FND_STATUS_OPEN",
                                                      null);
    else if (status.equalsIgnoreCase("CLOSED"))
      messageText = OAExceptionUtils.getMessageFromDB(trx,
                                                      "FND",
                                                      "FND_STATUS_CLOSED",
                                                      null);
    else if (status.equalsIgnoreCase("CANCELED"))
      messageText = OAExceptionUtils.getMessageFromDB(trx,
                                                      "FND",
                                                      "FND_STATUS_CANCELED",
                                                      null);
    else
      messageText = status;
      
    // The value returned is display text and may differ from the stored code. Code that needs the
    // code itself must read STATUS through getAttributeInternal rather than through this getter.
    return messageText;
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Status.
   */
  public void setStatus(String value) {
    setAttributeInternal(STATUS, value);
  }

  /**
   * Gets the attribute value for the attribute FromUser.
   */
  public String getFromUser() {
    String retval;
    String userLang;
    String viewRowLanguage;
    // This uses the same language rule as getSubject: the stored FromUser is returned only for a
    // matching language and a non-null value.
    userLang = ((OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction()).getCurrentLanguage();
    viewRowLanguage = this.getLanguage();
    if (userLang.equals(viewRowLanguage)) {
      retval = (String)getAttributeInternal(FROMUSER);
      if (retval != null)
      return retval;
    }
    // This line is reached only when the language differs or the stored sender is null. denormalize
    // is called while the From cache is empty to fill denormalizedFrom.
    if (denormalizedFrom == null) denormalize(); // retrieve denormalized values if needed
    return denormalizedFrom;
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FromUser.
   */
  public void setFromUser(String value) {
    setAttributeInternal(FROMUSER, value);
  }

  /**
   * Gets the attribute value for the attribute Type.
   */
  public String getType() {
    return (String)getAttributeInternal(TYPE);
  }

  /**
   * Gets the attribute value for the attribute Name.
   */
  public String getName() {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * Gets the attribute value for the attribute MoreInfoRole.
   */
  public String getMoreInfoRole() {
    return (String)getAttributeInternal(MOREINFOROLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute MoreInfoRole.
   */
  public void setMoreInfoRole(String value) {
    setAttributeInternal(MOREINFOROLE, value);
  }

  /**
   * Gets the attribute value for the attribute FromRole.
   */
  public String getFromRole() {
    return (String)getAttributeInternal(FROMROLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FromRole.
   */
  public void setFromRole(String value) {
    setAttributeInternal(FROMROLE, value);
  }

  /**
   * Gets the attribute value for the attribute RecipientRole.
   */
  public String getRecipientRole() {
    return (String)getAttributeInternal(RECIPIENTROLE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute RecipientRole.
   */
  public void setRecipientRole(String value) {
    setAttributeInternal(RECIPIENTROLE, value);
  }

  /**
   * Gets the attribute value for the attribute ToUser.
   */
  public String getToUser() {
    String retval;
    String userLang;
    String viewRowLanguage;
    // This uses the same language rule as getSubject, applied to the stored ToUser value.
    userLang = ((OADBTransactionImpl)((OAApplicationModuleImpl)this.getApplicationModule()).getDBTransaction()).getCurrentLanguage();
    viewRowLanguage = this.getLanguage();
    if (userLang.equals(viewRowLanguage)) {
      retval = (String)getAttributeInternal(TOUSER);
      if (retval != null)
      return retval;
    }
    // Like getFromUser, this calls denormalize directly. It does so only while the To cache is
    // empty, and denormalize itself returns early once the subject cache is filled.
    if (denormalizedTo == null) denormalize();
    return denormalizedTo;
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ToUser.
   */
  public void setToUser(String value) {
    setAttributeInternal(TOUSER, value);
  }

  /**
   * Gets the attribute value for the attribute SelectFlag.
   */
  public String getSelectFlag() {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute SelectFlag.
   */
  public void setSelectFlag(String value) {
    setAttributeInternal(SELECTFLAG, value);
  }

  /**
   * Gets the translated text for the attribute FromMe.
   */
  public String getFromMe() {
    // Y and N are mapped to translated message text
    String isFromMe = (String)getAttributeInternal(FROMME);
    // The flag is read on every call; only Y and N, in either case, are translated.
    String messageText = null;
    OADBTransactionImpl trx = (OADBTransactionImpl)
      getApplicationModule().getTransaction();

    // Y and N become the FND YES and NO messages. Any other value, including an empty string, is
    // returned as stored.
    if (isFromMe.equalsIgnoreCase("Y")) 
      messageText = OAExceptionUtils.getMessageFromDB(trx,
                                                      "FND",
                                                      "YES",
                                                      null);
    else if (isFromMe.equalsIgnoreCase("N"))
      messageText = OAExceptionUtils.getMessageFromDB(trx,
                                                      "FND",
                                                      "NO",
                                                      null);
    else
      messageText = isFromMe;
      
    return messageText;
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FromMe.
   */
  public void setFromMe(String value) {
    setAttributeInternal(FROMME, value);
  }

  /**
   * Gets the attribute value for the attribute Response.
   */
  public String getResponse() {
    return (String)getAttributeInternal(RESPONSE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Response.
   */
  public void setResponse(String value) {
    setAttributeInternal(RESPONSE, value);
  }

  /**
   * Gets the attribute value for the attribute MessageAttr.
   */
  public String getMessageAttr() {
    return (String)getAttributeInternal(MESSAGEATTR);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute MessageAttr.
   */
  public void setMessageAttr(String value) {
    setAttributeInternal(MESSAGEATTR, value);
  }

  /**
   * Gets the attribute value for the attribute FYI.
   */
  public String getFYI() {
    return (String)getAttributeInternal(FYI);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute FYI.
   */
  public void setFYI(String value) {
    setAttributeInternal(FYI, value);
  }

  /**
   * Dispatches attribute reads by index to the getters.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
    // Framework reads by index go through the getters, so callers using getAttribute receive the
    // derived values, such as translated status, client-time dates and link text, rather than the
    // raw stored ones.
    switch (index) {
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
      case SENTDATE:
        return getSentDate();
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
      case REASSIGNROLE:
        return getReassignRole();
      case ENDDATE:
        return getEndDate();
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
        // Indexes beyond the constants above, such as attributes added to the view object without
        // a case here, are left to the superclass.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Dispatches attribute writes by index to the setters.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
    // Writes by index go through the setters, so date values pass through client-to-server
    // conversion before they are stored.
    switch (index) {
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
      case SENTDATE:
        setSentDate((Date)value);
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
      case SELECTFLAG:
        setSelectFlag((String)value);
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
        setEndDate((Date)value);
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
        setDateAttribute1((Date)value);
        return;
      case DATEATTRIBUTE2:
        setDateAttribute2((Date)value);
        return;
      case DATEATTRIBUTE3:
        setDateAttribute3((Date)value);
        return;
      case DATEATTRIBUTE4:
        setDateAttribute4((Date)value);
        return;
      case DATEATTRIBUTE5:
        setDateAttribute5((Date)value);
        return;
      case NUMBERATTRIBUTE1:
        setNumberAttribute1((Number)value);
        return;
      case NUMBERATTRIBUTE2:
        setNumberAttribute2((Number)value);
        return;
      case NUMBERATTRIBUTE3:
        setNumberAttribute3((Number)value);
        return;
      case NUMBERATTRIBUTE4:
        setNumberAttribute4((Number)value);
        return;
      case NUMBERATTRIBUTE5:
        setNumberAttribute5((Number)value);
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
        setProtectedDateAttribute1((Date)value);
        return;
      case PROTECTEDDATEATTRIBUTE2:
        setProtectedDateAttribute2((Date)value);
        return;
      case PROTECTEDDATEATTRIBUTE3:
        setProtectedDateAttribute3((Date)value);
        return;
      case PROTECTEDDATEATTRIBUTE4:
        setProtectedDateAttribute4((Date)value);
        return;
      case PROTECTEDDATEATTRIBUTE5:
        setProtectedDateAttribute5((Date)value);
        return;
      case PROTECTEDNUMBERATTRIBUTE1:
        setProtectedNumberAttribute1((Number)value);
        return;
      case PROTECTEDNUMBERATTRIBUTE2:
        setProtectedNumberAttribute2((Number)value);
        return;
      case PROTECTEDNUMBERATTRIBUTE3:
        setProtectedNumberAttribute3((Number)value);
        return;
      case PROTECTEDNUMBERATTRIBUTE4:
        setProtectedNumberAttribute4((Number)value);
        return;
      case PROTECTEDNUMBERATTRIBUTE5:
        setProtectedNumberAttribute5((Number)value);
        return;
      default:
        // Indexes with no case above go to the superclass unchanged. These include TYPE, NAME,
        // PRIORITYFORMAT, RESPONSE, MESSAGEATTR, FYI, REASSIGNROLE and all *_IMAGE attributes.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }


  /**
   * Caches filled by denormalize for the lifetime of this row object. In this class they are
   * assigned only there and are never reset, so a later change to the stored values does not
   * refresh them.
   */
  private String denormalizedFrom = null;
  private String denormalizedTo=null;
  private String denormalizedSubject=null;


   /**
   *Gets PriorityFormat attribute value
   */
  public String getPriorityFormat() {
    // Shows the priority as readable text (high, medium or low)
    int priorityValue = getPriority().intValue() * -1 ;

    // The stored priority is negated before comparison. A stored -20 becomes 20 and reads as high,
    // -50 becomes 50 and reads as medium, and -80 becomes 80 and reads as low.
    String messageText = null;
    OADBTransactionImpl trx = (OADBTransactionImpl)this.getApplicationModule().getTransaction();
    // Below 34 is high, above 66 is low, and 34 to 66 inclusive is medium. In stored terms, a
    // value above -34 is high, -34 down to -66 is medium, and below -66 is low. The stored
    // priority must be non-null.
    if (priorityValue < 34)
       messageText = OAExceptionUtils.getMessageFromDB(trx,
                                              "FND",
                                          "WF_PRIORITY_HIGH", null);
    else if (priorityValue > 66)
       messageText = OAExceptionUtils.getMessageFromDB(trx,
                                              "FND",
                                          "WF_PRIORITY_LOW", null);
    else
      messageText = OAExceptionUtils.getMessageFromDB(trx,
                                              "FND",
                                          "WF_PRIORITY_MEDIUM", null);
    return messageText;
  }

  /**Sets PriorityFormat attribute value
   */
  public void setPriorityFormat(String value) {
    // This stores a value at PRIORITYFORMAT, but getPriorityFormat never reads it; that getter
    // always derives its text from PRIORITY.
    setAttributeInternal(PRIORITYFORMAT, value);
  }



  /**Gets the attribute value for the attribute MessageType
   */
  public String getMessageType() {
    return (String)getAttributeInternal(MESSAGETYPE);
  }

  /**Sets <code>value</code> as the attribute value for the attribute MessageType
   */
  public void setMessageType(String value) {
    setAttributeInternal(MESSAGETYPE, value);
  }

  /**Gets the attribute value for the attribute MessageName
   */
  public String getMessageName() {

    return (String)getAttributeInternal(MESSAGENAME);
  }

  /**Sets <code>value</code> as the attribute value for the attribute MessageName
   */
  public void setMessageName(String value) {
    setAttributeInternal(MESSAGENAME, value);
  }


    /**
     * This routes six attributes to populateAttribute, which stores the value without the
     * validation and change tracking of the normal setAttribute path. All other attributes take
     * the standard path.
     */
    public void setAttribute(int i, Object obj) {

      // These attributes are populated directly instead of going through
      // the standard setAttribute path.
      int selectFlagIndex          = this.getAttributeIndexOf("SelectFlag");
      // Indexes are resolved by attribute name on every call. If one of these names is renamed in
      // the view object, it no longer matches here and falls through to super.setAttribute.
      int priorityFormatIndex          = this.getAttributeIndexOf("PriorityFormat");
      int fromMeIndex          = this.getAttributeIndexOf("FromMe");
      int msgAtrIndex          = this.getAttributeIndexOf("MessageAttr");
      int notfIdIndex          = this.getAttributeIndexOf("NotificationId");
      int moreInfoRoleIndex          = this.getAttributeIndexOf("MoreInfoRole");

      // These six attributes are SelectFlag, PriorityFormat, FromMe, MessageAttr, NotificationId
      // and MoreInfoRole. Adding a name here exempts that attribute from the standard setter path.
      if ( i==selectFlagIndex || i==priorityFormatIndex || i==fromMeIndex ||
          i == msgAtrIndex || i== notfIdIndex || i== moreInfoRoleIndex)
          populateAttribute(i,obj);
      else
          super.setAttribute(i, obj);

    }



  /**Gets the attribute value for the attribute EndDate
   */
  public Date getEndDate() {
    // Code to convert date to the user's timezone
      return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(ENDDATE));
  }

  /**Sets <code>value</code> as the attribute value for the attribute EndDate
   */
  public void setEndDate(Date value) {
     setAttributeInternal(ENDDATE, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
                                                                       
  }


  /**Gets the attribute value for the attribute TextAttribute1
   */
  public String getTextAttribute1() {
    return (String)getAttributeInternal(TEXTATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute1
   */
  public void setTextAttribute1(String value) {
    setAttributeInternal(TEXTATTRIBUTE1, value);
  }

  /**Gets the attribute value for the attribute TextAttribute2
   */
  public String getTextAttribute2() {
    return (String)getAttributeInternal(TEXTATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute2
   */
  public void setTextAttribute2(String value) {
    setAttributeInternal(TEXTATTRIBUTE2, value);
  }

  /**Gets the attribute value for the attribute TextAttribute3
   */
  public String getTextAttribute3() {
    return (String)getAttributeInternal(TEXTATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute3
   */
  public void setTextAttribute3(String value) {
    setAttributeInternal(TEXTATTRIBUTE3, value);
  }

  /**Gets the attribute value for the attribute TextAttribute4
   */
  public String getTextAttribute4() {
    return (String)getAttributeInternal(TEXTATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute4
   */
  public void setTextAttribute4(String value) {
    setAttributeInternal(TEXTATTRIBUTE4, value);
  }

  /**Gets the attribute value for the attribute TextAttribute5
   */
  public String getTextAttribute5() {
    return (String)getAttributeInternal(TEXTATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute5
   */
  public void setTextAttribute5(String value) {
    setAttributeInternal(TEXTATTRIBUTE5, value);
  }

  /**Gets the attribute value for the attribute DateAttribute1
   */
  public Date getDateAttribute1() {
    
      // The date and number attribute pairs below use the same rule as BeginDate: server-to-client
      // conversion on read and client-to-server conversion on write.
      return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(DATEATTRIBUTE1));
  }

  /**Sets <code>value</code> as the attribute value for the attribute DateAttribute1
   */
  public void setDateAttribute1(Date value) {
     setAttributeInternal(DATEATTRIBUTE1, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
                                                                     
  }



  /**Gets the attribute value for the attribute NumberAttribute1
   */
  public Number getNumberAttribute1() {
    return (Number)getAttributeInternal(NUMBERATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the attribute NumberAttribute1
   */
  public void setNumberAttribute1(Number value) {
    setAttributeInternal(NUMBERATTRIBUTE1, value);
  }

  /**Gets the link text for the attribute UrlAttribute2
   */
  public String getUrlAttribute2() {

    return getUrlAttributeValue(URLATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the attribute UrlAttribute2
   */
  public void setUrlAttribute2(String value) {
    setAttributeInternal(URLATTRIBUTE2, value);  }

  /**Gets the attribute value for the attribute DateAttribute2
   */
  public Date getDateAttribute2() {
    return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(DATEATTRIBUTE2));                                                                   
  }

  /**Sets <code>value</code> as the attribute value for the attribute DateAttribute2
   */
  public void setDateAttribute2(Date value) {
     setAttributeInternal(DATEATTRIBUTE2, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
                                                                     
  }

 /**Gets the attribute value for the attribute DateAttribute3
   */
  public Date getDateAttribute3() {
      return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(DATEATTRIBUTE3));                                                                           
  }

  /**Sets <code>value</code> as the attribute value for the attribute DateAttribute3
   */
  public void setDateAttribute3(Date value) {
    setAttributeInternal(DATEATTRIBUTE3, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
  }

  /**Gets the attribute value for the attribute DateAttribute4
   */
  public Date getDateAttribute4() {
   // Converts the server date to the client's timezone
    return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(DATEATTRIBUTE4));                                                                       
  }

  /**Sets <code>value</code> as the attribute value for the attribute DateAttribute4
   */
  public void setDateAttribute4(Date value) {
    setAttributeInternal(DATEATTRIBUTE4, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
                                                                     
  }

  /**Gets the attribute value for the attribute DateAttribute5
   */
  public Date getDateAttribute5() {
   // Converts the server date to the client's timezone
     return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(DATEATTRIBUTE5));                                                                                 
  }

  /**Sets <code>value</code> as the attribute value for the attribute DateAttribute5
   */
  public void setDateAttribute5(Date value) {
   setAttributeInternal(DATEATTRIBUTE5, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
  }

/**Gets the forms link for the attribute FormAttribute1
   */
  public String getFormAttribute1() {
    return getFormAttributeValue(FORMATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the attribute FormAttribute1
   */
  public void setFormAttribute1(String value) {
    setAttributeInternal(FORMATTRIBUTE1, value);
  }

  /**Gets the forms link for the attribute FormAttribute2
   */
  public String getFormAttribute2() {
    return getFormAttributeValue(FORMATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the attribute FormAttribute2
   */
  public void setFormAttribute2(String value) {
    setAttributeInternal(FORMATTRIBUTE2, value);
  }

  /**Gets the link text for the attribute UrlAttribute1
   */
  public String getUrlAttribute1() {
    return getUrlAttributeValue(URLATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the attribute UrlAttribute1
   */
  public void setUrlAttribute1(String value) {
    setAttributeInternal(URLATTRIBUTE1, value);
  }




  /**Gets the attribute value for the attribute NumberAttribute2
   */
  public Number getNumberAttribute2() {
    return (Number)getAttributeInternal(NUMBERATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the attribute NumberAttribute2
   */
  public void setNumberAttribute2(Number value) {
    setAttributeInternal(NUMBERATTRIBUTE2, value);
  }

  /**Gets the attribute value for the attribute NumberAttribute3
   */
  public Number getNumberAttribute3() {
    return (Number)getAttributeInternal(NUMBERATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the attribute NumberAttribute3
   */
  public void setNumberAttribute3(Number value) {
    setAttributeInternal(NUMBERATTRIBUTE3, value);
  }

  /**Gets the attribute value for the attribute NumberAttribute4
   */
  public Number getNumberAttribute4() {
    return (Number)getAttributeInternal(NUMBERATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the attribute NumberAttribute4
   */
  public void setNumberAttribute4(Number value) {
    setAttributeInternal(NUMBERATTRIBUTE4, value);
  }

  /**Gets the attribute value for the attribute NumberAttribute5
   */
  public Number getNumberAttribute5() {
    return (Number)getAttributeInternal(NUMBERATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the attribute NumberAttribute5
   */
  public void setNumberAttribute5(Number value) {
    setAttributeInternal(NUMBERATTRIBUTE5, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute1
   */
  public String getProtectedTextAttribute1() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute1
   */
  public void setProtectedTextAttribute1(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE1, value);
  }

  /**Gets the attribute value for the attribute ReassignRole
   */
  public String getReassignRole() {
    return (String)getAttributeInternal(REASSIGNROLE);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ReassignRole
   */
  public void setReassignRole(String value) {
    setAttributeInternal(REASSIGNROLE, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute2
   */
  public String getProtectedTextAttribute2() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute2
   */
  public void setProtectedTextAttribute2(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE2, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute3
   */
  public String getProtectedTextAttribute3() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute3
   */
  public void setProtectedTextAttribute3(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE3, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute4
   */
  public String getProtectedTextAttribute4() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute4
   */
  public void setProtectedTextAttribute4(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE4, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute5
   */
  public String getProtectedTextAttribute5() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute5
   */
  public void setProtectedTextAttribute5(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE5, value);
  }

  /**Gets the attribute value for the attribute TextAttribute6
   */
  public String getTextAttribute6() {
    return (String)getAttributeInternal(TEXTATTRIBUTE6);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute6
   */
  public void setTextAttribute6(String value) {
    setAttributeInternal(TEXTATTRIBUTE6, value);
  }

  /**Gets the attribute value for the attribute TextAttribute7
   */
  public String getTextAttribute7() {
    return (String)getAttributeInternal(TEXTATTRIBUTE7);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute7
   */
  public void setTextAttribute7(String value) {
    setAttributeInternal(TEXTATTRIBUTE7, value);
  }

  /**Gets the attribute value for the attribute TextAttribute8
   */
  public String getTextAttribute8() {
    return (String)getAttributeInternal(TEXTATTRIBUTE8);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute8
   */
  public void setTextAttribute8(String value) {
    setAttributeInternal(TEXTATTRIBUTE8, value);
  }

  /**Gets the attribute value for the attribute TextAttribute9
   */
  public String getTextAttribute9() {
    return (String)getAttributeInternal(TEXTATTRIBUTE9);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute9
   */
  public void setTextAttribute9(String value) {
    setAttributeInternal(TEXTATTRIBUTE9, value);
  }

  /**Gets the attribute value for the attribute TextAttribute10
   */
  public String getTextAttribute10() {
    return (String)getAttributeInternal(TEXTATTRIBUTE10);
  }

  /**Sets <code>value</code> as the attribute value for the attribute TextAttribute10
   */
  public void setTextAttribute10(String value) {
    setAttributeInternal(TEXTATTRIBUTE10, value);
  }

    /**Gets the forms link for the attribute FormAttribute3
   */
  public String getFormAttribute3() {
    return getFormAttributeValue(FORMATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the attribute FormAttribute3
   */
  public void setFormAttribute3(String value) {
    setAttributeInternal(FORMATTRIBUTE3, value);
  }

  /**Gets the forms link for the attribute FormAttribute4
   */
  public String getFormAttribute4() {
    return getFormAttributeValue(FORMATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the attribute FormAttribute4
   */
  public void setFormAttribute4(String value) {
    setAttributeInternal(FORMATTRIBUTE4, value);
  }

  /**Gets the forms link for the attribute FormAttribute5
   */
  public String getFormAttribute5() {
    return getFormAttributeValue(FORMATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the attribute FormAttribute5
   */
  public void setFormAttribute5(String value) {
    setAttributeInternal(FORMATTRIBUTE5, value);
  }

       /**Gets the link text for the attribute UrlAttribute3
   */
  public String getUrlAttribute3() {
    return getUrlAttributeValue(URLATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the attribute UrlAttribute3
   */
  public void setUrlAttribute3(String value) {
    setAttributeInternal(URLATTRIBUTE3, value);
  }


  /**Gets the link text for the attribute UrlAttribute4
   */
  public String getUrlAttribute4() {
    return getUrlAttributeValue(URLATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the attribute UrlAttribute4
   */
  public void setUrlAttribute4(String value) {
    setAttributeInternal(URLATTRIBUTE4, value);
  }

  /**Gets the link text for the attribute UrlAttribute5
   */
  public String getUrlAttribute5() {
    return getUrlAttributeValue(URLATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the attribute UrlAttribute5
   */
  public void setUrlAttribute5(String value) {
    setAttributeInternal(URLATTRIBUTE5, value);
  }

   /**Gets the attribute value for the attribute ProtectedTextAttribute6
   */
  public String getProtectedTextAttribute6() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE6);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute6
   */
  public void setProtectedTextAttribute6(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE6, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute7
   */
  public String getProtectedTextAttribute7() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE7);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute7
   */
  public void setProtectedTextAttribute7(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE7, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute8
   */
  public String getProtectedTextAttribute8() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE8);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute8
   */
  public void setProtectedTextAttribute8(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE8, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute9
   */
  public String getProtectedTextAttribute9() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE9);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute9
   */
  public void setProtectedTextAttribute9(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE9, value);
  }

  /**Gets the attribute value for the attribute ProtectedTextAttribute10
   */
  public String getProtectedTextAttribute10() {
    return (String)getAttributeInternal(PROTECTEDTEXTATTRIBUTE10);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedTextAttribute10
   */
  public void setProtectedTextAttribute10(String value) {
    setAttributeInternal(PROTECTEDTEXTATTRIBUTE10, value);
  }

  /**Gets the forms link for the attribute ProtectedFormAttribute1
   */
  public String getProtectedFormAttribute1() {
    return getFormAttributeValue(PROTECTEDFORMATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedFormAttribute1
   */
  public void setProtectedFormAttribute1(String value) {
    setAttributeInternal(PROTECTEDFORMATTRIBUTE1, value);
  }

  /**Gets the forms link for the attribute ProtectedFormAttribute2
   */
  public String getProtectedFormAttribute2() {
    return getFormAttributeValue(PROTECTEDFORMATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedFormAttribute2
   */
  public void setProtectedFormAttribute2(String value) {
    setAttributeInternal(PROTECTEDFORMATTRIBUTE2, value);
  }

  /**Gets the forms link for the attribute ProtectedFormAttribute3
   */
  public String getProtectedFormAttribute3() {
    return getFormAttributeValue(PROTECTEDFORMATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedFormAttribute3
   */
  public void setProtectedFormAttribute3(String value) {
    setAttributeInternal(PROTECTEDFORMATTRIBUTE3, value);
  }

  /**Gets the forms link for the attribute ProtectedFormAttribute4
   */
  public String getProtectedFormAttribute4() {
    return getFormAttributeValue(PROTECTEDFORMATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedFormAttribute4
   */
  public void setProtectedFormAttribute4(String value) {
    setAttributeInternal(PROTECTEDFORMATTRIBUTE4, value);
  }

  /**Gets the forms link for the attribute ProtectedFormAttribute5
   */
  public String getProtectedFormAttribute5() {
    return getFormAttributeValue(PROTECTEDFORMATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedFormAttribute5
   */
  public void setProtectedFormAttribute5(String value) {
    setAttributeInternal(PROTECTEDFORMATTRIBUTE5, value);
  }

  /**Gets the link text for the attribute ProtectedUrlAttribute1
   */
  public String getProtectedUrlAttribute1() {
    return getUrlAttributeValue(PROTECTEDURLATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedUrlAttribute1
   */
  public void setProtectedUrlAttribute1(String value) {
    setAttributeInternal(PROTECTEDURLATTRIBUTE1, value);
  }

  /**Gets the link text for the attribute ProtectedUrlAttribute2
   */
  public String getProtectedUrlAttribute2() {
    return  getUrlAttributeValue(PROTECTEDURLATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedUrlAttribute2
   */
  public void setProtectedUrlAttribute2(String value) {
    setAttributeInternal(PROTECTEDURLATTRIBUTE2, value);
  }

  /**Gets the link text for the attribute ProtectedUrlAttribute3
   */
  public String getProtectedUrlAttribute3() {
    return getUrlAttributeValue(PROTECTEDURLATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedUrlAttribute3
   */
  public void setProtectedUrlAttribute3(String value) {
    setAttributeInternal(PROTECTEDURLATTRIBUTE3, value);
  }

  /**Gets the link text for the attribute ProtectedUrlAttribute4
   */
  public String getProtectedUrlAttribute4() {
    return getUrlAttributeValue(PROTECTEDURLATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedUrlAttribute4
   */
  public void setProtectedUrlAttribute4(String value) {
    setAttributeInternal(PROTECTEDURLATTRIBUTE4, value);
  }

  /**Gets the link text for the attribute ProtectedUrlAttribute5
   */
  public String getProtectedUrlAttribute5() {
    return getUrlAttributeValue(PROTECTEDURLATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedUrlAttribute5
   */
  public void setProtectedUrlAttribute5(String value) {
    setAttributeInternal(PROTECTEDURLATTRIBUTE5, value);
  }

  /**Gets the attribute value for the attribute ProtectedDateAttribute1
   */
  public Date getProtectedDateAttribute1() {
    // Code to convert date to user's timezone
     return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE1));    
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedDateAttribute1
   */
  public void setProtectedDateAttribute1(Date value) {
    setAttributeInternal(PROTECTEDDATEATTRIBUTE1, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
                                                                           
  }

  /**Gets the attribute value for the attribute ProtectedDateAttribute2
   */
  public Date getProtectedDateAttribute2() {
    // Code to convert date to user's timezone
    return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE2));                                                                               
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedDateAttribute2
   */
  public void setProtectedDateAttribute2(Date value) {
    setAttributeInternal(PROTECTEDDATEATTRIBUTE2, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
  }

  /**Gets the attribute value for the attribute ProtectedDateAttribute3
   */
  public Date getProtectedDateAttribute3() {
      return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE3));                                                                                   
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedDateAttribute3
   */
  public void setProtectedDateAttribute3(Date value) {
    setAttributeInternal(PROTECTEDDATEATTRIBUTE3, NtfUtil.client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
                                                                     
  }

  /**Gets the attribute value for the attribute ProtectedDateAttribute4
   */
  public Date getProtectedDateAttribute4() {
    return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE4));                                                                               
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedDateAttribute4
   */
  public void setProtectedDateAttribute4(Date value) {
    setAttributeInternal(PROTECTEDDATEATTRIBUTE4, NtfUtil. client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
  }

  /**Gets the attribute value for the attribute ProtectedDateAttribute5
   */
  public Date getProtectedDateAttribute5() {
      return NtfUtil.server2ClientDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),(Date)getAttributeInternal(PROTECTEDDATEATTRIBUTE5));                                                                                   
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedDateAttribute5
   */
  public void setProtectedDateAttribute5(Date value) {
    setAttributeInternal(PROTECTEDDATEATTRIBUTE5, NtfUtil. client2ServerDateTime((OADBTransaction)this.getApplicationModule().getTransaction(),value));
  }



  /**Gets the attribute value for the attribute ProtectedNumberAttribute1
   */
  public Number getProtectedNumberAttribute1() {
    return (Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE1);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedNumberAttribute1
   */
  public void setProtectedNumberAttribute1(Number value) {
    setAttributeInternal(PROTECTEDNUMBERATTRIBUTE1, value);
  }

  /**Gets the attribute value for the attribute ProtectedNumberAttribute2
   */
  public Number getProtectedNumberAttribute2() {
    return (Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE2);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedNumberAttribute2
   */
  public void setProtectedNumberAttribute2(Number value) {
    setAttributeInternal(PROTECTEDNUMBERATTRIBUTE2, value);
  }

  /**Gets the attribute value for the attribute ProtectedNumberAttribute3
   */
  public Number getProtectedNumberAttribute3() {
    return (Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE3);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedNumberAttribute3
   */
  public void setProtectedNumberAttribute3(Number value) {
    setAttributeInternal(PROTECTEDNUMBERATTRIBUTE3, value);
  }

  /**Gets the attribute value for the attribute ProtectedNumberAttribute4
   */
  public Number getProtectedNumberAttribute4() {
    return (Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE4);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedNumberAttribute4
   */
  public void setProtectedNumberAttribute4(Number value) {
    setAttributeInternal(PROTECTEDNUMBERATTRIBUTE4, value);
  }

  /**Gets the attribute value for the attribute ProtectedNumberAttribute5
   */
  public Number getProtectedNumberAttribute5() {
    return (Number)getAttributeInternal(PROTECTEDNUMBERATTRIBUTE5);
  }

  /**Sets <code>value</code> as the attribute value for the attribute ProtectedNumberAttribute5
   */
  public void setProtectedNumberAttribute5(Number value) {
    setAttributeInternal(PROTECTEDNUMBERATTRIBUTE5, value);
  }


  /**Returns the link text for a URL attribute, built through NtfUtil.
   */
   public String getUrlAttributeValue(int sourceAttrIndex) {

         // A new NtfUtil is built for every call on the row's application module and transaction.
         // Nothing is cached between attributes or rows.
         OAApplicationModuleImpl am = (OAApplicationModuleImpl)this.getApplicationModule();
         OADBTransactionImpl trx = (OADBTransactionImpl)am.getOADBTransaction();
         NtfUtil utilBean = new NtfUtil(am,trx);
         String returnValue = "";
        /**
         * If stored URL value is null or the lookup fails, an empty string is returned
         */
         try {
               // The index passed in must refer to a String attribute, or the cast fails inside
               // the try block and the method returns an empty string.
               String sourceValue = (String)getAttributeInternal(sourceAttrIndex);
               if (sourceValue != null) {
		 // The link text depends on both the stored value and the notification id. A null
		 // notification id throws here and is also turned into an empty string.
		 returnValue = utilBean.getURLText(sourceValue, getNotificationId().intValue());
	       } else  {
	         returnValue = "";
	       }
         } catch (Exception ex) {
               // Every failure, including lookup errors, maps to an empty string, so callers
               // cannot tell an error apart from a blank value.
               returnValue = "";
         }

        return returnValue;
    }

    /**Returns the forms link for a form attribute, built through NtfUtil.
   */
   public String getFormAttributeValue(int sourceAttrIndex) {
         OAApplicationModuleImpl am = (OAApplicationModuleImpl)this.getApplicationModule();
         OADBTransactionImpl trx = (OADBTransactionImpl)am.getOADBTransaction();
         NtfUtil utilBean = new NtfUtil(am,trx);
         // Unlike getUrlAttributeValue, this passes a null stored value straight to getFormsLink,
         // and exceptions are not caught here, so they reach the caller.
         String sourceValue = (String)getAttributeInternal(sourceAttrIndex);
         // The forms link is built from the stored value and the notification id, which must be
         // non-null because intValue is called on it.
         String returnValue = utilBean.getFormsLink(sourceValue,
                                                    getNotificationId().intValue());

         return returnValue;
    }

  /**
   * Returns the fixed related-link icon path when the given source attribute holds any non-null
   * value, including an empty string, and returns null otherwise.
   */
  public String getImageValue(int sourceAttrIndex) {
    String returnValue = null;
    String sourceValue = (String)getAttributeInternal(sourceAttrIndex);

    // Only null is checked; the content of the source value plays no part in the result.
    if (sourceValue != null)
       returnValue = "/OA_MEDIA/relatedlink_document.gif";

    return returnValue;
  }



/**
 * The image getters read the matching form or URL source attribute, not their own index. As a
 * result, a value written by the paired setter is not what the getter returns.
 */
public String getForm_Attribute1_image()
{
    return getImageValue(FORMATTRIBUTE1);
}


/**
 * This writes to the image attribute's own index, which the getter above never reads.
 */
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



/**
 * The protected form and URL image getters follow the same rule and derive the icon from the
 * matching protected source attribute.
 */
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

  public String getForm_Attribute5_image()
  {
      return getImageValue(FORMATTRIBUTE5);
  }

  public void setForm_Attribute5_image(String value)
  {
      setAttributeInternal(FORM_ATTRIBUTE5_IMAGE, value);
  }

  public String getProtected_Form_Attribute1_image()
  {
      return getImageValue(PROTECTEDFORMATTRIBUTE1);
  }

  public void setProtected_Form_Attribute1_image(String value)
  {
      setAttributeInternal(PROTECTED_FORM_ATTRIBUTE1_IMAGE, value);
  }

  /**Gets the attribute value for the attribute SentDate
   */
  public Date getSentDate() {
    // Unlike the other date getters, SentDate is returned and stored as is, with no time-zone
    // conversion in either direction.
    return (Date) getAttributeInternal(SENTDATE);
  }

  /**Sets <code>value</code> as the attribute value for the attribute SentDate
   */
  public void setSentDate(Date value) {
    setAttributeInternal(SENTDATE, value);
  }




	/**
	 * Constant version header string; the class itself never parses or reads it.
	 */
	public static final String RCS_ID="$Header: FullWorklistVORowImpl.java 120.2.12020000.2 2013/05/05 18:46:17 jdoe ship $";
	/**
	 * This static initializer registers the header with VersionInfo once, when the class is
	 * loaded. The boolean field exists so that the call runs at class load time.
	 */
	public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.server");

}
