package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.rep.schema.server.FndServiceOperationsEOImpl;
import oracle.jbo.Row;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row for one method's details, backed by FndServiceOperationsEO as its first entity usage.
 * Reading ClassId, FunctionId, OverloadSeq or Pattern can write to that entity, so a plain read
 * may change the row.
 */
public class MethodDetailsVORowImpl extends OAViewRowImpl 
{

    /**
     * These indexes must follow the attribute order of the view object definition, because
     * getAttributeInternal, setAttributeInternal and both accessor switches dispatch by position.
     */
    public static final int CLASSID = 0;
    public static final String RCS_ID = "$Header: MethodDetailsVORowImpl.java 120.0.12020000.5 2016/02/25 09:45:56 devuser1 ship $";
    /**
     * Initialising this constant registers the header string with VersionInfo when the class
     * loads.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MethodDetailsVORowImpl.java 120.0.12020000.5 2016/02/25 09:45:56 devuser1 ship $",
            "%packagename%");
    public static final int FUNCTIONID = 1;
    public static final int OVERLOADSEQ = 2;
    public static final int PATTERN = 3;
    public static final int CREATEDBY = 4;
    public static final int CREATIONDATE = 5;
    public static final int LASTUPDATEDBY = 6;
    public static final int LASTUPDATEDATE = 7;
    public static final int LASTUPDATELOGIN = 8;
    public static final int IREPCLASSID = 9;
    public static final int LEVELTYPE = 10;
    public static final int FORMFUNCTIONID = 11;
    public static final int FUNCTIONID1 = 12;
    public static final int IREPOVERLOADSEQUENCE = 13;
    public static final int USERFUNCTIONNAME = 14;
    public static final int INTERNALNAME = 15;
    public static final int IREPLIFECYCLE = 16;
    public static final int DESCRIPTION = 17;
    public static final int OBJECTID = 18;
    public static final int MEANING = 19;
    public static final int LOOKUPTYPE = 20;
    public static final int LOOKUPCODE = 21;
    public static final int USERFLAVORNAME = 22;
    public static final int SHORTDESCRIPTION = 23;
    public static final int PERMISSIONSETNAME = 24;
    public static final int ISDETAIL = 25;
    public static final int ASYNCPATTERN = 26;
    public static final int SYNCPATTERN = 27;
    public static final int DERIVEDCLASSID = 28;
    public static final int GRANTS = 29;
    /**
     * GRANT and GRANTS share index 29, so getGrant and getGrants read the same slot. A switch can
     * name only one of them, since Java rejects duplicate case labels.
     */
    public static final int GRANT = 29;
    public static final int INTERFACEMASTERVO = 30;

    /**Default constructor.
     */
    public MethodDetailsVORowImpl()
    {
    }

    /**Gets FndServiceOperationsEO entity object.
     *@return FndServiceOperationsEO
     */
    public FndServiceOperationsEOImpl getFndServiceOperationsEO() {
        // Entity usage 0 must be FndServiceOperationsEO, or this cast throws.
        return (FndServiceOperationsEOImpl)getEntity(0);
    }

    /**Gets the attribute value for ClassId.
     */
    public Number getClassId() {
		// When ClassId is empty, default it from IrepClassId on the entity and set the WHO columns
		Number lClassId = (Number) getAttributeInternal(CLASSID);
		
		// An empty ClassId is filled from IrepClassId. If IrepClassId is also null, null is
		// returned, and each later read repeats the entity write and createRowWho.
		if(lClassId == null)
		{
			lClassId = (Number)getIrepClassId();
			// Only this defaulting path calls createRowWho; the FunctionId and OverloadSeq
			// defaults set their value without touching the WHO columns.
			getFndServiceOperationsEO().setClassId(lClassId);
			getFndServiceOperationsEO().createRowWho();
		}
       	return lClassId;
    }

