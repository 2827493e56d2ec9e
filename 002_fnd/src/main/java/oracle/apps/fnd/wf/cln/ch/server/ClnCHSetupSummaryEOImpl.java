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
 * EntityObjectImpl class for the Collaboration History setup summary.
 */
public class ClnCHSetupSummaryEOImpl extends OAEntityImpl
{

  /**
   * Attribute positions used by getAttributeInternal and the accessor switches. Each one is the
   * previous plus one, so they run from 0 (COMPLETEDSTATUSID) to 10 (LASTUPDATELOGIN). They must
   * follow the attribute order of the entity definition, and inserting one shifts every index
   * after it.
   */
  protected static final int COMPLETEDSTATUSID = 0;
  protected static final int APPLICATIONID = COMPLETEDSTATUSID + 1;
  protected static final int COLLABORATIONTYPE = APPLICATIONID + 1;
  protected static final int DOCUMENTTYPE = COLLABORATIONTYPE + 1;
  protected static final int DOCUMENTDIRECTION = DOCUMENTTYPE + 1;
  protected static final int MESSAGECOUNT = DOCUMENTDIRECTION + 1;
  protected static final int CREATIONDATE = MESSAGECOUNT + 1;
  protected static final int CREATEDBY = CREATIONDATE + 1;
  protected static final int LASTUPDATEDATE = CREATEDBY + 1;
  protected static final int LASTUPDATEDBY = LASTUPDATEDATE + 1;
  protected static final int LASTUPDATELOGIN = LASTUPDATEDBY + 1;

  /**
   * Default constructor.
   */
  public ClnCHSetupSummaryEOImpl()
  {
  }

  /**
   * Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looked up on the first call and cached after that. The method is synchronized, so two
    // concurrent first calls cannot both do the lookup. The cast requires the definition found to
    // be an OAEntityDefImpl.
    if (mDefinitionObject == null)
    {
      mDefinitionObject =
          (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.ch.server.ClnCHSetupSummaryEO");
    }
    return mDefinitionObject;
  }

  /**
   * Gets the attribute value for the Completed Status Id using the alias name
   * CompletedStatusId
   */
  public Number getCompletedStatusId()
  {
    // Reads by position; the cast assumes the attribute at index 0 holds a Number.
    return (Number)getAttributeInternal(COMPLETEDSTATUSID);
  }

  /**
   * Sets <code>value</code> as attribute value for Completed Status Id using
   * the alias name CompletedStatusId
   */
  public void setCompletedStatusId(Number value)
  {
    // Writes by position; the value is stored as the completed status id, which is also the whole
    // primary key.
    setAttributeInternal(COMPLETEDSTATUSID, value);
  }

  /**
   * Gets the attribute value for the Application Id using the alias name
   * ApplicationId
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for Application Id using the
   * alias name ApplicationId
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for the Collaboration Type using the alias name
   * CollaborationType
   */
  public String getCollaborationType()
  {
    return (String)getAttributeInternal(COLLABORATIONTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Collaboration Type using
   * the alias name CollaborationType
   */
  public void setCollaborationType(String value)
  {
    setAttributeInternal(COLLABORATIONTYPE, value);
  }

  /**
   * Gets the attribute value for the Document Type using the alias name
   * DocumentType
   */
  public String getDocumentType()
  {
    return (String)getAttributeInternal(DOCUMENTTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for Document Type using the
   * alias name DocumentType
   */
  public void setDocumentType(String value)
  {
    setAttributeInternal(DOCUMENTTYPE, value);
  }

  /**
   * Gets the attribute value for the Document Direction using the alias name
   * DocumentDirection
   */
  public String getDocumentDirection()
  {
    return (String)getAttributeInternal(DOCUMENTDIRECTION);
  }

  /**
   * Sets <code>value</code> as attribute value for Document Direction using
   * the alias name DocumentDirection
   */
  public void setDocumentDirection(String value)
  {
    setAttributeInternal(DOCUMENTDIRECTION, value);
  }

  /**
   * Gets the attribute value for the Message Count using the alias name
   * MessageCount
   */
  public Number getMessageCount()
  {
    return (Number)getAttributeInternal(MESSAGECOUNT);
  }

  /**
   * Sets <code>value</code> as attribute value for Message Count using the
   * alias name MessageCount
   */
  public void setMessageCount(Number value)
  {
    setAttributeInternal(MESSAGECOUNT, value);
  }

  /**
   * Gets the attribute value for the Row Creation Date using the alias name
   * CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for Row Creation Date using
   * the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the Created By using the alias name
   * CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for Created By using the
   * alias name CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the Last Update Date using the alias name
   * LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for Last Update Date using
   * the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the Last Updated By using the alias name
   * LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for Last Updated By using the
   * alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the Last Update Login using the alias name
   * LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for Last Update Login using
   * the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Invokes the getter for the attribute at the given index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                         throws Exception
  {
    // Routes index-based reads through the typed getters. Any index outside 0 to 10 falls through
    // to the superclass.
    switch (index)
    {
      case COMPLETEDSTATUSID:
        return getCompletedStatusId();
      case APPLICATIONID:
        return getApplicationId();
      case COLLABORATIONTYPE:
        return getCollaborationType();
      case DOCUMENTTYPE:
        return getDocumentType();
      case DOCUMENTDIRECTION:
        return getDocumentDirection();
      case MESSAGECOUNT:
        return getMessageCount();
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
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Invokes the setter for the attribute at the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef)
                                       throws Exception
  {
    // The casts assume each value already has the attribute's type. That is Number for ids, the
    // count and the who-columns, Date for the two dates, and String for type and direction. A
    // mismatch throws ClassCastException.
    switch (index)
    {
      case COMPLETEDSTATUSID:
        setCompletedStatusId((Number)value);
        return;
      case APPLICATIONID:
        setApplicationId((Number)value);
        return;
      case COLLABORATIONTYPE:
        setCollaborationType((String)value);
        return;
      case DOCUMENTTYPE:
        setDocumentType((String)value);
        return;
      case DOCUMENTDIRECTION:
        setDocumentDirection((String)value);
        return;
      case MESSAGECOUNT:
        setMessageCount((Number)value);
        return;
      case CREATIONDATE:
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
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(Number compStatusId)
  {
    // The key has one part, so the completed status id alone identifies a row. For example,
    // createPrimaryKey(new Number(10001)) gives a single-element key.
    return new Key(new Object[] { compStatusId });
  }

  /**
   * Null until getDefinitionObject runs for the first time.
   */
  private static OAEntityDefImpl mDefinitionObject;

  public static final String RCS_ID="$Header: ClnCHSetupSummaryEOImpl.java 120.0 2005/10/06 04:41:40 devuser noship $";
  /**
   * Evaluated once when the class is initialized, so the version is recorded on class load.
   */
  public static final boolean RCS_ID_RECORDED =
      VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.server");

}
