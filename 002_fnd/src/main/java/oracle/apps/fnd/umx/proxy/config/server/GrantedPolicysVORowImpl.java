package oracle.apps.fnd.umx.proxy.config.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row implementation for the granted policies view object, backed by the grant entity.
 */
 public class GrantedPolicysVORowImpl extends OAViewRowImpl 
 {
    /**
     * Attribute indexes are positional. Each constant must equal the attribute's position in the
     * view object definition, and they run from 0 to 44 with no gaps. getAttributeInternal,
     * setAttributeInternal and both accessor switches rely on this mapping, so renumbering one
     * constant without the definition reads or writes another attribute.
     */
    public static final int GRANTGUID = 0;
    public static final String RCS_ID = "$Header: GrantedPolicysVORowImpl.java 120.0.12020000.2 2014/04/29 12:00:35 devuser noship $";
    /**
     * This is evaluated during class initialization, so the header is recorded once, before any
     * row of this class is created.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.umx.proxy.config.webui");


    /**
     * getEntity takes an entity usage index, not an attribute index. Reusing GRANTGUID (0) means
     * the grant entity must be the first entity usage of the view object. Changing GRANTGUID
     * changes which entity is returned. The cast throws ClassCastException if that usage is not
     * backed by GrantEOImpl.
     */
    public GrantEOImpl getGrantEO(){
        return (GrantEOImpl)getEntity(GRANTGUID);
    } 
 
    /**
     * Gets the attribute value for GrantGuid
     */
    public Raw getGrantGuid(){
        // Returns null when the attribute is unset. The cast throws ClassCastException if the
        // stored value is not a Raw, so the attribute type in the definition must stay Raw.
        return (Raw)getAttributeInternal(GRANTGUID);
    }
	/**
	 * Sets <code>value</code> as the attribute value for GrantGuid
	 */

	public void setGrantGuid(Raw value) {
		// The index alone picks the attribute, so a wrong GRANTGUID value would overwrite a
		// different attribute without any error.
		setAttributeInternal(GRANTGUID, value);
	}

	/**
	 * Gets the attribute value for GranteeType
	 */
	public static final int GRANTEETYPE = 1;

	public String getGranteeType() {
		return (String) getAttributeInternal(GRANTEETYPE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for GranteeType
	 */

	public void setGranteeType(String value) {
		setAttributeInternal(GRANTEETYPE, value);
	}

	/**
	 * Gets the attribute value for GranteeKey
	 */
	public static final int GRANTEEKEY = 2;

	public String getGranteeKey() {
		return (String) getAttributeInternal(GRANTEEKEY);
	}

	/**
	 * Sets <code>value</code> as the attribute value for GranteeKey
	 */

	public void setGranteeKey(String value) {
		setAttributeInternal(GRANTEEKEY, value);
	}

	/**
	 * Gets the attribute value for MenuId
	 */
	public static final int MENUID = 3;

	/**
	 * Number here is oracle.jbo.domain.Number, because the single-type import shadows
	 * java.lang.Number throughout this file. Callers need the domain type, not a boxed Java
	 * number.
	 */
	public Number getMenuId() {
		return (Number) getAttributeInternal(MENUID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for MenuId
	 */

	public void setMenuId(Number value) {
		setAttributeInternal(MENUID, value);
	}

	/**
	 * Gets the attribute value for StartDate
	 */
	public static final int STARTDATE = 4;

	/**
	 * Date is oracle.jbo.domain.Date from the imports, not java.util.Date. The same applies to
	 * EndDate, CreationDate and LastUpdateDate.
	 */
	public Date getStartDate() {
		return (Date) getAttributeInternal(STARTDATE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for StartDate
	 */

	public void setStartDate(Date value) {
		setAttributeInternal(STARTDATE, value);
	}

	/**
	 * Gets the attribute value for EndDate
	 */
	public static final int ENDDATE = 5;

	public Date getEndDate() {
		return (Date) getAttributeInternal(ENDDATE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for EndDate
	 */

	public void setEndDate(Date value) {
		setAttributeInternal(ENDDATE, value);
	}

	/**
	 * Gets the attribute value for ObjectId
	 */
	public static final int OBJECTID = 6;

	public Number getObjectId() {
		return (Number) getAttributeInternal(OBJECTID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ObjectId
	 */

	public void setObjectId(Number value) {
		setAttributeInternal(OBJECTID, value);
	}

	/**
	 * Gets the attribute value for InstanceType
	 */
	public static final int INSTANCETYPE = 7;

	public String getInstanceType() {
		return (String) getAttributeInternal(INSTANCETYPE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for InstanceType
	 */

	public void setInstanceType(String value) {
		setAttributeInternal(INSTANCETYPE, value);
	}

	/**
	 * Gets the attribute value for InstanceSetId
	 */
	public static final int INSTANCESETID = 8;

	public Number getInstanceSetId() {
		return (Number) getAttributeInternal(INSTANCESETID);
	}

	/*
	 * Sets <code>value</code> as the attribute value for InstanceSetId
	 */

	public void setInstanceSetId(Number value) {
		setAttributeInternal(INSTANCESETID, value);
	}

	/*
	 * Gets the attribute value for InstancePk1Value
	 */
	public static final int INSTANCEPK1VALUE = 9;

	public String getInstancePk1Value() {
		return (String) getAttributeInternal(INSTANCEPK1VALUE);
	}

	/*
	 * Sets <code>value</code> as the attribute value for InstancePk1Value
	 */

	public void setInstancePk1Value(String value) {
		setAttributeInternal(INSTANCEPK1VALUE, value);
	}

	/**
	 * Gets the attribute value for InstancePk2Value
	 */
	public static final int INSTANCEPK2VALUE = 10;

	public String getInstancePk2Value() {
		return (String) getAttributeInternal(INSTANCEPK2VALUE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for InstancePk2Value
	 */

	public void setInstancePk2Value(String value) {
		setAttributeInternal(INSTANCEPK2VALUE, value);
	}

	/**
	 * Gets the attribute value for InstancePk3Value
	 */
	public static final int INSTANCEPK3VALUE = 11;

	public String getInstancePk3Value() {
		return (String) getAttributeInternal(INSTANCEPK3VALUE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for InstancePk3Value
	 */

	public void setInstancePk3Value(String value) {
		setAttributeInternal(INSTANCEPK3VALUE, value);
	}

	/**
	 * Gets the attribute value for InstancePk4Value
	 */
	public static final int INSTANCEPK4VALUE = 12;

	public String getInstancePk4Value() {
		return (String) getAttributeInternal(INSTANCEPK4VALUE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for InstancePk4Value
	 */

	public void setInstancePk4Value(String value) {
		setAttributeInternal(INSTANCEPK4VALUE, value);
	}

	/**
	 * Gets the attribute value for InstancePk5Value
	 */
	public static final int INSTANCEPK5VALUE = 13;

	public String getInstancePk5Value() {
		return (String) getAttributeInternal(INSTANCEPK5VALUE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for InstancePk5Value
	 */

	public void setInstancePk5Value(String value) {
		setAttributeInternal(INSTANCEPK5VALUE, value);
	}

	/**
	 * Gets the attribute value for ProgramName
	 */
	public static final int PROGRAMNAME = 14;

	public String getProgramName() {
		return (String) getAttributeInternal(PROGRAMNAME);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ProgramName
	 */

	public void setProgramName(String value) {
		setAttributeInternal(PROGRAMNAME, value);
	}

	/**
	 * Gets the attribute value for ProgramTag
	 */
	public static final int PROGRAMTAG = 15;

	public String getProgramTag() {
		return (String) getAttributeInternal(PROGRAMTAG);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ProgramTag
	 */

	public void setProgramTag(String value) {
		setAttributeInternal(PROGRAMTAG, value);
	}

	/**
	 * Gets the attribute value for CreatedBy
	 */
	public static final int CREATEDBY = 16;

	public Number getCreatedBy() {
		return (Number) getAttributeInternal(CREATEDBY);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CreatedBy
	 */

	public void setCreatedBy(Number value) {
		setAttributeInternal(CREATEDBY, value);
	}

	/**
	 * Gets the attribute value for CreationDate
	 */
	public static final int CREATIONDATE = 17;

	public Date getCreationDate() {
		return (Date) getAttributeInternal(CREATIONDATE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CreationDate
	 */

	public void setCreationDate(Date value) {
		setAttributeInternal(CREATIONDATE, value);
	}

	/**
	 * Gets the attribute value for LastUpdatedBy
	 */
	public static final int LASTUPDATEDBY = 18;

	public Number getLastUpdatedBy() {
		return (Number) getAttributeInternal(LASTUPDATEDBY);
	}

	/**
	 * Sets <code>value</code> as the attribute value for LastUpdatedBy
	 */

	public void setLastUpdatedBy(Number value) {
		setAttributeInternal(LASTUPDATEDBY, value);
	}

	/**
	 * Gets the attribute value for LastUpdateDate
	 */
	public static final int LASTUPDATEDATE = 19;

	public Date getLastUpdateDate() {
		return (Date) getAttributeInternal(LASTUPDATEDATE);
	}

	/**
	 * Sets <code>value</code> as the attribute value for LastUpdateDate
	 */

	public void setLastUpdateDate(Date value) {
		setAttributeInternal(LASTUPDATEDATE, value);
	}

	/**
	 * Gets the attribute value for LastUpdateLogin
	 */
	public static final int LASTUPDATELOGIN = 20;

	public Number getLastUpdateLogin() {
		return (Number) getAttributeInternal(LASTUPDATELOGIN);
	}

	/**
	 * Sets <code>value</code> as the attribute value for LastUpdateLogin
	 */

	public void setLastUpdateLogin(Number value) {
		setAttributeInternal(LASTUPDATELOGIN, value);
	}

	/**
	 * Gets the attribute value for GranteeOrigSystem
	 */
	public static final int GRANTEEORIGSYSTEM = 21;

	public String getGranteeOrigSystem() {
		return (String) getAttributeInternal(GRANTEEORIGSYSTEM);
	}

	/**
	 * Sets <code>value</code> as the attribute value for GranteeOrigSystem
	 */

	public void setGranteeOrigSystem(String value) {
		setAttributeInternal(GRANTEEORIGSYSTEM, value);
	}

	/**
	 * Gets the attribute value for GranteeOrigSystemId
	 */
	public static final int GRANTEEORIGSYSTEMID = 22;

	public Number getGranteeOrigSystemId() {
		return (Number) getAttributeInternal(GRANTEEORIGSYSTEMID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for GranteeOrigSystemId
	 */

	public void setGranteeOrigSystemId(Number value) {
		setAttributeInternal(GRANTEEORIGSYSTEMID, value);
	}

	/**
	 * Gets the attribute value for CtxSecgrpId
	 */
	public static final int CTXSECGRPID = 23;

	public Number getCtxSecgrpId() {
		return (Number) getAttributeInternal(CTXSECGRPID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CtxSecgrpId
	 */

	public void setCtxSecgrpId(Number value) {
		setAttributeInternal(CTXSECGRPID, value);
	}

	/**
	 * Gets the attribute value for CtxRespId
	 */
	public static final int CTXRESPID = 24;

	public Number getCtxRespId() {
		return (Number) getAttributeInternal(CTXRESPID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CtxRespId
	 */

	public void setCtxRespId(Number value) {
		setAttributeInternal(CTXRESPID, value);
	}

	/**
	 * Gets the attribute value for CtxRespApplId
	 */
	public static final int CTXRESPAPPLID = 25;

	public Number getCtxRespApplId() {
		return (Number) getAttributeInternal(CTXRESPAPPLID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CtxRespApplId
	 */

	public void setCtxRespApplId(Number value) {
		setAttributeInternal(CTXRESPAPPLID, value);
	}

	/**
	 * Gets the attribute value for CtxOrgId
	 */
	public static final int CTXORGID = 26;

	public Number getCtxOrgId() {
		return (Number) getAttributeInternal(CTXORGID);
	}

	/**
	 * Sets <code>value</code> as the attribute value for CtxOrgId
	 */

	public void setCtxOrgId(Number value) {
		setAttributeInternal(CTXORGID, value);
	}

	/**
	 * Gets the attribute value for Parameter1
	 */
	public static final int PARAMETER1 = 27;

	public String getParameter1() {
		return (String) getAttributeInternal(PARAMETER1);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter1
	 */

	public void setParameter1(String value) {
		setAttributeInternal(PARAMETER1, value);
	}

	/**
	 * Gets the attribute value for Parameter2
	 */
	public static final int PARAMETER2 = 28;

	public String getParameter2() {
		return (String) getAttributeInternal(PARAMETER2);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter2
	 */

	public void setParameter2(String value) {
		setAttributeInternal(PARAMETER2, value);
	}

	/**
	 * Gets the attribute value for Parameter3
	 */
	public static final int PARAMETER3 = 29;

	public String getParameter3() {
		return (String) getAttributeInternal(PARAMETER3);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter3
	 */

	public void setParameter3(String value) {
		setAttributeInternal(PARAMETER3, value);
	}

	/**
	 * Gets the attribute value for Parameter4
	 */
	public static final int PARAMETER4 = 30;

	public String getParameter4() {
		return (String) getAttributeInternal(PARAMETER4);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter4
	 */

	public void setParameter4(String value) {
		setAttributeInternal(PARAMETER4, value);
	}

	/**
	 * Gets the attribute value for Parameter5
	 */
	public static final int PARAMETER5 = 31;

	public String getParameter5() {
		return (String) getAttributeInternal(PARAMETER5);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter5
	 */

	public void setParameter5(String value) {
		setAttributeInternal(PARAMETER5, value);
	}

	/**
	 * Gets the attribute value for Parameter6
	 */
	public static final int PARAMETER6 = 32;

	public String getParameter6() {
		return (String) getAttributeInternal(PARAMETER6);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter6
	 */

	public void setParameter6(String value) {
		setAttributeInternal(PARAMETER6, value);
	}

	/**
	 * Gets the attribute value for Parameter7
	 */
	public static final int PARAMETER7 = 33;

	public String getParameter7() {
		return (String) getAttributeInternal(PARAMETER7);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter7
	 */

	public void setParameter7(String value) {
		setAttributeInternal(PARAMETER7, value);
	}

	/**
	 * Gets the attribute value for Parameter8
	 */
	public static final int PARAMETER8 = 34;

	public String getParameter8() {
		return (String) getAttributeInternal(PARAMETER8);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter8
	 */

	public void setParameter8(String value) {
		setAttributeInternal(PARAMETER8, value);
	}

	/**
	 * Gets the attribute value for Parameter9
	 */
	public static final int PARAMETER9 = 35;

	public String getParameter9() {
		return (String) getAttributeInternal(PARAMETER9);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter9
	 */

	public void setParameter9(String value) {
		setAttributeInternal(PARAMETER9, value);
	}

	/**
	 * Gets the attribute value for Parameter10
	 */
	public static final int PARAMETER10 = 36;

	public String getParameter10() {
		return (String) getAttributeInternal(PARAMETER10);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Parameter10
	 */

	public void setParameter10(String value) {
		setAttributeInternal(PARAMETER10, value);
	}

	/**
	 * Gets the attribute value for Name
	 */
	public static final int NAME = 37;

	public String getName() {
		return (String) getAttributeInternal(NAME);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Name
	 */

	public void setName(String value) {
		setAttributeInternal(NAME, value);
	}

	/**
	 * Gets the attribute value for Description
	 */
	public static final int DESCRIPTION = 38;

	public String getDescription() {
		return (String) getAttributeInternal(DESCRIPTION);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Description
	 */

	public void setDescription(String value) {
		setAttributeInternal(DESCRIPTION, value);
	}

	/**
	 * Gets the attribute value for MenuName
	 */
	public static final int MENUNAME = 39;

	public String getMenuName() {
		return (String) getAttributeInternal(MENUNAME);
	}

	/**
	 * Sets <code>value</code> as the attribute value for MenuName
	 */

	public void setMenuName(String value) {
		setAttributeInternal(MENUNAME, value);
	}

	/**
	 * Gets the attribute value for ObjName
	 */
	public static final int OBJNAME = 40;

	public String getObjName() {
		return (String) getAttributeInternal(OBJNAME);
	}

	/**
	 * Sets <code>value</code> as the attribute value for ObjName
	 */

	public void setObjName(String value) {
		setAttributeInternal(OBJNAME, value);
	}

	/**
	 * Gets the attribute value for GlobalAccess
	 */
	public static final int GLOBALACCESS = 41;

	/**
	 * GlobalAccess is a java.lang.Boolean and is null while unset. Unboxing it straight to boolean
	 * throws NullPointerException in that case.
	 */
	public Boolean getGlobalAccess() {
		return (Boolean) getAttributeInternal(GLOBALACCESS);
	}

	/**
	 * Sets <code>value</code> as the attribute value for GlobalAccess
	 */

	public void setGlobalAccess(Boolean value) {
		setAttributeInternal(GLOBALACCESS, value);
	}

	/**
	 * Gets the attribute value for Option
	 */
	public static final int OPTION = 42;

	public String getOption() {
		return (String) getAttributeInternal(OPTION);
	}

	/**
	 * Sets <code>value</code> as the attribute value for Option
	 */

	public void setOption(String value) {
		setAttributeInternal(OPTION, value);
	}

	/**
	 * Returns the value of the attribute at <code>index</code> through its getter.
	 */
	protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
			throws Exception {
		// Each case must call the getter for its own index. A mismatched pair compiles and
		// silently returns another attribute's value.
		switch (index) {
		case GRANTGUID:
			return getGrantGuid();
		case GRANTEETYPE:
			return getGranteeType();
		case GRANTEEKEY:
			return getGranteeKey();
		case MENUID:
			return getMenuId();
		case STARTDATE:
			return getStartDate();
		case ENDDATE:
			return getEndDate();
		case OBJECTID:
			return getObjectId();
		case INSTANCETYPE:
			return getInstanceType();
		case INSTANCESETID:
			return getInstanceSetId();
		case INSTANCEPK1VALUE:
			return getInstancePk1Value();
		case INSTANCEPK2VALUE:
			return getInstancePk2Value();
		case INSTANCEPK3VALUE:
			return getInstancePk3Value();
		case INSTANCEPK4VALUE:
			return getInstancePk4Value();
		case INSTANCEPK5VALUE:
			return getInstancePk5Value();
		case PROGRAMNAME:
			return getProgramName();
		case PROGRAMTAG:
			return getProgramTag();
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
		case GRANTEEORIGSYSTEM:
			return getGranteeOrigSystem();
		case GRANTEEORIGSYSTEMID:
			return getGranteeOrigSystemId();
		case CTXSECGRPID:
			return getCtxSecgrpId();
		case CTXRESPID:
			return getCtxRespId();
		case CTXRESPAPPLID:
			return getCtxRespApplId();
		case CTXORGID:
			return getCtxOrgId();
		case PARAMETER1:
			return getParameter1();
		case PARAMETER2:
			return getParameter2();
		case PARAMETER3:
			return getParameter3();
		case PARAMETER4:
			return getParameter4();
		case PARAMETER5:
			return getParameter5();
		case PARAMETER6:
			return getParameter6();
		case PARAMETER7:
			return getParameter7();
		case PARAMETER8:
			return getParameter8();
		case PARAMETER9:
			return getParameter9();
		case PARAMETER10:
			return getParameter10();
		case NAME:
			return getName();
		case DESCRIPTION:
			return getDescription();
		case MENUNAME:
			return getMenuName();
		case OBJNAME:
			return getObjName();
		case GLOBALACCESS:
			return getGlobalAccess();
		case OPTION:
			return getOption();
		// INSDESC and INSNAME are declared below this method. They are still valid case labels
		// because they are compile-time constants.
		case INSDESC:
			return getInsDesc();
		case INSNAME:
			return getInsName();
		
		// Any index without a case here, including any index above 44, is resolved by
		// OAViewRowImpl.
		default:
			return super.getAttrInvokeAccessor(index, attrDef);
		}
	}

	/**
	 * Sets the attribute at <code>index</code> to <code>value</code> through its setter.
	 */
	protected void setAttrInvokeAccessor(int index, Object value,
			AttributeDefImpl attrDef) throws Exception {
		// The value is cast to the setter's parameter type. Null passes every cast and is stored
		// as is. A value of another type throws ClassCastException before anything is stored.
		switch (index) {
		case GRANTGUID:
			setGrantGuid((Raw) value);
			return;
		case GRANTEETYPE:
			setGranteeType((String) value);
			return;
		case GRANTEEKEY:
			setGranteeKey((String) value);
			return;
		case MENUID:
			setMenuId((Number) value);
			return;
		case STARTDATE:
			setStartDate((Date) value);
			return;
		case ENDDATE:
			setEndDate((Date) value);
			return;
		case OBJECTID:
			setObjectId((Number) value);
			return;
		case INSTANCETYPE:
			setInstanceType((String) value);
			return;
		case INSTANCESETID:
			setInstanceSetId((Number) value);
			return;
		case INSTANCEPK1VALUE:
			setInstancePk1Value((String) value);
			return;
		case INSTANCEPK2VALUE:
			setInstancePk2Value((String) value);
			return;
		case INSTANCEPK3VALUE:
			setInstancePk3Value((String) value);
			return;
		case INSTANCEPK4VALUE:
			setInstancePk4Value((String) value);
			return;
		case INSTANCEPK5VALUE:
			setInstancePk5Value((String) value);
			return;
		case PROGRAMNAME:
			setProgramName((String) value);
			return;
		case PROGRAMTAG:
			setProgramTag((String) value);
			return;
		case CREATEDBY:
			setCreatedBy((Number) value);
			return;
		case CREATIONDATE:
			setCreationDate((Date) value);
			return;
		case LASTUPDATEDBY:
			setLastUpdatedBy((Number) value);
			return;
		case LASTUPDATEDATE:
			setLastUpdateDate((Date) value);
			return;
		case LASTUPDATELOGIN:
			setLastUpdateLogin((Number) value);
			return;
		case GRANTEEORIGSYSTEM:
			setGranteeOrigSystem((String) value);
			return;
		case GRANTEEORIGSYSTEMID:
			setGranteeOrigSystemId((Number) value);
			return;
		case CTXSECGRPID:
			setCtxSecgrpId((Number) value);
			return;
		case CTXRESPID:
			setCtxRespId((Number) value);
			return;
		case CTXRESPAPPLID:
			setCtxRespApplId((Number) value);
			return;
		case CTXORGID:
			setCtxOrgId((Number) value);
			return;
		case PARAMETER1:
			setParameter1((String) value);
			return;
		case PARAMETER2:
			setParameter2((String) value);
			return;
		case PARAMETER3:
			setParameter3((String) value);
			return;
		case PARAMETER4:
			setParameter4((String) value);
			return;
		case PARAMETER5:
			setParameter5((String) value);
			return;
		case PARAMETER6:
			setParameter6((String) value);
			return;
		case PARAMETER7:
			setParameter7((String) value);
			return;
		case PARAMETER8:
			setParameter8((String) value);
			return;
		case PARAMETER9:
			setParameter9((String) value);
			return;
		case PARAMETER10:
			setParameter10((String) value);
			return;
		case NAME:
			setName((String) value);
			return;
		case DESCRIPTION:
			setDescription((String) value);
			return;
		case MENUNAME:
			setMenuName((String) value);
			return;
		case OBJNAME:
			setObjName((String) value);
			return;
		case GLOBALACCESS:
			// Only a Boolean is accepted here. A String or Number value for GlobalAccess throws
			// ClassCastException.
			setGlobalAccess((Boolean) value);
			return;
		case OPTION:
			setOption((String) value);
			return;
		case INSDESC:
			setInsDesc((String)value);
			return;
		case INSNAME:
			setInsName((String)value);
			return;
		default:
			// Delegating keeps attributes without a case here settable through the framework.
			super.setAttrInvokeAccessor(index, value, attrDef);
			return;
		}
	}
	/**
	 * Gets the attribute value for InsDesc
	 */ 
	public static final int INSDESC = 43;
	/**
	 * INSDESC (43) and INSNAME (44) continue the sequence after OPTION (42). A further attribute
	 * would take 45 and needs a case in both switches and in the definition.
	 */
	public String getInsDesc() {
		return (String) getAttributeInternal(INSDESC);
	}
	/**
	 * Sets <code>value</code> as the attribute value for InsDesc
	 */
	
	public void setInsDesc(String value) {
		setAttributeInternal(INSDESC, value);
	}

	/**
	 * Gets the attribute value for InsName
	 */ 
	public static final int INSNAME = 44;
	/**
	 * The getter, setter and both switch cases for this attribute must all use INSNAME. Otherwise
	 * generic access and typed access disagree.
	 */
	public String getInsName() {
		return (String) getAttributeInternal(INSNAME);
	}
	/**
	 * Sets <code>value</code> as the attribute value for InsName
	 */
	
	public void setInsName(String value) {
		setAttributeInternal(INSNAME, value);
	}


}
