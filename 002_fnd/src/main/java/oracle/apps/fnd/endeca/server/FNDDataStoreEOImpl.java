package oracle.apps.fnd.endeca.server;

import java.sql.ResultSet;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAAttrValException;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.AttributeList;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;

//------------------------------------------------------------------
// Entity object over FND_EID_INSTANCES.
//-------------------------------------------------------------------


public class FNDDataStoreEOImpl extends OAEntityImpl 
{
    /**
     * Attribute indexes used by getAttributeInternal, setAttributeInternal and the two accessor
     * switches below. Each must stay the attribute's position in the entity definition. Shifting
     * one makes every later accessor read or write the wrong attribute.
     */
    public static final  int APPLICATIONID = 0;
    public static final String RCS_ID = "$Header: FNDDataStoreEOImpl.java 120.0.12020000.7 2015/04/08 11:30:20 devuser noship $";
    /**
     * Evaluated once when the class loads, which registers RCS_ID with the version registry.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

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
    public static final int ROWID = 17;

    /**
     * Cached entity definition. It is filled lazily by getDefinitionObject and only touched under
     * that method's lock.
     */
    private static OAEntityDefImpl mDefinitionObject;

    /**
     * This is the default constructor (do not remove)
     */
    public FNDDataStoreEOImpl() 
    {
    }

