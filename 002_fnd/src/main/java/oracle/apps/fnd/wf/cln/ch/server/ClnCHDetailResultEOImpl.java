package oracle.apps.fnd.wf.cln.ch.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row for one collaboration detail record. Every attribute is read and written through its
 * index constant below, and the primary key is CollaborationDtlId alone, as createPrimaryKey
 * shows.
 */
public class ClnCHDetailResultEOImpl extends OAEntityImpl
{
public static final String RCS_ID="$Header: ClnCHDetailResultEOImpl.java 120.0 2005/10/06 04:34:26 devuser noship $";
public static final boolean RCS_ID_RECORDED =
VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

  /**
   * This is the default constructor
   */
  public ClnCHDetailResultEOImpl() {
  }
  /**
   * Attribute indices run from 0 to 42 without gaps and must follow the order of attributes in the
   * entity definition, because values are stored and fetched by position. Inserting an attribute
   * in the middle shifts every later index, so each constant after it must move and both accessor
   * switches must be updated together. A mismatch makes a getter return another column's value or
   * fail its cast.
   */
  protected static final int COLLABORATIONDTLID = 0;
  protected static final int COLLABORATIONID = 1;
  protected static final int COLLABORATIONDOCUMENTTYPE = 2;
  protected static final int DOCUMENTDIRECTION = 3;
  protected static final int COLLABORATIONPOINT = 4;
  protected static final int ORIGINATORREFERENCE = 5;
  protected static final int DOCUMENTSTATUS = 6;
  protected static final int NOTIFICATIONID = 7;
  protected static final int MESSAGETEXT = 8;
  /**
   * CreationDate through LastUpdateLogin occupy indices 9 to 13. The two dates use the framework
   * Date domain, and the three ids use its Number domain.
   */
  protected static final int CREATIONDATE = 9;
  protected static final int CREATEDBY = 10;
  protected static final int LASTUPDATEDATE = 11;
  protected static final int LASTUPDATEDBY = 12;
  protected static final int LASTUPDATELOGIN = 13;
  /**
   * The BSR and SENDER attributes, indices 14 to 27, are all held as String, including
   * SenderDatetime, so this class does no date conversion for them.
   */
  protected static final int BSRVERB = 14;
  protected static final int BSRNOUN = 15;
  protected static final int BSRREVISION = 16;
  protected static final int SENDERLOGICALID = 17;
  protected static final int SENDERCOMPONENT = 18;
  protected static final int SENDERTASK = 19;
  protected static final int SENDERREFERENCEID = 20;
  protected static final int SENDERCONFIRMATION = 21;
  protected static final int SENDERLANGUAGE = 22;
  protected static final int SENDERCODEPAGE = 23;
  protected static final int SENDERAUTHID = 24;
  protected static final int SENDERDATETIMEQUALIFIER = 25;
  protected static final int SENDERDATETIME = 26;
  protected static final int SENDERTIMEZONE = 27;
  /**
   * The fifteen generic string attributes follow at 28 to 42, so ATTRIBUTEn sits at index 27 + n.
   * For example, ATTRIBUTE10 is 37 and ATTRIBUTE15 is 42, the last index.
   */
  protected static final int ATTRIBUTE1 = 28;
  protected static final int ATTRIBUTE2 = 29;
  protected static final int ATTRIBUTE3 = 30;
  protected static final int ATTRIBUTE4 = 31;
  protected static final int ATTRIBUTE5 = 32;
  protected static final int ATTRIBUTE6 = 33;
  protected static final int ATTRIBUTE7 = 34;
  protected static final int ATTRIBUTE8 = 35;
  protected static final int ATTRIBUTE9 = 36;
  protected static final int ATTRIBUTE10 = 37;
  protected static final int ATTRIBUTE11 = 38;
  protected static final int ATTRIBUTE12 = 39;
  protected static final int ATTRIBUTE13 = 40;
  protected static final int ATTRIBUTE14 = 41;
  protected static final int ATTRIBUTE15 = 42;

