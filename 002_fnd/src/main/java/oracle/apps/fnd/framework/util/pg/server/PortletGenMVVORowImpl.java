package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row over PortletGenMvEO. Indexes 0 to 10 match the entity's own. SelectFlag, Renderd and
 * RegionSrc (11 to 13) have no index in the entity.
 */
public class PortletGenMVVORowImpl extends OAViewRowImpl
{  
  public static final String RCS_ID =
    "$Header: PortletGenMVVORowImpl.java 120.3 2009/08/24 11:50:11 jdoe noship $";
  /**
   * Initialising this constant records RCS_ID when the class loads. The boolean itself is not read
   * here.
   */
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.framework.util.pg.server");
  /**This is the default constructor (do not remove)
   */
  public PortletGenMVVORowImpl()
  {
  }
  // Entity associations 
  public PortletGenMvEOImpl getPortletGenMvEO()
  {
    // Entity usage 0 is the only one this row reads, cast to the entity class.
    return (PortletGenMvEOImpl)getEntity(0);
  }

  // Attribute indexes
  public static final int DOCUMENTID = 0;
  /**
   * getAttributeInternal and both accessor switches look attributes up by these indexes, starting
   * with DOCUMENTID. Each must stay at the position of its attribute in the view definition.
   */
  public static final int DOCUMENTNAME = 1;
  public static final int REGIONNAME = 2;
  public static final int REGIONTYPE = 3;
  public static final int APPSHORTNAME = 4;
  /**
   * ROWID has a getter but no setter. setAttrInvokeAccessor has no case for it either, so a write
   * to index 5 goes to the superclass.
   */
  public static final int ROWID = 5;
  public static final int CREATEDBY = 6;
  public static final int CREATIONDATE = 7;
  public static final int LASTUPDATEDBY = 8;
  public static final int LASTUPDATEDATE = 9;
  public static final int LASTUPDATELOGIN = 10;
  /**
   * Indexes 11 to 13 exist only on this view row. The entity declares none beyond LASTUPDATELOGIN.
   */
  public static final int SELECTFLAG = 11;
  public static final int RENDERD = 12;
  public static final int REGIONSRC = 13;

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

  /**Gets the attribute value for RegionType without its first three characters.
   */
  public String getRegionType()
  {
    // Drops the three-character prefix, so a stored "oa:table" reads as "table", as the Type of
    // RegionTypeVO does. A null value, or one shorter than three characters, is returned as stored.
    String value = (String)getAttributeInternal(REGIONTYPE);
    return (value == null || value.length() < 3) ? value : value.substring(3);
  }

  /**Sets <code>value</code> as the attribute value for RegionType.
   */
  public void setRegionType(String value)
  {
    // Stores the value as given, with nothing added in front. The three characters are removed
    // only on the way out, by getRegionType.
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
  /**Gets the attribute value for CreatedBy, using the alias name CreatedBy.
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for CreatedBy.
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CreationDate, using the alias name CreationDate.
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CreationDate.
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdatedBy.
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateDate.
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LastUpdateLogin.
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for SelectFlag, using the alias name SelectFlag.
   */
  public String getSelectFlag()
  {
    return (String)getAttributeInternal(SELECTFLAG);
  }

  /**Sets <code>value</code> as the attribute value for SelectFlag.
   */
  public void setSelectFlag(String value)
  {
    setAttributeInternal(SELECTFLAG, value);
  }
  /**Gets the attribute value for Renderd, using the alias name Renderd.
   */
  public Boolean getRenderd()
  {
    return (Boolean)getAttributeInternal(RENDERD);
  }

  /**Sets <code>value</code> as the attribute value for Renderd.
   */
  public void setRenderd(Boolean value)
  {
    setAttributeInternal(RENDERD, value);
  }
  /**Gets the attribute value for RegionSrc, using the alias name RegionSrc.
   */
  public String getRegionSrc()
  {
    return (String)getAttributeInternal(REGIONSRC);
  }

  /**Sets <code>value</code> as the attribute value for RegionSrc.
   */
  public void setRegionSrc(String value)
  {
    setAttributeInternal(REGIONSRC, value);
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
    // Because of this case, generic reads of RegionType by name also return the shortened value.
    case REGIONTYPE: return getRegionType();
    case APPSHORTNAME: return getAppShortName();
    case ROWID: return getRowID();
    case CREATEDBY: return getCreatedBy();
    case CREATIONDATE: return getCreationDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
    case SELECTFLAG: return getSelectFlag();
    case RENDERD: return getRenderd();
    case REGIONSRC: return getRegionSrc();
      // Any index not listed above, including one beyond REGIONSRC, is handled by the superclass.
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }

  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                     AttributeDefImpl attrDef) throws Exception
  {
    // ROWID has no case here, so writes to index 5 reach the superclass setter.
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
    case SELECTFLAG:
      setSelectFlag((String)value);
      return;
    case RENDERD:
      setRenderd((Boolean)value);
      return;
    case REGIONSRC:
      setRegionSrc((String)value);
      return;
      default:
         super.setAttrInvokeAccessor(index, value, attrDef);
         return;
    }


  }
}
