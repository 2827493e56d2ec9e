package oracle.apps.fnd.wf.cln.ch.compltdsts.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity for one completed-status setup row, with a primary key built from CompletedStatusId
 * alone.
 */
public class ClnCHSetupSummaryEOImpl extends OAEntityImpl
{

  /**
   * These indexes must follow the attribute order of the entity definition. The accessor switches
   * below map each index to its getter and setter.
   */
  protected static final int COMPLETEDSTATUSID = 0;
  protected static final int APPLICATIONID = 1;
  protected static final int COLLABORATIONTYPE = 2;
  protected static final int DOCUMENTTYPE = 3;
  protected static final int DOCUMENTDIRECTION = 4;
  protected static final int MESSAGECOUNT = 5;
  protected static final int CREATIONDATE = 6;
  protected static final int CREATEDBY = 7;
  protected static final int LASTUPDATEDATE = 8;
  protected static final int LASTUPDATEDBY = 9;
  protected static final int LASTUPDATELOGIN = 10;
  protected static final int GUID = 11;
  protected static final int COLLABORATIONSTANDARD = 12;
  public static final String RCS_ID="$Header: ClnCHSetupSummaryEOImpl.java 120.0 2005/10/06 19:36:44 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.compltdsts.server");
  /**
   * Shared by all instances and filled on first use.
   */
  private static OAEntityDefImpl mDefinitionObject;


  /**This is the default constructor (do not remove)
   */
  public ClnCHSetupSummaryEOImpl()
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Synchronized so that concurrent first calls share a single lookup. Later calls return the
    // cached definition.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.cln.ch.compltdsts.server.ClnCHSetupSummaryEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for Completed_Status_ID, using the alias name CompletedStatusId
   */
  public oracle.jbo.domain.Number getCompletedStatusId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(COMPLETEDSTATUSID);
  }

  /**Sets <code>value</code> as the attribute value for Completed_Status_ID
   */
  public void setCompletedStatusId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(COMPLETEDSTATUSID, value);
  }

  /**Gets the attribute value for Application_ID, using the alias name ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as the attribute value for Application_ID
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }








  /**Gets the attribute value for COLLABORATION_TYPE, using the alias name CollaborationType
   */
  public String getCollaborationType()
  {
    return (String)getAttributeInternal(COLLABORATIONTYPE);
  }

  /**Sets <code>value</code> as the attribute value for COLLABORATION_TYPE
   */
  public void setCollaborationType(String value)
  {
    setAttributeInternal(COLLABORATIONTYPE, value);
  }

  /**Gets the attribute value for DOCUMENT_TYPE, using the alias name DocumentType
   */
  public String getDocumentType()
  {
    return (String)getAttributeInternal(DOCUMENTTYPE);
  }

  /**Sets <code>value</code> as the attribute value for DOCUMENT_TYPE
   */
  public void setDocumentType(String value)
  {
    setAttributeInternal(DOCUMENTTYPE, value);
  }

  /**Gets the attribute value for DOCUMENT_DIRECTION, using the alias name DocumentDirection
   */
  public String getDocumentDirection()
  {
    return (String)getAttributeInternal(DOCUMENTDIRECTION);
  }

  /**Sets <code>value</code> as the attribute value for DOCUMENT_DIRECTION
   */
  public void setDocumentDirection(String value)
  {
    setAttributeInternal(DOCUMENTDIRECTION, value);
  }

  /**Gets the attribute value for MESSAGE_COUNT, using the alias name MessageCount
   */
  public oracle.jbo.domain.Number getMessageCount()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MESSAGECOUNT);
  }

  /**Sets <code>value</code> as the attribute value for MESSAGE_COUNT
   */
  public void setMessageCount(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MESSAGECOUNT, value);
  }

  /**Gets the attribute value for CREATION_DATE, using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CREATION_DATE
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for CREATED_BY, using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CREATED_BY
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for LAST_UPDATE_DATE, using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LAST_UPDATED_BY, using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LAST_UPDATE_LOGIN, using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Indexes not listed here go to the superclass, so a new attribute needs a case here and in
    // setAttrInvokeAccessor.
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
    case GUID:
      return getGuid();
    case COLLABORATIONSTANDARD:
      return getCollaborationStandard();
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // The value is cast to the attribute's type, so a value of any other type throws
    // ClassCastException.
    switch (index)
    {
    case COMPLETEDSTATUSID:
      setCompletedStatusId((oracle.jbo.domain.Number)value);
      return;
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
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
      setMessageCount((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATEDATE:
      setLastUpdateDate((Date)value);
      return;
    case LASTUPDATEDBY:
      setLastUpdatedBy((oracle.jbo.domain.Number)value);
      return;
    case LASTUPDATELOGIN:
      setLastUpdateLogin((oracle.jbo.domain.Number)value);
      return;
    case GUID:
      setGuid((Raw)value);
      return;
    case COLLABORATIONSTANDARD:
      setCollaborationStandard((String)value);
      return;
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }



  /**Gets the attribute value for GUID, using the alias name Guid
   */
  public Raw getGuid()
  {
    return (Raw)getAttributeInternal(GUID);
  }

  /**Sets <code>value</code> as the attribute value for GUID
   */
  public void setGuid(Raw value)
  {
    setAttributeInternal(GUID, value);
  }

  /**Gets the attribute value for COLLABORATION_STANDARD, using the alias name CollaborationStandard
   */
  public String getCollaborationStandard()
  {
    return (String)getAttributeInternal(COLLABORATIONSTANDARD);
  }

  /**Sets <code>value</code> as the attribute value for COLLABORATION_STANDARD
   */
  public void setCollaborationStandard(String value)
  {
    setAttributeInternal(COLLABORATIONSTANDARD, value);
  }

  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(oracle.jbo.domain.Number completedStatusId)
  {
    // Single-element key built from completedStatusId, the only key part this method accepts.
    return new Key(new Object[] { completedStatusId });
  }







}
