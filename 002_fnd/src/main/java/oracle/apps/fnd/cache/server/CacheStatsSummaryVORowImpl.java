package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row implementation for the cache statistics summary view.
 */
public class CacheStatsSummaryVORowImpl extends OAViewRowImpl {
	public static final String RCS_ID = "$Header: CacheStatsSummaryVORowImpl.java 120.0 2005/05/07 08:14:33 appldev noship $";


	/**
	 * Each index must equal the attribute's position in the view definition. getAttributeInternal,
	 * setAttributeInternal and both accessor switches address attributes only by these numbers, so
	 * changing one without the others reads or writes the wrong attribute.
	 */
	protected static final int  CACHESTATID = 0;

    protected static final int  OBJECTVERSIONNUMBER = 1;

    protected static final int  CREATEDBY = 2;

    protected static final int  CREATIONDATE = 3;

    protected static final int  LASTUPDATEDBY = 4;

    protected static final int  LASTUPDATEDATE = 5;

    protected static final int  LASTUPDATELOGIN = 6;

    protected static final int  SECURITYGROUPID = 7;

    protected static final int  WSHPOID = 8;

    protected static final int  JVMID = 9;

    protected static final int  NUMCACHEMISS = 10;

    protected static final int  NUMCACHEHIT = 11;

    protected static final int  NUMLOADERMISS = 12;

    protected static final int  NUMINVALIDATECALL = 13;

    protected static final int  NUMINVALIDATIONS = 14;

    protected static final int  NUMOBJECTS = 15;

    protected static final int  EXPIRATIONTIME = 16;

    protected static final int  STARTTIME = 17;

    protected static final int  ENDTIME = 18;

	protected static final int  COMPNAME = 19;

    protected static final int  COMPONENTKEY = 20;

    protected static final int  TIMEOUTTYPE = 21;

    protected static final int  TIMEOUT = 22;

    protected static final int  TIMEOUTUNIT = 23;

    protected static final int  STATENABLEDFLAG = 24;

    protected static final int  CACOMPID = 25;

    protected static final int  APPLICATIONNAME = 26;

    protected static final int  APPLICATIONSHORTNAME = 27;
	
	/**
	 * CACHEMISS (28) is a separate attribute from NUMCACHEMISS (10) and has its own slot. The same
	 * holds for CACHEHIT and NUMCACHEHIT, INVALIDATIONS and NUMINVALIDATIONS, and OBJECTS and
	 * NUMOBJECTS.
	 */
	protected static final int  CACHEMISS = 28;
	
	protected static final int  CACHEHIT = 29;
	
	protected static final int  INVALIDATIONS = 30;
	
	protected static final int  OBJECTS = 31;
	
	/**
	 * STARTDATE is the highest index, 32. A new attribute takes 33 and needs a case in both
	 * getAttrInvokeAccessor and setAttrInvokeAccessor; without them it is handled only by the
	 * superclass.
	 */
	protected static final int  STARTDATE = 32;

    /**
     * Gets CacheStatisticsEO entity object.
     * @return the CacheStatisticsEO
     */
    public CacheStatisticsEOImpl getCacheStatisticsEO() {
        // Entity usage 0 must stay CacheStatisticsEO; if the view's entity usages are reordered,
        // this cast throws ClassCastException.
        return (CacheStatisticsEOImpl)getEntity(0);
    }

    /**
     * Gets CacheComponentEO entity object.
     * @return the CacheComponentEO
     */
    public CacheComponentEOImpl getCacheComponentEO() {
        // Usage index 1 must stay CacheComponentEO for this cast to succeed.
        return (CacheComponentEOImpl)getEntity(1);
    }

