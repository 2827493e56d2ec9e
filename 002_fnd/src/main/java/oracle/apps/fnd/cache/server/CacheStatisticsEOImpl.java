package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;

/**
 * Entity object for one cache statistics row. Every attribute is read and written by index through
 * the framework's attribute storage. The typed accessors only cast and delegate, so the index
 * constants are the one link between a Java name and a stored value.
 */
public class CacheStatisticsEOImpl extends OAEntityImpl{
	
	public static final String  RCS_ID="$Header: CacheStatisticsEOImpl.java 120.0 2005/05/07 08:14:20 builder noship $";
	/**
	 * Attribute indexes used by the accessors.
	 */
	protected static final int CACHESTATID = 0;
	/**
	 * Each index is the previous one plus one, giving CACHESTATID 0 through ENDTIME 19. The
	 * sequence has to follow the attribute order of the entity definition. Inserting or reordering
	 * a constant shifts every later index, and the accessors then read the wrong attribute.
	 */
	protected static final int OBJECTVERSIONNUMBER = CACHESTATID + 1;
	protected static final int CREATEDBY = OBJECTVERSIONNUMBER + 1;
	protected static final int CREATIONDATE = CREATEDBY + 1;
	protected static final int LASTUPDATEDBY = CREATIONDATE + 1;
	protected static final int LASTUPDATEDATE = LASTUPDATEDBY + 1;
	protected static final int LASTUPDATELOGIN = LASTUPDATEDATE + 1;
	protected static final int SECURITYGROUPID = LASTUPDATELOGIN + 1;
	protected static final int WSHPOID = SECURITYGROUPID + 1;
	protected static final int CACOMPID = WSHPOID + 1;
	protected static final int JVMID = CACOMPID + 1;
	protected static final int NUMCACHEMISS = JVMID + 1;
	protected static final int NUMCACHEHIT = NUMCACHEMISS + 1;
	protected static final int NUMLOADERMISS = NUMCACHEHIT + 1;
	protected static final int NUMINVALIDATECALL = NUMLOADERMISS + 1;
	protected static final int NUMINVALIDATIONS = NUMINVALIDATECALL + 1;
	protected static final int NUMOBJECTS = NUMINVALIDATIONS + 1;
	protected static final int EXPIRATIONTIME = NUMOBJECTS + 1;
	protected static final int STARTTIME = EXPIRATIONTIME + 1;
	protected static final int ENDTIME = STARTTIME + 1;
	
	/**
	 * Definition shared by all instances and cached on first use by getDefinitionObject.
	 */
	private static OAEntityDefImpl mDefinitionObject;
	
	/**This is the default constructor*/
	public CacheStatisticsEOImpl(){
		
	}
	
	/**
	 * Synchronized so that concurrent first calls perform a single lookup and publish the field
	 * safely. The cast throws ClassCastException if the registered definition is not an
	 * OAEntityDefImpl. If the lookup yields null, nothing is cached and the next call looks it up
	 * again.
	 */
	public static synchronized EntityDefImpl getDefinitionObject(){
		if(mDefinitionObject == null){
			// The name has to match the entity's full definition name, which differs from this
			// class's name.
			mDefinitionObject = (OAEntityDefImpl)EntityDefImpl.findDefObject("oracle.apps.fnd.cache.server.CacheStatisticsEO");
		}
		return mDefinitionObject;
	}

	/**Gets the attribute value for CacheStatId, using the alias name CacheStatId
	 */
	public  Number getCacheStatId(){
		// Getters cast whatever is stored. A null attribute returns null, and a stored value of
		// another type throws ClassCastException.
		return (Number) getAttributeInternal(CACHESTATID);
	}

	/**Sets <code>value</code> as the attribute value for CacheStatId
	 */
	public void setCacheStatId(Number value){
		setAttributeInternal(CACHESTATID, value);
	}

	/**Gets the attribute value for ObjectVersionNumber, using the alias name ObjectVersionNumber
	 */
	public Number getObjectVersionNumber(){
		return (Number) getAttributeInternal(OBJECTVERSIONNUMBER);
	}

