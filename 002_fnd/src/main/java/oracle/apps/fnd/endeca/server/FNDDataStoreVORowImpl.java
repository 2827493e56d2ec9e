package oracle.apps.fnd.endeca.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for the data store view. Its first entity usage is FNDDataStoreEO. Every attribute is
 * reached by a fixed index, and the typed getters and setters all pass those indexes to
 * getAttributeInternal and setAttributeInternal.
 */
public class FNDDataStoreVORowImpl extends OAViewRowImpl 
{


  /**
   * Attribute indexes 0 to 20 must follow the attribute order of the view object definition. If an
   * attribute is inserted, removed or reordered there, these constants and both accessor switches
   * must be renumbered together. Otherwise a getter reads a neighbouring attribute, or its cast
   * fails.
   */
  public static final int APPLICATIONID = 0;
  /**
   * This header string is registered with VersionInfo during static initialization. Holding the
   * result in RCS_ID_RECORDED makes the registration run once, when the class loads.
   */
  public static final String RCS_ID = 
"$Header: FNDDataStoreVORowImpl.java 120.0.12020000.2 2013/08/13 10:04:52 devone noship $";
  public static final boolean RCS_ID_RECORDED = 
      VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Numbering continues from APPLICATIONID without gaps. The RCS declarations placed between the
   * constants do not shift any index.
   */
  public static final int CREATEDBY = 1;
  public static final int CREATIONDATE = 2;
  public static final int EIDDATASTORENAME = 3;
  public static final int EIDINSTANCEID = 4;
  public static final int EIDRELEASEVERSION = 5;
  public static final int ENDECASERVERHOST = 6;
  public static final int ENDECASERVERPORT = 7;
  public static final int GLOBALCONFIGMERGEPOLICY = 8;
  public static final int GLOBALCONFIGSEARCHCHARS = 9;
  public static final int GLOBALENBLWILDCARDVALSRCH = 10;
  public static final int LASTUPDATEDBY = 11;
  public static final int LASTUPDATEDATE = 12;
  public static final int LASTUPDATELOGIN = 13;
  public static final int MAXCHARSINDXNGSPLCRCTNSTD = 14;
  public static final int MINCHARSINDXNGSPLCRCTNSTD = 15;
  public static final int MINWRDOCCRNCSINDXNGSPLSTD = 16;
  /**
   * ROWID has a getter but no setter in this class. A set by index 17 therefore has no case of its
   * own and goes to the superclass.
   */
  public static final int ROWID = 17;
  public static final int APPLICATIONNAME = 18;
  /**
   * The accessors for this index are named getmaxPort and setmaxPort, with a lower-case m. Code
   * that looks them up by name must use that spelling.
   */
  public static final int MAXPORT = 19;
  public static final int REMOVESWITCHER = 20;

  /**
   * This is the default constructor.
   */
  public FNDDataStoreVORowImpl()
  {
  }


    /**
     * Gets FNDDataStoreEO entity object.
     */
    public FNDDataStoreEOImpl getFNDDataStoreEO() {
        // Entity index 0 is the first entity usage of the view. The cast assumes that usage is an
        // FNDDataStoreEOImpl and throws ClassCastException if it is not.
        return (FNDDataStoreEOImpl) getEntity(0);
    }


  /**
   * Gets the attribute value for ApplicationId using the alias name ApplicationId.
   * @return the ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // Numeric attributes use oracle.jbo.domain.Number, not java.lang.Number. A null attribute
    // value passes through the cast and is returned as null.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId.
   * @param value value to set the  ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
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
   * Gets the attribute value for EidDataStoreName using the alias name EidDataStoreName.
   * @return the EidDataStoreName
   */
  public String getEidDataStoreName()
  {
    return (String)getAttributeInternal(EIDDATASTORENAME);
  }

  /**
   * Sets <code>value</code> as attribute value for EidDataStoreName using the alias name EidDataStoreName.
   * @param value value to set the  EidDataStoreName
   */
  public void setEidDataStoreName(String value)
  {
    setAttributeInternal(EIDDATASTORENAME, value);
  }

