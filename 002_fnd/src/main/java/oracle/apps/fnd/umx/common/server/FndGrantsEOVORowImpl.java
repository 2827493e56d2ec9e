package oracle.apps.fnd.umx.common.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the grants view object, backed by one entity usage at index 0. Attributes 0 to 32 are
 * read and written through the index constants below.
 */
public class FndGrantsEOVORowImpl extends OAViewRowImpl {
    /**
     * Each constant is the attribute's position in the view object's definition and is used by
     * both accessor switches and by get/setAttributeInternal. Adding an attribute needs a
     * constant, a case in each switch and a getter/setter pair. Renumbering one sends every reader
     * of it to another slot.
     */
    protected static final int GRANTGUID = 0;
    protected static final int GRANTEETYPE = 1;
    protected static final int GRANTEEKEY = 2;
    protected static final int MENUID = 3;
    protected static final int STARTDATE = 4;
    protected static final int ENDDATE = 5;
    protected static final int OBJECTID = 6;
    protected static final int INSTANCETYPE = 7;
    protected static final int INSTANCESETID = 8;
    protected static final int PROGRAMNAME = 9;
    protected static final int PROGRAMTAG = 10;
    protected static final int CREATEDBY = 11;
    protected static final int CREATIONDATE = 12;
    protected static final int LASTUPDATEDBY = 13;
    protected static final int LASTUPDATEDATE = 14;
    protected static final int LASTUPDATELOGIN = 15;
    protected static final int GRANTEEORIGSYSTEM = 16;
    protected static final int GRANTEEORIGSYSTEMID = 17;
    protected static final int CTXSECGRPID = 18;
    protected static final int CTXRESPID = 19;
    protected static final int CTXRESPAPPLID = 20;
    protected static final int CTXORGID = 21;
    protected static final int INSTANCEPK1VALUE = 22;
    protected static final int INSTANCESETNAME = 23;
    protected static final int MENUNAME = 24;
    protected static final int OBJECTNAME = 25;
    /**
     * MENUNAME1 and OBJNAME are slots apart from MENUNAME and OBJECTNAME, so setting one of a pair
     * leaves the other unchanged.
     */
    protected static final int MENUNAME1 = 26;
    protected static final int OBJNAME = 27;
    protected static final int NAME = 28;
    protected static final int WFROLEDISPLAYNAME = 29;
    protected static final int DESCRIPTION = 30;
    
    /**
     * GRANTNAME and GRANTDESCRIPTION are slots apart from NAME and DESCRIPTION.
     */
    protected static final int GRANTNAME = 31;
    protected static final int GRANTDESCRIPTION = 32;
    
    public static final String RCS_ID = "$Header: FndGrantsEOVORowImpl.java 120.0 2005/05/07 12:14:43 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                                 "%packagename%");

