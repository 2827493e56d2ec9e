package oracle.apps.fnd.rep.admin.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.security.grants.server.GrantEOImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: GrantsVORowImpl.java
// ---    NOTE:
// ---    THIS IS A VIEW ROW CLASS
// ---------------------------------------------------------------------
public class GrantsVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: GrantsVORowImpl.java 120.0 2005/09/02 08:45:30 appldev noship $";
  /**
   * Initializing this field calls recordClassVersion once, when the class loads; nothing in this
   * class reads the flag.
   */
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  /**
   * Attribute indexes run from 0 to 38 with no gaps. getAttributeInternal, setAttributeInternal
   * and both switches below look attributes up by these numbers. Each number must keep matching
   * its attribute's position in this view's definition. Inserting a constant in the middle shifts
   * every later index by one, so a getter would then read a neighbouring attribute.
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
  protected static final int GRANTEEORIGSYSTEM = 21;
  protected static final int GRANTEEORIGSYSTEMID = 22;
  protected static final int CTXSECGRPID = 23;
  protected static final int CTXRESPID = 24;
  protected static final int CTXRESPAPPLID = 25;
  protected static final int CTXORGID = 26;
  /**
   * Ten string parameter slots fill indexes 27 to 36. PARAMETER1 starts at 27, so PARAMETERn is 26
   * + n; for example, PARAMETER10 is 36.
   */
  protected static final int PARAMETER1 = 27;
  protected static final int PARAMETER2 = 28;
  protected static final int PARAMETER3 = 29;
  protected static final int PARAMETER4 = 30;
  protected static final int PARAMETER5 = 31;
  protected static final int PARAMETER6 = 32;
  protected static final int PARAMETER7 = 33;
  protected static final int PARAMETER8 = 34;
  protected static final int PARAMETER9 = 35;
  protected static final int PARAMETER10 = 36;
  /**
   * NAME and DESCRIPTION come after the grant columns, at 37 and 38. DESCRIPTION is the highest
   * index, so the row has 39 typed attributes. In both switches, any index of 39 or more goes to
   * the superclass.
   */
  protected static final int NAME = 37;
  protected static final int DESCRIPTION = 38;

  public GrantsVORowImpl()
  {
  }

  /**
   * Gets the first entity of this row as a GrantEO.
   */
   public GrantEOImpl getGrantEO() {
    // Only entity usage 0 has an accessor here. The cast throws ClassCastException unless that
    // usage holds a GrantEOImpl.
    return (GrantEOImpl)getEntity(0);
   }


  /**
   * Gets the attribute value for the attribute GrantGuid
   */
  public oracle.jbo.domain.Raw getGrantGuid()
  {
    // GrantGuid is held as a Raw, not a String. The cast lets null through, so an unset attribute
    // returns null. Any other stored type throws ClassCastException.
    return (oracle.jbo.domain.Raw)getAttributeInternal(GRANTGUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GrantGuid
   */
  public void setGrantGuid(oracle.jbo.domain.Raw value)
  {
    // The value is stored at index 0. The only type check on a direct call is the parameter type.
    setAttributeInternal(GRANTGUID, value);
  }

  /**
   * Gets the attribute value for the attribute GranteeType
   */
  public java.lang.String getGranteeType()
  {
    return (java.lang.String)getAttributeInternal(GRANTEETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GranteeType
   */
  public void setGranteeType(java.lang.String value)
  {
    setAttributeInternal(GRANTEETYPE, value);
  }

  /**
   * Gets the attribute value for the attribute GranteeKey
   */
  public java.lang.String getGranteeKey()
  {
    return (java.lang.String)getAttributeInternal(GRANTEEKEY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GranteeKey
   */
  public void setGranteeKey(java.lang.String value)
  {
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**
   * Gets the attribute value for the attribute MenuId
   */
  public oracle.jbo.domain.Number getMenuId()
  {
    // Id and who attributes use oracle.jbo.domain.Number, not a Java primitive. An empty attribute
    // comes back as null, so callers check before converting it.
    return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute MenuId
   */
  public void setMenuId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**
   * Gets the attribute value for the attribute StartDate
   */
  public oracle.jbo.domain.Date getStartDate()
  {
    // StartDate and EndDate are separate oracle.jbo.domain.Date values. No code in this class
    // compares one with the other.
    return (oracle.jbo.domain.Date)getAttributeInternal(STARTDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute StartDate
   */
  public void setStartDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**
   * Gets the attribute value for the attribute EndDate
   */
  public oracle.jbo.domain.Date getEndDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(ENDDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute EndDate
   */
  public void setEndDate(oracle.jbo.domain.Date value)
  {
    // This setter does not check the new EndDate against StartDate. Any ordering rule has to hold
    // outside this class.
    setAttributeInternal(ENDDATE, value);
  }

  /**
   * Gets the attribute value for the attribute ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**
   * Gets the attribute value for the attribute InstanceType
   */
  public java.lang.String getInstanceType()
  {
    return (java.lang.String)getAttributeInternal(INSTANCETYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstanceType
   */
  public void setInstanceType(java.lang.String value)
  {
    setAttributeInternal(INSTANCETYPE, value);
  }

  /**
   * Gets the attribute value for the attribute InstanceSetId
   */
  public oracle.jbo.domain.Number getInstanceSetId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTANCESETID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstanceSetId
   */
  public void setInstanceSetId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INSTANCESETID, value);
  }

  /**
   * Gets the attribute value for the attribute InstancePk1Value
   */
  public java.lang.String getInstancePk1Value()
  {
    // All five instance key values are held as strings, at indexes 9 to 13, whatever type the
    // keyed column has.
    return (java.lang.String)getAttributeInternal(INSTANCEPK1VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk1Value
   */
  public void setInstancePk1Value(java.lang.String value)
  {
    setAttributeInternal(INSTANCEPK1VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute InstancePk2Value
   */
  public java.lang.String getInstancePk2Value()
  {
    return (java.lang.String)getAttributeInternal(INSTANCEPK2VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk2Value
   */
  public void setInstancePk2Value(java.lang.String value)
  {
    setAttributeInternal(INSTANCEPK2VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute InstancePk3Value
   */
  public java.lang.String getInstancePk3Value()
  {
    return (java.lang.String)getAttributeInternal(INSTANCEPK3VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk3Value
   */
  public void setInstancePk3Value(java.lang.String value)
  {
    setAttributeInternal(INSTANCEPK3VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute InstancePk4Value
   */
  public java.lang.String getInstancePk4Value()
  {
    return (java.lang.String)getAttributeInternal(INSTANCEPK4VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk4Value
   */
  public void setInstancePk4Value(java.lang.String value)
  {
    setAttributeInternal(INSTANCEPK4VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute InstancePk5Value
   */
  public java.lang.String getInstancePk5Value()
  {
    return (java.lang.String)getAttributeInternal(INSTANCEPK5VALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute InstancePk5Value
   */
  public void setInstancePk5Value(java.lang.String value)
  {
    setAttributeInternal(INSTANCEPK5VALUE, value);
  }

  /**
   * Gets the attribute value for the attribute ProgramName
   */
  public java.lang.String getProgramName()
  {
    return (java.lang.String)getAttributeInternal(PROGRAMNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ProgramName
   */
  public void setProgramName(java.lang.String value)
  {
    setAttributeInternal(PROGRAMNAME, value);
  }

  /**
   * Gets the attribute value for the attribute ProgramTag
   */
  public java.lang.String getProgramTag()
  {
    return (java.lang.String)getAttributeInternal(PROGRAMTAG);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute ProgramTag
   */
  public void setProgramTag(java.lang.String value)
  {
    setAttributeInternal(PROGRAMTAG, value);
  }

  /**
   * Gets the attribute value for the attribute CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    // The audit attributes at indexes 16 to 20 have public setters like every other attribute.
    // Nothing in this class restricts writing them.
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**
   * Gets the attribute value for the attribute CreationDate
   */
  public oracle.jbo.domain.Date getCreationDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(CREATIONDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CreationDate
   */
  public void setCreationDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdateDate
   */
  public oracle.jbo.domain.Date getLastUpdateDate()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdateDate
   */
  public void setLastUpdateDate(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**
   * Gets the attribute value for the attribute LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**
   * Gets the attribute value for the attribute GranteeOrigSystem
   */
  public java.lang.String getGranteeOrigSystem()
  {
    return (java.lang.String)getAttributeInternal(GRANTEEORIGSYSTEM);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GranteeOrigSystem
   */
  public void setGranteeOrigSystem(java.lang.String value)
  {
    setAttributeInternal(GRANTEEORIGSYSTEM, value);
  }

  /**
   * Gets the attribute value for the attribute GranteeOrigSystemId
   */
  public oracle.jbo.domain.Number getGranteeOrigSystemId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(GRANTEEORIGSYSTEMID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute GranteeOrigSystemId
   */
  public void setGranteeOrigSystemId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(GRANTEEORIGSYSTEMID, value);
  }

  /**
   * Gets the attribute value for the attribute CtxSecgrpId
   */
  public oracle.jbo.domain.Number getCtxSecgrpId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CTXSECGRPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CtxSecgrpId
   */
  public void setCtxSecgrpId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CTXSECGRPID, value);
  }

  /**
   * Gets the attribute value for the attribute CtxRespId
   */
  public oracle.jbo.domain.Number getCtxRespId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CTXRESPID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CtxRespId
   */
  public void setCtxRespId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CTXRESPID, value);
  }

  /**
   * Gets the attribute value for the attribute CtxRespApplId
   */
  public oracle.jbo.domain.Number getCtxRespApplId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CTXRESPAPPLID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CtxRespApplId
   */
  public void setCtxRespApplId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CTXRESPAPPLID, value);
  }

  /**
   * Gets the attribute value for the attribute CtxOrgId
   */
  public oracle.jbo.domain.Number getCtxOrgId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CTXORGID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute CtxOrgId
   */
  public void setCtxOrgId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CTXORGID, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter1
   */
  public java.lang.String getParameter1()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER1);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter1
   */
  public void setParameter1(java.lang.String value)
  {
    setAttributeInternal(PARAMETER1, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter2
   */
  public java.lang.String getParameter2()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER2);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter2
   */
  public void setParameter2(java.lang.String value)
  {
    setAttributeInternal(PARAMETER2, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter3
   */
  public java.lang.String getParameter3()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER3);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter3
   */
  public void setParameter3(java.lang.String value)
  {
    setAttributeInternal(PARAMETER3, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter4
   */
  public java.lang.String getParameter4()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER4);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter4
   */
  public void setParameter4(java.lang.String value)
  {
    setAttributeInternal(PARAMETER4, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter5
   */
  public java.lang.String getParameter5()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER5);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter5
   */
  public void setParameter5(java.lang.String value)
  {
    setAttributeInternal(PARAMETER5, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter6
   */
  public java.lang.String getParameter6()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER6);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter6
   */
  public void setParameter6(java.lang.String value)
  {
    setAttributeInternal(PARAMETER6, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter7
   */
  public java.lang.String getParameter7()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER7);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter7
   */
  public void setParameter7(java.lang.String value)
  {
    setAttributeInternal(PARAMETER7, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter8
   */
  public java.lang.String getParameter8()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER8);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter8
   */
  public void setParameter8(java.lang.String value)
  {
    setAttributeInternal(PARAMETER8, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter9
   */
  public java.lang.String getParameter9()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER9);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter9
   */
  public void setParameter9(java.lang.String value)
  {
    setAttributeInternal(PARAMETER9, value);
  }

  /**
   * Gets the attribute value for the attribute Parameter10
   */
  public java.lang.String getParameter10()
  {
    return (java.lang.String)getAttributeInternal(PARAMETER10);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Parameter10
   */
  public void setParameter10(java.lang.String value)
  {
    setAttributeInternal(PARAMETER10, value);
  }

  /**
   * Gets the attribute value for the attribute Name
   */
  public java.lang.String getName()
  {
    return (java.lang.String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Name
   */
  public void setName(java.lang.String value)
  {
    setAttributeInternal(NAME, value);
  }

  /**
   * Gets the attribute value for the attribute Description
   */
  public java.lang.String getDescription()
  {
    return (java.lang.String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as the attribute value for the attribute Description
   */
  public void setDescription(java.lang.String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**
   * Gets an attribute value by index through its getter.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // The framework reads attributes by index through this switch, so it goes through the typed
    // getters above. Overriding a getter therefore also changes what an index-based read returns.
    switch (index)
    {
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
      default:
        // Indexes not listed here, such as 39 or above, are passed to the superclass unchanged.
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * Sets an attribute value by index through its setter.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Each case casts value to its attribute's type before calling the setter. A value of another
    // type throws ClassCastException, and nothing is set. A null value passes the cast and reaches
    // the setter.
    switch (index)
    {
      case GRANTGUID:
        setGrantGuid((oracle.jbo.domain.Raw)value);
        // Each case returns at once, so control never falls into the next case or into the
        // superclass call.
        return;
      case GRANTEETYPE:
        setGranteeType((java.lang.String)value);
        return;
      case GRANTEEKEY:
        setGranteeKey((java.lang.String)value);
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
        setInstanceType((java.lang.String)value);
        return;
      case INSTANCESETID:
        setInstanceSetId((oracle.jbo.domain.Number)value);
        return;
      case INSTANCEPK1VALUE:
        setInstancePk1Value((java.lang.String)value);
        return;
      case INSTANCEPK2VALUE:
        setInstancePk2Value((java.lang.String)value);
        return;
      case INSTANCEPK3VALUE:
        setInstancePk3Value((java.lang.String)value);
        return;
      case INSTANCEPK4VALUE:
        setInstancePk4Value((java.lang.String)value);
        return;
      case INSTANCEPK5VALUE:
        setInstancePk5Value((java.lang.String)value);
        return;
      case PROGRAMNAME:
        setProgramName((java.lang.String)value);
        return;
      case PROGRAMTAG:
        setProgramTag((java.lang.String)value);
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
      case GRANTEEORIGSYSTEM:
        setGranteeOrigSystem((java.lang.String)value);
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
      case PARAMETER1:
        setParameter1((java.lang.String)value);
        return;
      case PARAMETER2:
        setParameter2((java.lang.String)value);
        return;
      case PARAMETER3:
        setParameter3((java.lang.String)value);
        return;
      case PARAMETER4:
        setParameter4((java.lang.String)value);
        return;
      case PARAMETER5:
        setParameter5((java.lang.String)value);
        return;
      case PARAMETER6:
        setParameter6((java.lang.String)value);
        return;
      case PARAMETER7:
        setParameter7((java.lang.String)value);
        return;
      case PARAMETER8:
        setParameter8((java.lang.String)value);
        return;
      case PARAMETER9:
        setParameter9((java.lang.String)value);
        return;
      case PARAMETER10:
        setParameter10((java.lang.String)value);
        return;
      case NAME:
        setName((java.lang.String)value);
        return;
      case DESCRIPTION:
        setDescription((java.lang.String)value);
        return;
      default:
        // Unlisted indexes go to the superclass. The return keeps the method's exit uniform with
        // the cases above.
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

}