    /**Sets <code>value</code> as attribute value for ClassId.
     */
    public void setClassId(Number value) {
        setAttributeInternal(CLASSID, value);
    }

    /**Gets the attribute value for FunctionId.
     */
    public Number getFunctionId() {
		// When FunctionId is empty, default it from FunctionId1 on the entity
		Number lFunctionid = (Number) getAttributeInternal(FUNCTIONID);
		
		// An empty FunctionId is filled from FunctionId1 and written to the entity. If FunctionId1
		// is null too, null is returned.
		if(lFunctionid == null)
		{
			lFunctionid = (Number)getFunctionId1();
			getFndServiceOperationsEO().setFunctionId(lFunctionid);
		}

        	return lFunctionid;
    }

    /**Sets <code>value</code> as attribute value for FunctionId.
     */
    public void setFunctionId(Number value) {
        setAttributeInternal(FUNCTIONID, value);
    }

    /**Gets the attribute value for OverloadSeq.
     */
    public Number getOverloadSeq() {
		// When OverloadSeq is empty, default it from IrepOverloadSequence on the entity
		Number lOverloadseq = (Number) getAttributeInternal(OVERLOADSEQ);
		
		// An empty OverloadSeq is filled from IrepOverloadSequence and written to the entity. If
		// that source is null, null is returned.
		if(lOverloadseq == null)
		{
			lOverloadseq = (Number)getIrepOverloadSequence();
			getFndServiceOperationsEO().setOverloadSeq(lOverloadseq);
		}

        	return lOverloadseq;
    }

    /**Sets <code>value</code> as attribute value for OverloadSeq.
     */
    public void setOverloadSeq(Number value) {
        setAttributeInternal(OVERLOADSEQ, value);
    }

    /**Gets the attribute value for Pattern.
     */
    public String getPattern() {
		/*
		 * When Pattern is empty, derive it from the sync/async flags:
		 * both set gives 'BO', async only gives 'AS', otherwise 'SY'.
		 * The derived value is stored on the entity.
		 */
		String lPattern = (String) getAttributeInternal(PATTERN);
		String lSync;
		String lAsync;

		// A Pattern already present is returned as is; the sync and async flags are read only when
		// it is null.
		if(lPattern == null)
		{
		lSync = getSyncPattern();
		lAsync = getAsyncPattern();
			// Comparing from the literal makes a null flag count as not "Y" instead of throwing.
			// The match ignores case, so Sync "y" with Async "Y" gives "BO".
			if("Y".equalsIgnoreCase(lSync) && "Y".equalsIgnoreCase(lAsync))
			{
				lPattern = "BO";
			}
			else if ("Y".equalsIgnoreCase(lAsync))
			{
				// Async "Y" with Sync null or "N" gives "AS".
				lPattern = "AS";
			}
			else
			{
				// Every other combination falls here, including both flags null, so Sync "N" with
				// Async "N" gives "SY".
				lPattern = "SY";
			}
			// set the eo
			getFndServiceOperationsEO().setPattern(lPattern);
		}
		return lPattern;
    }

    /**Sets <code>value</code> as attribute value for Pattern.
     */
    public void setPattern(String value) {
        setAttributeInternal(PATTERN, value);
    }

    /**Gets the attribute value for CreatedBy.
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as attribute value for CreatedBy.
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CreationDate.
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for CreationDate.
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for LastUpdatedBy.
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as attribute value for LastUpdatedBy.
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for LastUpdateDate.
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as attribute value for LastUpdateDate.
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LastUpdateLogin.
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as attribute value for LastUpdateLogin.
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for IrepClassId.
     */
    public Number getIrepClassId() {
        return (Number)getAttributeInternal(IREPCLASSID);
    }

    /**Sets <code>value</code> as attribute value for IrepClassId.
     */
    public void setIrepClassId(Number value) {
        setAttributeInternal(IREPCLASSID, value);
    }

    /**Gets the attribute value for LevelType.
     */
    public String getLevelType() {
        return (String)getAttributeInternal(LEVELTYPE);
    }

