package oracle.apps.fnd.security.grants.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.Lookups;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * GrantsVORowImpl which is the data wrapper around the GRANT table data
 *  focusing on the fields which we want to present in the UI
 */
public class GrantsVORowImpl extends OAViewRowImpl 
{
  /**
   * Attribute indexes used by the accessors.
   */
  protected static final int GRANTGUID = 0;
  /**
   * Each index must equal the attribute's position in the view object definition, because
   * getAttributeInternal and setAttributeInternal address attributes by position. The values run
   * contiguously from 0 to 65. Adding or reordering an attribute means updating these constants
   * and both accessor switches together.
   */
  protected static final int GRANTEETYPE = 1;
  protected static final int GRANTEEKEY = 2;
  protected static final int MENUID = 3;
  protected static final int STARTDATE = 4;
  protected static final int ENDDATE = 5;
  protected static final int OBJECTID = 6;
  protected static final int INSTANCETYPE = 7;
  protected static final int INSTANCESETID = 8;
  protected static final int INSTANCEPK1VALUE = 9;
  protected static final int INSTANCEPK2VALUE = 10;
  protected static final int INSTANCEPK3VALUE = 11;
  protected static final int INSTANCEPK4VALUE = 12;
  protected static final int INSTANCEPK5VALUE = 13;
  protected static final int PROGRAMNAME = 14;
  protected static final int PROGRAMTAG = 15;
  protected static final int CREATEDBY = 16;
  protected static final int CREATIONDATE = 17;
  protected static final int LASTUPDATEDBY = 18;
  protected static final int LASTUPDATEDATE = 19;
  protected static final int LASTUPDATELOGIN = 20;
  protected static final int CTXSECGRPID = 21;
  protected static final int CTXRESPID = 22;
  protected static final int CTXRESPAPPLID = 23;
  protected static final int CTXORGID = 24;
  protected static final int PARAMETER1 = 25;
  protected static final int PARAMETER2 = 26;
  protected static final int PARAMETER3 = 27;
  protected static final int PARAMETER4 = 28;
  protected static final int PARAMETER5 = 29;
  protected static final int PARAMETER6 = 30;
  protected static final int PARAMETER7 = 31;
  protected static final int PARAMETER8 = 32;
  protected static final int PARAMETER9 = 33;
  protected static final int PARAMETER10 = 34;
  protected static final int MENUNAME = 35;
  protected static final int MENUDESC = 36;
  protected static final int MENUCODE = 37;
  protected static final int RESPONSIBILITYNAME = 38;
  protected static final int ORGANIZATIONNAME = 39;
  protected static final int OBJECTNAME = 40;
  protected static final int PK1COLUMNNAME = 41;
  protected static final int PK2COLUMNNAME = 42;
  protected static final int RESPTYPE = 43;
  protected static final int ORGTYPE = 44;
  protected static final int OBJTYPE = 45;
  protected static final int PK3COLUMNNAME = 46;
  protected static final int PK4COLUMNNAME = 47;
  protected static final int PK5COLUMNNAME = 48;
  protected static final int PK1COLUMNTYPE = 49;
  protected static final int PK2COLUMNTYPE = 50;
  protected static final int PK3COLUMNTYPE = 51;
  protected static final int PK4COLUMNTYPE = 52;
  protected static final int PK5COLUMNTYPE = 53;
  protected static final int INSTANCESETNAME = 54;
  protected static final int INSTANCESETDESC = 55;
  protected static final int PREDICATE = 56;
  protected static final int GROUPOFUSER = 57;
  protected static final int INSTYPE = 58;
  protected static final int GRTYPE = 59;
  protected static final int PSETTYPE = 60;
  protected static final int SINGLEUSER = 61;
  protected static final int GRANTEENAME = 62;
  protected static final int SETTYPE = 63;
  protected static final int NAME = 64;
  protected static final int DESCRIPTION = 65;
  public static final String RCS_ID="$Header: GrantsVORowImpl.java 120.0 2005/05/07 11:02:09 builduser noship $";
   /**
    * Evaluated once, when the class is initialized. The field exists so that recordClassVersion
    * runs as a side effect of loading, registering RCS_ID under this package name.
    */
   public static final boolean RCS_ID_RECORDED = 
               VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.security.grants.server");

  /**
   * clear the PK attributes
   */
  public void clearPKValues() 
  {  
    // Only the five instance key values are cleared. The PK column names and column types stay in
    // place. Each value goes through its setter, so the clear follows the same path as any other
    // write.
    setInstancePk1Value(null); 
    setInstancePk2Value(null);  
    setInstancePk3Value(null);  
    setInstancePk4Value(null);  
    setInstancePk5Value(null);  
  }

