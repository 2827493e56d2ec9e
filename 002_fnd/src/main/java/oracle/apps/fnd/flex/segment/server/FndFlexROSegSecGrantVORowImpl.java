package oracle.apps.fnd.flex.segment.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Entity based View Object Row Implementation for FndFlexROSegSecGrantVORowImpl.
 */
public class FndFlexROSegSecGrantVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID = "$Header: FndFlexROSegSecGrantVORowImpl.java 120.0.12020000.4 2019/06/19 08:48:39 devuser noship $";
  /**
   * Runs once, when the class is initialized, and records this class's version header. The flag
   * only keeps the call's result.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,"%packagename%");

  /**
   * Attribute indexes. Each value must equal the attribute's position in the view's attribute
   * list, because getAttributeInternal and both accessor switches look attributes up by this
   * number. Inserting or reordering an attribute means renumbering every constant after it, and
   * both switches must be kept in step.
   */
  public static final int GRANTGUID = 0;
  public static final int NAME = 1;
  public static final int DESCRIPTION = 2;
  public static final int GRANTEETYPE = 3;
  public static final int GRANTEEKEY = 4;
  public static final int MENUID = 5;
  public static final int STARTDATE = 6;
  public static final int ENDDATE = 7;
  public static final int OBJECTID = 8;
  public static final int INSTANCEPK1VALUE = 9;
  public static final int INSTANCEPK2VALUE = 10;
  public static final int INSTANCEPK3VALUE = 11;
  public static final int INSTANCEPK4VALUE = 12;
  public static final int INSTANCEPK5VALUE = 13;
  public static final int INSTANCETYPE = 14;
  public static final int INSTANCESETID = 15;
  public static final int PROGRAMNAME = 16;
  public static final int PROGRAMTAG = 17;
  public static final int CTXRESPID = 18;
  public static final int CTXORGID = 19;
  public static final int PARAMETER1 = 20;
  public static final int GRANTEEORIGSYSTEM = 21;
  public static final int GRANTEEORIGSYSTEMID = 22;
  public static final int CTXSECGRPID = 23;
  public static final int PARAMETER2 = 24;
  public static final int PARAMETER3 = 25;
  public static final int PARAMETER4 = 26;
  public static final int PARAMETER5 = 27;
  public static final int PARAMETER6 = 28;
  public static final int PARAMETER7 = 29;
  public static final int PARAMETER8 = 30;
  public static final int PARAMETER9 = 31;
  public static final int PARAMETER10 = 32;
  public static final int CTXRESPAPPLID = 33;
  public static final int CREATEDBY = 34;
  public static final int CREATIONDATE = 35;
  public static final int LASTUPDATEDBY = 36;
  public static final int LASTUPDATEDATE = 37;
  public static final int LASTUPDATELOGIN = 38;
  /**
   * Indexes 39 to 42 are the calculated attributes. They sit after all the column-mapped ones, so
   * OPERATINGUNIT = 39 reads the fortieth attribute of the row.
   */
  public static final int OPERATINGUNIT = 39;
  public static final int RESPONSIBILITY = 40;
  public static final int INSTANCESETNAME = 41;
  public static final int MENUNAME = 42;

  /**
   * 
   * This is the default constructor.
   */
  public FndFlexROSegSecGrantVORowImpl()
  {
  }

  /**
   * 
   * Gets Grant entity object.
   * @return the Grant
   */
  public GrantEOImpl getGrantEO()
  {
    // Index 0 is the only entity usage this row reads. The cast throws ClassCastException if that
    // usage is not a GrantEOImpl.
    return (GrantEOImpl)getEntity(0);
  }

  /**
   * 
   * Gets the attribute value for GRANT_GUID using the alias name GrantGuid.
   * @return the GRANT_GUID
   */
  public Raw getGrantGuid()
  {
    // Every getter below casts the stored value to its declared type. A null value passes the cast
    // and is returned as null. A value of another type throws ClassCastException.
    return (Raw)getAttributeInternal(GRANTGUID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for GRANT_GUID using the alias name GrantGuid.
   * @param value value to set the GRANT_GUID
   */
  public void setGrantGuid(Raw value)
  {
    // The value is stored under index 0. The same index is used by getGrantGuid and by both
    // accessor switches, so all of them must change together.
    setAttributeInternal(GRANTGUID, value);
  }

  /**
   * 
   * Gets the attribute value for NAME using the alias name Name.
   * @return the NAME
   */
  public String getName()
  {
    return (String)getAttributeInternal(NAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for NAME using the alias name Name.
   * @param value value to set the NAME
   */
  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * 
   * Gets the attribute value for DESCRIPTION using the alias name Description.
   * @return the DESCRIPTION
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for DESCRIPTION using the alias name Description.
   * @param value value to set the DESCRIPTION
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * 
   * Gets the attribute value for GRANTEE_TYPE using the alias name GranteeType.
   * @return the GRANTEE_TYPE
   */
  public String getGranteeType()
  {
    return (String)getAttributeInternal(GRANTEETYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for GRANTEE_TYPE using the alias name GranteeType.
   * @param value value to set the GRANTEE_TYPE
   */
  public void setGranteeType(String value)
  {
    setAttributeInternal(GRANTEETYPE, value);
  }

  /**
   * 
   * Gets the attribute value for GRANTEE_KEY using the alias name GranteeKey.
   * @return the GRANTEE_KEY
   */
  public String getGranteeKey()
  {
    return (String)getAttributeInternal(GRANTEEKEY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for GRANTEE_KEY using the alias name GranteeKey.
   * @param value value to set the GRANTEE_KEY
   */
  public void setGranteeKey(String value)
  {
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**
   * 
   * Gets the attribute value for MENU_ID using the alias name MenuId.
   * @return the MENU_ID
   */
  public Number getMenuId()
  {
    // Number here is oracle.jbo.domain.Number, not java.lang.Number. Callers that need a Java
    // primitive must convert it themselves.
    return (Number)getAttributeInternal(MENUID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for MENU_ID using the alias name MenuId.
   * @param value value to set the MENU_ID
   */
  public void setMenuId(Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * 
   * Gets the attribute value for START_DATE using the alias name StartDate.
   * @return the START_DATE
   */
  public Date getStartDate()
  {
    // Date here is oracle.jbo.domain.Date, not java.util.Date.
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for START_DATE using the alias name StartDate.
   * @param value value to set the START_DATE
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * 
   * Gets the attribute value for END_DATE using the alias name EndDate.
   * @return the END_DATE
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for END_DATE using the alias name EndDate.
   * @param value value to set the END_DATE
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * 
   * Gets the attribute value for OBJECT_ID using the alias name ObjectId.
   * @return the OBJECT_ID
   */
  public Number getObjectId()
  {
    // Read by index 8. The index must stay in step with OBJECTID in the switches below.
    return (Number)getAttributeInternal(OBJECTID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for OBJECT_ID using the alias name ObjectId.
   * @param value value to set the OBJECT_ID
   */
  public void setObjectId(Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * 
   * Gets the attribute value for INSTANCEPK1VALUE using the alias name InstancePk1Value.
   * @return the INSTANCEPK1VALUE
   */
  public String getInstancePk1Value()
  {
    // The five instance key values are separate String attributes at indexes 9 to 13, kept in
    // numeric order.
    return (String)getAttributeInternal(INSTANCEPK1VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for INSTANCEPK1VALUE using the alias name InstancePk1Value.
   * @param value value to set the INSTANCEPK1VALUE
   */
  public void setInstancePk1Value(String value)
  {
    setAttributeInternal(INSTANCEPK1VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for INSTANCEPK2VALUE using the alias name InstancePk2Value.
   * @return the INSTANCEPK2VALUE
   */
  public String getInstancePk2Value()
  {
    return (String)getAttributeInternal(INSTANCEPK2VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for INSTANCEPK2VALUE using the alias name InstancePk2Value.
   * @param value value to set the INSTANCEPK2VALUE
   */
  public void setInstancePk2Value(String value)
  {
    setAttributeInternal(INSTANCEPK2VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for INSTANCEPK3VALUE using the alias name InstancePk3Value.
   * @return the INSTANCEPK3VALUE
   */
  public String getInstancePk3Value()
  {
    return (String)getAttributeInternal(INSTANCEPK3VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for INSTANCEPK3VALUE using the alias name InstancePk3Value.
   * @param value value to set the INSTANCEPK3VALUE
   */
  public void setInstancePk3Value(String value)
  {
    setAttributeInternal(INSTANCEPK3VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for INSTANCEPK4VALUE using the alias name InstancePk4Value.
   * @return the INSTANCEPK4VALUE
   */
  public String getInstancePk4Value()
  {
    return (String)getAttributeInternal(INSTANCEPK4VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for INSTANCEPK4VALUE using the alias name InstancePk4Value.
   * @param value value to set the INSTANCEPK4VALUE
   */
  public void setInstancePk4Value(String value)
  {
    setAttributeInternal(INSTANCEPK4VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for INSTANCEPK5VALUE using the alias name InstancePk5Value.
   * @return the INSTANCEPK5VALUE
   */
  public String getInstancePk5Value()
  {
    return (String)getAttributeInternal(INSTANCEPK5VALUE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for INSTANCEPK5VALUE using the alias name InstancePk5Value.
   * @param value value to set the INSTANCEPK5VALUE
   */
  public void setInstancePk5Value(String value)
  {
    setAttributeInternal(INSTANCEPK5VALUE, value);
  }

  /**
   * 
   * Gets the attribute value for INSTANCE_TYPE using the alias name InstanceType.
   * @return the INSTANCE_TYPE
   */
  public String getInstanceType()
  {
    return (String)getAttributeInternal(INSTANCETYPE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for INSTANCE_TYPE using the alias name InstanceType.
   * @param value value to set the INSTANCE_TYPE
   */
  public void setInstanceType(String value)
  {
    setAttributeInternal(INSTANCETYPE, value);
  }

  /**
   * 
   * Gets the attribute value for INSTANCE_SET_ID using the alias name InstanceSetId.
   * @return the INSTANCE_SET_ID
   */
  public Number getInstanceSetId()
  {
    // INSTANCESETID is the numeric id at index 15. The calculated INSTANCESETNAME at index 41 is a
    // separate attribute and is not derived from it in this class.
    return (Number)getAttributeInternal(INSTANCESETID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for INSTANCE_SET_ID using the alias name InstanceSetId.
   * @param value value to set the INSTANCE_SET_ID
   */
  public void setInstanceSetId(Number value)
  {
    setAttributeInternal(INSTANCESETID, value);
  }

  /**
   * 
   * Gets the attribute value for program_name using the alias name ProgramName.
   * @return the program_name
   */
  public String getProgramName()
  {
    return (String)getAttributeInternal(PROGRAMNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for program_name using the alias name ProgramName.
   * @param value value to set the program_name
   */
  public void setProgramName(String value)
  {
    setAttributeInternal(PROGRAMNAME, value);
  }

  /**
   * 
   * Gets the attribute value for program_tag using the alias name ProgramTag.
   * @return the program_tag
   */
  public String getProgramTag()
  {
    return (String)getAttributeInternal(PROGRAMTAG);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for program_tag using the alias name ProgramTag.
   * @param value value to set the program_tag
   */
  public void setProgramTag(String value)
  {
    setAttributeInternal(PROGRAMTAG, value);
  }

  /**
   * 
   * Gets the attribute value for ctx_resp_id using the alias name CtxRespId.
   * @return the ctx_resp_id
   */
  public Number getCtxRespId()
  {
    return (Number)getAttributeInternal(CTXRESPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ctx_resp_id using the alias name CtxRespId.
   * @param value value to set the ctx_resp_id
   */
  public void setCtxRespId(Number value)
  {
    setAttributeInternal(CTXRESPID, value);
  }

  /**
   * 
   * Gets the attribute value for ctx_org_id using the alias name CtxOrgId.
   * @return the ctx_org_id
   */
  public Number getCtxOrgId()
  {
    return (Number)getAttributeInternal(CTXORGID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ctx_org_id using the alias name CtxOrgId.
   * @param value value to set the ctx_org_id
   */
  public void setCtxOrgId(Number value)
  {
    setAttributeInternal(CTXORGID, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER1 using the alias name Parameter1.
   * @return the PARAMETER1
   */
  public String getParameter1()
  {
    // PARAMETER1 is at index 20, but PARAMETER2 to PARAMETER10 start at index 24. The parameter
    // indexes are not contiguous, so they cannot be computed by adding an offset to PARAMETER1.
    return (String)getAttributeInternal(PARAMETER1);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER1 using the alias name Parameter1.
   * @param value value to set the PARAMETER1
   */
  public void setParameter1(String value)
  {
    setAttributeInternal(PARAMETER1, value);
  }

  /**
   * 
   * Gets the attribute value for grantee_orig_system using the alias name GranteeOrigSystem.
   * @return the grantee_orig_system
   */
  public String getGranteeOrigSystem()
  {
    return (String)getAttributeInternal(GRANTEEORIGSYSTEM);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for grantee_orig_system using the alias name GranteeOrigSystem.
   * @param value value to set the grantee_orig_system
   */
  public void setGranteeOrigSystem(String value)
  {
    setAttributeInternal(GRANTEEORIGSYSTEM, value);
  }

  /**
   * 
   * Gets the attribute value for grantee_orig_system_id using the alias name GranteeOrigSystemId.
   * @return the grantee_orig_system_id
   */
  public Number getGranteeOrigSystemId()
  {
    return (Number)getAttributeInternal(GRANTEEORIGSYSTEMID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for grantee_orig_system_id using the alias name GranteeOrigSystemId.
   * @param value value to set the grantee_orig_system_id
   */
  public void setGranteeOrigSystemId(Number value)
  {
    setAttributeInternal(GRANTEEORIGSYSTEMID, value);
  }

  /**
   * 
   * Gets the attribute value for ctx_secgrp_id using the alias name CtxSecgrpId.
   * @return the ctx_secgrp_id
   */
  public Number getCtxSecgrpId()
  {
    // Read by index 23, which lies between PARAMETER1 and PARAMETER2 in the attribute order.
    return (Number)getAttributeInternal(CTXSECGRPID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ctx_secgrp_id using the alias name CtxSecgrpId.
   * @param value value to set the ctx_secgrp_id
   */
  public void setCtxSecgrpId(Number value)
  {
    setAttributeInternal(CTXSECGRPID, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER2 using the alias name Parameter2.
   * @return the PARAMETER2
   */
  public String getParameter2()
  {
    return (String)getAttributeInternal(PARAMETER2);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER2 using the alias name Parameter2.
   * @param value value to set the PARAMETER2
   */
  public void setParameter2(String value)
  {
    setAttributeInternal(PARAMETER2, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER3 using the alias name Parameter3.
   * @return the PARAMETER3
   */
  public String getParameter3()
  {
    return (String)getAttributeInternal(PARAMETER3);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER3 using the alias name Parameter3.
   * @param value value to set the PARAMETER3
   */
  public void setParameter3(String value)
  {
    setAttributeInternal(PARAMETER3, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER4 using the alias name Parameter4.
   * @return the PARAMETER4
   */
  public String getParameter4()
  {
    return (String)getAttributeInternal(PARAMETER4);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER4 using the alias name Parameter4.
   * @param value value to set the PARAMETER4
   */
  public void setParameter4(String value)
  {
    setAttributeInternal(PARAMETER4, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER5 using the alias name Parameter5.
   * @return the PARAMETER5
   */
  public String getParameter5()
  {
    return (String)getAttributeInternal(PARAMETER5);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER5 using the alias name Parameter5.
   * @param value value to set the PARAMETER5
   */
  public void setParameter5(String value)
  {
    setAttributeInternal(PARAMETER5, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER6 using the alias name Parameter6.
   * @return the PARAMETER6
   */
  public String getParameter6()
  {
    return (String)getAttributeInternal(PARAMETER6);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER6 using the alias name Parameter6.
   * @param value value to set the PARAMETER6
   */
  public void setParameter6(String value)
  {
    setAttributeInternal(PARAMETER6, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER7 using the alias name Parameter7.
   * @return the PARAMETER7
   */
  public String getParameter7()
  {
    return (String)getAttributeInternal(PARAMETER7);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER7 using the alias name Parameter7.
   * @param value value to set the PARAMETER7
   */
  public void setParameter7(String value)
  {
    setAttributeInternal(PARAMETER7, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER8 using the alias name Parameter8.
   * @return the PARAMETER8
   */
  public String getParameter8()
  {
    return (String)getAttributeInternal(PARAMETER8);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER8 using the alias name Parameter8.
   * @param value value to set the PARAMETER8
   */
  public void setParameter8(String value)
  {
    setAttributeInternal(PARAMETER8, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER9 using the alias name Parameter9.
   * @return the PARAMETER9
   */
  public String getParameter9()
  {
    return (String)getAttributeInternal(PARAMETER9);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER9 using the alias name Parameter9.
   * @param value value to set the PARAMETER9
   */
  public void setParameter9(String value)
  {
    setAttributeInternal(PARAMETER9, value);
  }

  /**
   * 
   * Gets the attribute value for PARAMETER10 using the alias name Parameter10.
   * @return the PARAMETER10
   */
  public String getParameter10()
  {
    return (String)getAttributeInternal(PARAMETER10);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for PARAMETER10 using the alias name Parameter10.
   * @param value value to set the PARAMETER10
   */
  public void setParameter10(String value)
  {
    setAttributeInternal(PARAMETER10, value);
  }

  /**
   * 
   * Gets the attribute value for ctx_resp_appl_id using the alias name CtxRespApplId.
   * @return the ctx_resp_appl_id
   */
  public Number getCtxRespApplId()
  {
    // CTXRESPAPPLID is at index 33, after PARAMETER10 and away from CTXRESPID at 18.
    return (Number)getAttributeInternal(CTXRESPAPPLID);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for ctx_resp_appl_id using the alias name CtxRespApplId.
   * @param value value to set the ctx_resp_appl_id
   */
  public void setCtxRespApplId(Number value)
  {
    setAttributeInternal(CTXRESPAPPLID, value);
  }

  /**
   * 
   * Gets the attribute value for CREATED_BY using the alias name CreatedBy.
   * @return the CREATED_BY
   */
  public Number getCreatedBy()
  {
    // The who-columns are at indexes 34 to 38, and their setters accept any value of the declared
    // type. This class applies no defaulting of its own.
    return (Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy.
   * @param value value to set the CREATED_BY
   */
  public void setCreatedBy(Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for CREATION_DATE using the alias name CreationDate.
   * @return the CREATION_DATE
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate.
   * @param value value to set the CREATION_DATE
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * 
   * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
   * @return the LAST_UPDATED_BY
   */
  public Number getLastUpdatedBy()
  {
    return (Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
   * @param value value to set the LAST_UPDATED_BY
   */
  public void setLastUpdatedBy(Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * 
   * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
   * @return the LAST_UPDATE_DATE
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
   * @param value value to set the LAST_UPDATE_DATE
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * 
   * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
   * @return the LAST_UPDATE_LOGIN
   */
  public Number getLastUpdateLogin()
  {
    return (Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
   * @param value value to set the LAST_UPDATE_LOGIN
   */
  public void setLastUpdateLogin(Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }
  /**
   * 
   * Gets the attribute value for the calculated attribute OperatingUnit
   * @return the OperatingUnit
   */
  public String getOperatingUnit()
  {
    // Calculated attribute at index 39. It is read the same way as the column-mapped attributes,
    // through getAttributeInternal.
    return (String)getAttributeInternal(OPERATINGUNIT);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute OperatingUnit.
   * @param value value to set the OperatingUnit
   */
  public void setOperatingUnit(String value)
  {
    // Uses the same index-based setter as the column attributes. This class adds no check that
    // blocks writing a calculated value.
    setAttributeInternal(OPERATINGUNIT, value);
  }
  /**
   * 
   * Gets the attribute value for the calculated attribute Responsibility
   * @return the Responsibility
   */
  public String getResponsibility()
  {
    return (String)getAttributeInternal(RESPONSIBILITY);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute Responsibility.
   * @param value value to set the Responsibility
   */
  public void setResponsibility(String value)
  {
    setAttributeInternal(RESPONSIBILITY, value);
  }
  /**
   * 
   * Gets the attribute value for the calculated attribute InstanceSetName
   * @return the InstanceSetName
   */
  public String getInstanceSetName()
  {
    return (String)getAttributeInternal(INSTANCESETNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute InstanceSetName.
   * @param value value to set the InstanceSetName
   */
  public void setInstanceSetName(String value)
  {
    setAttributeInternal(INSTANCESETNAME, value);
  }
  /**
   * 
   * Gets the attribute value for the calculated attribute MenuName
   * @return the MenuName
   */
  public String getMenuName()
  {
    // MENUNAME (42) is the highest index handled here. Any larger index falls to the superclass in
    // both switches.
    return (String)getAttributeInternal(MENUNAME);
  }

  /**
   * 
   * Sets <code>value</code> as attribute value for the calculated attribute MenuName.
   * @param value value to set the MenuName
   */
  public void setMenuName(String value)
  {
    setAttributeInternal(MENUNAME, value);
  }

  /**
   * 
   * getAttrInvokeAccessor: returns the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
  protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
  {
    // The framework calls this for index-based reads. Each case must use the same constant as the
    // getter it calls, or a read by index returns another attribute's value.
    switch (index)
    {
    case GRANTGUID:
      return getGrantGuid();
    case NAME:
      return getName();
    case DESCRIPTION:
      return getDescription();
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
    case INSTANCETYPE:
      return getInstanceType();
    case INSTANCESETID:
      return getInstanceSetId();
    case PROGRAMNAME:
      return getProgramName();
    case PROGRAMTAG:
      return getProgramTag();
    case CTXRESPID:
      return getCtxRespId();
    case CTXORGID:
      return getCtxOrgId();
    case PARAMETER1:
      return getParameter1();
    case GRANTEEORIGSYSTEM:
      return getGranteeOrigSystem();
    case GRANTEEORIGSYSTEMID:
      return getGranteeOrigSystemId();
    case CTXSECGRPID:
      return getCtxSecgrpId();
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
    case CTXRESPAPPLID:
      return getCtxRespApplId();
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
    case OPERATINGUNIT:
      return getOperatingUnit();
    case RESPONSIBILITY:
      return getResponsibility();
    case INSTANCESETNAME:
      return getInstanceSetName();
    case MENUNAME:
      return getMenuName();
    // Indexes with no case here are handled by OAViewRowImpl.
    default:
      return super.getAttrInvokeAccessor(index, attrDef);
      }
  }

  /** 
   * 
   * setAttrInvokeAccessor: assigns the attribute value for the given index.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute 
   * @param attrDef the attribute
   * @throws Exception
   */
  protected void setAttrInvokeAccessor(int index, 
                                       Object value, 
                                       AttributeDefImpl attrDef) throws Exception
  {
      // The framework calls this for index-based writes. Each cast throws ClassCastException when
      // the value has the wrong type, for example a String passed for MENUID. A null value passes
      // every cast and is stored as null.
      switch (index)
      {
      case GRANTGUID:
        // GrantGuid accepts only an oracle.jbo.domain.Raw. A byte array or String fails the cast.
        setGrantGuid((Raw)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case GRANTEETYPE:
        setGranteeType((String)value);
        return;
      case GRANTEEKEY:
        setGranteeKey((String)value);
        return;
      case MENUID:
        setMenuId((Number)value);
        return;
      case STARTDATE:
        setStartDate((Date)value);
        return;
      case ENDDATE:
        setEndDate((Date)value);
        return;
      case OBJECTID:
        setObjectId((Number)value);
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
      case INSTANCETYPE:
        setInstanceType((String)value);
        return;
      case INSTANCESETID:
        setInstanceSetId((Number)value);
        return;
      case PROGRAMNAME:
        setProgramName((String)value);
        return;
      case PROGRAMTAG:
        setProgramTag((String)value);
        return;
      case CTXRESPID:
        setCtxRespId((Number)value);
        return;
      case CTXORGID:
        setCtxOrgId((Number)value);
        return;
      case PARAMETER1:
        setParameter1((String)value);
        return;
      case GRANTEEORIGSYSTEM:
        setGranteeOrigSystem((String)value);
        return;
      case GRANTEEORIGSYSTEMID:
        setGranteeOrigSystemId((Number)value);
        return;
      case CTXSECGRPID:
        setCtxSecgrpId((Number)value);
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
      case CTXRESPAPPLID:
        setCtxRespApplId((Number)value);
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
      case OPERATINGUNIT:
        setOperatingUnit((String)value);
        return;
      case RESPONSIBILITY:
        setResponsibility((String)value);
        return;
      case INSTANCESETNAME:
        setInstanceSetName((String)value);
        return;
      case MENUNAME:
        setMenuName((String)value);
        return;
      // Indexes with no case here are passed to OAViewRowImpl unchanged.
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
      }
  }
}