    /**Sets <code>value</code> as attribute value for LevelType.
     */
    public void setLevelType(String value) {
        setAttributeInternal(LEVELTYPE, value);
    }

    /**Gets the attribute value for FormFunctionId.
     */
    public Number getFormFunctionId() {
        return (Number)getAttributeInternal(FORMFUNCTIONID);
    }

    /**Sets <code>value</code> as attribute value for FormFunctionId.
     */
    public void setFormFunctionId(Number value) {
        setAttributeInternal(FORMFUNCTIONID, value);
    }

    /**Gets the attribute value for FunctionId1.
     */
    public Number getFunctionId1() {
        return (Number)getAttributeInternal(FUNCTIONID1);
    }

    /**Sets <code>value</code> as attribute value for FunctionId1.
     */
    public void setFunctionId1(Number value) {
        setAttributeInternal(FUNCTIONID1, value);
    }

    /**Gets the attribute value for IrepOverloadSequence.
     */
    public Number getIrepOverloadSequence() {
        return (Number)getAttributeInternal(IREPOVERLOADSEQUENCE);
    }

    /**Sets <code>value</code> as attribute value for IrepOverloadSequence.
     */
    public void setIrepOverloadSequence(Number value) {
        setAttributeInternal(IREPOVERLOADSEQUENCE, value);
    }

    /**Gets the attribute value for UserFunctionName.
     */
    public String getUserFunctionName() {
        return (String)getAttributeInternal(USERFUNCTIONNAME);
    }

    /**Sets <code>value</code> as attribute value for UserFunctionName.
     */
    public void setUserFunctionName(String value) {
        setAttributeInternal(USERFUNCTIONNAME, value);
    }

    /**Gets the attribute value for InternalName.
     */
    public String getInternalName() {
        return (String)getAttributeInternal(INTERNALNAME);
    }

    /**Sets <code>value</code> as attribute value for InternalName.
     */
    public void setInternalName(String value) {
        setAttributeInternal(INTERNALNAME, value);
    }

    /**Gets the attribute value for IrepLifecycle.
     */
    public String getIrepLifecycle() {
        return (String)getAttributeInternal(IREPLIFECYCLE);
    }

    /**Sets <code>value</code> as attribute value for IrepLifecycle.
     */
    public void setIrepLifecycle(String value) {
        setAttributeInternal(IREPLIFECYCLE, value);
    }