  /**
   * clear the parameters
   */
  public void clearParameterValues() 
  {  
    // Only PARAMETER1 to PARAMETER10 are cleared. Every other attribute keeps its value.
    setParameter1(null);  
    setParameter2(null);  
    setParameter3(null);  
    setParameter4(null);  
    setParameter5(null);  
    setParameter6(null);  
    setParameter7(null);  
    setParameter8(null);  
    setParameter9(null);  
    setParameter10(null);  
    
  }

  /**
   * Entity Object getter
   */
  public GrantEOImpl getGrantEO() 
  {  
    // Returns entity usage 0 of this row. The cast fails if that usage is not a GrantEOImpl.
    return (GrantEOImpl) getEntity(0);  
    
  }

  /**
   * Gets attribute value for GRANT_GUID - 
   */
  public Raw getGrantGuid()
  {
    return (Raw) getAttributeInternal(GRANTGUID);
  }

  /**
   * Sets <code>value</code> as attribute value for GRANT_GUID
   */
  public void setGrantGuid(Raw value) 
  {
    setAttributeInternal(GRANTGUID, value);
  }

  /**
   * Gets attribute value for GRANTEE_TYPE - 
   */
  public String getGranteeType() 
  {
    return (String) getAttributeInternal(GRANTEETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for GRANTEE_TYPE
   */
  public void setGranteeType(String value) 
  {
    setAttributeInternal(GRANTEETYPE, value);
  }

  /**
   * Gets attribute value for GRANTEE_KEY - 
   */
  public String getGranteeKey() 
  {
    return (String) getAttributeInternal(GRANTEEKEY);
  }

  /**
   * Sets <code>value</code> as attribute value for GRANTEE_KEY
   */
  public void setGranteeKey(String value) 
  {
    // When the grantee type is already "GLOBAL", the key is forced to "GLOBAL" whatever value is
    // passed, null included. This depends on order: the type must be set before the key. If the
    // key is set first and the type is changed to "GLOBAL" afterwards, the earlier key stays as it
    // was. Generic writes through setAttrInvokeAccessor follow the same rule, because they call
    // this setter.
    if("GLOBAL".equals(getGranteeType()))
    {
       value = "GLOBAL";
    }
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**
   * Gets attribute value for MENU_ID - 
   */
  public oracle.jbo.domain.Number getMenuId() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as attribute value for MENU_ID
   */
  public void setMenuId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets attribute value for START_DATE - 
   */
  public oracle.jbo.domain.Date getStartDate() 
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for START_DATE
   */
  public void setStartDate(oracle.jbo.domain.Date value) 
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets attribute value for END_DATE - 
   */
  public oracle.jbo.domain.Date getEndDate() 
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for END_DATE
   */
  public void setEndDate(oracle.jbo.domain.Date value) 
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets attribute value for OBJECT_ID - 
   */
  public oracle.jbo.domain.Number getObjectId() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as attribute value for OBJECT_ID
   */
  public void setObjectId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets attribute value for INSTANCE_TYPE - 
   */
  public String getInstanceType() 
  {
    return (String) getAttributeInternal(INSTANCETYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_TYPE
   */
  public void setInstanceType(String value) 
  {
    setAttributeInternal(INSTANCETYPE, value);
  }

  /**
   * Gets attribute value for INSTANCE_SET_ID - 
   */
  public oracle.jbo.domain.Number getInstanceSetId() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(INSTANCESETID);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_SET_ID
   */
  public void setInstanceSetId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(INSTANCESETID, value);
  }

  /**
   * Gets attribute value for INSTANCE_PK1_VALUE - 
   */
  public String getInstancePk1Value() 
  {
    return (String) getAttributeInternal(INSTANCEPK1VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_PK1_VALUE
   */
  public void setInstancePk1Value(String value) 
  {
    setAttributeInternal(INSTANCEPK1VALUE, value);
  }

  /**
   * Gets attribute value for INSTANCE_PK2_VALUE - 
   */
  public String getInstancePk2Value() 
  {
    return (String) getAttributeInternal(INSTANCEPK2VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_PK2_VALUE
   */
  public void setInstancePk2Value(String value) 
  {
    setAttributeInternal(INSTANCEPK2VALUE, value);
  }

  /**
   * Gets attribute value for INSTANCE_PK3_VALUE - 
   */
  public String getInstancePk3Value() 
  {
    return (String) getAttributeInternal(INSTANCEPK3VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_PK3_VALUE
   */
  public void setInstancePk3Value(String value) 
  {
    setAttributeInternal(INSTANCEPK3VALUE, value);
  }

  /**
   * Gets attribute value for INSTANCE_PK4_VALUE - 
   */
  public String getInstancePk4Value() 
  {
    return (String) getAttributeInternal(INSTANCEPK4VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_PK4_VALUE
   */
  public void setInstancePk4Value(String value) 
  {
    setAttributeInternal(INSTANCEPK4VALUE, value);
  }

  /**
   * Gets attribute value for INSTANCE_PK5_VALUE - 
   */
  public String getInstancePk5Value() 
  {
    return (String) getAttributeInternal(INSTANCEPK5VALUE);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_PK5_VALUE
   */
  public void setInstancePk5Value(String value) 
  {
    setAttributeInternal(INSTANCEPK5VALUE, value);
  }

  /**
   * Gets attribute value for PROGRAM_NAME - 
   */
  public String getProgramName() 
  {
    return (String) getAttributeInternal(PROGRAMNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for PROGRAM_NAME
   */
  public void setProgramName(String value) 
  {
    setAttributeInternal(PROGRAMNAME, value);
  }

  /**
   * Gets attribute value for PROGRAM_TAG - 
   */
  public String getProgramTag() 
  {
    return (String) getAttributeInternal(PROGRAMTAG);
  }

  /**
   * Sets <code>value</code> as attribute value for PROGRAM_TAG
   */
  public void setProgramTag(String value) 
  {
    setAttributeInternal(PROGRAMTAG, value);
  }

  /**
   * Gets attribute value for CREATED_BY - 
   */
  public oracle.jbo.domain.Number getCreatedBy() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATED_BY
   */
  public void setCreatedBy(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets attribute value for CREATION_DATE - 
   */
  public oracle.jbo.domain.Date getCreationDate() 
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for CREATION_DATE
   */
  public void setCreationDate(oracle.jbo.domain.Date value) 
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets attribute value for LAST_UPDATED_BY - 
   */
  public oracle.jbo.domain.Number getLastUpdatedBy() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets attribute value for LAST_UPDATE_DATE - 
   */
  public oracle.jbo.domain.Date getLastUpdateDate() 
  {
    return (oracle.jbo.domain.Date) getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value) 
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets attribute value for LAST_UPDATE_LOGIN - 
   */
  public oracle.jbo.domain.Number getLastUpdateLogin() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets attribute value for CTX_SECGRP_ID - 
   */
  public oracle.jbo.domain.Number getCtxSecgrpId() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CTXSECGRPID);
  }

  /**
   * Sets <code>value</code> as attribute value for CTX_SECGRP_ID
   */
  public void setCtxSecgrpId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CTXSECGRPID, value);
  }

  /**
   * Gets attribute value for CTX_RESP_ID - 
   */
  public oracle.jbo.domain.Number getCtxRespId() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CTXRESPID);
  }

  /**
   * Sets <code>value</code> as attribute value for CTX_RESP_ID
   */
  public void setCtxRespId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CTXRESPID, value);
  }

  /**
   * Gets attribute value for CTX_RESP_APPL_ID - 
   */
  public oracle.jbo.domain.Number getCtxRespApplId() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CTXRESPAPPLID);
  }

  /**
   * Sets <code>value</code> as attribute value for CTX_RESP_APPL_ID
   */
  public void setCtxRespApplId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CTXRESPAPPLID, value);
  }

  /**
   * Gets attribute value for CTX_ORG_ID - 
   */
  public oracle.jbo.domain.Number getCtxOrgId() 
  {
    return (oracle.jbo.domain.Number) getAttributeInternal(CTXORGID);
  }

  /**
   * Sets <code>value</code> as attribute value for CTX_ORG_ID
   */
  public void setCtxOrgId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CTXORGID, value);
  }

  /**
   * Gets attribute value for PARAMETER1 - 
   */
  public String getParameter1() 
  {
    return (String) getAttributeInternal(PARAMETER1);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER1
   */
  public void setParameter1(String value) 
  {
    setAttributeInternal(PARAMETER1, value);
    
  }

  /**
   * Gets attribute value for PARAMETER2 - 
   */
  public String getParameter2() 
  {
    return (String) getAttributeInternal(PARAMETER2);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER2
   */
  public void setParameter2(String value) 
  {
    setAttributeInternal(PARAMETER2, value);
    
  }

  /**
   * Gets attribute value for PARAMETER3 - 
   */
  public String getParameter3() 
  {
    return (String) getAttributeInternal(PARAMETER3);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER3
   */
  public void setParameter3(String value) 
  {
    setAttributeInternal(PARAMETER3, value);
    
  }

  /**
   * Gets attribute value for PARAMETER4 - 
   */
  public String getParameter4() 
  {
    return (String) getAttributeInternal(PARAMETER4);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER4
   */
  public void setParameter4(String value) 
  {
    setAttributeInternal(PARAMETER4, value);
    
  }

  /**
   * Gets attribute value for PARAMETER5 - 
   */
  public String getParameter5() 
  {
    return (String) getAttributeInternal(PARAMETER5);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER5
   */
  public void setParameter5(String value) 
  {
    setAttributeInternal(PARAMETER5, value);
    
  }

  /**
   * Gets attribute value for PARAMETER6 - 
   */
  public String getParameter6() 
  {
    return (String) getAttributeInternal(PARAMETER6);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER6
   */
  public void setParameter6(String value) 
  {
    setAttributeInternal(PARAMETER6, value);
    
  }

  /**
   * Gets attribute value for PARAMETER7 - 
   */
  public String getParameter7() 
  {
    return (String) getAttributeInternal(PARAMETER7);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER7
   */
  public void setParameter7(String value) 
  {
    setAttributeInternal(PARAMETER7, value);
    
  }

  /**
   * Gets attribute value for PARAMETER8 - 
   */
  public String getParameter8() 
  {
    return (String) getAttributeInternal(PARAMETER8);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER8
   */
  public void setParameter8(String value) 
  {
    setAttributeInternal(PARAMETER8, value);
  }

  /**
   * Gets attribute value for PARAMETER9 - 
   */
  public String getParameter9() 
  {
    return (String) getAttributeInternal(PARAMETER9);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER9
   */
  public void setParameter9(String value) 
  {
    setAttributeInternal(PARAMETER9, value);
  }

  /**
   * Gets attribute value for PARAMETER10 - 
   */
  public String getParameter10() 
  {
    return (String) getAttributeInternal(PARAMETER10);
  }

  /**
   * Sets <code>value</code> as attribute value for PARAMETER10
   */
  public void setParameter10(String value) 
  {
    setAttributeInternal(PARAMETER10, value);
  }

    /**
   * Gets attribute value for MENU_NAME - 
   */
  public String getMenuName() 
  {
    return (String) getAttributeInternal(MENUNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for MENU_NAME
   */
  public void setMenuName(String value) 
  {
    setAttributeInternal(MENUNAME, value);
  }

  /**
   * Gets attribute value for RESPONSIBILITY_NAME - 
   */
  public String getResponsibilityName() 
  {
    return (String) getAttributeInternal(RESPONSIBILITYNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for RESPONSIBILITY_NAME
   */
  public void setResponsibilityName(String value) 
  {
    setAttributeInternal(RESPONSIBILITYNAME, value);
  }

  /**
   * Gets attribute value for ORGANIZATION_NAME - 
   */
  public String getOrganizationName() 
  {
    return (String) getAttributeInternal(ORGANIZATIONNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for ORGANIZATION_NAME
   */
  public void setOrganizationName(String value) 
  {
    setAttributeInternal(ORGANIZATIONNAME, value);
  }

  /**
   * Gets attribute value for OBJECT_NAME - 
   */
  public String getObjectName() 
  {
    return (String) getAttributeInternal(OBJECTNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for OBJECT_NAME
   */
  public void setObjectName(String value) 
  {
    setAttributeInternal(OBJECTNAME, value);
  }

  /**
   * Gets attribute value for INSTANCE_SET_NAME - 
   */
  public String getInstanceSetName() 
  {
    return (String) getAttributeInternal(INSTANCESETNAME);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_SET_NAME
   */
  public void setInstanceSetName(String value) 
  {
    setAttributeInternal(INSTANCESETNAME, value);
  }
  
  /**
   * Returns the stored type, or "ALL" when none is stored and the responsibility id is -1
   */
  public String getRespType() 
  {
    String retVal = (String) getAttributeInternal(RESPTYPE); 
    // A stored value always wins, even when the responsibility id is -1. Only a null stored type
    // is derived. For example, RESP_TYPE null with CTX_RESP_ID -1 gives "ALL", while RESP_TYPE
    // null with CTX_RESP_ID 5 gives null.
    if(retVal == null)
    {
        oracle.jbo.domain.Number num = getCtxRespId();
        // The null check is needed because a grant with no responsibility id would otherwise fail
        // on intValue().
        if((num != null) && (num.intValue() == -1))
        {
            retVal = "ALL";
        }
    }

    return retVal;
  }

  /**
   * Storing a non-null value switches off the "ALL" derivation in getRespType. Storing null
   * switches it back on.
   */
  public void setRespType(String value) 
  {
    setAttributeInternal(RESPTYPE, value);
  }

  /**
   * Returns the stored type, or "ALL" when none is stored and the organization id is -1
   */
  public String getOrgType() 
  {
    String retVal = (String) getAttributeInternal(ORGTYPE);

    // Same rule as getRespType, keyed on CTX_ORG_ID. A stored ORG_TYPE wins, and "ALL" is returned
    // only when ORG_TYPE is null and the organization id is -1.
    if(retVal == null)
    {
        oracle.jbo.domain.Number num = getCtxOrgId();
        if((num != null) && (num.intValue() == -1))
        {
            retVal = "ALL";
        }
    }
    return retVal;
    
   }

  /**
   * Storing a non-null value switches off the "ALL" derivation in getOrgType. Storing null
   * switches it back on.
   */
  public void setOrgType(String value) 
  {
    setAttributeInternal(ORGTYPE, value);
  }

  /**
   * Returns the stored type, or "ALL" when none is stored and the object id is -1
   */
  public String getObjType() 
  {
    String retVal = (String) getAttributeInternal(OBJTYPE); 
    // Unlike the other two type getters, this one keys on OBJECT_ID rather than a context id. A
    // null OBJECT_ID leaves the result null.
    if(retVal == null)
    {
        oracle.jbo.domain.Number num = getObjectId();
        if((num != null) && (num.intValue() == -1))
        {
            retVal = "ALL";
        }
    }
    return retVal;
  }

  /**
   * Storing a non-null value switches off the "ALL" derivation in getObjType. Storing null
   * switches it back on.
   */
  public void setObjType(String value) 
  {
    setAttributeInternal(OBJTYPE, value);
  }

  /**
   * getAttrInvokeAccessor: calls the getter for the attribute at the given index.
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception 
  {
    // Routes generic, index-based reads through the typed getters. Generic reads therefore see the
    // same derived results as direct calls: "ALL" from the three type getters, and lookup meanings
    // from getGranteeName, getInsType, getGrType and getPsetType. Any index added to the constants
    // needs a case here and in setAttrInvokeAccessor. Otherwise it silently falls through to the
    // superclass.
    switch (index) 
    {
    case GRANTGUID: return getGrantGuid();
    case GRANTEETYPE: return getGranteeType();
    case GRANTEEKEY: return getGranteeKey();
    case MENUID: return getMenuId();
    case STARTDATE: return getStartDate();
    case ENDDATE: return getEndDate();
    case OBJECTID: return getObjectId();
    case INSTANCETYPE: return getInstanceType();
    case INSTANCESETID: return getInstanceSetId();
    case INSTANCEPK1VALUE: return getInstancePk1Value();
    case INSTANCEPK2VALUE: return getInstancePk2Value();
    case INSTANCEPK3VALUE: return getInstancePk3Value();
    case INSTANCEPK4VALUE: return getInstancePk4Value();
    case INSTANCEPK5VALUE: return getInstancePk5Value();
    case PROGRAMNAME: return getProgramName();
    case PROGRAMTAG: return getProgramTag();
    case CREATEDBY: return getCreatedBy();
    case CREATIONDATE: return getCreationDate();
    case LASTUPDATEDBY: return getLastUpdatedBy();
    case LASTUPDATEDATE: return getLastUpdateDate();
    case LASTUPDATELOGIN: return getLastUpdateLogin();
    case CTXSECGRPID: return getCtxSecgrpId();
    case CTXRESPID: return getCtxRespId();
    case CTXRESPAPPLID: return getCtxRespApplId();
    case CTXORGID: return getCtxOrgId();
    case PARAMETER1: return getParameter1();
    case PARAMETER2: return getParameter2();
    case PARAMETER3: return getParameter3();
    case PARAMETER4: return getParameter4();
    case PARAMETER5: return getParameter5();
    case PARAMETER6: return getParameter6();
    case PARAMETER7: return getParameter7();
    case PARAMETER8: return getParameter8();
    case PARAMETER9: return getParameter9();
    case PARAMETER10: return getParameter10();
    case MENUNAME: return getMenuName();
    case MENUDESC: return getMenuDesc();
    case MENUCODE: return getMenuCode();
    case RESPONSIBILITYNAME: return getResponsibilityName();
    case ORGANIZATIONNAME: return getOrganizationName();
    case OBJECTNAME: return getObjectName();
    case PK1COLUMNNAME: return getPk1ColumnName();
    case PK2COLUMNNAME: return getPk2ColumnName();
    case RESPTYPE: return getRespType();
    case ORGTYPE: return getOrgType();
    case OBJTYPE: return getObjType();
    case PK3COLUMNNAME: return getPk3ColumnName();
    case PK4COLUMNNAME: return getPk4ColumnName();
    case PK5COLUMNNAME: return getPk5ColumnName();
    case PK1COLUMNTYPE: return getPk1ColumnType();
    case PK2COLUMNTYPE: return getPk2ColumnType();
    case PK3COLUMNTYPE: return getPk3ColumnType();
    case PK4COLUMNTYPE: return getPk4ColumnType();
    case PK5COLUMNTYPE: return getPk5ColumnType();
    case INSTANCESETNAME: return getInstanceSetName();
    case INSTANCESETDESC: return getInstanceSetDesc();
    case PREDICATE: return getPredicate();
    case GROUPOFUSER: return getGroupOfUser();
    case INSTYPE: return getInsType();
    case GRTYPE: return getGrType();
    case PSETTYPE: return getPsetType();
    case SINGLEUSER: return getSingleUser();
    case GRANTEENAME: return getGranteeName();
    case SETTYPE: return getSetType();
    case NAME: return getName();
    case DESCRIPTION: return getDescription();
    default: return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: calls the setter for the attribute at the given index.
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value,
                                       AttributeDefImpl attrDef) throws Exception 
  {
    // Routes generic, index-based writes through the typed setters. The "GLOBAL" rule in
    // setGranteeKey therefore applies here too. Each cast throws ClassCastException when the value
    // is not of the attribute's Java type. Indexes without a case go to the superclass.
    switch (index) 
    {
    case GRANTGUID:
      setGrantGuid((Raw)value);
      return;
    case GRANTEETYPE:
      setGranteeType((String)value);
      return;
    case GRANTEEKEY:
      setGranteeKey((String)value);
      return;
    case MENUID:
      setMenuId((oracle.jbo.domain.Number)value);
      return;
    case STARTDATE:
      setStartDate((oracle.jbo.domain.Date)value);
      return;
    case ENDDATE:
      setEndDate((oracle.jbo.domain.Date)value);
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
    case INSTANCEPK1VALUE:
      setInstancePk1Value((String)value);
      return;
    case INSTANCEPK2VALUE:
      setInstancePk2Value((String)value);
      return;
    case INSTANCEPK3VALUE:
      setInstancePk3Value((String)value);
      return;
    case INSTANCEPK4VALUE:
      setInstancePk4Value((String)value);
      return;
    case INSTANCEPK5VALUE:
      setInstancePk5Value((String)value);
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
    case PARAMETER1:
      setParameter1((String)value);
      return;
    case PARAMETER2:
      setParameter2((String)value);
      return;
    case PARAMETER3:
      setParameter3((String)value);
      return;
    case PARAMETER4:
      setParameter4((String)value);
      return;
    case PARAMETER5:
      setParameter5((String)value);
      return;
    case PARAMETER6:
      setParameter6((String)value);
      return;
    case PARAMETER7:
      setParameter7((String)value);
      return;
    case PARAMETER8:
      setParameter8((String)value);
      return;
    case PARAMETER9:
      setParameter9((String)value);
      return;
    case PARAMETER10:
      setParameter10((String)value);
      return;
    case MENUNAME:
      setMenuName((String)value);
      return;
    case MENUDESC:
      setMenuDesc((String)value);
      return;
    case MENUCODE:
      setMenuCode((String)value);
      return;
    case RESPONSIBILITYNAME:
      setResponsibilityName((String)value);
      return;
    case ORGANIZATIONNAME:
      setOrganizationName((String)value);
      return;
    case OBJECTNAME:
      setObjectName((String)value);
      return;
    case PK1COLUMNNAME:
      setPk1ColumnName((String)value);
      return;
    case PK2COLUMNNAME:
      setPk2ColumnName((String)value);
      return;
    case RESPTYPE:
      setRespType((String)value);
      return;
    case ORGTYPE:
      setOrgType((String)value);
      return;
    case OBJTYPE:
      setObjType((String)value);
      return;
    case PK3COLUMNNAME:
      setPk3ColumnName((String)value);
      return;
    case PK4COLUMNNAME:
      setPk4ColumnName((String)value);
      return;
    case PK5COLUMNNAME:
      setPk5ColumnName((String)value);
      return;
    case PK1COLUMNTYPE:
      setPk1ColumnType((String)value);
      return;
    case PK2COLUMNTYPE:
      setPk2ColumnType((String)value);
      return;
    case PK3COLUMNTYPE:
      setPk3ColumnType((String)value);
      return;
    case PK4COLUMNTYPE:
      setPk4ColumnType((String)value);
      return;
    case PK5COLUMNTYPE:
      setPk5ColumnType((String)value);
      return;
    case INSTANCESETNAME:
      setInstanceSetName((String)value);
      return;
    case INSTANCESETDESC:
      setInstanceSetDesc((String)value);
      return;
    case PREDICATE:
      setPredicate((String)value);
      return;
    case GROUPOFUSER:
      setGroupOfUser((String)value);
      return;
    case INSTYPE:
      setInsType((String) value);
      return;
    case GRTYPE:
      setGrType((String) value);
      return;
    case PSETTYPE:
      setPsetType((String) value);
      return;
    case SINGLEUSER:
        setSingleUser((String)value);
        return;
     case GRANTEENAME:
         setGranteeName((String)value);
         return;
     case SETTYPE:
         setSetType((String)value);
         return;
     case NAME:
         setName((String)value);
         return;
     case DESCRIPTION:
         setDescription((String)value);
         return;
    default: 
      super.setAttrInvokeAccessor(index, value, attrDef);
      return;
    }
  }

  private String getTranslatedMessage(String p_msg)
  {
      // The exception is never thrown. It is built only to resolve the text of message p_msg in
      // application "FND". The application module is attached before getMessage, so the text is
      // resolved in that module's context.
      OAException oae  = new OAException("FND", p_msg);
      oae.setApplicationModule(getApplicationModule());
      return oae.getMessage();
  }

  private String getMeaning(String lookup_type, String lookup_code)
  {
       // Assumes the application module is an OAApplicationModule and its transaction an
       // OADBTransactionImpl. Otherwise the casts throw ClassCastException. A new Lookups object
       // is built on every call, and each derived getter calls this once per read.
       AppsContext ctx =  ((OADBTransactionImpl)((OAApplicationModule)getApplicationModule()).getOADBTransaction()).getAppsContext();
       Lookups lu =  new Lookups(ctx);
       return lu.getLookupObject(lookup_type, lookup_code).getMeaning();
  }

  public String getInstanceSetDesc() 
  {
    return (String) getAttributeInternal(INSTANCESETDESC);
  }

  /**
   * Sets <code>value</code> as attribute value for INSTANCE_SET_DESC
   */
  public void setInstanceSetDesc(String value) 
  {
    setAttributeInternal(INSTANCESETDESC, value);
  }

  /**
   * Gets attribute value for PREDICATE - 
   */
  public String getPredicate() 
  {
    return (String) getAttributeInternal(PREDICATE);
  }

  /**
   * Sets <code>value</code> as attribute value for PREDICATE
   */
  public void setPredicate(String value) 
  {
    setAttributeInternal(PREDICATE, value);
  }
  
  /**
   * Gets attribute value for GROUP_OF_USER - 
   */
  public String getGroupOfUser() 
  {
    return (String) getAttributeInternal(GROUPOFUSER);
  }

  /**
   * Sets <code>value</code> as attribute value for GROUP_OF_USER
   */
  public void setGroupOfUser(String userGroup) 
  {
    setAttributeInternal(GROUPOFUSER, userGroup);
  }

  public String getSingleUser() 
  {
    return (String) getAttributeInternal(SINGLEUSER);
  }

  /**
   * Sets <code>value</code> as attribute value for SINGLE_USER
   */
  public void setSingleUser(String userName) 
  {
    setAttributeInternal(SINGLEUSER, userName);
  }

  /**
   * Gets attribute value of pk1 column name of the object on which grant was created
   */
  public String getPk1ColumnName()
  {
      return (String) getAttributeInternal(PK1COLUMNNAME);
  }
  public void setPk1ColumnName(String value)
  {
    setAttributeInternal(PK1COLUMNNAME, value);
  }

  /**
   * Gets attribute value of pk2 column name of the object on which grant was created
   */
  public String getPk2ColumnName()
  {
      return (String) getAttributeInternal(PK2COLUMNNAME);
  }
  public void setPk2ColumnName(String value)
  {
    setAttributeInternal(PK2COLUMNNAME, value);
  }

  /**
   * Gets attribute value of pk3 column name FOR MULTIPK
   */
  public String getPk3ColumnName()
  {
      return (String) getAttributeInternal(PK3COLUMNNAME);
  }
  public void setPk3ColumnName(String value)
  {
    setAttributeInternal(PK3COLUMNNAME, value);
  }

  /**
   * Gets attribute value of pk4 column name FOR MULTIPK
   */
  public String getPk4ColumnName()
  {
      return (String) getAttributeInternal(PK4COLUMNNAME);
  }
  public void setPk4ColumnName(String value)
  {
    setAttributeInternal(PK4COLUMNNAME, value);
  }  
  /**
   * Gets attribute value of pk5 column name FOR MULTIPK
   */
  public String getPk5ColumnName()
  {
      return (String) getAttributeInternal(PK5COLUMNNAME);
  }
  public void setPk5ColumnName(String value)
  {
    setAttributeInternal(PK5COLUMNNAME, value);
  }
  
  /**
   * Gets attribute value of pk1 column type of the object on which grant was created
   */
  public String getPk1ColumnType()
  {
      return (String) getAttributeInternal(PK1COLUMNTYPE);
  }
  public void setPk1ColumnType(String value)
  {
    setAttributeInternal(PK1COLUMNTYPE, value);
  }

  /**
   * Gets attribute value of pk2 column type of the object on which grant was created
   */
  public String getPk2ColumnType()
  {
      return (String) getAttributeInternal(PK2COLUMNTYPE);
  }
  public void setPk2ColumnType(String value)
  {
    setAttributeInternal(PK2COLUMNTYPE, value);
  }

  /**
   * Gets attribute value of pk3 column type FOR MULTIPK
   */
  public String getPk3ColumnType()
  {
      return (String) getAttributeInternal(PK3COLUMNTYPE);
  }
  public void setPk3ColumnType(String value)
  {
    setAttributeInternal(PK3COLUMNTYPE, value);
  }

  /**
   * Gets attribute value of pk4 column type FOR MULTIPK
   */
  public String getPk4ColumnType()
  {
      return (String) getAttributeInternal(PK4COLUMNTYPE);
  }
  public void setPk4ColumnType(String value)
  {
    setAttributeInternal(PK4COLUMNTYPE, value);
  }
  
  /**
   * Gets attribute value  of pk5 column type FOR MULTIPK
   */
  public String getPk5ColumnType()
  {
      return (String) getAttributeInternal(PK5COLUMNTYPE);
  }
  public void setPk5ColumnType(String value)
  {
    setAttributeInternal(PK5COLUMNTYPE, value);
  }
  /**
   * Returns the stored grantee name, or the lookup meaning for global grantees
   */
  public String getGranteeName()
  {
    String granteeType = getGranteeType();
    String grName = (String) getAttributeInternal(GRANTEENAME);
    // For "GLOBAL" grantees the stored GRANTEE_NAME is ignored. The name shown is the meaning of
    // code "GLOBAL" in lookup type FND_GRANTS_GRANTEE_NAMES. Every other grantee type, null
    // included, returns the stored value unchanged. Each call for a global grantee performs a
    // fresh lookup.
    if("GLOBAL".equals(granteeType))
    {
      grName = getMeaning("FND_GRANTS_GRANTEE_NAMES", granteeType);
    }
    return grName;
  }
  /**
   * For "GLOBAL" grantees the value stored here is not what getGranteeName returns. That getter
   * replaces it with the lookup meaning.
   */
  public void setGranteeName(String value)
  {
    setAttributeInternal(GRANTEENAME, value);
  }

  /**
   * Returns the lookup meaning of the instance type, treating a missing type as GLOBAL
   */
  public String getInsType()
   {
     String instanceType = getInstanceType();
     String instType = (String) getAttributeInternal(INSTYPE);
     // The result always comes from lookup type FND_GRANTS_IS_TYPES, keyed on INSTANCE_TYPE. A
     // null instance type is looked up as code "GLOBAL". So a row with no instance type shows the
     // same meaning as one whose type is "GLOBAL".
     if(instanceType != null)
     {
       instType = getMeaning("FND_GRANTS_IS_TYPES", instanceType); 
     }
     else
     {
       instType = getMeaning("FND_GRANTS_IS_TYPES", "GLOBAL"); 
     }
     return instType;
   }
   /**
    * getInsType derives its result from INSTANCE_TYPE. To change what that getter returns, change
    * INSTANCE_TYPE.
    */
   public void setInsType(String value)
   {
     setAttributeInternal(INSTYPE, value );
   }
  
  /**
   * Returns the lookup meaning of the grantee type, treating a missing type as GLOBAL
   */
  public String getGrType()
   {
     String granteeType = getGranteeType();
     String grType = (String) getAttributeInternal(GRTYPE);
     // Same pattern as getInsType, using lookup type FND_GRANTS_GR_TYPES keyed on GRANTEE_TYPE. A
     // null grantee type is looked up as "GLOBAL".
     if(granteeType != null)
     {
       grType = getMeaning("FND_GRANTS_GR_TYPES", granteeType); 
     }
     else
     {
       grType = getMeaning("FND_GRANTS_GR_TYPES", "GLOBAL"); 
     }
     return grType;
   }
   /**
    * getGrType derives its result from GRANTEE_TYPE. To change what that getter returns, change
    * GRANTEE_TYPE.
    */
   public void setGrType(String value)
   {
     setAttributeInternal(GRTYPE, value );
   }

 /**
  * Returns the lookup meaning of the set type, or the stored value when no set type is present
  */
 public String getPsetType()
 {
     // getSetType reads the raw SET_TYPE attribute. This method's result therefore depends on
     // SET_TYPE being populated in the same row.
     String setType = getSetType();
     String pType = (String) getAttributeInternal(PSETTYPE);
     // Here the lookup happens only when SET_TYPE is present. With SET_TYPE null, the stored
     // PSET_TYPE is returned as is. So the value set through setPsetType is visible only while
     // SET_TYPE is null.
     if(setType != null)
     {
        pType = getMeaning("FND_GRANTS_FUNCSET_TYPES", setType);
     }
     return pType;
 }
 
 public void setPsetType(String value)
 {
     setAttributeInternal(PSETTYPE, value );
 }
public String getMenuDesc()
 {
     return (String) getAttributeInternal(MENUDESC);
 }
 
  /**
   * Sets <code>value</code> as attribute value for MENU_DESC
   */
  public void setMenuDesc(String value) 
  {
    setAttributeInternal(MENUDESC, value);
  }

  public String getMenuCode()
 {
     return (String) getAttributeInternal(MENUCODE);
 }
 
  /**
   * Sets <code>value</code> as attribute value for MENU_CODE
   */
  public void setMenuCode(String value) 
  {
    setAttributeInternal(MENUCODE, value);
  }

  public String getSetType() 
  {
    return (String) getAttributeInternal(SETTYPE);
  }

  /**
   * Sets <code>value</code> as attribute value for SET_TYPE
   */
  public void setSetType(String value) 
  {
    setAttributeInternal(SETTYPE, value);
  }
  

  public String getName() 
  {
    return (String) getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for NAME
   */
  public void setName(String value) 
  {
    setAttributeInternal(NAME, value);
  }


  public String getDescription() 
  {
    return (String) getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for DESCRIPTION
   */
  public void setDescription(String value) 
  {
    setAttributeInternal(DESCRIPTION, value);
  }

}