  /**
   * Gets the attribute value for EidInstanceId using the alias name EidInstanceId.
   * @return the EidInstanceId
   */
  public oracle.jbo.domain.Number getEidInstanceId()
  {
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
   * Gets the attribute value for EidReleaseVersion using the alias name EidReleaseVersion.
   * @return the EidReleaseVersion
   */
  public String getEidReleaseVersion()
  {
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
   * Gets the attribute value for EndecaServerHost using the alias name EndecaServerHost.
   * @return the EndecaServerHost
   */
  public String getEndecaServerHost()
  {
    return (String)getAttributeInternal(ENDECASERVERHOST);
  }

  /**
   * Sets <code>value</code> as attribute value for EndecaServerHost using the alias name EndecaServerHost.
   * @param value value to set the  EndecaServerHost
   */
  public void setEndecaServerHost(String value)
  {
    setAttributeInternal(ENDECASERVERHOST, value);
  }

  /**
   * Gets the attribute value for EndecaServerPort using the alias name EndecaServerPort.
   * @return the EndecaServerPort
   */
  public String getEndecaServerPort()
  {
    // The port is held as a String. No parsing or range check happens here, so any text set
    // through the setter is stored as given.
    return (String)getAttributeInternal(ENDECASERVERPORT);
  }

  /**
   * Sets <code>value</code> as attribute value for EndecaServerPort using the alias name EndecaServerPort.
   * @param value value to set the  EndecaServerPort
   */
  public void setEndecaServerPort(String value)
  {
    setAttributeInternal(ENDECASERVERPORT, value);
  }

  /**
   * Gets the attribute value for GlobalConfigMergePolicy using the alias name GlobalConfigMergePolicy.
   * @return the GlobalConfigMergePolicy
   */
  public String getGlobalConfigMergePolicy()
  {
    return (String)getAttributeInternal(GLOBALCONFIGMERGEPOLICY);
  }

  /**
   * Sets <code>value</code> as attribute value for GlobalConfigMergePolicy using the alias name GlobalConfigMergePolicy.
   * @param value value to set the  GlobalConfigMergePolicy
   */
  public void setGlobalConfigMergePolicy(String value)
  {
    setAttributeInternal(GLOBALCONFIGMERGEPOLICY, value);
  }

  /**
   * Gets the attribute value for GlobalConfigSearchChars using the alias name GlobalConfigSearchChars.
   * @return the GlobalConfigSearchChars
   */
  public String getGlobalConfigSearchChars()
  {
    return (String)getAttributeInternal(GLOBALCONFIGSEARCHCHARS);
  }

  /**
   * Sets <code>value</code> as attribute value for GlobalConfigSearchChars using the alias name GlobalConfigSearchChars.
   * @param value value to set the  GlobalConfigSearchChars
   */
  public void setGlobalConfigSearchChars(String value)
  {
    setAttributeInternal(GLOBALCONFIGSEARCHCHARS, value);
  }

  /**
   * Gets the attribute value for GlobalEnblWildcardValSrch using the alias name GlobalEnblWildcardValSrch.
   * @return the GlobalEnblWildcardValSrch
   */
  public String getGlobalEnblWildcardValSrch()
  {
    return (String)getAttributeInternal(GLOBALENBLWILDCARDVALSRCH);
  }

  /**
   * Sets <code>value</code> as attribute value for GlobalEnblWildcardValSrch using the alias name GlobalEnblWildcardValSrch.
   * @param value value to set the  GlobalEnblWildcardValSrch
   */
  public void setGlobalEnblWildcardValSrch(String value)
  {
    setAttributeInternal(GLOBALENBLWILDCARDVALSRCH, value);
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
   * Gets the attribute value for MaxCharsIndxngSplCrctnStd using the alias name MaxCharsIndxngSplCrctnStd.
   * @return the MaxCharsIndxngSplCrctnStd
   */
  public oracle.jbo.domain.Number getMaxCharsIndxngSplCrctnStd()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MAXCHARSINDXNGSPLCRCTNSTD);
  }

  /**
   * Sets <code>value</code> as attribute value for MaxCharsIndxngSplCrctnStd using the alias name MaxCharsIndxngSplCrctnStd.
   * @param value value to set the  MaxCharsIndxngSplCrctnStd
   */
  public void setMaxCharsIndxngSplCrctnStd(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MAXCHARSINDXNGSPLCRCTNSTD, value);
  }

