package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/* $Header: FndAttrsCreateVORowImpl.java 120.0.12020000.3 2015/05/01 08:05:11 noship $ */

public class FndAttrsCreateVORowImpl extends OAViewRowImpl 
{


  /**
   * Attribute indexes 0 to 28 must follow the attribute order of the view object definition. A
   * change to that order means renumbering these constants and both accessor switches together.
   */
  public static final int EIDINSTANCEID = 0;
  /**
   * This header string is registered with VersionInfo once, during static initialization of this
   * class.
   */
  public static final String RCS_ID = 
"$Header: FndAttrsCreateVORowImpl.java 120.0.12020000.3 2015/05/01 08:05:11 devthree noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Numbering continues from EIDINSTANCEID without gaps. The RCS declarations do not shift any
   * index.
   */
  public static final int EIDINSTANCEATTRIBUTE = 1;
  public static final int ENDECADATATYPE = 2;
  public static final int EIDATTRPROFILEID = 3;
  public static final int EIDRELEASEVERSION = 4;
  public static final int ATTRIBUTESOURCE = 5;
  /**
   * The flag attributes at 6 to 10 and 12 are held as Strings. No conversion to boolean and no
   * check of allowed values happens in this class.
   */
  public static final int MANAGEDATTRIBUTEFLAG = 6;
  public static final int HIERARCHICALMGDATTRFLAG = 7;
  public static final int DIMENABLEREFINEMENTSFLAG = 8;
  public static final int DIMSEARCHHIERARCHICALFLAG = 9;
  public static final int RECSEARCHHIERARCHICALFLAG = 10;
  public static final int MGDATTREIDRELEASEVERSION = 11;
  public static final int OBSOLETEDFLAG = 12;
  public static final int OBSOLETEDEIDRELEASEVERSION = 13;
  /**
   * The who-columns at 14 to 18 are plain attributes here. Nothing in this class fills them
   * automatically.
   */
  public static final int CREATEDBY = 14;
  public static final int CREATIONDATE = 15;
  public static final int LASTUPDATEDBY = 16;
  public static final int LASTUPDATEDATE = 17;
  public static final int LASTUPDATELOGIN = 18;
  public static final int DISPLAYNAME = 19;
  public static final int ATTRIBUTEDESC = 20;
  public static final int USERDISPLAYNAME = 21;
  public static final int USERATTRIBUTEDESC = 22;
  /**
   * Indexes 23 to 28 have accessors defined after the two switches, but they belong to the same
   * sequence and have cases in both switches.
   */
  public static final int DATASTORENAME = 23;
  public static final int APPLICATIONNAME = 24;
  public static final int DATETIMEFINESTLEVEL = 25;
  public static final int DATETIMECOMBOS = 26;
  public static final int AVAILABLEAGGREGATIONS = 27;
  public static final int DEFAULTAGGREGATIONS = 28;

    /**
     * Gets FndAttrsEO entity object.
     */
    public FndAttrsEOImpl getFndAttrsEO() {
        // Entity index 0 is the first entity usage of the view. The cast throws ClassCastException
        // if that usage is not an FndAttrsEOImpl.
        return (FndAttrsEOImpl) getEntity(0);
    }

    

  /**
   * Gets the attribute value for EidInstanceId using the alias name EidInstanceId.
   * @return the EidInstanceId
   */
  public oracle.jbo.domain.Number getEidInstanceId()
  {
    // Number here is oracle.jbo.domain.Number. A null attribute value passes the cast and comes
    // back as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDINSTANCEID);
  }