    /**
     * Reads an attribute through its typed getter, by attribute index.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Each case must pair an index with the getter of the same attribute. Every getter result
        // is returned as Object, so a mismatched pair returns another attribute's value with no
        // error.
        switch (index) {
        case CACHESTATID:
            return getCacheStatId();
        case OBJECTVERSIONNUMBER:
            return getObjectVersionNumber();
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
        case SECURITYGROUPID:
            return getSecurityGroupId();
        case WSHPOID:
            return getWshPoId();
        case JVMID:
            return getJvmId();
        case NUMCACHEMISS:
            return getNumCacheMiss();
        case NUMCACHEHIT:
            return getNumCacheHit();
        case NUMLOADERMISS:
            return getNumLoaderMiss();
        case NUMINVALIDATECALL:
            return getNumInvalidateCall();
        case NUMINVALIDATIONS:
            return getNumInvalidations();
        case NUMOBJECTS:
            return getNumObjects();
        case EXPIRATIONTIME:
            return getExpirationTime();
        case STARTTIME:
            return getStartTime();
        case ENDTIME:
            return getEndTime();
        case COMPNAME:
            return getCompName();
        case COMPONENTKEY:
            return getComponentKey();
        case TIMEOUTTYPE:
            return getTimeoutType();
        case TIMEOUT:
            return getTimeout();
        case TIMEOUTUNIT:
            return getTimeoutUnit();
        case STATENABLEDFLAG:
            return getStatEnabledFlag();
        case CACOMPID:
            return getCaCompId();
        case APPLICATIONNAME:
            return getApplicationName();
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case CACHEMISS:
        	return getCacheMiss();
        case CACHEHIT:
           return getCacheHit();
        case INVALIDATIONS:
           return getInvalidations();
        case OBJECTS:
           return getObjects();
        case STARTDATE:
           return getStartDate();
            
        default:
            // Indexes outside 0..32 fall through to the framework's generic handling.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Writes an attribute through its typed setter, by attribute index.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each cast must match the type its getter returns. A value of another type throws
        // ClassCastException before anything is stored. Null passes every cast and is stored as
        // null.
        switch (index) {
        case CACHESTATID:
            setCacheStatId((oracle.jbo.domain.Number)value);
            return;
        case OBJECTVERSIONNUMBER:
            setObjectVersionNumber((oracle.jbo.domain.Number)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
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
        case SECURITYGROUPID:
            setSecurityGroupId((oracle.jbo.domain.Number)value);
            return;
        case WSHPOID:
            setWshPoId((oracle.jbo.domain.Number)value);
            return;
        case JVMID:
            setJvmId((oracle.jbo.domain.Number)value);
            return;
        case NUMCACHEMISS:
            setNumCacheMiss((oracle.jbo.domain.Number)value);
            return;
        case NUMCACHEHIT:
            setNumCacheHit((oracle.jbo.domain.Number)value);
            return;
        case NUMLOADERMISS:
            setNumLoaderMiss((oracle.jbo.domain.Number)value);
            return;
        case NUMINVALIDATECALL:
            setNumInvalidateCall((oracle.jbo.domain.Number)value);
            return;
        case NUMINVALIDATIONS:
            setNumInvalidations((oracle.jbo.domain.Number)value);
            return;
        case NUMOBJECTS:
            setNumObjects((oracle.jbo.domain.Number)value);
            return;
        case EXPIRATIONTIME:
            setExpirationTime((oracle.jbo.domain.Date)value);
            return;
        case STARTTIME:
            setStartTime((oracle.jbo.domain.Date)value);
            return;
        case ENDTIME:
            setEndTime((oracle.jbo.domain.Date)value);
            return;
        case COMPNAME:
            setCompName((String)value);
            return;
        case COMPONENTKEY:
            setComponentKey((String)value);
            return;
        case TIMEOUTTYPE:
            setTimeoutType((String)value);
            return;
        case TIMEOUT:
            setTimeout((oracle.jbo.domain.Number)value);
            return;
        case TIMEOUTUNIT:
            setTimeoutUnit((String)value);
            return;
        case STATENABLEDFLAG:
            setStatEnabledFlag((String)value);
            return;
        case CACOMPID:
            setCaCompId((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONNAME:
            setApplicationName((String)value);
            return;
        case APPLICATIONSHORTNAME:
            setApplicationShortName((String)value);
            return;
        case CACHEMISS:
            setCacheMiss((oracle.jbo.domain.Number)value);
            return;
        case CACHEHIT:
           setCacheHit((oracle.jbo.domain.Number)value);
           return;
        case INVALIDATIONS:
           setInvalidations((oracle.jbo.domain.Number)value);
           return;
        case OBJECTS:
           setObjects((oracle.jbo.domain.Number)value);
           return;
        case STARTDATE:
           // StartDate is held as a String, not as oracle.jbo.domain.Date like StartTime, so a
           // Date value passed for this index fails the cast.
           setStartDate((String)value);
           return;
            
        default:
            // Unknown indexes are passed to the framework unchanged, mirroring the getter switch.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for CacheStatId.
     * @return the cacheStatId
     */
    public oracle.jbo.domain.Number getCacheStatId() {
         // The cast assumes the slot holds a Number. An empty slot comes back as null, since null
         // passes any cast. Every getter below follows the same rule for its own type.
         return (oracle.jbo.domain.Number)getAttributeInternal(CACHESTATID);
    }