    /**
     * Returns the same entity as getFndGrantsEO, since both read entity usage 0. The cast throws
     * ClassCastException if that usage holds another entity class.
     */
    public FndGrantsEOImpl getRegSvcFndGrantsEO() {
        return (FndGrantsEOImpl)getEntity(0);
    }
/**getAttrInvokeAccessor: returns the attribute value for the given index through its accessor.
 */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Routes the framework's index-based reads to the typed getters. Indices outside 0 to 32
        // go to the superclass.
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
        case INSTANCEPK1VALUE:
            return getInstancePk1Value();
        case INSTANCESETNAME:
            return getInstanceSetName();
        case MENUNAME:
            return getMenuName();
        case OBJECTNAME:
            return getObjectName();
        case MENUNAME1:
            return getMenuName1();
        case OBJNAME:
            return getObjName();
        case NAME:
            return getName();
        case WFROLEDISPLAYNAME:
            return getWfRoleDisplayName();
        case DESCRIPTION:
            return getDescription();
        case GRANTNAME:
            return getGrantName();
        case GRANTDESCRIPTION:
            return getGrantDescription();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: sets the attribute value for the given index through its accessor.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Each cast requires the attribute's exact domain type. A wrong type throws
        // ClassCastException before anything is stored, and a null passes every cast.
        switch (index) {
        case GRANTGUID:
            // GRANT_GUID takes oracle.jbo.domain.Raw, so a byte[] or String fails the cast.
            setGrantGuid((Raw)value);
            return;
        case GRANTEETYPE:
            setGranteeType((String)value);
            return;
        case GRANTEEKEY:
            setGranteeKey((String)value);
            return;
        case MENUID:
            // The value must be oracle.jbo.domain.Number; a java.lang.Integer or BigDecimal fails
            // the cast.
            setMenuId((oracle.jbo.domain.Number)value);
            return;
        case STARTDATE:
            // Dates must be oracle.jbo.domain.Date; java.util.Date and java.sql.Date fail the
            // cast.
            setStartDate((Date)value);
            return;
        case ENDDATE:
            setEndDate((Date)value);
            return;
        case OBJECTID:
            setObjectId((oracle.jbo.domain.Number)value);
            return;
        case INSTANCETYPE:
            setInstanceType((String)value);
            return;
        case INSTANCESETID:
            setInstanceSetId((oracle.jbo.domain.Number)value);
            return;
        case PROGRAMNAME:
            setProgramName((String)value);
            return;
        case PROGRAMTAG:
            setProgramTag((String)value);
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
        case GRANTEEORIGSYSTEM:
            setGranteeOrigSystem((String)value);
            return;
        case GRANTEEORIGSYSTEMID:
            setGranteeOrigSystemId((oracle.jbo.domain.Number)value);
            return;
        case CTXSECGRPID:
            setCtxSecgrpId((oracle.jbo.domain.Number)value);
            return;
        case CTXRESPID:
            setCtxRespId((oracle.jbo.domain.Number)value);
            return;
        case CTXRESPAPPLID:
            setCtxRespApplId((oracle.jbo.domain.Number)value);
            return;
        case CTXORGID:
            setCtxOrgId((oracle.jbo.domain.Number)value);
            return;
        case INSTANCEPK1VALUE:
            setInstancePk1Value((String)value);
            return;
        case INSTANCESETNAME:
            setInstanceSetName((String)value);
            return;
        case MENUNAME:
            setMenuName((String)value);
            return;
        case OBJECTNAME:
            setObjectName((String)value);
            return;
        case MENUNAME1:
            setMenuName1((String)value);
            return;
        case OBJNAME:
            setObjName((String)value);
            return;
        case NAME:
            setName((String)value);
            return;
        case WFROLEDISPLAYNAME:
            setWfRoleDisplayName((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
            
        case GRANTNAME:
            setGrantName((String)value); 
            return;
        case GRANTDESCRIPTION:
            setGrantDescription((String)value);
            return;  
        default:
            // Indices outside 0 to 32 are handled by the superclass.
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**getFndGrantsEO
     */
    public FndGrantsEOImpl getFndGrantsEO() {
        return (FndGrantsEOImpl)getEntity(0);
    }


    /**Gets the attribute value for GRANTEE_TYPE using the alias name GranteeType
     */
    public String getGranteeType() {
        // Each getter returns null for an attribute that holds no value, because casting null does
        // not throw.
        return (String)getAttributeInternal(GRANTEETYPE);
    }

    /**Sets <code>value</code> as attribute value for GRANTEE_TYPE using the alias name GranteeType
     */
    public void setGranteeType(String value) {
        // Typed setters keep each slot to its declared type, which the casts in
        // getAttrInvokeAccessor rely on when reading back.
        setAttributeInternal(GRANTEETYPE, value);
    }

    /**Gets the attribute value for GRANTEE_KEY using the alias name GranteeKey
     */
    public String getGranteeKey() {
        return (String)getAttributeInternal(GRANTEEKEY);
    }

    /**Sets <code>value</code> as attribute value for GRANTEE_KEY using the alias name GranteeKey
     */
    public void setGranteeKey(String value) {
        setAttributeInternal(GRANTEEKEY, value);
    }

    /**Gets the attribute value for MENU_ID using the alias name MenuId
     */
    public oracle.jbo.domain.Number getMenuId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
    }

    /**Sets <code>value</code> as attribute value for MENU_ID using the alias name MenuId
     */
    public void setMenuId(oracle.jbo.domain.Number value) {
        setAttributeInternal(MENUID, value);
    }

    /**Gets the attribute value for START_DATE using the alias name StartDate
     */
    public Date getStartDate() {
        return (Date)getAttributeInternal(STARTDATE);
    }

    /**Sets <code>value</code> as attribute value for START_DATE using the alias name StartDate
     */
    public void setStartDate(Date value) {
        setAttributeInternal(STARTDATE, value);
    }

    /**Gets the attribute value for END_DATE using the alias name EndDate
     */
    public Date getEndDate() {
        return (Date)getAttributeInternal(ENDDATE);
    }

    /**Sets <code>value</code> as attribute value for END_DATE using the alias name EndDate
     */
    public void setEndDate(Date value) {
        setAttributeInternal(ENDDATE, value);
    }

    /**Gets the attribute value for OBJECT_ID using the alias name ObjectId
     */
    public oracle.jbo.domain.Number getObjectId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
    }

    /**Sets <code>value</code> as attribute value for OBJECT_ID using the alias name ObjectId
     */
    public void setObjectId(oracle.jbo.domain.Number value) {
        setAttributeInternal(OBJECTID, value);
    }

    /**Gets the attribute value for INSTANCE_TYPE using the alias name InstanceType
     */
    public String getInstanceType() {
        return (String)getAttributeInternal(INSTANCETYPE);
    }

    /**Sets <code>value</code> as attribute value for INSTANCE_TYPE using the alias name InstanceType
     */
    public void setInstanceType(String value) {
        setAttributeInternal(INSTANCETYPE, value);
    }

    /**Gets the attribute value for INSTANCE_SET_ID using the alias name InstanceSetId
     */
    public oracle.jbo.domain.Number getInstanceSetId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(INSTANCESETID);
    }