  /**
   * Sets <code>value</code> as attribute value for EidInstanceId using the alias name EidInstanceId.
   * @param value value to set the  EidInstanceId
   */
  public void setEidInstanceId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDINSTANCEID, value);
  }

  /**
   * Gets the attribute value for EidInstanceAttribute using the alias name EidInstanceAttribute.
   * @return the EidInstanceAttribute
   */
  public String getEidInstanceAttribute()
  {
    return (String)getAttributeInternal(EIDINSTANCEATTRIBUTE);
  }

  /**
   * Sets <code>value</code> as attribute value for EidInstanceAttribute using the alias name EidInstanceAttribute.
   * @param value value to set the  EidInstanceAttribute
   */
  public void setEidInstanceAttribute(String value)
  {
    setAttributeInternal(EIDINSTANCEATTRIBUTE, value);
  }

  /**
   * Gets the attribute value for EndecaDatatype using the alias name EndecaDatatype.
   * @return the EndecaDatatype
   */
  public String getEndecaDatatype()
  {
    return (String)getAttributeInternal(ENDECADATATYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for EndecaDatatype using the alias name EndecaDatatype.
   * @param value value to set the  EndecaDatatype
   */
  public void setEndecaDatatype(String value)
  {
    setAttributeInternal(ENDECADATATYPE, value);
  }

  /**
   * Gets the attribute value for EidAttrProfileId using the alias name EidAttrProfileId.
   * @return the EidAttrProfileId
   */
  public oracle.jbo.domain.Number getEidAttrProfileId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(EIDATTRPROFILEID);
  }

  /**
   * Sets <code>value</code> as attribute value for EidAttrProfileId using the alias name EidAttrProfileId.
   * @param value value to set the  EidAttrProfileId
   */
  public void setEidAttrProfileId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(EIDATTRPROFILEID, value);
  }

  /**
   * Gets the attribute value for EidReleaseVersion using the alias name EidReleaseVersion.
   * @return the EidReleaseVersion
   */
  public String getEidReleaseVersion()
  {
    // The release version is stored as free text, with no parsing or ordering check in this class.
    return (String)getAttributeInternal(EIDRELEASEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for EidReleaseVersion using the alias name EidReleaseVersion.
   * @param value value to set the  EidReleaseVersion
   */
  public void setEidReleaseVersion(String value)
  {
    setAttributeInternal(EIDRELEASEVERSION, value);
  }

  /**
   * Gets the attribute value for AttributeSource using the alias name AttributeSource.
   * @return the AttributeSource
   */
  public String getAttributeSource()
  {
    return (String)getAttributeInternal(ATTRIBUTESOURCE);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeSource using the alias name AttributeSource.
   * @param value value to set the  AttributeSource
   */
  public void setAttributeSource(String value)
  {
    setAttributeInternal(ATTRIBUTESOURCE, value);
  }

  /**
   * Gets the attribute value for ManagedAttributeFlag using the alias name ManagedAttributeFlag.
   * @return the ManagedAttributeFlag
   */
  public String getManagedAttributeFlag()
  {
    return (String)getAttributeInternal(MANAGEDATTRIBUTEFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ManagedAttributeFlag using the alias name ManagedAttributeFlag.
   * @param value value to set the  ManagedAttributeFlag
   */
  public void setManagedAttributeFlag(String value)
  {
    setAttributeInternal(MANAGEDATTRIBUTEFLAG, value);
  }

  /**
   * Gets the attribute value for HierarchicalMgdAttrFlag using the alias name HierarchicalMgdAttrFlag.
   * @return the HierarchicalMgdAttrFlag
   */
  public String getHierarchicalMgdAttrFlag()
  {
    return (String)getAttributeInternal(HIERARCHICALMGDATTRFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for HierarchicalMgdAttrFlag using the alias name HierarchicalMgdAttrFlag.
   * @param value value to set the  HierarchicalMgdAttrFlag
   */
  public void setHierarchicalMgdAttrFlag(String value)
  {
    setAttributeInternal(HIERARCHICALMGDATTRFLAG, value);
  }

  /**
   * Gets the attribute value for DimEnableRefinementsFlag using the alias name DimEnableRefinementsFlag.
   * @return the DimEnableRefinementsFlag
   */
  public String getDimEnableRefinementsFlag()
  {
    return (String)getAttributeInternal(DIMENABLEREFINEMENTSFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DimEnableRefinementsFlag using the alias name DimEnableRefinementsFlag.
   * @param value value to set the  DimEnableRefinementsFlag
   */
  public void setDimEnableRefinementsFlag(String value)
  {
    setAttributeInternal(DIMENABLEREFINEMENTSFLAG, value);
  }

  /**
   * Gets the attribute value for DimSearchHierarchicalFlag using the alias name DimSearchHierarchicalFlag.
   * @return the DimSearchHierarchicalFlag
   */
  public String getDimSearchHierarchicalFlag()
  {
    return (String)getAttributeInternal(DIMSEARCHHIERARCHICALFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for DimSearchHierarchicalFlag using the alias name DimSearchHierarchicalFlag.
   * @param value value to set the  DimSearchHierarchicalFlag
   */
  public void setDimSearchHierarchicalFlag(String value)
  {
    setAttributeInternal(DIMSEARCHHIERARCHICALFLAG, value);
  }

  /**
   * Gets the attribute value for RecSearchHierarchicalFlag using the alias name RecSearchHierarchicalFlag.
   * @return the RecSearchHierarchicalFlag
   */
  public String getRecSearchHierarchicalFlag()
  {
    return (String)getAttributeInternal(RECSEARCHHIERARCHICALFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for RecSearchHierarchicalFlag using the alias name RecSearchHierarchicalFlag.
   * @param value value to set the  RecSearchHierarchicalFlag
   */
  public void setRecSearchHierarchicalFlag(String value)
  {
    setAttributeInternal(RECSEARCHHIERARCHICALFLAG, value);
  }

  /**
   * Gets the attribute value for MgdAttrEidReleaseVersion using the alias name MgdAttrEidReleaseVersion.
   * @return the MgdAttrEidReleaseVersion
   */
  public String getMgdAttrEidReleaseVersion()
  {
    return (String)getAttributeInternal(MGDATTREIDRELEASEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for MgdAttrEidReleaseVersion using the alias name MgdAttrEidReleaseVersion.
   * @param value value to set the  MgdAttrEidReleaseVersion
   */
  public void setMgdAttrEidReleaseVersion(String value)
  {
    setAttributeInternal(MGDATTREIDRELEASEVERSION, value);
  }

  /**
   * Gets the attribute value for ObsoletedFlag using the alias name ObsoletedFlag.
   * @return the ObsoletedFlag
   */
  public String getObsoletedFlag()
  {
    return (String)getAttributeInternal(OBSOLETEDFLAG);
  }

  /**
   * Sets <code>value</code> as attribute value for ObsoletedFlag using the alias name ObsoletedFlag.
   * @param value value to set the  ObsoletedFlag
   */
  public void setObsoletedFlag(String value)
  {
    setAttributeInternal(OBSOLETEDFLAG, value);
  }

  /**
   * Gets the attribute value for ObsoletedEidReleaseVersion using the alias name ObsoletedEidReleaseVersion.
   * @return the ObsoletedEidReleaseVersion
   */
  public String getObsoletedEidReleaseVersion()
  {
    return (String)getAttributeInternal(OBSOLETEDEIDRELEASEVERSION);
  }

  /**
   * Sets <code>value</code> as attribute value for ObsoletedEidReleaseVersion using the alias name ObsoletedEidReleaseVersion.
   * @param value value to set the  ObsoletedEidReleaseVersion
   */
  public void setObsoletedEidReleaseVersion(String value)
  {
    setAttributeInternal(OBSOLETEDEIDRELEASEVERSION, value);
  }

  /**
   * Gets the attribute value for CreatedBy using the alias name CreatedBy.
   * @return the CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy.
   * @param value value to set the  CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for CreationDate using the alias name CreationDate.
   * @return the CreationDate
   */
  public Date getCreationDate()
  {
    // Date here is oracle.jbo.domain.Date, from the import, not java.util.Date.
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate.
   * @param value value to set the  CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @return the LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy.
   * @param value value to set the  LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @return the LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate.
   * @param value value to set the  LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @return the LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin.
   * @param value value to set the  LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for DisplayName using the alias name DisplayName.
   * @return the DisplayName
   */
  public String getDisplayName()
  {
    return (String)getAttributeInternal(DISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DisplayName using the alias name DisplayName.
   * @param value value to set the  DisplayName
   */
  public void setDisplayName(String value)
  {
    setAttributeInternal(DISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for AttributeDesc using the alias name AttributeDesc.
   * @return the AttributeDesc
   */
  public String getAttributeDesc()
  {
    return (String)getAttributeInternal(ATTRIBUTEDESC);
  }

  /**
   * Sets <code>value</code> as attribute value for AttributeDesc using the alias name AttributeDesc.
   * @param value value to set the  AttributeDesc
   */
  public void setAttributeDesc(String value)
  {
    setAttributeInternal(ATTRIBUTEDESC, value);
  }

  /**
   * Gets the attribute value for UserDisplayName using the alias name UserDisplayName.
   * @return the UserDisplayName
   */
  public String getUserDisplayName()
  {
    return (String)getAttributeInternal(USERDISPLAYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for UserDisplayName using the alias name UserDisplayName.
   * @param value value to set the  UserDisplayName
   */
  public void setUserDisplayName(String value)
  {
    setAttributeInternal(USERDISPLAYNAME, value);
  }

  /**
   * Gets the attribute value for UserAttributeDesc using the alias name UserAttributeDesc.
   * @return the UserAttributeDesc
   */
  public String getUserAttributeDesc()
  {
    return (String)getAttributeInternal(USERATTRIBUTEDESC);
  }

  /**
   * Sets <code>value</code> as attribute value for UserAttributeDesc using the alias name UserAttributeDesc.
   * @param value value to set the  UserAttributeDesc
   */
  public void setUserAttributeDesc(String value)
  {
    setAttributeInternal(USERATTRIBUTEDESC, value);
  }

  /**
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param attrDef the attribute definition
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index,
                                          AttributeDefImpl attrDef) throws Exception
  {
    // Maps every index from 0 to 28 to its typed getter, so access by index matches the named
    // getters. Only indexes outside that range reach the superclass.
    switch (index)
    {
    case EIDINSTANCEID: return getEidInstanceId();
    case EIDINSTANCEATTRIBUTE: return getEidInstanceAttribute();
    case ENDECADATATYPE: return getEndecaDatatype();
    case EIDATTRPROFILEID: return getEidAttrProfileId();
    case EIDRELEASEVERSION: return getEidReleaseVersion();
    case ATTRIBUTESOURCE: return getAttributeSource();
    case MANAGEDATTRIBUTEFLAG: return getManagedAttributeFlag();
    case HIERARCHICALMGDATTRFLAG: return getHierarchicalMgdAttrFlag();
    case DIMENABLEREFINEMENTSFLAG: return getDimEnableRefinementsFlag();
    case DIMSEARCHHIERARCHICALFLAG: return getDimSearchHierarchicalFlag();
    case RECSEARCHHIERARCHICALFLAG: return getRecSearchHierarchicalFlag();
    case MGDATTREIDRELEASEVERSION: return getMgdAttrEidReleaseVersion();
    case OBSOLETEDFLAG: return getObsoletedFlag();
    case OBSOLETEDEIDRELEASEVERSION: return getObsoletedEidReleaseVersion();
    case CREATEDBY: return getCreatedBy();
    case CREATIONDATE: return getCreationDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
    case DISPLAYNAME: return getDisplayName();
    case ATTRIBUTEDESC: return getAttributeDesc();
    case USERDISPLAYNAME: return getUserDisplayName();
    case USERATTRIBUTEDESC: return getUserAttributeDesc();
    case DATASTORENAME: return getDataStoreName();
    case APPLICATIONNAME: return getApplicationName();
    case DATETIMEFINESTLEVEL: return getDatetimeFinestLevel();
    case DATETIMECOMBOS: return getDatetimeCombos();
    case AVAILABLEAGGREGATIONS: return getAvailableAggregations();
    case DEFAULTAGGREGATIONS: return getDefaultAggregations();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: sets the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @param attrDef the attribute definition
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index,
                                        Object value,
                                        AttributeDefImpl attrDef) throws Exception
  {
    // Every index from 0 to 28 has a setter case, so every attribute of this row can be set by
    // index. Each cast throws ClassCastException for a value of the wrong type before anything is
    // stored, while null passes.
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
    case DATASTORENAME:
      setDataStoreName((String)value);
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
    // Only indexes with no case above, which here means those outside 0 to 28, are handed to the
    // superclass.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  /**
   * Gets the attribute value for DataStoreName using the alias name DataStoreName.
   * @return the DataStoreName
   */
  public String getDataStoreName()
  {
    // The data store name and application name are Strings on this row, kept under their own
    // indexes 23 and 24.
    return (String)getAttributeInternal(DATASTORENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for DataStoreName using the alias name DataStoreName.
   * @param value value to set the  DataStoreName
   */
  public void setDataStoreName(String value)
  {
    setAttributeInternal(DATASTORENAME, value);
  }

  /**
   * Gets the attribute value for ApplicationName using the alias name ApplicationName.
   * @return the ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationName using the alias name ApplicationName.
   * @param value value to set the  ApplicationName
   */
  public void setApplicationName(String value)
  {
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**
   * Gets the attribute value for DatetimeFinestLevel using the alias name DatetimeFinestLevel.
   * @return the DatetimeFinestLevel
   */
  public String getDatetimeFinestLevel()
  {
    // The datetime and aggregation attributes at 25 to 28 are single Strings. Any list or level
    // format inside them is not checked here.
    return (String)getAttributeInternal(DATETIMEFINESTLEVEL);
  }

  /**
   * Sets <code>value</code> as attribute value for DatetimeFinestLevel using the alias name DatetimeFinestLevel.
   * @param value value to set the  DatetimeFinestLevel
   */
  public void setDatetimeFinestLevel(String value)
  {
    setAttributeInternal(DATETIMEFINESTLEVEL, value);
  }

  /**
   * Gets the attribute value for DatetimeCombos using the alias name DatetimeCombos.
   * @return the DatetimeCombos
   */
  public String getDatetimeCombos()
  {
    return (String)getAttributeInternal(DATETIMECOMBOS);
  }

  /**
   * Sets <code>value</code> as attribute value for DatetimeCombos using the alias name DatetimeCombos.
   * @param value value to set the  DatetimeCombos
   */
  public void setDatetimeCombos(String value)
  {
    setAttributeInternal(DATETIMECOMBOS, value);
  }

  /**
   * Gets the attribute value for AvailableAggregations using the alias name AvailableAggregations.
   * @return the AvailableAggregations
   */
  public String getAvailableAggregations()
  {
    return (String)getAttributeInternal(AVAILABLEAGGREGATIONS);
  }

  /**
   * Sets <code>value</code> as attribute value for AvailableAggregations using the alias name AvailableAggregations.
   * @param value value to set the  AvailableAggregations
   */
  public void setAvailableAggregations(String value)
  {
    setAttributeInternal(AVAILABLEAGGREGATIONS, value);
  }

  /**
   * Gets the attribute value for DefaultAggregations using the alias name DefaultAggregations.
   * @return the DefaultAggregations
   */
  public String getDefaultAggregations()
  {
    return (String)getAttributeInternal(DEFAULTAGGREGATIONS);
  }

  /**
   * Sets <code>value</code> as attribute value for DefaultAggregations using the alias name DefaultAggregations.
   * @param value value to set the  DefaultAggregations
   */
  public void setDefaultAggregations(String value)
  {
    setAttributeInternal(DEFAULTAGGREGATIONS, value);
  }


}
