package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity with five stored attributes plus the read-only RowID. The five who attributes are
 * accepted but never kept.
 */
public class PortletGenMvEOImpl extends OAEntityImpl
{  
  public static final String RCS_ID =
    "$Header: PortletGenMvEOImpl.java 120.0 2009/07/17 09:37:30 buildbot noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.util.pg.server");
  //This is the default constructor (do not remove) 
  public PortletGenMvEOImpl()
  {
  }
  // Attribute indexes
  public static final int DOCUMENTID = 0;
  /**
   * These indexes, starting with DOCUMENTID, drive getAttributeInternal and both accessor
   * switches. Each must stay at its attribute's position in the entity definition.
   */
  public static final int DOCUMENTNAME = 1;
  public static final int REGIONNAME = 2;
  public static final int REGIONTYPE = 3;
  public static final int APPSHORTNAME = 4;
  /**
   * RowID is read-only here. It has a getter, no setter, and no case in setAttrInvokeAccessor.
   */
  public static final int ROWID = 5;
  public static final int CREATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int LASTUPDATEDBY = 8;
  public static final int LASTUPDATEDATE = 9;
  public static final int LASTUPDATELOGIN = 10;

  /**
   * Cached definition, shared by every instance of this class.
   */
  private static OAEntityDefImpl mDefinitionObject;

  /** Returns the entity definition */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // Looked up on the first call and then kept. Synchronized on the class, so concurrent first
    // calls do a single lookup. If the lookup yields null, the next call tries again.
    if (mDefinitionObject == null)
      mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.framework.util.pg.server.PortletGenMvEO");
    return mDefinitionObject;
  }
  /**Gets the attribute value for DocumentId, using the alias name DocumentId.
   */
  public oracle.jbo.domain.Number getDocumentId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(DOCUMENTID);
  }

  /**Sets <code>value</code> as the attribute value for DocumentId.
   */
  public void setDocumentId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(DOCUMENTID, value);
  }

  /**Gets the attribute value for DocumentName, using the alias name DocumentName.
   */
  public String getDocumentName()
  {
    return (String)getAttributeInternal(DOCUMENTNAME);
  }

  /**Sets <code>value</code> as the attribute value for DocumentName.
   */
  public void setDocumentName(String value)
  {
    setAttributeInternal(DOCUMENTNAME, value);
  }

  /**Gets the attribute value for RegionName, using the alias name RegionName.
   */
  public String getRegionName()
  {
    return (String)getAttributeInternal(REGIONNAME);
  }

  /**Sets <code>value</code> as the attribute value for RegionName.
   */
  public void setRegionName(String value)
  {
    setAttributeInternal(REGIONNAME, value);
  }

  /**Gets the attribute value for RegionType, using the alias name RegionType.
   */
  public String getRegionType()
  {
    return (String)getAttributeInternal(REGIONTYPE);
  }

  /**Sets <code>value</code> as the attribute value for RegionType.
   */
  public void setRegionType(String value)
  {
    setAttributeInternal(REGIONTYPE, value);
  }

  /**Gets the attribute value for AppShortName.
   */
  public String getAppShortName()
  {
    return (String)getAttributeInternal(APPSHORTNAME);
  }

  /**Sets <code>value</code> as the attribute value for AppShortName.
   */
  public void setAppShortName(String value)
  {
    setAttributeInternal(APPSHORTNAME, value);
  }
  /**Gets the attribute value for the calculated attribute RowID.
   */
  public oracle.jbo.domain.RowID getRowID()
  {
      return (oracle.jbo.domain.RowID)getAttributeInternal(ROWID);
  }
  /**CreatedBy is not kept by this entity; always returns null.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    // Always null, whatever was passed to setCreatedBy. The same holds for the other four who
    // getters below.
    return null;
  }

  /**CreatedBy is not kept by this entity; the value is ignored.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**CreationDate is not kept by this entity; always returns null.
   */
  public Date getCreationDate()
  {
    return null;
  }

  /**CreationDate is not kept by this entity; the value is ignored.
   */
  public void setCreationDate(Date value)
  {
  }

  /**LastUpdatedBy is not kept by this entity; always returns null.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return null;
  }

  /**LastUpdatedBy is not kept by this entity; the value is ignored.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
  }

  /**LastUpdateDate is not kept by this entity; always returns null.
   */
  public Date getLastUpdateDate()
  {
    return null;
  }

  /**LastUpdateDate is not kept by this entity; the value is ignored.
   */
  public void setLastUpdateDate(Date value)
  {
  }

  /**LastUpdateLogin is not kept by this entity; always returns null.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return null;
  }

  /**LastUpdateLogin is not kept by this entity; the value is ignored.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
                        {
                          switch (index)
                          {
                          case DOCUMENTID: return getDocumentId();
                          case DOCUMENTNAME: return getDocumentName();
                          case REGIONNAME: return getRegionName();
                          case REGIONTYPE: return getRegionType();
                          case APPSHORTNAME: return getAppShortName();
                          case ROWID: return getRowID();
                          // Indexes 6 to 10 route to getters that always return null, so generic
                          // reads by name see null too.
                          case CREATEDBY: return getCreatedBy();
                          case CREATIONDATE: return getCreationDate();
                          case LASTUPDATEDBY: return getLastUpdatedBy();
                          case LASTUPDATEDATE: return getLastUpdateDate();
                          case LASTUPDATELOGIN: return getLastUpdateLogin();
                            default:
                              return super.getAttrInvokeAccessor(index, attrDef);
                          }
                        }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
                      {
                        switch (index)
                        {
                        case DOCUMENTID:
                          setDocumentId((oracle.jbo.domain.Number)value);
                          return;
                        case DOCUMENTNAME:
                          setDocumentName((String)value);
                          return;
                        case REGIONNAME:
                          setRegionName((String)value);
                          return;
                        case REGIONTYPE:
                          setRegionType((String)value);
                          return;
                        case APPSHORTNAME:
                          setAppShortName((String)value);
                          return;
                        // Writes to indexes 6 to 10 land in setters that drop the value.
                        case CREATEDBY:
                          setCreatedBy((oracle.jbo.domain.Number)value);
                          return;
                        case CREATIONDATE:
                          setCreationDate((Date)value);
                          return;
                        case LASTUPDATEDBY:
                          setLastUpdatedBy((oracle.jbo.domain.Number)value);
                          return;
                        case LASTUPDATEDATE:
                          setLastUpdateDate((Date)value);
                          return;
                        case LASTUPDATELOGIN:
                          setLastUpdateLogin((oracle.jbo.domain.Number)value);
                          return;
                        // ROWID (5) has no case above, so it goes to the superclass along with any
                        // unlisted index.
                        default:
                          super.setAttrInvokeAccessor(index, value, attrDef);
                          return;
                        }
                      }

}
