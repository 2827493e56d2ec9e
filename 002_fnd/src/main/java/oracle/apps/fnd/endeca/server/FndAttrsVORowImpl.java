package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Read only view row based on Attributes.
 * Holds the flags and settings defined for one EID Attribute.
 */

public class FndAttrsVORowImpl extends OAViewRowImpl 
{
	/**
	 * Attribute indexes 0 through 28 must match the attribute order in the view definition.
	 * getAttributeInternal, setAttributeInternal and both accessor switches below look attributes
	 * up by these positions.
	 */
	public static final int EIDINSTANCEID = 0;
	public static final String RCS_ID = "$Header: FndAttrsVORowImpl.java 120.0.12020000.2 2015/05/01 02:50:51 devone noship $";
	/**
	 * Evaluated once when the class is initialized, so the version in RCS_ID is recorded as soon
	 * as the class loads.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
	public static final int EIDINSTANCEATTRIBUTE = 1;
	public static final int ENDECADATATYPE = 2;
	public static final int EIDATTRPROFILEID = 3;
	public static final int EIDRELEASEVERSION = 4;
	public static final int ATTRIBUTESOURCE = 5;
	public static final int MANAGEDATTRIBUTEFLAG = 6;
	public static final int HIERARCHICALMGDATTRFLAG = 7;
	public static final int DIMENABLEREFINEMENTSFLAG = 8;
	public static final int DIMSEARCHHIERARCHICALFLAG = 9;
	public static final int RECSEARCHHIERARCHICALFLAG = 10;
	public static final int MGDATTREIDRELEASEVERSION = 11;
	public static final int OBSOLETEDFLAG = 12;
	public static final int OBSOLETEDEIDRELEASEVERSION = 13;
	public static final int CREATEDBY = 14;
	public static final int CREATIONDATE = 15;
	public static final int LASTUPDATEDBY = 16;
	public static final int LASTUPDATEDATE = 17;
	public static final int LASTUPDATELOGIN = 18;
	public static final int DISPLAYNAME = 19;
	public static final int ATTRIBUTEDESC = 20;
	public static final int USERDISPLAYNAME = 21;
	public static final int USERATTRIBUTEDESC = 22;
	public static final int DATASTORENAME = 23;
	public static final int APPLICATIONNAME = 24;
	public static final int DATETIMEFINESTLEVEL = 25;
	public static final int DATETIMECOMBOS = 26;
	public static final int AVAILABLEAGGREGATIONS = 27;
	public static final int DEFAULTAGGREGATIONS = 28;
	 
  /**This is the default constructor (do not remove)
   */
  public FndAttrsVORowImpl()
  {
  }

  /**Gets Entity object FndAttrsEO.
   */
  public FndAttrsEOImpl getFndAttrsEO()
  {
    // Index 0 is the first entity usage of this view. The cast throws ClassCastException if that
    // usage is not backed by FndAttrsEOImpl.
    return (FndAttrsEOImpl)getEntity(0);
  }

