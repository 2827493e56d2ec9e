/*
 * Holds one row of the statistics display query: fifteen attributes addressed by the int positions
 * 0 to 14 declared below. The typed getters and setters read and write the row's stored values by
 * position through getAttributeInternal and setAttributeInternal. The two overridden dispatch
 * methods map a framework-supplied position to the matching typed accessor, so generic attribute
 * access and direct calls reach the same storage. Positions not listed fall through to the
 * superclass. Selector is the one attribute written through populateAttribute instead of
 * setAttributeInternal.
 */
package oracle.apps.fnd.cache.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row class for CacheStatsDisplayVO.
 */
public class CacheStatsDisplayVORowImpl extends OAViewRowImpl {
	
	public static final String  RCS_ID="$Header: CacheStatsDisplayVORowImpl.java 120.1 2006/02/06 04:04:13 developer1 noship $";

	/**
	 * Attribute indexes used by the accessors.
	 */
	protected static final int TIMEOUTTYPE = 0;
	/**
	 * Each position is the previous one plus one, so TIMEOUT is 1 and SELECTOR ends at 14.
	 * Inserting or removing a constant shifts every later position, and the accessors would then
	 * read a neighbouring attribute.
	 */
	protected static final int TIMEOUT = TIMEOUTTYPE + 1;
	protected static final int TIMEOUTUNIT = TIMEOUT + 1;
	protected static final int STATENABLEDFLAG = TIMEOUTUNIT + 1;
	protected static final int CACOMPID = STATENABLEDFLAG + 1;
	protected static final int COMPNAME = CACOMPID + 1;
	protected static final int COMPIDENTIFIER = COMPNAME + 1;
	protected static final int APPLICATIONNAME = COMPIDENTIFIER + 1;
	protected static final int APPLICATIONSHORTNAME = APPLICATIONNAME + 1;
	protected static final int CACHEMISS = APPLICATIONSHORTNAME + 1;
	protected static final int CACHEHIT = CACHEMISS + 1;
	protected static final int INVALIDATIONS = CACHEHIT + 1;
	protected static final int OBJECTS = INVALIDATIONS + 1;
	protected static final int HITTOMISSRATIO = OBJECTS + 1;
	protected static final int SELECTOR = HITTOMISSRATIO + 1;

	/**
	 * This is the default constructor
	 */
	public CacheStatsDisplayVORowImpl() {
	}
	
	//Getters/Setters for every attribute
	
	public String getTimeoutType(){
		// The stored value is cast to the declared type, so a value of another class at this
		// position raises ClassCastException here rather than at the caller.
		return (String) getAttributeInternal(TIMEOUTTYPE);
	}
	
	public void setTimeoutType(String str){
		setAttributeInternal(TIMEOUTTYPE,str);
	}
	
	public Number getTimeout(){
		// Timeout is held as the framework Number domain rather than a Java primitive, so a
		// missing value can be represented as null.
		return (Number) getAttributeInternal(TIMEOUT);
	}
	
	public void setTimeout(Number n){
		setAttributeInternal(TIMEOUT,n);
	}	
	
	public String getTimeoutUnit(){
		return (String) getAttributeInternal(TIMEOUTUNIT);
	}	
	
	public void setTimeoutUnit(String str){
		setAttributeInternal(TIMEOUTUNIT,str);
	}
	
	public String getStatEnabledFlag(){
		return (String) getAttributeInternal(STATENABLEDFLAG);
	}	
	
	public void setStatEnabledFlag(String str){
		setAttributeInternal(STATENABLEDFLAG,str);
	}
	
	public Number getCaCompId(){
		return (Number) getAttributeInternal(CACOMPID);
	}	
	
	public void setCaCompId(Number n){
		setAttributeInternal(CACOMPID,n);
	}

	public String getCompName(){
		return (String) getAttributeInternal(COMPNAME);
	}	
	
	public void setCompName(String str){
		setAttributeInternal(COMPNAME,str);
	}

	public String getCompIdentifier(){
		return (String) getAttributeInternal(COMPIDENTIFIER);
	}	
	
	public void setCompIdentifier(String str){
		setAttributeInternal(COMPIDENTIFIER,str);
	}

	public String getApplicationName(){
		return (String) getAttributeInternal(APPLICATIONNAME);
	}	
	
	public void setApplicationName(String str){
		setAttributeInternal(APPLICATIONNAME,str);
	}

	public String getApplicationShortName(){
		return (String) getAttributeInternal(APPLICATIONSHORTNAME);
	}	
	
	public void setApplicationShortName(String str){
		setAttributeInternal(APPLICATIONSHORTNAME,str);
	}
	
	/**
	 * The miss, hit, invalidation and object counts are all Number attributes at positions 9 to
	 * 12; among these figures only HitToMissRatio is a String.
	 */
	public Number getCacheMiss(){
		return (Number) getAttributeInternal(CACHEMISS);
	}	
	