    /**Sets <code>value</code> as attribute value for INSTANCE_SET_ID using the alias name InstanceSetId
     */
    public void setInstanceSetId(oracle.jbo.domain.Number value) {
        setAttributeInternal(INSTANCESETID, value);
    }

    /**Gets the attribute value for PROGRAM_NAME using the alias name ProgramName
     */
    public String getProgramName() {
        return (String)getAttributeInternal(PROGRAMNAME);
    }

    /**Sets <code>value</code> as attribute value for PROGRAM_NAME using the alias name ProgramName
     */
    public void setProgramName(String value) {
        setAttributeInternal(PROGRAMNAME, value);
    }

    /**Gets the attribute value for PROGRAM_TAG using the alias name ProgramTag
     */
    public String getProgramTag() {
        return (String)getAttributeInternal(PROGRAMTAG);
    }

    /**Sets <code>value</code> as attribute value for PROGRAM_TAG using the alias name ProgramTag
     */
    public void setProgramTag(String value) {
        setAttributeInternal(PROGRAMTAG, value);
    }

    /**Gets the attribute value for CREATED_BY using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**Gets the attribute value for CREATION_DATE using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**Gets the attribute value for GRANTEE_ORIG_SYSTEM using the alias name GranteeOrigSystem
     */
    public String getGranteeOrigSystem() {
        return (String)getAttributeInternal(GRANTEEORIGSYSTEM);
    }

    /**Sets <code>value</code> as attribute value for GRANTEE_ORIG_SYSTEM using the alias name GranteeOrigSystem
     */
    public void setGranteeOrigSystem(String value) {
        setAttributeInternal(GRANTEEORIGSYSTEM, value);
    }