    /**
     * Sets <code>value</code> as attribute value for CacheStatId.
     * @param value value to set the CacheStatId.
     */
    public void setCacheStatId(oracle.jbo.domain.Number value) {
        // The write goes through the framework by index rather than to a field of this class.
        // Every setter below does the same.
        setAttributeInternal(CACHESTATID, value);
    }

    /**
     * Gets the attribute value for ObjectVersionNumber.
     * @return the objectVersionNumber
     */
    public oracle.jbo.domain.Number getObjectVersionNumber() {
         return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTVERSIONNUMBER);
    }

    /**
     * Sets <code>value</code> as attribute value for ObjectVersionNumber.
     * @param value value to set the ObjectVersionNumber.
     */
    public void setObjectVersionNumber(oracle.jbo.domain.Number value) {
        setAttributeInternal(OBJECTVERSIONNUMBER, value);
    }

    /**
     * Gets the attribute value for CreatedBy.
     * @return the createdBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
         return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy.
     * @param value value to set the CreatedBy.
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate.
     * @return the creationDate
     */
    public oracle.jbo.domain.Date getCreationDate() {
         return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate.
     * @param value value to set the CreationDate.
     */
    public void setCreationDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy.
     * @return the lastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
         return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy.
     * @param value value to set the LastUpdatedBy.
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate.
     * @return the lastUpdateDate
     */
    public oracle.jbo.domain.Date getLastUpdateDate() {
         return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate.
     * @param value value to set the LastUpdateDate.
     */
    public void setLastUpdateDate(oracle.jbo.domain.Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin.
     * @return the lastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
         return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin.
     * @param value value to set the LastUpdateLogin.
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for SecurityGroupId.
     * @return the securityGroupId
     */
    public oracle.jbo.domain.Number getSecurityGroupId() {
         return (oracle.jbo.domain.Number)getAttributeInternal(SECURITYGROUPID);
    }

    /**
     * Sets <code>value</code> as attribute value for SecurityGroupId.
     * @param value value to set the SecurityGroupId.
     */
    public void setSecurityGroupId(oracle.jbo.domain.Number value) {
        setAttributeInternal(SECURITYGROUPID, value);
    }

    /**
     * Gets the attribute value for WshPoId.
     * @return the wshPoId
     */
    public oracle.jbo.domain.Number getWshPoId() {
         return (oracle.jbo.domain.Number)getAttributeInternal(WSHPOID);
    }

    /**
     * Sets <code>value</code> as attribute value for WshPoId.
     * @param value value to set the WshPoId.
     */
    public void setWshPoId(oracle.jbo.domain.Number value) {
        setAttributeInternal(WSHPOID, value);
    }

    /**
     * Gets the attribute value for JvmId.
     * @return the jvmId
     */
    public oracle.jbo.domain.Number getJvmId() {
         return (oracle.jbo.domain.Number)getAttributeInternal(JVMID);
    }

    /**
     * Sets <code>value</code> as attribute value for JvmId.
     * @param value value to set the JvmId.
     */
    public void setJvmId(oracle.jbo.domain.Number value) {
        setAttributeInternal(JVMID, value);
    }

    /**
     * Gets the attribute value for NumCacheMiss.
     * @return the numCacheMiss
     */
    public oracle.jbo.domain.Number getNumCacheMiss() {
         return (oracle.jbo.domain.Number)getAttributeInternal(NUMCACHEMISS);
    }

    /**
     * Sets <code>value</code> as attribute value for NumCacheMiss.
     * @param value value to set the NumCacheMiss.
     */
    public void setNumCacheMiss(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMCACHEMISS, value);
    }

    /**
     * Gets the attribute value for NumCacheHit.
     * @return the numCacheHit
     */
    public oracle.jbo.domain.Number getNumCacheHit() {
         return (oracle.jbo.domain.Number)getAttributeInternal(NUMCACHEHIT);
    }

    /**
     * Sets <code>value</code> as attribute value for NumCacheHit.
     * @param value value to set the NumCacheHit.
     */
    public void setNumCacheHit(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMCACHEHIT, value);
    }

    /**
     * Gets the attribute value for NumLoaderMiss.
     * @return the numLoaderMiss
     */
    public oracle.jbo.domain.Number getNumLoaderMiss() {
         return (oracle.jbo.domain.Number)getAttributeInternal(NUMLOADERMISS);
    }

    /**
     * Sets <code>value</code> as attribute value for NumLoaderMiss.
     * @param value value to set the NumLoaderMiss.
     */
    public void setNumLoaderMiss(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMLOADERMISS, value);
    }

    /**
     * Gets the attribute value for NumInvalidateCall.
     * @return the numInvalidateCall
     */
    public oracle.jbo.domain.Number getNumInvalidateCall() {
         return (oracle.jbo.domain.Number)getAttributeInternal(NUMINVALIDATECALL);
    }

    /**
     * Sets <code>value</code> as attribute value for NumInvalidateCall.
     * @param value value to set the NumInvalidateCall.
     */
    public void setNumInvalidateCall(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMINVALIDATECALL, value);
    }

    /**
     * Gets the attribute value for NumInvalidations.
     * @return the numInvalidations
     */
    public oracle.jbo.domain.Number getNumInvalidations() {
         return (oracle.jbo.domain.Number)getAttributeInternal(NUMINVALIDATIONS);
    }

    /**
     * Sets <code>value</code> as attribute value for NumInvalidations.
     * @param value value to set the NumInvalidations.
     */
    public void setNumInvalidations(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMINVALIDATIONS, value);
    }

    /**
     * Gets the attribute value for NumObjects.
     * @return the numObjects
     */
    public oracle.jbo.domain.Number getNumObjects() {
         return (oracle.jbo.domain.Number)getAttributeInternal(NUMOBJECTS);
    }

    /**
     * Sets <code>value</code> as attribute value for NumObjects.
     * @param value value to set the NumObjects.
     */
    public void setNumObjects(oracle.jbo.domain.Number value) {
        setAttributeInternal(NUMOBJECTS, value);
    }

    /**
     * Gets the attribute value for ExpirationTime.
     * @return the expirationTime
     */
    public oracle.jbo.domain.Date getExpirationTime() {
         return (oracle.jbo.domain.Date)getAttributeInternal(EXPIRATIONTIME);
    }

    /**
     * Sets <code>value</code> as attribute value for ExpirationTime.
     * @param value value to set the ExpirationTime.
     */
    public void setExpirationTime(oracle.jbo.domain.Date value) {
        setAttributeInternal(EXPIRATIONTIME, value);
    }

    /**
     * Gets the attribute value for StartTime.
     * @return the startTime
     */
    public oracle.jbo.domain.Date getStartTime() {
         return (oracle.jbo.domain.Date)getAttributeInternal(STARTTIME);
    }

    /**
     * Sets <code>value</code> as attribute value for StartTime.
     * @param value value to set the StartTime.
     */
    public void setStartTime(oracle.jbo.domain.Date value) {
        setAttributeInternal(STARTTIME, value);
    }

    /**
     * Gets the attribute value for EndTime.
     * @return the endTime
     */
    public oracle.jbo.domain.Date getEndTime() {
         return (oracle.jbo.domain.Date)getAttributeInternal(ENDTIME);
    }

    /**
     * Sets <code>value</code> as attribute value for EndTime.
     * @param value value to set the EndTime.
     */
    public void setEndTime(oracle.jbo.domain.Date value) {
        setAttributeInternal(ENDTIME, value);
    }


    /**
     * Gets the attribute value for CompName.
     * @return the compName
     */
    public String getCompName() {
         return (String)getAttributeInternal(COMPNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for CompName.
     * @param value value to set the CompName.
     */
    public void setCompName(String value) {
        setAttributeInternal(COMPNAME, value);
    }

    /**
     * Gets the attribute value for ComponentKey.
     * @return the componentKey
     */
    public String getComponentKey() {
         return (String)getAttributeInternal(COMPONENTKEY);
    }

    /**
     * Sets <code>value</code> as attribute value for ComponentKey.
     * @param value value to set the ComponentKey.
     */
    public void setComponentKey(String value) {
        setAttributeInternal(COMPONENTKEY, value);
    }

    /**
     * Gets the attribute value for TimeoutType.
     * @return the timeoutType
     */
    public String getTimeoutType() {
         return (String)getAttributeInternal(TIMEOUTTYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for TimeoutType.
     * @param value value to set the TimeoutType.
     */
    public void setTimeoutType(String value) {
        setAttributeInternal(TIMEOUTTYPE, value);
    }

    /**
     * Gets the attribute value for Timeout.
     * @return the timeout
     */
    public oracle.jbo.domain.Number getTimeout() {
         return (oracle.jbo.domain.Number)getAttributeInternal(TIMEOUT);
    }

    /**
     * Sets <code>value</code> as attribute value for Timeout.
     * @param value value to set the Timeout.
     */
    public void setTimeout(oracle.jbo.domain.Number value) {
        setAttributeInternal(TIMEOUT, value);
    }

    /**
     * Gets the attribute value for TimeoutUnit.
     * @return the timeoutUnit
     */
    public String getTimeoutUnit() {
         return (String)getAttributeInternal(TIMEOUTUNIT);
    }

    /**
     * Sets <code>value</code> as attribute value for TimeoutUnit.
     * @param value value to set the TimeoutUnit.
     */
    public void setTimeoutUnit(String value) {
        setAttributeInternal(TIMEOUTUNIT, value);
    }

    /**
     * Gets the attribute value for StatEnabledFlag.
     * @return the statEnabledFlag
     */
    public String getStatEnabledFlag() {
         return (String)getAttributeInternal(STATENABLEDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for StatEnabledFlag.
     * @param value value to set the StatEnabledFlag.
     */
    public void setStatEnabledFlag(String value) {
        setAttributeInternal(STATENABLEDFLAG, value);
    }

    /**
     * Gets the attribute value for CaCompId.
     * @return the caCompId
     */
    public oracle.jbo.domain.Number getCaCompId() {
         return (oracle.jbo.domain.Number)getAttributeInternal(CACOMPID);
    }

    /**
     * Sets <code>value</code> as attribute value for CaCompId.
     * @param value value to set the CaCompId.
     */
    public void setCaCompId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CACOMPID, value);
    }

	/**
	 * Gets the attribute value for ApplicationName. Null is returned when the slot is empty.
	 */
	public String getApplicationName() {
		return (String) getAttributeInternal(APPLICATIONNAME);
	}
	
	/**
	 * Sets value as the attribute value for ApplicationName. The index used must stay
	 * APPLICATIONNAME (26).
	 */
	public void setApplicationName(String value) {
		setAttributeInternal(APPLICATIONNAME, value);
	}

	/**
	 * Gets the attribute value for ApplicationShortName.
	 * @return the applicationShortName
	 */
	public String getApplicationShortName() {
		return (String) getAttributeInternal(APPLICATIONSHORTNAME);
	}
	
	/**
	 * Sets <code>value</code> as attribute value for ApplicationShortName.
	 * @param value value to set the ApplicationShortName.
	 */
	public void setApplicationShortName(String value) {
		setAttributeInternal(APPLICATIONSHORTNAME, value);
	}
	
	/**
	 * Gets the attribute value for CacheMiss.
	 * @return the cacheMiss
	 */
	public oracle.jbo.domain.Number getCacheMiss() {
		 // Reads slot 28, not NUMCACHEMISS at slot 10.
		 return (oracle.jbo.domain.Number)getAttributeInternal(CACHEMISS);
	}
	
	/**
	 * Sets <code>value</code> as attribute value for CacheMiss.
	 * @param value value to set the CacheMiss.
	 */
	public void setCacheMiss(oracle.jbo.domain.Number value) {
		 setAttributeInternal(CACHEMISS, value);
		
	}
	
	/**
	 * Gets the attribute value for CacheHit.
	 * @return the cacheHit
	 */
	public oracle.jbo.domain.Number getCacheHit() {
		 return (oracle.jbo.domain.Number)getAttributeInternal(CACHEHIT);
	}
	
	/**
	 * Sets <code>value</code> as attribute value for CacheHit.
	 * @param value value to set the CacheHit.
	 */
	public void setCacheHit(oracle.jbo.domain.Number value) {
		 setAttributeInternal(CACHEHIT, value);
		
	}
	
	
	/**
	 * Gets the attribute value for Invalidations.
	 * @return the invalidations
	 */
	public oracle.jbo.domain.Number getInvalidations() {
		 return (oracle.jbo.domain.Number)getAttributeInternal(INVALIDATIONS);
	}
	
	/**
	 * Sets <code>value</code> as attribute value for Invalidations.
	 * @param value value to set the Invalidations.
	 */
	public void setInvalidations(oracle.jbo.domain.Number value) {
		 setAttributeInternal(INVALIDATIONS, value);
		
	}
	
	/**
	 * Gets the attribute value for Objects.
	 * @return the objects
	 */
	public oracle.jbo.domain.Number getObjects() {
		 return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTS);
	}
	
	/**
	 * Sets <code>value</code> as attribute value for Objects.
	 * @param value value to set the Objects.
	 */
	public void setObjects(oracle.jbo.domain.Number value) {
		 setAttributeInternal(OBJECTS, value);
		
	}
	
	/**
	 * Gets the attribute value for StartDate.
	 * @return the startDate
	 */
	public String getStartDate() {
		 // StartDate comes back as the stored String and is not parsed into a date here.
		 return (String)getAttributeInternal(STARTDATE);
	}

	/**
	 * Sets <code>value</code> as attribute value for StartDate.
	 * @param value value to set the StartDate.
	 */
	public void setStartDate(String value) {
		 setAttributeInternal(STARTDATE, value);
		
	}
    
	
}
