package oracle.apps.fnd.wf.worklist.service.config.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity row keyed by the pair RegionId and ViewId. Every attribute, including the who columns and
 * SecurityGroupId, is read and written by attribute index.
 */
public class WFRegionViewEOImpl extends OAEntityImpl
{
    public static final String RCS_ID="$Header: WFRegionViewEOImpl.java 120.0.12020000.1 2013/03/22 12:05:58 devuser noship $";
    /**
     * This runs when the class loads, so the version string is recorded before any row of this
     * entity exists.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
  /**
   * Indices 0 to 7 are passed to getAttributeInternal and setAttributeInternal. Each value must
   * match its case in both invoke-accessor switches, or generic reads and writes reach the wrong
   * attribute.
   */
  public static final int REGIONID = 0;
  public static final int VIEWID = 1;
  public static final int CREATEDBY = 2;
  public static final int CREATIONDATE = 3;
  public static final int LASTUPDATEDBY = 4;
  public static final int LASTUPDATELOGIN = 5;
  public static final int LASTUPDATEDATE = 6;
  public static final int SECURITYGROUPID = 7;
  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public WFRegionViewEOImpl()
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The definition is looked up once and cached. A null result from findDefObject is not cached,
    // so the lookup repeats on the next call. Synchronization stops two threads racing on the
    // first lookup.
    if (mDefinitionObject == null)
    {
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.wf.worklist.service.config.schema.server.WFRegionViewEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for the number attribute RegionId
   */
  public Number getRegionId()
  {
    return (Number)getAttributeInternal(REGIONID);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute RegionId
   */
  public void setRegionId(Number value)
  {
    setAttributeInternal(REGIONID, value);
  }

  /**Gets the attribute value for the number attribute ViewId
   */
  public Number getViewId()
  {
    return (Number)getAttributeInternal(VIEWID);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute ViewId
   */
  public void setViewId(Number value)
  {
    setAttributeInternal(VIEWID, value);
  }

  /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
      // Index-based reads go through the typed getters, so an override of a getter also applies to
      // generic access. Indices outside 0 to 7 go to the superclass.
      switch (index)
      {
      case REGIONID: 
          return getRegionId();
      case VIEWID: 
          return getViewId();
      case CREATEDBY:
          return getCreatedBy();
      case CREATIONDATE:
          return getCreationDate();
      case LASTUPDATEDBY:
          return getLastUpdatedBy();
      case LASTUPDATELOGIN:
          return getLastUpdateLogin();
      case LASTUPDATEDATE:
          return getLastUpdateDate();
      case SECURITYGROUPID:
          return getSecurityGroupId();
      default:
          return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
      // Each cast throws ClassCastException for a value of the wrong domain type, for example a
      // String passed at CREATIONDATE instead of a Date.
      switch (index)
      {
      case REGIONID: 
          setRegionId((Number)value);
          return;
      case VIEWID: 
          setViewId((Number)value);
          return;
      case CREATEDBY:
          setCreatedBy((Number)value);
          return;
      case CREATIONDATE:
          setCreationDate((Date)value);
          return;
      case LASTUPDATEDBY:
          setLastUpdatedBy((Number)value);               
          return;
      case LASTUPDATELOGIN:
          setLastUpdateLogin((Number)value);
          return;
      case LASTUPDATEDATE:
          setLastUpdateDate((Date)value);
          return;
      case SECURITYGROUPID:
          setSecurityGroupId((Number)value);
          return;
      default:
          super.setAttrInvokeAccessor(index, value, attrDef);
          return;
      }
  }

  /**Gets the attribute value for the number attribute CreatedBy
   */
  public Number getCreatedBy()
  {
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute CreatedBy
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for the date attribute CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for the date attribute CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for the number attribute LastUpdatedBy
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for the number attribute LastUpdateLogin
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for the date attribute LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for the date attribute LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for the number attribute SecurityGroupId
   */
  public Number getSecurityGroupId()
  {
    return (Number)getAttributeInternal(SECURITYGROUPID);
  }

  /**Sets <code>value</code> as the attribute value for the number attribute SecurityGroupId
   */
  public void setSecurityGroupId(Number value)
  {
    setAttributeInternal(SECURITYGROUPID, value);
  }

  /**Creates a Key object based on given key constituents
   */
  public static Key createPrimaryKey(Number regionId, Number viewId)
  {
    // The parts must stay in the order regionId, viewId. Key compares them by position, so a key
    // built as viewId, regionId is a different key.
    return new Key(new Object[] {regionId, viewId});
  }

}