  /**
   * Gets the attribute value for MinCharsIndxngSplCrctnStd using the alias name MinCharsIndxngSplCrctnStd.
   * @return the MinCharsIndxngSplCrctnStd
   */
  public oracle.jbo.domain.Number getMinCharsIndxngSplCrctnStd()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MINCHARSINDXNGSPLCRCTNSTD);
  }

  /**
   * Sets <code>value</code> as attribute value for MinCharsIndxngSplCrctnStd using the alias name MinCharsIndxngSplCrctnStd.
   * @param value value to set the  MinCharsIndxngSplCrctnStd
   */
  public void setMinCharsIndxngSplCrctnStd(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MINCHARSINDXNGSPLCRCTNSTD, value);
  }

  /**
   * Gets the attribute value for MinWrdOccrncsIndxngSplStd using the alias name MinWrdOccrncsIndxngSplStd.
   * @return the MinWrdOccrncsIndxngSplStd
   */
  public oracle.jbo.domain.Number getMinWrdOccrncsIndxngSplStd()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MINWRDOCCRNCSINDXNGSPLSTD);
  }

  /**
   * Sets <code>value</code> as attribute value for MinWrdOccrncsIndxngSplStd using the alias name MinWrdOccrncsIndxngSplStd.
   * @param value value to set the  MinWrdOccrncsIndxngSplStd
   */
  public void setMinWrdOccrncsIndxngSplStd(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MINWRDOCCRNCSINDXNGSPLSTD, value);
  }

  /**
   * Gets the ROWID attribute value for the row using the alias name ROWID.
   * @return the ROWID
   */
  public RowID getRowID()
  {
    return (RowID)getAttributeInternal(ROWID);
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
    // Maps each index constant to its typed getter, so access by index returns the same value as
    // the named getter. An index with no case here goes to the superclass.
    switch (index)
    {
    case APPLICATIONID: return getApplicationId();
    case CREATEDBY: return getCreatedBy();
    case CREATIONDATE: return getCreationDate();
    case EIDDATASTORENAME: return getEidDataStoreName();
    case EIDINSTANCEID: return getEidInstanceId();
    case EIDRELEASEVERSION: return getEidReleaseVersion();
    case ENDECASERVERHOST: return getEndecaServerHost();
    case ENDECASERVERPORT: return getEndecaServerPort();
    case GLOBALCONFIGMERGEPOLICY: return getGlobalConfigMergePolicy();
    case GLOBALCONFIGSEARCHCHARS: return getGlobalConfigSearchChars();
    case GLOBALENBLWILDCARDVALSRCH: return getGlobalEnblWildcardValSrch();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
    case MAXCHARSINDXNGSPLCRCTNSTD: return getMaxCharsIndxngSplCrctnStd();
    case MINCHARSINDXNGSPLCRCTNSTD: return getMinCharsIndxngSplCrctnStd();
    case MINWRDOCCRNCSINDXNGSPLSTD: return getMinWrdOccrncsIndxngSplStd();
    case ROWID: return getRowID();
    case APPLICATIONNAME: return getApplicationName();
    case MAXPORT: return getmaxPort();
    case REMOVESWITCHER: return getRemoveSwitcher();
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
    // Each case casts the Object to its attribute's type before calling the typed setter. A value
    // of any other type throws ClassCastException before anything is stored, while null passes the
    // cast.
    switch (index)
    {
    case APPLICATIONID:
      setApplicationId((oracle.jbo.domain.Number)value);
      return;
    case CREATEDBY:
      setCreatedBy((oracle.jbo.domain.Number)value);
      return;
    case CREATIONDATE:
      setCreationDate((Date)value);
      return;
    case EIDDATASTORENAME:
      setEidDataStoreName((String)value);
      return;
    case EIDINSTANCEID:
      setEidInstanceId((oracle.jbo.domain.Number)value);
      return;
    case EIDRELEASEVERSION:
      setEidReleaseVersion((String)value);
      return;
    case ENDECASERVERHOST:
      setEndecaServerHost((String)value);
      return;
    case ENDECASERVERPORT:
      setEndecaServerPort((String)value);
      return;
    case GLOBALCONFIGMERGEPOLICY:
      setGlobalConfigMergePolicy((String)value);
      return;
    case GLOBALCONFIGSEARCHCHARS:
      setGlobalConfigSearchChars((String)value);
      return;
    case GLOBALENBLWILDCARDVALSRCH:
      setGlobalEnblWildcardValSrch((String)value);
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
    case MAXCHARSINDXNGSPLCRCTNSTD:
      setMaxCharsIndxngSplCrctnStd((oracle.jbo.domain.Number)value);
      return;
    case MINCHARSINDXNGSPLCRCTNSTD:
      setMinCharsIndxngSplCrctnStd((oracle.jbo.domain.Number)value);
      return;
    case MINWRDOCCRNCSINDXNGSPLSTD:
      setMinWrdOccrncsIndxngSplStd((oracle.jbo.domain.Number)value);
      return;
    case APPLICATIONNAME:
      setApplicationName((String)value);
      return;
    case MAXPORT:
      setmaxPort((String)value);
      return;
    // Indexes with no case above, ROWID among them, are handed to the superclass unchanged.
    default:
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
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
   * Gets the attribute value for MaxPort using the alias name MaxPort.
   * @return the MaxPort
   */
  public String getmaxPort()
  {
    // Like the port, this value is a String with no numeric check.
    return (String)getAttributeInternal(MAXPORT);
  }

  /**
   * Sets <code>value</code> as attribute value for MaxPort using the alias name MaxPort.
   * @param value value to set the  MaxPort
   */
  public void setmaxPort(String value)
  {
    setAttributeInternal(MAXPORT, value);
  }

  /**
   * Gets the attribute value for RemoveSwitcher.
   * @return the RemoveSwitcher
   */
  public String getRemoveSwitcher()
  {
    return (String)getAttributeInternal(REMOVESWITCHER);
  }

  /**
   * Sets <code>value</code> as attribute value for RemoveSwitcher.
   * @param value value to set the  RemoveSwitcher
   */
  public void setRemoveSwitcher(String value)
  {
    setAttributeInternal(REMOVESWITCHER, value);
  }


}