	/**Sets <code>value</code> as the attribute value for ObjectVersionNumber
	 */
	public void setObjectVersionNumber(Number value){
		setAttributeInternal(OBJECTVERSIONNUMBER, value);
	}

	/**Gets the attribute value for CreatedBy, using the alias name CreatedBy
	 */
	public Number getCreatedBy(){
		return (Number) getAttributeInternal(CREATEDBY);
	}

	/**Sets <code>value</code> as the attribute value for CreatedBy
	 */
	@Override
	public void setCreatedBy(Number value){
		// This setter overrides the base class's, so calls made through the OAEntityImpl type
		// store into index CREATEDBY here. The same holds for the creation date and last-update
		// setters below.
		setAttributeInternal(CREATEDBY, value);
	}

	/**Gets the attribute value for CreationDate, using the alias name CreationDate
	 */
	public Date getCreationDate(){
		return (Date) getAttributeInternal(CREATIONDATE);
	}

	/**Sets <code>value</code> as the attribute value for CreationDate
	 */
	@Override
	public void setCreationDate(Date value){
		setAttributeInternal(CREATIONDATE, value);
	}

	/**Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy
	 */
	public Number getLastUpdatedBy(){
		return (Number) getAttributeInternal(LASTUPDATEDBY);
	}

	/**Sets <code>value</code> as the attribute value for LastUpdatedBy
	 */
	@Override
	public void setLastUpdatedBy(Number value){
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	/**Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate
	 */
	public Date getLastUpdateDate(){
		return (Date) getAttributeInternal(LASTUPDATEDATE);
	}

	/**Sets <code>value</code> as the attribute value for LastUpdateDate
	 */
	@Override
	public void setLastUpdateDate(Date value){
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	/**Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin
	 */
	public Number getLastUpdateLogin(){
		return (Number) getAttributeInternal(LASTUPDATELOGIN);
	}

	/**Sets <code>value</code> as the attribute value for LastUpdateLogin
	 */
	@Override
	public void setLastUpdateLogin(Number value){
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**Gets the attribute value for SecurityGroupId, using the alias name SecurityGroupId
	 */
	public Number getSecurityGroupId(){
		return (Number) getAttributeInternal(SECURITYGROUPID);
	}

	/**Sets <code>value</code> as the attribute value for SecurityGroupId
	 */
	public void setSecurityGroupId(Number value){
		setAttributeInternal(SECURITYGROUPID, value);
	}

	/**Gets the attribute value for WshPoId, using the alias name WshPoId
	 */
	public Number getWshPoId(){
		return (Number) getAttributeInternal(WSHPOID);
	}

	/**Sets <code>value</code> as the attribute value for WshPoId
	 */
	public void setWshPoId(Number value){
		setAttributeInternal(WSHPOID, value);
	}

	/**Gets the attribute value for CaCompId, using the alias name CaCompId
	 */
	public Number getCaCompId(){
		return (Number) getAttributeInternal(CACOMPID);
	}

	/**Sets <code>value</code> as the attribute value for CaCompId
	 */
	public void setCaCompId(Number value){
		setAttributeInternal(CACOMPID, value);
	}

	/**Gets the attribute value for JvmId, using the alias name JvmId
	 */
	public Number getJvmId(){
		return (Number) getAttributeInternal(JVMID);
	}

	/**Sets <code>value</code> as the attribute value for JvmId
	 */
	public void setJvmId(Number value){
		setAttributeInternal(JVMID, value);
	}

	/**Gets the attribute value for NumCacheMiss, using the alias name NumCacheMiss
	 */
	public Number getNumCacheMiss(){
		return (Number) getAttributeInternal(NUMCACHEMISS);
	}

	/**Sets <code>value</code> as the attribute value for NumCacheMiss
	 */
	public void setNumCacheMiss(Number value){
		setAttributeInternal(NUMCACHEMISS, value);
	}

	/**Gets the attribute value for NumCacheHit, using the alias name NumCacheHit
	 */
	public Number getNumCacheHit(){
		return (Number) getAttributeInternal(NUMCACHEHIT);
	}

	/**Sets <code>value</code> as the attribute value for NumCacheHit
	 */
	public void setNumCacheHit(Number value){
		setAttributeInternal(NUMCACHEHIT, value);
	}

	/**Gets the attribute value for NumLoaderMiss, using the alias name NumLoaderMiss
	 */
	public Number getNumLoaderMiss(){
		return (Number) getAttributeInternal(NUMLOADERMISS);
	}

	/**Sets <code>value</code> as the attribute value for NumLoaderMiss
	 */
	public void setNumLoaderMiss(Number value){
		setAttributeInternal(NUMLOADERMISS, value);
	}

	/**Gets the attribute value for NumInvalidateCall, using the alias name NumInvalidateCall
	 */
	public Number getNumInvalidateCall(){
		return (Number) getAttributeInternal(NUMINVALIDATECALL);
	}

	/**Sets <code>value</code> as the attribute value for NumInvalidateCall
	 */
	public void setNumInvalidateCall(Number value){
		setAttributeInternal(NUMINVALIDATECALL, value);
	}

	/**Gets the attribute value for NumInvalidations, using the alias name NumInvalidations
	 */
	public Number getNumInvalidations(){
		return (Number) getAttributeInternal(NUMINVALIDATIONS);
	}

	/**Sets <code>value</code> as the attribute value for NumInvalidations
	 */
	public void setNumInvalidations(Number value){
		setAttributeInternal(NUMINVALIDATIONS, value);
	}

	/**Gets the attribute value for NumObjects, using the alias name NumObjects
	 */
	public Number getNumObjects(){
		return (Number) getAttributeInternal(NUMOBJECTS);
	}

	/**Sets <code>value</code> as the attribute value for NumObjects
	 */
	public void setNumObjects(Number value){
		setAttributeInternal(NUMOBJECTS, value);
	}

	/**Gets the attribute value for ExpirationTime, using the alias name ExpirationTime
	 */
	public Date getExpirationTime(){
		return (Date) getAttributeInternal(EXPIRATIONTIME);
	}

	/**Sets <code>value</code> as the attribute value for ExpirationTime
	 */
	public void setExpirationTime(Date value){
		setAttributeInternal(EXPIRATIONTIME, value);
	}

	/**Gets the attribute value for StartTime, using the alias name StartTime
	 */
	public Date getStartTime(){
		return (Date) getAttributeInternal(STARTTIME);
	}

	/**Sets <code>value</code> as the attribute value for StartTime
	 */
	public void setStartTime(Date value){
		setAttributeInternal(STARTTIME, value);
	}

	/**Gets the attribute value for EndTime, using the alias name EndTime
	 */
	public Date getEndTime(){
		return (Date) getAttributeInternal(ENDTIME);
	}

	/**Sets <code>value</code> as the attribute value for EndTime
	 */
	public void setEndTime(Date value){
		setAttributeInternal(ENDTIME, value);
	}

	/**@param index index of the attribute
	 * @param attrDef the AttributeDefImpl object
	 * @return the attribute value
	 */
		 @Override
		 protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception{
				
			// Generic reads by index are routed through the typed getters, so any logic added to a
			// getter also applies to index-based access. Every index constant needs a case here,
			// or its reads go to the superclass instead.
			switch(index){
			case CACHESTATID:
			{
			    return getCacheStatId();
			}
			case OBJECTVERSIONNUMBER:
			{
			    return getObjectVersionNumber();
			}
			case CREATEDBY:
			{
			    return getCreatedBy();
			}
			case CREATIONDATE:
			{
			    return getCreationDate();
			}
			case LASTUPDATEDBY:
			{
			    return getLastUpdatedBy();
			}
			case LASTUPDATEDATE:
			{
			    return getLastUpdateDate();
			}
			case LASTUPDATELOGIN:
			{
			    return getLastUpdateLogin();
			}
			case SECURITYGROUPID:
			{
			    return getSecurityGroupId();
			}
			case WSHPOID:
			{
			    return getWshPoId();
			}
			case CACOMPID:
			{
			    return getCaCompId();
			}
			case JVMID:
			{
			    return getJvmId();
			}
			case NUMCACHEMISS:
			{
			    return getNumCacheMiss();
			}
			case NUMCACHEHIT:
			{
			    return getNumCacheHit();
			}
			case NUMLOADERMISS:
			{
			    return getNumLoaderMiss();
			}
			case NUMINVALIDATECALL:
			{
			    return getNumInvalidateCall();
			}
			case NUMINVALIDATIONS:
			{
			    return getNumInvalidations();
			}
			case NUMOBJECTS:
			{
			    return getNumObjects();
			}
			case EXPIRATIONTIME:
			{
			    return getExpirationTime();
			}
			case STARTTIME:
			{
			    return getStartTime();
			}
			case ENDTIME:
			{
			    return getEndTime();
			}
			// Indexes outside 0 to 19 are handled by the superclass implementation.
			default:
			{
			}
			// else call super
			return super.getAttrInvokeAccessor(index,attrDef);
			}
			}
		/**@param index index of the attribute
		* @param value value to set the attribute to
		 * @param attrDef the AttributeDefImpl object
		 */
		@Override
		protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)throws Exception{
			// Counterpart of getAttrInvokeAccessor. Each case casts before calling the typed
			// setter, so a value of the wrong domain type fails here with ClassCastException. Null
			// passes the cast and is stored as null.
			switch(index){
			case CACHESTATID:
			{
			    setCacheStatId((Number) value);
			    return;
			}
			case OBJECTVERSIONNUMBER:
			{
			    setObjectVersionNumber((Number) value);
			    return;
			}
			case CREATEDBY:
			{
			    setCreatedBy((Number) value);
			    return;
			}
			case CREATIONDATE:
			{
			    setCreationDate((Date) value);
			    return;
			}
			case LASTUPDATEDBY:
			{
			    setLastUpdatedBy((Number) value);
			    return;
			}
			case LASTUPDATEDATE:
			{
			    setLastUpdateDate((Date) value);
			    return;
			}
			case LASTUPDATELOGIN:
			{
			    setLastUpdateLogin((Number) value);
			    return;
			}
			case SECURITYGROUPID:
			{
			    setSecurityGroupId((Number) value);
			    return;
			}
			case WSHPOID:
			{
			    setWshPoId((Number) value);
			    return;
			}
			case CACOMPID:
			{
			    setCaCompId((Number) value);
			    return;
			}
			case JVMID:
			{
			    setJvmId((Number) value);
			    return;
			}
			case NUMCACHEMISS:
			{
			    setNumCacheMiss((Number) value);
			    return;
			}
			case NUMCACHEHIT:
			{
			    setNumCacheHit((Number) value);
			    return;
			}
			case NUMLOADERMISS:
			{
			    setNumLoaderMiss((Number) value);
			    return;
			}
			case NUMINVALIDATECALL:
			{
			    setNumInvalidateCall((Number) value);
			    return;
			}
			case NUMINVALIDATIONS:
			{
			    setNumInvalidations((Number) value);
			    return;
			}
			case NUMOBJECTS:
			{
			    setNumObjects((Number) value);
			    return;
			}
			case EXPIRATIONTIME:
			{
			    setExpirationTime((Date) value);
			    return;
			}
			case STARTTIME:
			{
			    setStartTime((Date) value);
			    return;
			}
			case ENDTIME:
			{
			    setEndTime((Date) value);
			    return;
			}
			default:
			{
			}
			// else call super
			super.setAttrInvokeAccessor(index, value,attrDef);
			return;
			}
			}
	/**Creates a Key object based on given key constituents*/
	public static Key createPrimaryKey(Number cacheStatId){
		// The key holds exactly one element, the CacheStatId, matching the single primary key
		// attribute. For example, createPrimaryKey(new Number(42)) gives a key over {42}. A null
		// id gives a one-element key that holds null.
		return new Key(new Object[]{cacheStatId});
	}

}