  /**Gets the attribute value for EID_INSTANCE_ID using the alias name EidInstanceId
   */
  public oracle.jbo.domain.Number getEidInstanceId()
  {
    // oracle.jbo.domain.Number is written out in full throughout this class because it is not
    // imported here, and the bare name Number would resolve to java.lang.Number.
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEID);
  }

  /**Sets <code>value</code> as the attribute value for EID_INSTANCE_ID using the alias name EidInstanceId
   */
  public void setEidInstanceId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDINSTANCEID, value);
  }

  /**Gets the attribute value for EID_INSTANCE_ATTRIBUTE using the alias name EidInstanceAttribute
   */
  public String getEidInstanceAttribute()
  {
    return (String)getAttributeInternal(EIDINSTANCEATTRIBUTE);
  }

  /**Sets <code>value</code> as the attribute value for EID_INSTANCE_ATTRIBUTE using the alias name EidInstanceAttribute
   */
  public void setEidInstanceAttribute(String value)
  {
    setAttributeInternal(EIDINSTANCEATTRIBUTE, value);
  }

  /**Gets the attribute value for ENDECA_DATATYPE using the alias name EndecaDatatype
   */
  public String getEndecaDatatype()
  {
    return (String)getAttributeInternal(ENDECADATATYPE);
  }

  /**Sets <code>value</code> as the attribute value for ENDECA_DATATYPE using the alias name EndecaDatatype
   */
  public void setEndecaDatatype(String value)
  {
    setAttributeInternal(ENDECADATATYPE, value);
  }

  /**Gets the attribute value for EID_ATTR_PROFILE_ID using the alias name EidAttrProfileId
   */
  public oracle.jbo.domain.Number getEidAttrProfileId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDATTRPROFILEID);
  }

  /**Sets <code>value</code> as the attribute value for EID_ATTR_PROFILE_ID using the alias name EidAttrProfileId
   */
  public void setEidAttrProfileId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDATTRPROFILEID, value);
  }

  /**Gets the attribute value for EID_RELEASE_VERSION using the alias name EidReleaseVersion
   */
  public String getEidReleaseVersion()
  {
    return (String)getAttributeInternal(EIDRELEASEVERSION);
  }

  /**Sets <code>value</code> as the attribute value for EID_RELEASE_VERSION using the alias name EidReleaseVersion
   */
  public void setEidReleaseVersion(String value)
  {
    setAttributeInternal(EIDRELEASEVERSION, value);
  }

  /**Gets the attribute value for ATTRIBUTE_SOURCE using the alias name AttributeSource
   */
  public String getAttributeSource()
  {
    return (String)getAttributeInternal(ATTRIBUTESOURCE);
  }

  /**Sets <code>value</code> as the attribute value for ATTRIBUTE_SOURCE using the alias name AttributeSource
   */
  public void setAttributeSource(String value)
  {
    setAttributeInternal(ATTRIBUTESOURCE, value);
  }

  /**Gets the attribute value for MANAGED_ATTRIBUTE_FLAG using the alias name ManagedAttributeFlag
   */
  public String getManagedAttributeFlag()
  {
    // Flags are held and returned as plain strings; this row does no conversion or checking of
    // their values.
    return (String)getAttributeInternal(MANAGEDATTRIBUTEFLAG);
  }

  /**Sets <code>value</code> as the attribute value for MANAGED_ATTRIBUTE_FLAG using the alias name ManagedAttributeFlag
   */
  public void setManagedAttributeFlag(String value)
  {
    setAttributeInternal(MANAGEDATTRIBUTEFLAG, value);
  }

  /**Gets the attribute value for HIERARCHICAL_MGD_ATTR_FLAG using the alias name HierarchicalMgdAttrFlag
   */
  public String getHierarchicalMgdAttrFlag()
  {
    return (String)getAttributeInternal(HIERARCHICALMGDATTRFLAG);
  }

  /**Sets <code>value</code> as the attribute value for HIERARCHICAL_MGD_ATTR_FLAG using the alias name HierarchicalMgdAttrFlag
   */
  public void setHierarchicalMgdAttrFlag(String value)
  {
    setAttributeInternal(HIERARCHICALMGDATTRFLAG, value);
  }

  /**Gets the attribute value for DIM_ENABLE_REFINEMENTS_FLAG using the alias name DimEnableRefinementsFlag
   */
  public String getDimEnableRefinementsFlag()
  {
    return (String)getAttributeInternal(DIMENABLEREFINEMENTSFLAG);
  }

  /**Sets <code>value</code> as the attribute value for DIM_ENABLE_REFINEMENTS_FLAG using the alias name DimEnableRefinementsFlag
   */
  public void setDimEnableRefinementsFlag(String value)
  {
    setAttributeInternal(DIMENABLEREFINEMENTSFLAG, value);
  }

  /**Gets the attribute value for DIM_SEARCH_HIERARCHICAL_FLAG using the alias name DimSearchHierarchicalFlag
   */
  public String getDimSearchHierarchicalFlag()
  {
    return (String)getAttributeInternal(DIMSEARCHHIERARCHICALFLAG);
  }

  /**Sets <code>value</code> as the attribute value for DIM_SEARCH_HIERARCHICAL_FLAG using the alias name DimSearchHierarchicalFlag
   */
  public void setDimSearchHierarchicalFlag(String value)
  {
    setAttributeInternal(DIMSEARCHHIERARCHICALFLAG, value);
  }

  /**Gets the attribute value for REC_SEARCH_HIERARCHICAL_FLAG using the alias name RecSearchHierarchicalFlag
   */
  public String getRecSearchHierarchicalFlag()
  {
    return (String)getAttributeInternal(RECSEARCHHIERARCHICALFLAG);
  }

  /**Sets <code>value</code> as the attribute value for REC_SEARCH_HIERARCHICAL_FLAG using the alias name RecSearchHierarchicalFlag
   */
  public void setRecSearchHierarchicalFlag(String value)
  {
    setAttributeInternal(RECSEARCHHIERARCHICALFLAG, value);
  }

  /**Gets the attribute value for MGD_ATTR_EID_RELEASE_VERSION using the alias name MgdAttrEidReleaseVersion
   */
  public String getMgdAttrEidReleaseVersion()
  {
    return (String)getAttributeInternal(MGDATTREIDRELEASEVERSION);
  }

  /**Sets <code>value</code> as the attribute value for MGD_ATTR_EID_RELEASE_VERSION using the alias name MgdAttrEidReleaseVersion
   */
  public void setMgdAttrEidReleaseVersion(String value)
  {
    setAttributeInternal(MGDATTREIDRELEASEVERSION, value);
  }

  /**Gets the attribute value for OBSOLETED_FLAG using the alias name ObsoletedFlag
   */
  public String getObsoletedFlag()
  {
    return (String)getAttributeInternal(OBSOLETEDFLAG);
  }

  /**Sets <code>value</code> as the attribute value for OBSOLETED_FLAG using the alias name ObsoletedFlag
   */
  public void setObsoletedFlag(String value)
  {
    setAttributeInternal(OBSOLETEDFLAG, value);
  }

  /**Gets the attribute value for OBSOLETED_EID_RELEASE_VERSION using the alias name ObsoletedEidReleaseVersion
   */
  public String getObsoletedEidReleaseVersion()
  {
    return (String)getAttributeInternal(OBSOLETEDEIDRELEASEVERSION);
  }

  /**Sets <code>value</code> as the attribute value for OBSOLETED_EID_RELEASE_VERSION using the alias name ObsoletedEidReleaseVersion
   */
  public void setObsoletedEidReleaseVersion(String value)
  {
    setAttributeInternal(OBSOLETEDEIDRELEASEVERSION, value);
  }

  /**
   * These display name and description accessors have no generated comments, but they use the same
   * indexes, DISPLAYNAME and ATTRIBUTEDESC, that the accessor switches dispatch on.
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  public void setAttributeDesc(String value)
  {
    setAttributeInternal(ATTRIBUTEDESC, value);
  }

  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  public String getAttributeDesc()
  {
    return (String)getAttributeInternal(ATTRIBUTEDESC);
  }

  /**
   * The user display name and user description are separate attributes from DisplayName and
   * AttributeDesc. Setting one pair leaves the other pair in this row unchanged.
   */
  public void setUserDisplayName(String value)
  {
    setAttributeInternal(USERDISPLAYNAME, value);
  }

  public void setUserAttributeDesc(String value)
  {
    setAttributeInternal(USERATTRIBUTEDESC, value);
  }

  public String getUserDisplayName()
  {
    return (String)getAttributeInternal(USERDISPLAYNAME);
  }

  public String getUserAttributeDesc()
  {
    return (String)getAttributeInternal(USERATTRIBUTEDESC);
  }
  
  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Generic reads by index come through here, and each case returns through the typed getter. An
    // override of a getter therefore also changes what index-based reads see. Indexes without a
    // case go to the superclass.
    switch (index)
    {
      case EIDINSTANCEID:
        return getEidInstanceId();
      case EIDINSTANCEATTRIBUTE:
        return getEidInstanceAttribute();
      case ENDECADATATYPE:
        return getEndecaDatatype();
      case EIDATTRPROFILEID:
        return getEidAttrProfileId();
      case EIDRELEASEVERSION:
        return getEidReleaseVersion();
      case ATTRIBUTESOURCE:
        return getAttributeSource();
      case MANAGEDATTRIBUTEFLAG:
        return getManagedAttributeFlag();
      case HIERARCHICALMGDATTRFLAG:
        return getHierarchicalMgdAttrFlag();
      case DIMENABLEREFINEMENTSFLAG:
        return getDimEnableRefinementsFlag();
      case DIMSEARCHHIERARCHICALFLAG:
        return getDimSearchHierarchicalFlag();
      case RECSEARCHHIERARCHICALFLAG:
        return getRecSearchHierarchicalFlag();
      case MGDATTREIDRELEASEVERSION:
        return getMgdAttrEidReleaseVersion();
      case OBSOLETEDFLAG:
        return getObsoletedFlag();
      case OBSOLETEDEIDRELEASEVERSION:
        return getObsoletedEidReleaseVersion();
      case CREATEDBY:
        return getCreatedBy();
      case CREATIONDATE:
        return getCreationDate();
      case LASTUPDATEDBY:
        return getLastUpdatedBy();
      case LASTUPDATEDATE:
        return getLastUpdateDate();
      case LASTUPDATELOGIN:
        return getLastUpdateLogin();
      case DISPLAYNAME:
        return getDisplayName();
      case ATTRIBUTEDESC:
        return getAttributeDesc();
      case USERDISPLAYNAME:
        return getUserDisplayName();
      case USERATTRIBUTEDESC:
        return getUserAttributeDesc();
      case DATASTORENAME:
        return getDataStoreName();
      case APPLICATIONNAME:
        return getApplicationName();
      case DATETIMEFINESTLEVEL:
        return getDatetimeFinestLevel();
      case DATETIMECOMBOS:
        return getDatetimeCombos();
      case AVAILABLEAGGREGATIONS:
        return getAvailableAggregations();
      case DEFAULTAGGREGATIONS:
        return getDefaultAggregations();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Generic writes by index come through here. Each value is cast to the attribute's declared
    // type, so a value of another type throws ClassCastException, while null passes the cast and
    // reaches the setter.
    switch (index)
    {
      case EIDINSTANCEID:
        setEidInstanceId((oracle.jbo.domain.Number)value);
        return;
      case EIDINSTANCEATTRIBUTE:
        setEidInstanceAttribute((String)value);
        return;
      case ENDECADATATYPE:
        setEndecaDatatype((String)value);
        return;
      case EIDATTRPROFILEID:
        setEidAttrProfileId((oracle.jbo.domain.Number)value);
        return;
      case EIDRELEASEVERSION:
        setEidReleaseVersion((String)value);
        return;
      case ATTRIBUTESOURCE:
        setAttributeSource((String)value);
        return;
      case MANAGEDATTRIBUTEFLAG:
        setManagedAttributeFlag((String)value);
        return;
      case HIERARCHICALMGDATTRFLAG:
        setHierarchicalMgdAttrFlag((String)value);
        return;
      case DIMENABLEREFINEMENTSFLAG:
        setDimEnableRefinementsFlag((String)value);
        return;
      case DIMSEARCHHIERARCHICALFLAG:
        setDimSearchHierarchicalFlag((String)value);
        return;
      case RECSEARCHHIERARCHICALFLAG:
        setRecSearchHierarchicalFlag((String)value);
        return;
      case MGDATTREIDRELEASEVERSION:
        setMgdAttrEidReleaseVersion((String)value);
        return;
      case OBSOLETEDFLAG:
        setObsoletedFlag((String)value);
        return;
      case OBSOLETEDEIDRELEASEVERSION:
        setObsoletedEidReleaseVersion((String)value);
        return;
      case CREATEDBY:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case CREATIONDATE:
        // CREATIONDATE and LASTUPDATEDATE take oracle.jbo.domain.Date, which is the type imported
        // as Date, not java.util.Date.
        setCreationDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATEDBY:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case LASTUPDATEDATE:
        setLastUpdateDate((oracle.jbo.domain.Date)value);
        return;
      case LASTUPDATELOGIN:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case DISPLAYNAME:
        setDisplayName((String)value);
        return;
      case ATTRIBUTEDESC:
        setAttributeDesc((String)value);
        return;
      case USERDISPLAYNAME:
        setUserDisplayName((String)value);
        return;
      case USERATTRIBUTEDESC:
        setUserAttributeDesc((String)value);
        return;
      case APPLICATIONNAME:
        setApplicationName((String)value);
        return;
      case DATETIMEFINESTLEVEL:
        setDatetimeFinestLevel((String)value);
        return;
      case DATETIMECOMBOS:
        setDatetimeCombos((String)value);
        return;
      case AVAILABLEAGGREGATIONS:
        setAvailableAggregations((String)value);
        return;
      case DEFAULTAGGREGATIONS:
        setDefaultAggregations((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**Gets the attribute value for CREATED_BY using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    // The audit attribute accessors sit apart from the others, but they use indexes 14 to 18 like
    // any other attribute, and both switches above route to them.
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }
  /**Gets the attribute value for CREATION_DATE using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as the attribute value for CREATION_DATE using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }
  /**Sets <code>value</code> as the attribute value for CREATED_BY using the alias name CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * DataStoreName has index 23, which places it between USERATTRIBUTEDESC and APPLICATIONNAME in
   * the index order.
   */
  public void setDataStoreName(String value)
  {
    setAttributeInternal(DATASTORENAME, value);
  }

  public String getDataStoreName()
  {
    return (String)getAttributeInternal(DATASTORENAME);
  }
  /**Sets <code>value</code> as the attribute value for Application Shortname using the alias name ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }
  /**Gets the attribute value for Application Shortname using the alias name ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }
  
  /**Sets <code>value</code> as the attribute value for DATETIMEFINESTLEVEL using the alias name DatetimeFinestLevel
   */
  public void setDatetimeFinestLevel(String value)
  {
    // Datetime and aggregation settings are stored and returned exactly as given strings; no
    // parsing or checking happens in this row.
    setAttributeInternal(DATETIMEFINESTLEVEL, value);
  }
  /**Gets the attribute value for DATETIMEFINESTLEVEL using the alias name DatetimeFinestLevel
   */
  public String getDatetimeFinestLevel()
  {
    return (String)getAttributeInternal(DATETIMEFINESTLEVEL);
  }
  /**Sets <code>value</code> as the attribute value for DATETIMECOMBOS using the alias name DatetimeCombos
   */
  public void setDatetimeCombos(String value)
  {
    setAttributeInternal(DATETIMECOMBOS, value);
  }
  
  /**Gets the attribute value for DATETIMECOMBOS using the alias name DatetimeCombos
   */
  public String getDatetimeCombos()
  {
    return (String)getAttributeInternal(DATETIMECOMBOS);
  }

  /**Sets <code>value</code> as the attribute value for AVAILABLE_AGGREGATIONS using the alias name AvailableAggregations
   */
  public void setAvailableAggregations(String value)
  {
    setAttributeInternal(AVAILABLEAGGREGATIONS, value);
  }

  /**Gets the attribute value for AVAILABLE_AGGREGATIONS using the alias name AvailableAggregations
   */
  public String getAvailableAggregations()
  {
    return (String)getAttributeInternal(AVAILABLEAGGREGATIONS);
  }

  /**Sets <code>value</code> as the attribute value for DEFAULT_AGGREGATIONS using the alias name DefaultAggregations
   */
  public void setDefaultAggregations(String value)
  {
    setAttributeInternal(DEFAULTAGGREGATIONS, value);
  }

  /**Gets the attribute value for DEFAULT_AGGREGATIONS using the alias name DefaultAggregations
   */
  public String getDefaultAggregations()
  {
    return (String)getAttributeInternal(DEFAULTAGGREGATIONS);
  }
}