    /**
     * Gets the attribute value for ApplicationId
     * @return the ApplicationId
     */
    public Number getApplicationId() 
    {
	return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets the attribute value for ApplicationId
     * @param value value to set the  ApplicationId
     */
    public void setApplicationId(Number value) 
    {
	setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Looks the definition up by its full name on first use and reuses it afterwards. The method
     * is synchronized so the static field is read and written under one lock. If the lookup gives
     * null, nothing is cached and the next call tries again. A definition that is not an
     * OAEntityDefImpl fails with ClassCastException.
     */
    public static synchronized EntityDefImpl getDefinitionObject()
    {
        if( mDefinitionObject == null )
        {
            mDefinitionObject = 
            (OAEntityDefImpl) EntityDefImpl.findDefObject("oracle.apps.fnd.endeca.server.FNDDataStoreEO");
        }
        return mDefinitionObject;
    }

    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy
     * @return the CreatedBy
     */
    public Number getCreatedBy() 
    {
	return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreatedBy
     * @param value value to set the  CreatedBy
     */
    @Override
    public void setCreatedBy(Number value) 
    {
	setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate
     * @return the CreationDate
     */
    public Date getCreationDate() 
    {
	return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for CreationDate
     * @param value value to set the  CreationDate
     */
    @Override
    public void setCreationDate(Date value) 
    {
	setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for EidDataStoreName, using the alias name EidDataStoreName
     * @return the EidDataStoreName
     */
    public String getEidDataStoreName() 
    {
	return (String)getAttributeInternal(EIDDATASTORENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for EidDataStoreName
     * @param value value to set the  EidDataStoreName
     */
    public void setEidDataStoreName(String value) 
    {
        // The value is stored only when no row in FND_EID_INSTANCES already has this name.
        // Otherwise the attribute keeps its old value and the error below is raised. Only rows the
        // database can see are counted, so names set on other unposted rows are not compared. A
        // null name matches no row and so passes.
        if ( checkDataStoreName(value))
        {
	    setAttributeInternal(EIDDATASTORENAME, value);
        }
        else
        {      
	        // The error is tied to this row's key. It reports the attribute as "Data Store Name",
	        // with the rejected value and message FND_ENDECA_UNIQUE_ERROR_DDN.
	        throw new OAAttrValException(121, 
                                         getEntityDef().getFullName(), 
                                         getPrimaryKey(), 
                                         "Data Store Name", 
                                         value, 
                                         "FND",
                                         "FND_ENDECA_UNIQUE_ERROR_DDN");
        }
    }
    //=================================================================
    //  If the dataStoreName exists return false else true...
    //=================================================================
    private boolean checkDataStoreName( String dataStoreName) 
    {
        //  EXCEPTION HANDLING NEEDS TO BE REVISED FOR THIS METHOD...
        OracleCallableStatement  cstmt = null;
        // Both start as null so the finally block closes only what was actually opened.
        ResultSet rs = null;

        // COUNT always yields one row: 0 for an unused name and 1 once the name is stored. The :0
        // placeholder is bound by position as parameter 1.
        String sqlStmt = "select count(EID_DATA_STORE_NAME)" +
            " from FND_EID_INSTANCES " +
            " where EID_DATA_STORE_NAME = :0";
        try
        {
            cstmt = (OracleCallableStatement) this.getDBTransaction().createCallableStatement(sqlStmt,1);
            cstmt.setString(1,dataStoreName);
            rs = cstmt.executeQuery();

            // A missing result set counts as a taken name, so the setter rejects the value.
            if (rs == null)
            {
                return false;
            }
            else
            {
                // The aggregate always returns exactly one row, so the result of next() is not
                // checked before column 1 is read.
                rs.next();
                //if return count is zero, then return true, else false.
                if (rs.getInt(1) > 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            // Any failure, including a SQL error, is rethrown as OAException, and the setter then
            // never reaches setAttributeInternal.
            throw OAException.wrapperException(e);
        }
        finally
        {
            // Errors while closing are swallowed so they do not replace the returned result or an
            // exception already in flight.
            try
            { 
                if (rs != null)
                { 
                    rs.close();
                }
                if(cstmt!=null)
                {
                    cstmt.close(); 
                }
            }
            catch(Exception ex)
            {  }
        }
    }
    
    /**
     * Gets the attribute value for EidInstanceId, using the alias name EidInstanceId
     * @return the EidInstanceId
     */
    public Number getEidInstanceId() 
    {
	return (Number)getAttributeInternal(EIDINSTANCEID);
    }
    //=================================================================
    //  If the DataStoreId exists return false else true...
    //=================================================================
    private boolean checkDataStoreId(Number eidInstanceId)
    {
        //  EXCEPTION HANDLING NEEDS TO BE REVISED FOR THIS METHOD...
        OracleCallableStatement  cstmt = null;
        // Same resource handling as checkDataStoreName.
        ResultSet rs = null;

        // Counts rows holding this instance id; 0 means the id is free.
        String sqlStmt = "select count(EID_INSTANCE_ID)" +
            " from FND_EID_INSTANCES " +
            " where EID_INSTANCE_ID = :0";
        try
        {
            cstmt = (OracleCallableStatement) this.getDBTransaction().createCallableStatement(sqlStmt,
                                                                                              1);
            // A null eidInstanceId throws NullPointerException here, and the catch below wraps it
            // as OAException.
            cstmt.setInt(1,eidInstanceId.intValue());
            rs = cstmt.executeQuery();

            if (rs == null)
            {
                // Counts as an existing id, so the setter rejects the value.
                return false;
            }
            else
            {
                rs.next();
                //if return count is zero, then return true, else false.
                if (rs.getInt(1) > 0)
                {
                    return false;
                }
                else
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            throw OAException.wrapperException(e);
        }
        finally
        {
            try
            { 
                if (rs != null)
                { 
                    rs.close();
                }
                if(cstmt!=null)
                {
                    cstmt.close(); 
                }
            }
            catch(Exception ex)
            {  }
        }
    }

  /**
     * Sets <code>value</code> as the attribute value for EidInstanceId
     * @param value value to set the  EidInstanceId
     */
    public void setEidInstanceId(Number value)
    {
        // Stored only when no row in FND_EID_INSTANCES has this id. Otherwise the attribute keeps
        // its old value and an error is raised under the label "Data Domain Number" with message
        // FND_ENDECA_UNIQUE_ERROR_DIN.
        if ( checkDataStoreId(value))
        {        
            setAttributeInternal(EIDINSTANCEID, value);
        }
        else
        {
            throw new OAAttrValException(121, 
                                         getEntityDef().getFullName(), 
                                         getPrimaryKey(), 
                                         "Data Domain Number", 
                                         value, 
                                         "FND",
                                         "FND_ENDECA_UNIQUE_ERROR_DIN");
        }
        
      
    }
  

    /**
     * Gets the attribute value for EidReleaseVersion, using the alias name EidReleaseVersion
     * @return the EidReleaseVersion
     */
    public String getEidReleaseVersion() 
    {
	return (String)getAttributeInternal(EIDRELEASEVERSION);
    }

    /**
     * Sets <code>value</code> as the attribute value for EidReleaseVersion
     * @param value value to set the  EidReleaseVersion
     */
    public void setEidReleaseVersion(String value) 
    {
	setAttributeInternal(EIDRELEASEVERSION, value);
    }

    /**
     * Gets the attribute value for EndecaServerHost, using the alias name EndecaServerHost
     * @return the EndecaServerHost
     */
    public String getEndecaServerHost() 
    {
	return (String)getAttributeInternal(ENDECASERVERHOST);
    }

    /**
     * Sets <code>value</code> as the attribute value for EndecaServerHost
     * @param value value to set the  EndecaServerHost
     */
    public void setEndecaServerHost(String value) 
    {
	setAttributeInternal(ENDECASERVERHOST, value);
    }

    /**
     * Gets the attribute value for EndecaServerPort, using the alias name EndecaServerPort
     * @return the EndecaServerPort
     */
    public String getEndecaServerPort() 
    {
	return (String)getAttributeInternal(ENDECASERVERPORT);
    }

    /**
     * Sets <code>value</code> as the attribute value for EndecaServerPort
     * @param value value to set the  EndecaServerPort
     */
    public void setEndecaServerPort(String value) 
    {
	setAttributeInternal(ENDECASERVERPORT, value);
    }

    /**
     * Gets the attribute value for GlobalConfigMergePolicy, using the alias name GlobalConfigMergePolicy
     * @return the GlobalConfigMergePolicy
     */
    public String getGlobalConfigMergePolicy() 
    {
	return (String)getAttributeInternal(GLOBALCONFIGMERGEPOLICY);
    }

    /**
     * Sets <code>value</code> as the attribute value for GlobalConfigMergePolicy
     * @param value value to set the  GlobalConfigMergePolicy
     */
    public void setGlobalConfigMergePolicy(String value) 
    {
	setAttributeInternal(GLOBALCONFIGMERGEPOLICY, value);
    }

    /**
     * Gets the attribute value for GlobalConfigSearchChars, using the alias name GlobalConfigSearchChars
     * @return the GlobalConfigSearchChars
     */
    public String getGlobalConfigSearchChars() 
    {
	return (String)getAttributeInternal(GLOBALCONFIGSEARCHCHARS);
    }

    /**
     * Sets <code>value</code> as the attribute value for GlobalConfigSearchChars
     * @param value value to set the  GlobalConfigSearchChars
     */
    public void setGlobalConfigSearchChars(String value) 
    {
	setAttributeInternal(GLOBALCONFIGSEARCHCHARS, value);
    }

    /**
     * Gets the attribute value for GlobalEnblWildcardValSrch, using the alias name GlobalEnblWildcardValSrch
     * @return the GlobalEnblWildcardValSrch
     */
    public String getGlobalEnblWildcardValSrch() 
    {
	return (String)getAttributeInternal(GLOBALENBLWILDCARDVALSRCH);
    }

    /**
     * Sets <code>value</code> as the attribute value for GlobalEnblWildcardValSrch
     * @param value value to set the  GlobalEnblWildcardValSrch
     */
    public void setGlobalEnblWildcardValSrch(String value) 
    {
	setAttributeInternal(GLOBALENBLWILDCARDVALSRCH, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
     * @return the LastUpdatedBy
     */
    public Number getLastUpdatedBy() 
    {
	return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdatedBy
     * @param value value to set the  LastUpdatedBy
     */
    @Override
    public void setLastUpdatedBy(Number value) 
    {
	setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
     * @return the LastUpdateDate
     */
    public Date getLastUpdateDate() 
    {
	return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateDate
     * @param value value to set the  LastUpdateDate
     */
    @Override
    public void setLastUpdateDate(Date value) 
    {
	setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
     * @return the LastUpdateLogin
     */
    public Number getLastUpdateLogin() 
    {
	return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as the attribute value for LastUpdateLogin
     * @param value value to set the  LastUpdateLogin
     */
    @Override
    public void setLastUpdateLogin(Number value) 
    {
	setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for MaxCharsIndxngSplCrctnStd, using the alias name MaxCharsIndxngSplCrctnStd
     * @return the MaxCharsIndxngSplCrctnStd
     */
    public Number getMaxCharsIndxngSplCrctnStd() 
    {
	return (Number)getAttributeInternal(MAXCHARSINDXNGSPLCRCTNSTD);
    }

    /**
     * Sets <code>value</code> as the attribute value for MaxCharsIndxngSplCrctnStd
     * @param value value to set the  MaxCharsIndxngSplCrctnStd
     */
    public void setMaxCharsIndxngSplCrctnStd(Number value) 
    {
	setAttributeInternal(MAXCHARSINDXNGSPLCRCTNSTD, value);
    }

    /**
     * Gets the attribute value for MinCharsIndxngSplCrctnStd, using the alias name MinCharsIndxngSplCrctnStd
     * @return the MinCharsIndxngSplCrctnStd
     */
    public Number getMinCharsIndxngSplCrctnStd() 
    {
	return (Number)getAttributeInternal(MINCHARSINDXNGSPLCRCTNSTD);
    }

    /**
     * Sets <code>value</code> as the attribute value for MinCharsIndxngSplCrctnStd
     * @param value value to set the  MinCharsIndxngSplCrctnStd
     */
    public void setMinCharsIndxngSplCrctnStd(Number value) 
    {
	setAttributeInternal(MINCHARSINDXNGSPLCRCTNSTD, value);
    }

    /**
     * Gets the attribute value for MinWrdOccrncsIndxngSplStd, using the alias name MinWrdOccrncsIndxngSplStd
     * @return the MinWrdOccrncsIndxngSplStd
     */
    public Number getMinWrdOccrncsIndxngSplStd() 
    {
	return (Number)getAttributeInternal(MINWRDOCCRNCSINDXNGSPLSTD);
    }

    /**
     * Sets <code>value</code> as the attribute value for MinWrdOccrncsIndxngSplStd
     * @param value value to set the  MinWrdOccrncsIndxngSplStd
     */
    public void setMinWrdOccrncsIndxngSplStd(Number value) 
    {
	setAttributeInternal(MINWRDOCCRNCSINDXNGSPLSTD, value);
    }

    /**
     * Gets the attribute value for RowID
     * @return the RowID
     */
    public RowID getRowID() 
    {
	return (RowID)getAttributeInternal(ROWID);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception 
    {
	// Generic attribute reads go through the typed getters so they match direct calls. Indexes not
	// listed here are handled by the superclass.
	switch (index) 
	{
            case APPLICATIONID:  return getApplicationId();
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
	default: return super.getAttrInvokeAccessor(index, attrDef);
	}
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception 
    {
	// Generic attribute writes go through the typed setters, so the uniqueness checks on
	// EidDataStoreName and EidInstanceId apply to them too.
	switch (index) 
	{
            case APPLICATIONID:  setApplicationId((Number)value);
            return;
            case CREATEDBY: setCreatedBy((Number)value);
            return;
            case CREATIONDATE: setCreationDate((Date)value);
            return;
            case EIDDATASTORENAME: setEidDataStoreName((String)value);
            return;
            case EIDINSTANCEID: setEidInstanceId((Number)value);
            return;
            case EIDRELEASEVERSION: setEidReleaseVersion((String)value);
            return;
            case ENDECASERVERHOST: setEndecaServerHost((String)value);
            return;
            case ENDECASERVERPORT: setEndecaServerPort((String)value);
            return;
            case GLOBALCONFIGMERGEPOLICY: setGlobalConfigMergePolicy((String)value);
            return;
            case GLOBALCONFIGSEARCHCHARS: setGlobalConfigSearchChars((String)value);
            return;
            case GLOBALENBLWILDCARDVALSRCH: setGlobalEnblWildcardValSrch((String)value);
            return;
            case LASTUPDATEDBY: setLastUpdatedBy((Number)value);
            return;
            case LASTUPDATEDATE: setLastUpdateDate((Date)value);
            return;
            case LASTUPDATELOGIN: setLastUpdateLogin((Number)value);
            return;
            case MAXCHARSINDXNGSPLCRCTNSTD: setMaxCharsIndxngSplCrctnStd((Number)value);
            return;
            case MINCHARSINDXNGSPLCRCTNSTD: setMinCharsIndxngSplCrctnStd((Number)value);
            return;
            case MINWRDOCCRNCSINDXNGSPLSTD: setMinWrdOccrncsIndxngSplStd((Number)value);
            return;
	// ROWID has no case above, so writes to it are handled by the superclass.
	default: super.setAttrInvokeAccessor(index, value, attrDef); return;
	}
    }

    /**
     * Only delegates; no default values are assigned here.
     */
    @Override
    public void create(AttributeList attributeList)
    {
        super.create(attributeList);
    }

}