    /**Gets the attribute value for Description.
     */
    public ClobDomain getDescription() {
        return (ClobDomain)getAttributeInternal(DESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for Description.
     */
    public void setDescription(ClobDomain value) {
        setAttributeInternal(DESCRIPTION, value);
    }

    /**Gets the attribute value for ObjectId.
     */
    public Number getObjectId() {
        return (Number)getAttributeInternal(OBJECTID);
    }

    /**Sets <code>value</code> as attribute value for ObjectId.
     */
    public void setObjectId(Number value) {
        setAttributeInternal(OBJECTID, value);
    }

    /**Gets the attribute value for Meaning.
     */
    public String getMeaning() {
        return (String)getAttributeInternal(MEANING);
    }

    /**Sets <code>value</code> as attribute value for Meaning.
     */
    public void setMeaning(String value) {
        setAttributeInternal(MEANING, value);
    }

    /**Gets the attribute value for LookupType.
     */
    public String getLookupType() {
        return (String)getAttributeInternal(LOOKUPTYPE);
    }

    /**Sets <code>value</code> as attribute value for LookupType.
     */
    public void setLookupType(String value) {
        setAttributeInternal(LOOKUPTYPE, value);
    }

    /**Gets the attribute value for LookupCode.
     */
    public String getLookupCode() {
        return (String)getAttributeInternal(LOOKUPCODE);
    }

    /**Sets <code>value</code> as attribute value for LookupCode.
     */
    public void setLookupCode(String value) {
        setAttributeInternal(LOOKUPCODE, value);
    }

    /**Gets the attribute value for UserFlavorName.
     */
    public String getUserFlavorName() {
        return (String)getAttributeInternal(USERFLAVORNAME);
    }

    /**Sets <code>value</code> as attribute value for UserFlavorName.
     */
    public void setUserFlavorName(String value) {
        setAttributeInternal(USERFLAVORNAME, value);
    }

    /**Gets the attribute value for ShortDescription.
     */
    public String getShortDescription() {
        return (String)getAttributeInternal(SHORTDESCRIPTION);
    }

    /**Sets <code>value</code> as attribute value for ShortDescription.
     */
    public void setShortDescription(String value) {
        setAttributeInternal(SHORTDESCRIPTION, value);
    }

    /**Gets the attribute value for PermissionSetName.
     */
    public String getPermissionSetName() {
        return (String)getAttributeInternal(PERMISSIONSETNAME);
    }

    /**Sets <code>value</code> as attribute value for PermissionSetName.
     */
    public void setPermissionSetName(String value) {
        setAttributeInternal(PERMISSIONSETNAME, value);
    }

    /**Gets the attribute value for IsDetail.
     */
    public String getIsDetail() {
        return (String)getAttributeInternal(ISDETAIL);
    }

    /**Sets <code>value</code> as attribute value for IsDetail.
     */
    public void setIsDetail(String value) {
        setAttributeInternal(ISDETAIL, value);
    }

    /**Gets the attribute value for AsyncPattern.
     */
    public String getAsyncPattern() {
        return (String)getAttributeInternal(ASYNCPATTERN);
    }

    /**Sets <code>value</code> as attribute value for AsyncPattern.
     */
    public void setAsyncPattern(String value) {
        setAttributeInternal(ASYNCPATTERN, value);
    }

    /**Gets the attribute value for SyncPattern.
     */
    public String getSyncPattern() {
        return (String)getAttributeInternal(SYNCPATTERN);
    }

    /**Sets <code>value</code> as attribute value for SyncPattern.
     */
    public void setSyncPattern(String value) {
        setAttributeInternal(SYNCPATTERN, value);
    }

    /**Gets the attribute value for DerivedClassId.
     */
    public Number getDerivedClassId() {
        return (Number)getAttributeInternal(DERIVEDCLASSID);
    }

    /**Sets <code>value</code> as attribute value for DerivedClassId.
     */
    public void setDerivedClassId(Number value) {
        setAttributeInternal(DERIVEDCLASSID, value);
    }

    /**Gets the attribute value for Grants.
     */
    public String getGrants() {
        return (String)getAttributeInternal(GRANTS);
    }

    /**Sets <code>value</code> as attribute value for Grants.
     */
    public void setGrants(String value) {
        setAttributeInternal(GRANTS, value);
    }

    /**Gets the attribute value for Grant.
     */
    public String getGrant() {
        return (String)getAttributeInternal(GRANT);
    }

    /**Sets <code>value</code> as attribute value for Grant.
     */
    public void setGrant(String value) {
        setAttributeInternal(GRANT, value);
    }

    /**Gets the attribute value for InterfaceMasterVO.
     */
    public Row getInterfaceMasterVO() 
    {
        // There is no setter for this attribute, and the write switch has no case for index 30.
        return (Row)getAttributeInternal(INTERFACEMASTERVO);
    }

    /**getAttrInvokeAccessor: reads an attribute through its accessor by index.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads by index go through the typed getters, so the defaulting in getClassId,
        // getFunctionId, getOverloadSeq and getPattern also runs when the framework reads those
        // attributes by position. Any index not listed goes to the superclass.
        switch (index) {
        case CLASSID:
            return getClassId();
        case FUNCTIONID:
            return getFunctionId();
        case OVERLOADSEQ:
            return getOverloadSeq();
        case PATTERN:
            return getPattern();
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
        case IREPCLASSID:
            return getIrepClassId();
        case LEVELTYPE:
            return getLevelType();
        case FORMFUNCTIONID:
            return getFormFunctionId();
        case FUNCTIONID1:
            return getFunctionId1();
        case IREPOVERLOADSEQUENCE:
            return getIrepOverloadSequence();
        case USERFUNCTIONNAME:
            return getUserFunctionName();
        case INTERNALNAME:
            return getInternalName();
        case IREPLIFECYCLE:
            return getIrepLifecycle();
        case DESCRIPTION:
            return getDescription();
        case OBJECTID:
            return getObjectId();
        case MEANING:
            return getMeaning();
        case LOOKUPTYPE:
            return getLookupType();
        case LOOKUPCODE:
            return getLookupCode();
        case USERFLAVORNAME:
            return getUserFlavorName();
        case SHORTDESCRIPTION:
            return getShortDescription();
        case PERMISSIONSETNAME:
            return getPermissionSetName();
        case ISDETAIL:
            return getIsDetail();
        case ASYNCPATTERN:
            return getAsyncPattern();
        case SYNCPATTERN:
            return getSyncPattern();
        case DERIVEDCLASSID:
            return getDerivedClassId();
        // This single label serves both GRANT and GRANTS, since they share index 29.
        case GRANT:
            return getGrant();
        case INTERFACEMASTERVO:
            return getInterfaceMasterVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: writes an attribute through its accessor by index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Each value is cast to the attribute's type, so a value of another type throws
        // ClassCastException before anything is stored.
        switch (index) {
        case CLASSID:
            setClassId((Number)value);
            return;
        case FUNCTIONID:
            setFunctionId((Number)value);
            return;
        case OVERLOADSEQ:
            setOverloadSeq((Number)value);
            return;
        case PATTERN:
            setPattern((String)value);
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
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case IREPCLASSID:
            setIrepClassId((Number)value);
            return;
        case LEVELTYPE:
            setLevelType((String)value);
            return;
        case FORMFUNCTIONID:
            setFormFunctionId((Number)value);
            return;
        case FUNCTIONID1:
            setFunctionId1((Number)value);
            return;
        case IREPOVERLOADSEQUENCE:
            setIrepOverloadSequence((Number)value);
            return;
        case USERFUNCTIONNAME:
            setUserFunctionName((String)value);
            return;
        case INTERNALNAME:
            setInternalName((String)value);
            return;
        case IREPLIFECYCLE:
            setIrepLifecycle((String)value);
            return;
        case DESCRIPTION:
            setDescription((ClobDomain)value);
            return;
        case OBJECTID:
            setObjectId((Number)value);
            return;
        case MEANING:
            setMeaning((String)value);
            return;
        case LOOKUPTYPE:
            setLookupType((String)value);
            return;
        case LOOKUPCODE:
            setLookupCode((String)value);
            return;
        case USERFLAVORNAME:
            setUserFlavorName((String)value);
            return;
        case SHORTDESCRIPTION:
            setShortDescription((String)value);
            return;
        case PERMISSIONSETNAME:
            setPermissionSetName((String)value);
            return;
        case ISDETAIL:
            setIsDetail((String)value);
            return;
        case ASYNCPATTERN:
            setAsyncPattern((String)value);
            return;
        case SYNCPATTERN:
            setSyncPattern((String)value);
            return;
        case DERIVEDCLASSID:
            setDerivedClassId((Number)value);
            return;
        // Indexes 29 and 30 have no case here, so writes to them reach the superclass.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * sampleMethodDetailsVORowImplExportable: Example custom client method.
     */
    public void sampleMethodDetailsVORowImplExportable() {
    }
    
    /**
     * @param value 
     * sampleMethodDetailsVORowImplExportable2: Example custom client method.
     */
    public void sampleMethodDetailsVORowImplExportable2(String value) {
    }
}