    /**Gets the attribute value for GRANTEE_ORIG_SYSTEM_ID using the alias name GranteeOrigSystemId
     */
    public oracle.jbo.domain.Number getGranteeOrigSystemId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(GRANTEEORIGSYSTEMID);
    }

    /**Sets <code>value</code> as attribute value for GRANTEE_ORIG_SYSTEM_ID using the alias name GranteeOrigSystemId
     */
    public void setGranteeOrigSystemId(oracle.jbo.domain.Number value) {
        setAttributeInternal(GRANTEEORIGSYSTEMID, value);
    }

    /**Gets the attribute value for CTX_SECGRP_ID using the alias name CtxSecgrpId
     */
    public oracle.jbo.domain.Number getCtxSecgrpId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CTXSECGRPID);
    }

    /**Sets <code>value</code> as attribute value for CTX_SECGRP_ID using the alias name CtxSecgrpId
     */
    public void setCtxSecgrpId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CTXSECGRPID, value);
    }

    /**Gets the attribute value for CTX_RESP_ID using the alias name CtxRespId
     */
    public oracle.jbo.domain.Number getCtxRespId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CTXRESPID);
    }

    /**Sets <code>value</code> as attribute value for CTX_RESP_ID using the alias name CtxRespId
     */
    public void setCtxRespId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CTXRESPID, value);
    }

    /**Gets the attribute value for CTX_RESP_APPL_ID using the alias name CtxRespApplId
     */
    public oracle.jbo.domain.Number getCtxRespApplId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CTXRESPAPPLID);
    }

    /**Sets <code>value</code> as attribute value for CTX_RESP_APPL_ID using the alias name CtxRespApplId
     */
    public void setCtxRespApplId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CTXRESPAPPLID, value);
    }

    /**Gets the attribute value for CTX_ORG_ID using the alias name CtxOrgId
     */
    public oracle.jbo.domain.Number getCtxOrgId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CTXORGID);
    }

    /**Sets <code>value</code> as attribute value for CTX_ORG_ID using the alias name CtxOrgId
     */
    public void setCtxOrgId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CTXORGID, value);
    }

    /**Gets the attribute value for INSTANCE_PK1_VALUE using the alias name InstancePk1Value
     */
    public String getInstancePk1Value() {
        return (String)getAttributeInternal(INSTANCEPK1VALUE);
    }

    /**Sets <code>value</code> as attribute value for INSTANCE_PK1_VALUE using the alias name InstancePk1Value
     */
    public void setInstancePk1Value(String value) {
        setAttributeInternal(INSTANCEPK1VALUE, value);
    }

    /**Gets the attribute value for GRANT_GUID using the alias name GrantGuid
     */
    public Raw getGrantGuid() {
        // The GUID is held as Raw bytes, not as a string.
        return (Raw)getAttributeInternal(GRANTGUID);
    }

    /**Sets <code>value</code> as attribute value for GRANT_GUID using the alias name GrantGuid
     */
    public void setGrantGuid(Raw value) {
        setAttributeInternal(GRANTGUID, value);
    }

    /**Gets the attribute value for InstanceSetName
     */
    public String getInstanceSetName() {
        return (String)getAttributeInternal(INSTANCESETNAME);
    }

    /**Sets <code>value</code> as attribute value for InstanceSetName
     */
    public void setInstanceSetName(String value) {
        setAttributeInternal(INSTANCESETNAME, value);
    }

    /**Gets the attribute value for MenuName
     */
    public String getMenuName() {
        return (String)getAttributeInternal(MENUNAME);
    }

    /**Sets <code>value</code> as attribute value for MenuName
     */
    public void setMenuName(String value) {
        setAttributeInternal(MENUNAME, value);
    }

    /**Gets the attribute value for ObjectName
     */
    public String getObjectName() {
        return (String)getAttributeInternal(OBJECTNAME);
    }

    /**Sets <code>value</code> as attribute value for ObjectName
     */
    public void setObjectName(String value) {
        setAttributeInternal(OBJECTNAME, value);
    }

    /**Gets the attribute value for MenuName1
     */
    public String getMenuName1() {
        return (String)getAttributeInternal(MENUNAME1);
    }

    /**Sets <code>value</code> as attribute value for MenuName1
     */
    public void setMenuName1(String value) {
        setAttributeInternal(MENUNAME1, value);
    }

    /**Gets the attribute value for ObjName
     */
    public String getObjName() {
        return (String)getAttributeInternal(OBJNAME);
    }

    /**Sets <code>value</code> as attribute value for ObjName
     */
    public void setObjName(String value) {
        setAttributeInternal(OBJNAME, value);
    }
    /**getDescription
     */
    public String getDescription() {
        return (String)getAttributeInternal(DESCRIPTION);
    }
    /**setDescription
     */
    public void setDescription(String value) {
        setAttributeInternal(DESCRIPTION,value);
    }
   
    /**getWfRoleDisplayName
     */
    public  String getWfRoleDisplayName() {
        return (String)getAttributeInternal(WFROLEDISPLAYNAME);
    }
    /**setWfRoleDisplayName
     */
    public void setWfRoleDisplayName(String value) {
        setAttributeInternal(WFROLEDISPLAYNAME,value);
    }
    /**getName
     */
    public String getName() {
        return (String)getAttributeInternal(NAME);
    }
    /**setName
     */
    public void setName(String value) {
        setAttributeInternal(NAME,value);
    }
    
    /**
     * Reads slot 31, kept apart from NAME.
     */
    public String getGrantName() {
        return (String)getAttributeInternal(GRANTNAME);
    }

    public void setGrantName(String value) {
        setAttributeInternal(GRANTNAME,value);
    }
    
    /**
     * Reads slot 32, kept apart from DESCRIPTION.
     */
    public String getGrantDescription() {
        return (String)getAttributeInternal(GRANTDESCRIPTION);
    }

    public void setGrantDescription(String value) {
        setAttributeInternal(GRANTDESCRIPTION,value);
    }    
    
}