  /**
   * Shared by all rows of this entity and filled lazily by getDefinitionObject. It is only written
   * inside that synchronized method.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /**
   * Returns the entity definition object, looking it up on first use.
   */
  public synchronized static EntityDefImpl getDefinitionObject() {
    if (mDefinitionObject == null) {
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.ch.server.ClnCHDetailResultEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for COLLABORATION_DTL_ID, using the alias name CollaborationDtlId
   */
  public Number getCollaborationDtlId() {
    // Number here is the framework domain type imported above, not java.lang.Number, so callers
    // comparing or converting ids must use that class.
    return (Number)getAttributeInternal(COLLABORATIONDTLID);
  }

  /**
   * Sets <code>value</code> as the attribute value for COLLABORATION_DTL_ID
   */
  public void setCollaborationDtlId(Number value) {
    // The value is kept in the framework's attribute storage at this index, not in a field of this
    // class.
    setAttributeInternal(COLLABORATIONDTLID, value);
  }


  /**
   * Gets the attribute value for COLLABORATION_ID, using the alias name CollaborationId
   */
  public Number getCollaborationId() {
    // CollaborationId is not part of the primary key, and nothing in this class requires it to be
    // unique across detail rows.
    return (Number)getAttributeInternal(COLLABORATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for COLLABORATION_ID
   */
  public void setCollaborationId(Number value) {
    setAttributeInternal(COLLABORATIONID, value);
  }


  /**
   * Gets the attribute value for COLLABORATION_DOCUMENT_TYPE, using the alias name CollaborationDocumentType
   */
  public String getCollaborationDocumentType() {
    return (String)getAttributeInternal(COLLABORATIONDOCUMENTTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for COLLABORATION_DOCUMENT_TYPE
   */
  public void setCollaborationDocumentType(String value) {
    setAttributeInternal(COLLABORATIONDOCUMENTTYPE, value);
  }


  /**
   * Gets the attribute value for DOCUMENT_DIRECTION, using the alias name DocumentDirection
   */
  public String getDocumentDirection() {
    return (String)getAttributeInternal(DOCUMENTDIRECTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for DOCUMENT_DIRECTION
   */
  public void setDocumentDirection(String value) {
    setAttributeInternal(DOCUMENTDIRECTION, value);
  }


  /**
   * Gets the attribute value for COLLABORATION_POINT, using the alias name CollaborationPoint
   */
  public String getCollaborationPoint() {
    return (String)getAttributeInternal(COLLABORATIONPOINT);
  }

  /**
   * Sets <code>value</code> as the attribute value for COLLABORATION_POINT
   */
  public void setCollaborationPoint(String value) {
    setAttributeInternal(COLLABORATIONPOINT, value);
  }


  /**
   * Gets the attribute value for ORIGINATOR_REFERENCE, using the alias name OriginatorReference
   */
  public String getOriginatorReference() {
    return (String)getAttributeInternal(ORIGINATORREFERENCE);
  }

  /**
   * Sets <code>value</code> as the attribute value for ORIGINATOR_REFERENCE
   */
  public void setOriginatorReference(String value) {
    setAttributeInternal(ORIGINATORREFERENCE, value);
  }


  /**
   * Gets the attribute value for DOCUMENT_STATUS, using the alias name DocumentStatus
   */
  public String getDocumentStatus() {
    return (String)getAttributeInternal(DOCUMENTSTATUS);
  }

  /**
   * Sets <code>value</code> as the attribute value for DOCUMENT_STATUS
   */
  public void setDocumentStatus(String value) {
    setAttributeInternal(DOCUMENTSTATUS, value);
  }


  /**
   * Gets the attribute value for NOTIFICATION_ID, using the alias name NotificationId
   */
  public String getNotificationId() {
    // Unlike the numeric ids above, NotificationId is typed as String, so casting the result to
    // Number fails.
    return (String)getAttributeInternal(NOTIFICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for NOTIFICATION_ID
   */
  public void setNotificationId(String value) {
    setAttributeInternal(NOTIFICATIONID, value);
  }


  /**
   * Gets the attribute value for MESSAGE_TEXT, using the alias name MessageText
   */
  public String getMessageText() {
    return (String)getAttributeInternal(MESSAGETEXT);
  }

  /**
   * Sets <code>value</code> as the attribute value for MESSAGE_TEXT
   */
  public void setMessageText(String value) {
    setAttributeInternal(MESSAGETEXT, value);
  }


  /**
   * Gets the attribute value for attribute CreationDate
   */
  public Date getCreationDate() {
    // Date is the framework domain type from oracle.jbo.domain, not java.util.Date.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute CreationDate
   */
  public void setCreationDate(Date value) {
    setAttributeInternal(CREATIONDATE, value);
  }


  /**
   * Gets the attribute value for attribute CreatedBy
   */
  public Number getCreatedBy() {
    // The who ids are framework Number values. No defaulting happens in this class, so whatever
    // the caller sets is what gets stored.
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute CreatedBy
   */
  public void setCreatedBy(Number value) {
    setAttributeInternal(CREATEDBY, value);
  }


  /**
   * Gets the attribute value for attribute LastUpdateDate
   */
  public Date getLastUpdateDate() {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value) {
    setAttributeInternal(LASTUPDATEDATE, value);
  }


  /**
   * Gets the attribute value for attribute LastUpdatedBy
   */
  public Number getLastUpdatedBy() {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value) {
    setAttributeInternal(LASTUPDATEDBY, value);
  }


  /**
   * Gets the attribute value for attribute LastUpdateLogin
   */
  public Number getLastUpdateLogin() {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value) {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }


  /**
   * Gets the attribute value for BSR_VERB, using the alias name BsrVerb
   */
  public String getBsrVerb() {
    return (String)getAttributeInternal(BSRVERB);
  }

  /**
   * Sets <code>value</code> as the attribute value for BSR_VERB
   */
  public void setBsrVerb(String value) {
    setAttributeInternal(BSRVERB, value);
  }


  /**
   * Gets the attribute value for BSR_NOUN, using the alias name BsrNoun
   */
  public String getBsrNoun() {
    return (String)getAttributeInternal(BSRNOUN);
  }

  /**
   * Sets <code>value</code> as the attribute value for BSR_NOUN
   */
  public void setBsrNoun(String value) {
    setAttributeInternal(BSRNOUN, value);
  }

  /**
   * Gets the attribute value for BSR_REVISION, using the alias name BsrRevision
   */
  public String getBsrRevision() {
    return (String)getAttributeInternal(BSRREVISION);
  }

  /**
   * Sets <code>value</code> as the attribute value for BSR_REVISION
   */
  public void setBsrRevision(String value) {
    setAttributeInternal(BSRREVISION, value);
  }


  /**
   * Gets the attribute value for SENDER_LOGICAL_ID, using the alias name SenderLogicalId
   */
  public String getSenderLogicalId() {
    return (String)getAttributeInternal(SENDERLOGICALID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_LOGICAL_ID
   */
  public void setSenderLogicalId(String value) {
    setAttributeInternal(SENDERLOGICALID, value);
  }


  /**
   * Gets the attribute value for SENDER_COMPONENT, using the alias name SenderComponent
   */
  public String getSenderComponent() {
    return (String)getAttributeInternal(SENDERCOMPONENT);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_COMPONENT
   */
  public void setSenderComponent(String value) {
    setAttributeInternal(SENDERCOMPONENT, value);
  }


  /**
   * Gets the attribute value for SENDER_TASK, using the alias name SenderTask
   */
  public String getSenderTask() {
    return (String)getAttributeInternal(SENDERTASK);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_TASK
   */
  public void setSenderTask(String value) {
    setAttributeInternal(SENDERTASK, value);
  }


  /**
   * Gets the attribute value for SENDER_REFERENCEID, using the alias name SenderReferenceid
   */
  public String getSenderReferenceid() {
    return (String)getAttributeInternal(SENDERREFERENCEID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_REFERENCEID
   */
  public void setSenderReferenceid(String value) {
    setAttributeInternal(SENDERREFERENCEID, value);
  }


  /**
   * Gets the attribute value for SENDER_CONFIRMATION, using the alias name SenderConfirmation
   */
  public String getSenderConfirmation() {
    return (String)getAttributeInternal(SENDERCONFIRMATION);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_CONFIRMATION
   */
  public void setSenderConfirmation(String value) {
    setAttributeInternal(SENDERCONFIRMATION, value);
  }


  /**
   * Gets the attribute value for SENDER_LANGUAGE, using the alias name SenderLanguage
   */
  public String getSenderLanguage() {
    return (String)getAttributeInternal(SENDERLANGUAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_LANGUAGE
   */
  public void setSenderLanguage(String value) {
    setAttributeInternal(SENDERLANGUAGE, value);
  }


  /**
   * Gets the attribute value for SENDER_CODEPAGE, using the alias name SenderCodepage
   */
  public String getSenderCodepage() {
    return (String)getAttributeInternal(SENDERCODEPAGE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_CODEPAGE
   */
  public void setSenderCodepage(String value) {
    setAttributeInternal(SENDERCODEPAGE, value);
  }


  /**
   * Gets the attribute value for SENDER_AUTHID, using the alias name SenderAuthid
   */
  public String getSenderAuthid() {
    return (String)getAttributeInternal(SENDERAUTHID);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_AUTHID
   */
  public void setSenderAuthid(String value) {
    setAttributeInternal(SENDERAUTHID, value);
  }


  /**
   * Gets the attribute value for SENDER_DATETIME_QUALIFIER, using the alias name SenderDatetimeQualifier
   */
  public String getSenderDatetimeQualifier() {
    return (String)getAttributeInternal(SENDERDATETIMEQUALIFIER);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_DATETIME_QUALIFIER
   */
  public void setSenderDatetimeQualifier(String value) {
    setAttributeInternal(SENDERDATETIMEQUALIFIER, value);
  }


  /**
   * Gets the attribute value for SENDER_DATETIME, using the alias name SenderDatetime
   */
  public String getSenderDatetime() {
    // SenderDatetime is kept as plain text, with its qualifier and timezone in separate string
    // attributes. Any parsing into a date belongs to the caller.
    return (String)getAttributeInternal(SENDERDATETIME);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_DATETIME
   */
  public void setSenderDatetime(String value) {
    setAttributeInternal(SENDERDATETIME, value);
  }


  /**
   * Gets the attribute value for SENDER_TIMEZONE, using the alias name SenderTimezone
   */
  public String getSenderTimezone() {
    return (String)getAttributeInternal(SENDERTIMEZONE);
  }

  /**
   * Sets <code>value</code> as the attribute value for SENDER_TIMEZONE
   */
  public void setSenderTimezone(String value) {
    setAttributeInternal(SENDERTIMEZONE, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE1
   */
  public String getAttribute1() {
    // The getter and setter pairs for ATTRIBUTE1 to ATTRIBUTE15 differ only in their index. Adding
    // a sixteenth needs a new constant at 43, new accessors, and new entries in both switches.
    return (String)getAttributeInternal(ATTRIBUTE1);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE1
   */
  public void setAttribute1(String value) {
    setAttributeInternal(ATTRIBUTE1, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE2
   */
  public String getAttribute2() {
    return (String)getAttributeInternal(ATTRIBUTE2);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE2
   */
  public void setAttribute2(String value) {
    setAttributeInternal(ATTRIBUTE2, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE3
   */
  public String getAttribute3() {
    return (String)getAttributeInternal(ATTRIBUTE3);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE3
   */
  public void setAttribute3(String value) {
    setAttributeInternal(ATTRIBUTE3, value);
  }

  /**
   * Gets the attribute value for attribute ATTRIBUTE4
   */
  public String getAttribute4() {
    return (String)getAttributeInternal(ATTRIBUTE4);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE4
   */
  public void setAttribute4(String value) {
    setAttributeInternal(ATTRIBUTE4, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE5
   */
  public String getAttribute5() {
    return (String)getAttributeInternal(ATTRIBUTE5);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE5
   */
  public void setAttribute5(String value) {
    setAttributeInternal(ATTRIBUTE5, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE6
   */
  public String getAttribute6() {
    return (String)getAttributeInternal(ATTRIBUTE6);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE6
   */
  public void setAttribute6(String value) {
    setAttributeInternal(ATTRIBUTE6, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE7
   */
  public String getAttribute7() {
    return (String)getAttributeInternal(ATTRIBUTE7);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE7
   */
  public void setAttribute7(String value) {
    setAttributeInternal(ATTRIBUTE7, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE8
   */
  public String getAttribute8() {
    return (String)getAttributeInternal(ATTRIBUTE8);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE8
   */
  public void setAttribute8(String value) {
    setAttributeInternal(ATTRIBUTE8, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE9
   */
  public String getAttribute9() {
    return (String)getAttributeInternal(ATTRIBUTE9);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE9
   */
  public void setAttribute9(String value) {
    setAttributeInternal(ATTRIBUTE9, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE10
   */
  public String getAttribute10() {
    return (String)getAttributeInternal(ATTRIBUTE10);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE10
   */
  public void setAttribute10(String value) {
    setAttributeInternal(ATTRIBUTE10, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE11
   */
  public String getAttribute11() {
    return (String)getAttributeInternal(ATTRIBUTE11);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE11
   */
  public void setAttribute11(String value) {
    setAttributeInternal(ATTRIBUTE11, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE12
   */
  public String getAttribute12() {
    return (String)getAttributeInternal(ATTRIBUTE12);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE12
   */
  public void setAttribute12(String value) {
    setAttributeInternal(ATTRIBUTE12, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE13
   */
  public String getAttribute13() {
    return (String)getAttributeInternal(ATTRIBUTE13);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE13
   */
  public void setAttribute13(String value) {
    setAttributeInternal(ATTRIBUTE13, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE14
   */
  public String getAttribute14() {
    return (String)getAttributeInternal(ATTRIBUTE14);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE14
   */
  public void setAttribute14(String value) {
    setAttributeInternal(ATTRIBUTE14, value);
  }


  /**
   * Gets the attribute value for attribute ATTRIBUTE15
   */
  public String getAttribute15() {
    return (String)getAttributeInternal(ATTRIBUTE15);
  }

  /**
   * Sets <code>value</code> as the attribute value for attribute ATTRIBUTE15
   */
  public void setAttribute15(String value) {
    setAttributeInternal(ATTRIBUTE15, value);
  }


  /**
   * getAttrInvokeAccessor: generated method. This method must be updated in case of changes to attributes.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception {
    // Maps each index constant to its typed getter, so generic attribute reads go through the same
    // accessors as direct calls. Any index not listed, including one outside 0 to 42, is passed to
    // the superclass. An attribute added to the definition but left out of this switch silently
    // takes that path.
    switch (index) {
    // The case labels are the constants above, so renumbering a constant keeps this mapping right
    // without edits here.
    case COLLABORATIONDTLID:
        return getCollaborationDtlId();
    case COLLABORATIONID:
        return getCollaborationId();
    case COLLABORATIONDOCUMENTTYPE:
        return getCollaborationDocumentType();
    case DOCUMENTDIRECTION:
        return getDocumentDirection();
    case COLLABORATIONPOINT:
        return getCollaborationPoint();
    case ORIGINATORREFERENCE:
        return getOriginatorReference();
    case DOCUMENTSTATUS:
        return getDocumentStatus();
    case NOTIFICATIONID:
        return getNotificationId();
    case MESSAGETEXT:
        return getMessageText();
    case CREATIONDATE:
        return getCreationDate();
    case CREATEDBY:
        return getCreatedBy();
    case LASTUPDATEDATE:
        return getLastUpdateDate();
    case LASTUPDATEDBY:
        return getLastUpdatedBy();
    case LASTUPDATELOGIN:
        return getLastUpdateLogin();
    case BSRVERB:
        return getBsrVerb();
    case BSRNOUN:
        return getBsrNoun();
    case BSRREVISION:
        return getBsrRevision();
    case SENDERLOGICALID:
        return getSenderLogicalId();
    case SENDERCOMPONENT:
        return getSenderComponent();
    case SENDERTASK:
        return getSenderTask();
    case SENDERREFERENCEID:
        return getSenderReferenceid();
    case SENDERCONFIRMATION:
        return getSenderConfirmation();
    case SENDERLANGUAGE:
        return getSenderLanguage();
    case SENDERCODEPAGE:
        return getSenderCodepage();
    case SENDERAUTHID:
        return getSenderAuthid();
    case SENDERDATETIMEQUALIFIER:
        return getSenderDatetimeQualifier();
    case SENDERDATETIME:
        return getSenderDatetime();
    case SENDERTIMEZONE:
        return getSenderTimezone();
    case ATTRIBUTE1:
        return getAttribute1();
    case ATTRIBUTE2:
        return getAttribute2();
    case ATTRIBUTE3:
        return getAttribute3();
    case ATTRIBUTE4:
        return getAttribute4();
    case ATTRIBUTE5:
        return getAttribute5();
    case ATTRIBUTE6:
        return getAttribute6();
    case ATTRIBUTE7:
        return getAttribute7();
    case ATTRIBUTE8:
        return getAttribute8();
    case ATTRIBUTE9:
        return getAttribute9();
    case ATTRIBUTE10:
        return getAttribute10();
    case ATTRIBUTE11:
        return getAttribute11();
    case ATTRIBUTE12:
        return getAttribute12();
    case ATTRIBUTE13:
        return getAttribute13();
    case ATTRIBUTE14:
        return getAttribute14();
    case ATTRIBUTE15:
        return getAttribute15();
    default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
    }

    /**
     * setAttrInvokeAccessor: generated method. This method must be updated in case of changes to attributes.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
    // Casts the untyped value to the attribute's declared class before calling its setter. A value
    // of the wrong class, such as java.lang.Integer for CollaborationId, throws ClassCastException
    // here and nothing is stored. Null passes every cast and reaches the setter unchanged.
    switch (index) {
    case COLLABORATIONDTLID:
        // Ids need the framework Number domain; a java.math.BigDecimal value fails this cast even
        // though it holds a number.
        setCollaborationDtlId((Number)value);
        return;
    case COLLABORATIONID:
        setCollaborationId((Number)value);
        return;
    case COLLABORATIONDOCUMENTTYPE:
        setCollaborationDocumentType((String)value);
        return;
    case DOCUMENTDIRECTION:
        setDocumentDirection((String)value);
        return;
    case COLLABORATIONPOINT:
        setCollaborationPoint((String)value);
        return;
    case ORIGINATORREFERENCE:
        setOriginatorReference((String)value);
        return;
    case DOCUMENTSTATUS:
        setDocumentStatus((String)value);
        return;
    case NOTIFICATIONID:
        // NotificationId accepts only a String here, so a numeric value must be converted first or
        // the cast fails.
        setNotificationId((String)value);
        return;
    case MESSAGETEXT:
        setMessageText((String)value);
        return;
    case CREATIONDATE:
        // The two date attributes need the framework Date domain; a java.util.Date or
        // java.sql.Timestamp value fails this cast.
        setCreationDate((Date)value);
        return;
    case CREATEDBY:
        setCreatedBy((Number)value);
        return;
    case LASTUPDATEDATE:
        setLastUpdateDate((Date)value);
        return;
    case LASTUPDATEDBY:
        setLastUpdatedBy((Number)value);
        return;
    case LASTUPDATELOGIN:
        setLastUpdateLogin((Number)value);
        return;
    case BSRVERB:
        setBsrVerb((String)value);
        return;
    case BSRNOUN:
        setBsrNoun((String)value);
        return;
    case BSRREVISION:
        setBsrRevision((String)value);
        return;
    case SENDERLOGICALID:
        setSenderLogicalId((String)value);
        return;
    case SENDERCOMPONENT:
        setSenderComponent((String)value);
        return;
    case SENDERTASK:
        setSenderTask((String)value);
        return;
    case SENDERREFERENCEID:
        setSenderReferenceid((String)value);
        return;
    case SENDERCONFIRMATION:
        setSenderConfirmation((String)value);
        return;
    case SENDERLANGUAGE:
        setSenderLanguage((String)value);
        return;
    case SENDERCODEPAGE:
        setSenderCodepage((String)value);
        return;
    case SENDERAUTHID:
        setSenderAuthid((String)value);
        return;
    case SENDERDATETIMEQUALIFIER:
        setSenderDatetimeQualifier((String)value);
        return;
    case SENDERDATETIME:
        setSenderDatetime((String)value);
        return;
    case SENDERTIMEZONE:
        setSenderTimezone((String)value);
        return;
    case ATTRIBUTE1:
        setAttribute1((String)value);
        return;
    case ATTRIBUTE2:
        setAttribute2((String)value);
        return;
    case ATTRIBUTE3:
        setAttribute3((String)value);
        return;
    case ATTRIBUTE4:
        setAttribute4((String)value);
        return;
    case ATTRIBUTE5:
        setAttribute5((String)value);
        return;
    case ATTRIBUTE6:
        setAttribute6((String)value);
        return;
    case ATTRIBUTE7:
        setAttribute7((String)value);
        return;
    case ATTRIBUTE8:
        setAttribute8((String)value);
        return;
    case ATTRIBUTE9:
        setAttribute9((String)value);
        return;
    case ATTRIBUTE10:
        setAttribute10((String)value);
        return;
    case ATTRIBUTE11:
        setAttribute11((String)value);
        return;
    case ATTRIBUTE12:
        setAttribute12((String)value);
        return;
    case ATTRIBUTE13:
        setAttribute13((String)value);
        return;
    case ATTRIBUTE14:
        setAttribute14((String)value);
        return;
    case ATTRIBUTE15:
        setAttribute15((String)value);
        return;
    default:
        // Indices this class does not list are delegated with the original value and definition,
        // so the superclass decides what happens to them.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
    }

    /**
     * @param collaborationDtlId key constituent

     */
    public static Key createPrimaryKey(Number collaborationDtlId) {
        // Builds a single-part key matching the entity's one key attribute; for example,
        // createPrimaryKey(id) gives a Key of one element holding that id. A null id is placed
        // into the key as is.
        return new Key(new Object[] { collaborationDtlId });
    }

}