	public void setCacheMiss(Number n){
		setAttributeInternal(CACHEMISS,n);
	}
	
	public Number getCacheHit(){
		return (Number) getAttributeInternal(CACHEHIT);
	}	
	
	public void setCacheHit(Number n){
		setAttributeInternal(CACHEHIT,n);
	}

	public Number getInvalidations(){
		return (Number) getAttributeInternal(INVALIDATIONS);
	}	
	
	public void setInvalidations(Number n){
		setAttributeInternal(INVALIDATIONS,n);
	}
	
	public Number getObjects(){
		return (Number) getAttributeInternal(OBJECTS);
	}	
	
	public void setObjects(Number n){
		setAttributeInternal(OBJECTS,n);
	}

	public String getHitToMissRatio(){
		// The ratio comes back as text, so a caller that wants to compare or sort it numerically
		// must parse it first.
		return (String) getAttributeInternal(HITTOMISSRATIO);
	}	
	
	public void setHitToMissRatio(String str){
		setAttributeInternal(HITTOMISSRATIO,str);
	}

	/**@param index index of the attribute
	 * @param attrDef the AttributeDefImpl object
	 * @return the attribute value
	 */
		 @Override
		 protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception{
				
			// The framework calls this with a position, and each case returns the typed getter's
			// value; for example, position 10 returns getCacheHit().
			switch(index){
			case TIMEOUTTYPE:
			{
			    return getTimeoutType();
			}
			case TIMEOUT:
			{
			    return getTimeout();
			}
			case TIMEOUTUNIT:
			{
			    return getTimeoutUnit();
			}
			case STATENABLEDFLAG:
			{
			    return getStatEnabledFlag();
			}
			case CACOMPID:
			{
			    return getCaCompId();
			}
			case COMPNAME:
			{
			    return getCompName();
			}
			case COMPIDENTIFIER:
			{
			    return getCompIdentifier();
			}
			case APPLICATIONNAME:
			{
			    return getApplicationName();
			}
			case APPLICATIONSHORTNAME:
			{
			    return getApplicationShortName();
			}
			case CACHEMISS:
			{
			    return getCacheMiss();
			}
			case CACHEHIT:
			{
			    return getCacheHit();
			}
			case INVALIDATIONS:
			{
			    return getInvalidations();
			}
			case OBJECTS:
			{
			    return getObjects();
			}
			case HITTOMISSRATIO:
			{
			    return getHitToMissRatio();
			}
			// Selector at 14 is the last position handled here; any position beyond it reaches the
			// superclass.
			case SELECTOR:
		    {
		        return getSelector();
		    }
			// The empty default block falls through to the call below, so any unmatched position,
			// such as 15, is resolved by the superclass.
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
			// Mirrors the getter dispatch: the Object value is cast to the attribute's type before
			// the typed setter is called, so a String passed for position 1 (TIMEOUT) raises
			// ClassCastException.
			switch(index){
			case TIMEOUTTYPE:
			{
			    setTimeoutType((String) value);
			    return;
			}
			case TIMEOUT:
			{
			    setTimeout((Number) value);
			    return;
			}
			case TIMEOUTUNIT:
			{
			    setTimeoutUnit((String) value);
			    return;
			}
			case STATENABLEDFLAG:
			{
			    setStatEnabledFlag((String) value);
			    return;
			}
			case CACOMPID:
			{
			    setCaCompId((Number) value);
			    return;
			}
			case COMPNAME:
			{
			    setCompName((String) value);
			    return;
			}
			case COMPIDENTIFIER:
			{
			    setCompIdentifier((String) value);
			    return;
			}
			case APPLICATIONNAME:
			{
			    setApplicationName((String) value);
			    return;
			}
			case APPLICATIONSHORTNAME:
			{
			    setApplicationShortName((String) value);
			    return;
			}
			case CACHEMISS:
			{
			    setCacheMiss((Number) value);
			    return;
			}
			case CACHEHIT:
			{
			    setCacheHit((Number) value);
			    return;
			}
			case INVALIDATIONS:
			{
			    setInvalidations((Number) value);
			    return;
			}
			case OBJECTS:
			{
			    setObjects((Number) value);
			    return;
			}
			case HITTOMISSRATIO:
			{
			    setHitToMissRatio((String) value);
			    return;
			}
			case SELECTOR:
			{
			    // Each case returns right after its setter, so control never reaches the
			    // superclass call for a handled position.
			    setSelector((String) value);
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

  /**Gets the attribute value for the calculated attribute Selector
   */
  public String getSelector()
  {
    return (String) getAttributeInternal(SELECTOR);
  }

  /**Sets <code>value</code> as the attribute value for the calculated attribute Selector
   */
  public void setSelector(String value)
  {
    // Unlike every other setter in this class, Selector is written with populateAttribute rather
    // than setAttributeInternal, so changes to it take a different framework path from the other
    // attributes.
    populateAttribute(SELECTOR, value);
  }

}
