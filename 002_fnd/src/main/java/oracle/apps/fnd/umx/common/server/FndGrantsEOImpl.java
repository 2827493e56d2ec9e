package oracle.apps.fnd.umx.common.server;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.sql.Types;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OARowValException;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.server.OAEntityDefImpl;
import oracle.apps.fnd.framework.server.OAPlsqlEntityImpl;
import oracle.jbo.Key;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jbo.server.EntityDefImpl;
import oracle.jdbc.OracleCallableStatement;

/**
 * Entity Object support for Grants. It extends the OA Plsql Entity Object
 * Implementation and creates, updates and deletes grants through
 * FND_GRANTS_PKG.
 */
public class FndGrantsEOImpl extends OAPlsqlEntityImpl
{
  /**
   * These indexes must match the attribute order in the FndGrantsEO definition. They must also
   * match the case numbers in getAttrInvokeAccessor and setAttrInvokeAccessor. Reordering one
   * without the others maps values to the wrong attribute.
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
  protected static final int MENUNAME = 37;
  protected static final int OBJECTNAME = 38;
  protected static final int INSTANCESETNAME = 39;
  protected static final int DESCRIPTION = 40;
  protected static final int NAME = 41;


  public static final String RCS_ID="$Header: FndGrantsEOImpl.java 120.5 2010/03/31 10:22:51 builder ship $";
  public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

  private static OAEntityDefImpl mDefinitionObject;

  /**This is the default constructor (do not remove)
   */
  public FndGrantsEOImpl()
  {
  }

  /**Retrieves the definition object for this instance class.
   */
  public static synchronized EntityDefImpl getDefinitionObject()
  {
    // The synchronized static method makes the definition lookup happen once per class loader.
    // Every later call returns the same cached object.
    if (mDefinitionObject == null)
    {
      // The name passed here must be the full name of the entity definition, or the cast and later
      // lookups have nothing to work with.
      mDefinitionObject = (OAEntityDefImpl)
 EntityDefImpl.findDefObject("oracle.apps.fnd.umx.common.server.FndGrantsEO");
    }
    return mDefinitionObject;
  }

  /**Gets the attribute value for GRANTGUID using the alias name GrantGuid
   */
  public Raw getGrantGuid()
  {
    return (Raw)getAttributeInternal(GRANTGUID);
  }

  /**Sets <code>value</code> as attribute value for GRANTGUID using the alias name GrantGuid
   */
  public void setGrantGuid(Raw value)
  {
    setAttributeInternal(GRANTGUID, value);
  }

  /**Gets the attribute value for GRANTEETYPE using the alias name GranteeType
   */
  public String getGranteeType()
  {
    return (String)getAttributeInternal(GRANTEETYPE);
  }

  /**Sets <code>value</code> as attribute value for GRANTEETYPE using the alias name GranteeType
   */
  public void setGranteeType(String value)
  {
    setAttributeInternal(GRANTEETYPE, value);
  }

  /**Gets the attribute value for GRANTEEKEY using the alias name GranteeKey
   */
  public String getGranteeKey()
  {
    return (String)getAttributeInternal(GRANTEEKEY);
  }

  /**Sets <code>value</code> as attribute value for GRANTEEKEY using the alias name GranteeKey
   */
  public void setGranteeKey(String value)
  {
    setAttributeInternal(GRANTEEKEY, value);
  }

  /**Gets the attribute value for MENUID using the alias name MenuId
   */
  public oracle.jbo.domain.Number getMenuId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  /**Sets <code>value</code> as attribute value for MENUID using the alias name MenuId
   */
  public void setMenuId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  /**Gets the attribute value for STARTDATE using the alias name StartDate
   */
  public Date getStartDate()
  {
    return (Date)getAttributeInternal(STARTDATE);
  }

  /**Sets <code>value</code> as attribute value for STARTDATE using the alias name StartDate
   */
  public void setStartDate(Date value)
  {
    setAttributeInternal(STARTDATE, value);
  }

  /**Gets the attribute value for ENDDATE using the alias name EndDate
   */
  public Date getEndDate()
  {
    return (Date)getAttributeInternal(ENDDATE);
  }

  /**Sets <code>value</code> as attribute value for ENDDATE using the alias name EndDate
   */
  public void setEndDate(Date value)
  {
    setAttributeInternal(ENDDATE, value);
  }

  /**Gets the attribute value for OBJECTID using the alias name ObjectId
   */
  public oracle.jbo.domain.Number getObjectId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(OBJECTID);
  }

  /**Sets <code>value</code> as attribute value for OBJECTID using the alias name ObjectId
   */
  public void setObjectId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(OBJECTID, value);
  }

  /**Gets the attribute value for INSTANCETYPE using the alias name InstanceType
   */
  public String getInstanceType()
  {
    return (String)getAttributeInternal(INSTANCETYPE);
  }

  /**Sets <code>value</code> as attribute value for INSTANCETYPE using the alias name InstanceType
   */
  public void setInstanceType(String value)
  {
    setAttributeInternal(INSTANCETYPE, value);
  }

  /**Gets the attribute value for INSTANCESETID using the alias name InstanceSetId
   */
  public oracle.jbo.domain.Number getInstanceSetId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(INSTANCESETID);
  }

  /**Sets <code>value</code> as attribute value for INSTANCESETID using the alias name InstanceSetId
   */
  public void setInstanceSetId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(INSTANCESETID, value);
  }

  /**Gets the attribute value for INSTANCEPK1VALUE using the alias name InstancePk1Value
   */
  public String getInstancePk1Value()
  {
    return (String)getAttributeInternal(INSTANCEPK1VALUE);
  }

  /**Sets <code>value</code> as attribute value for INSTANCEPK1VALUE using the alias name InstancePk1Value
   */
  public void setInstancePk1Value(String value)
  {
    setAttributeInternal(INSTANCEPK1VALUE, value);
  }

  /**Gets the attribute value for INSTANCEPK2VALUE using the alias name InstancePk2Value
   */
  public String getInstancePk2Value()
  {
    return (String)getAttributeInternal(INSTANCEPK2VALUE);
  }

  /**Sets <code>value</code> as attribute value for INSTANCEPK2VALUE using the alias name InstancePk2Value
   */
  public void setInstancePk2Value(String value)
  {
    setAttributeInternal(INSTANCEPK2VALUE, value);
  }

  /**Gets the attribute value for INSTANCEPK3VALUE using the alias name InstancePk3Value
   */
  public String getInstancePk3Value()
  {
    return (String)getAttributeInternal(INSTANCEPK3VALUE);
  }

  /**Sets <code>value</code> as attribute value for INSTANCEPK3VALUE using the alias name InstancePk3Value
   */
  public void setInstancePk3Value(String value)
  {
    setAttributeInternal(INSTANCEPK3VALUE, value);
  }

  /**Gets the attribute value for INSTANCEPK4VALUE using the alias name InstancePk4Value
   */
  public String getInstancePk4Value()
  {
    return (String)getAttributeInternal(INSTANCEPK4VALUE);
  }

  /**Sets <code>value</code> as attribute value for INSTANCEPK4VALUE using the alias name InstancePk4Value
   */
  public void setInstancePk4Value(String value)
  {
    setAttributeInternal(INSTANCEPK4VALUE, value);
  }

  /**Gets the attribute value for INSTANCEPK5VALUE using the alias name InstancePk5Value
   */
  public String getInstancePk5Value()
  {
    return (String)getAttributeInternal(INSTANCEPK5VALUE);
  }

  /**Sets <code>value</code> as attribute value for INSTANCEPK5VALUE using the alias name InstancePk5Value
   */
  public void setInstancePk5Value(String value)
  {
    setAttributeInternal(INSTANCEPK5VALUE, value);
  }

  /**Gets the attribute value for PROGRAMNAME using the alias name ProgramName
   */
  public String getProgramName()
  {
    return (String)getAttributeInternal(PROGRAMNAME);
  }

  /**Sets <code>value</code> as attribute value for PROGRAMNAME using the alias name ProgramName
   */
  public void setProgramName(String value)
  {
    setAttributeInternal(PROGRAMNAME, value);
  }

  /**Gets the attribute value for PROGRAMTAG using the alias name ProgramTag
   */
  public String getProgramTag()
  {
    return (String)getAttributeInternal(PROGRAMTAG);
  }

  /**Sets <code>value</code> as attribute value for PROGRAMTAG using the alias name ProgramTag
   */
  public void setProgramTag(String value)
  {
    setAttributeInternal(PROGRAMTAG, value);
  }

  /**Gets the attribute value for CREATEDBY using the alias name CreatedBy
   */
  public oracle.jbo.domain.Number getCreatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
  }

  /**Sets <code>value</code> as attribute value for CREATEDBY using the alias name CreatedBy
   */
  public void setCreatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CREATEDBY, value);
  }

  /**Gets the attribute value for CREATIONDATE using the alias name CreationDate
   */
  public Date getCreationDate()
  {
    return (Date)getAttributeInternal(CREATIONDATE);
  }

  /**Sets <code>value</code> as attribute value for CREATIONDATE using the alias name CreationDate
   */
  public void setCreationDate(Date value)
  {
    setAttributeInternal(CREATIONDATE, value);
  }

  /**Gets the attribute value for LASTUPDATEDBY using the alias name LastUpdatedBy
   */
  public oracle.jbo.domain.Number getLastUpdatedBy()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
  }

  /**Sets <code>value</code> as attribute value for LASTUPDATEDBY using the alias name LastUpdatedBy
   */
  public void setLastUpdatedBy(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATEDBY, value);
  }

  /**Gets the attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   */
  public Date getLastUpdateDate()
  {
    return (Date)getAttributeInternal(LASTUPDATEDATE);
  }

  /**Sets <code>value</code> as attribute value for LASTUPDATEDATE using the alias name LastUpdateDate
   */
  public void setLastUpdateDate(Date value)
  {
    setAttributeInternal(LASTUPDATEDATE, value);
  }

  /**Gets the attribute value for LASTUPDATELOGIN using the alias name LastUpdateLogin
   */
  public oracle.jbo.domain.Number getLastUpdateLogin()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
  }

  /**Sets <code>value</code> as attribute value for LASTUPDATELOGIN using the alias name LastUpdateLogin
   */
  public void setLastUpdateLogin(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(LASTUPDATELOGIN, value);
  }

  /**Gets the attribute value for GRANTEEORIGSYSTEM using the alias name GranteeOrigSystem
   */
  public String getGranteeOrigSystem()
  {
    return (String)getAttributeInternal(GRANTEEORIGSYSTEM);
  }

  /**Sets <code>value</code> as attribute value for GRANTEEORIGSYSTEM using the alias name GranteeOrigSystem
   */
  public void setGranteeOrigSystem(String value)
  {
    setAttributeInternal(GRANTEEORIGSYSTEM, value);
  }

  /**Gets the attribute value for GRANTEEORIGSYSTEMID using the alias name GranteeOrigSystemId
   */
  public oracle.jbo.domain.Number getGranteeOrigSystemId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(GRANTEEORIGSYSTEMID);
  }

  /**Sets <code>value</code> as attribute value for GRANTEEORIGSYSTEMID using the alias name GranteeOrigSystemId
   */
  public void setGranteeOrigSystemId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(GRANTEEORIGSYSTEMID, value);
  }

  /**Gets the attribute value for CTXSECGRPID using the alias name CtxSecgrpId
   */
  public oracle.jbo.domain.Number getCtxSecgrpId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CTXSECGRPID);
  }

  /**Sets <code>value</code> as attribute value for CTXSECGRPID using the alias name CtxSecgrpId
   */
  public void setCtxSecgrpId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CTXSECGRPID, value);
  }

  /**Gets the attribute value for CTXRESPID using the alias name CtxRespId
   */
  public oracle.jbo.domain.Number getCtxRespId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CTXRESPID);
  }

  /**Sets <code>value</code> as attribute value for CTXRESPID using the alias name CtxRespId
   */
  public void setCtxRespId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CTXRESPID, value);
  }

  /**Gets the attribute value for CTXRESPAPPLID using the alias name CtxRespApplId
   */
  public oracle.jbo.domain.Number getCtxRespApplId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CTXRESPAPPLID);
  }

  /**Sets <code>value</code> as attribute value for CTXRESPAPPLID using the alias name CtxRespApplId
   */
  public void setCtxRespApplId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CTXRESPAPPLID, value);
  }

  /**Gets the attribute value for CTXORGID using the alias name CtxOrgId
   */
  public oracle.jbo.domain.Number getCtxOrgId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CTXORGID);
  }

  /**Sets <code>value</code> as attribute value for CTXORGID using the alias name CtxOrgId
   */
  public void setCtxOrgId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(CTXORGID, value);
  }

  /**Gets the attribute value for PARAMETER1 using the alias name Parameter1
   */
  public String getParameter1()
  {
    return (String)getAttributeInternal(PARAMETER1);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER1 using the alias name Parameter1
   */
  public void setParameter1(String value)
  {
    setAttributeInternal(PARAMETER1, value);
  }

  /**Gets the attribute value for PARAMETER2 using the alias name Parameter2
   */
  public String getParameter2()
  {
    return (String)getAttributeInternal(PARAMETER2);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER2 using the alias name Parameter2
   */
  public void setParameter2(String value)
  {
    setAttributeInternal(PARAMETER2, value);
  }

  /**Gets the attribute value for PARAMETER3 using the alias name Parameter3
   */
  public String getParameter3()
  {
    return (String)getAttributeInternal(PARAMETER3);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER3 using the alias name Parameter3
   */
  public void setParameter3(String value)
  {
    setAttributeInternal(PARAMETER3, value);
  }

  /**Gets the attribute value for PARAMETER4 using the alias name Parameter4
   */
  public String getParameter4()
  {
    return (String)getAttributeInternal(PARAMETER4);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER4 using the alias name Parameter4
   */
  public void setParameter4(String value)
  {
    setAttributeInternal(PARAMETER4, value);
  }

  /**Gets the attribute value for PARAMETER5 using the alias name Parameter5
   */
  public String getParameter5()
  {
    return (String)getAttributeInternal(PARAMETER5);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER5 using the alias name Parameter5
   */
  public void setParameter5(String value)
  {
    setAttributeInternal(PARAMETER5, value);
  }

  /**Gets the attribute value for PARAMETER6 using the alias name Parameter6
   */
  public String getParameter6()
  {
    return (String)getAttributeInternal(PARAMETER6);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER6 using the alias name Parameter6
   */
  public void setParameter6(String value)
  {
    setAttributeInternal(PARAMETER6, value);
  }

  /**Gets the attribute value for PARAMETER7 using the alias name Parameter7
   */
  public String getParameter7()
  {
    return (String)getAttributeInternal(PARAMETER7);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER7 using the alias name Parameter7
   */
  public void setParameter7(String value)
  {
    setAttributeInternal(PARAMETER7, value);
  }

  /**Gets the attribute value for PARAMETER8 using the alias name Parameter8
   */
  public String getParameter8()
  {
    return (String)getAttributeInternal(PARAMETER8);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER8 using the alias name Parameter8
   */
  public void setParameter8(String value)
  {
    setAttributeInternal(PARAMETER8, value);
  }

  /**Gets the attribute value for PARAMETER9 using the alias name Parameter9
   */
  public String getParameter9()
  {
    return (String)getAttributeInternal(PARAMETER9);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER9 using the alias name Parameter9
   */
  public void setParameter9(String value)
  {
    setAttributeInternal(PARAMETER9, value);
  }

  /**Gets the attribute value for PARAMETER10 using the alias name Parameter10
   */
  public String getParameter10()
  {
    return (String)getAttributeInternal(PARAMETER10);
  }

  /**Sets <code>value</code> as attribute value for PARAMETER10 using the alias name Parameter10
   */
  public void setParameter10(String value)
  {
    setAttributeInternal(PARAMETER10, value);
  }

  /**
  * insertRow method validates whether RoleName is null for CreatePage
  * prepares the callablestatement for GRANT_FUNCTION api
  * throws the OAException/PlsqlEntityImpl OARowValException in case of error
  */
  protected void insertRow()
  {
    // Set up transaction
    OADBTransaction txn = (OADBTransaction) getDBTransaction();

    if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    txn.writeDiagnostics("fnd.umx.FndGrantsEOImpl.insertRowCommon.begin",
      "", OAFwkConstants.PROCEDURE);
    // get the role name and the page mode from txn
    String roleName = (String)txn.getTransientValue("_umxRoleName");
    String pageMode = (String)txn.getTransientValue("_umxPageMode");

    OracleCallableStatement stmt = null;
    String success = null;
    String errorcode = null;

    // The page mode and role name come from transient transaction values set by the calling page.
    // Only "CREATE" forces the grantee key. Any other mode, or no mode at all, keeps the
    // GranteeKey already on the row.
    if("CREATE".equals(pageMode))
    {
      // In create mode a missing role name stops the insert before any SQL is built or run.
      if(roleName == null)
      {
        throw new OAException("FND", "UMX_ROLEADMIN_ROLE_NULL");
      }
      // in create mode, GranteeKey == RoleName
      this.setGranteeKey(roleName);
    }

    try
    {
      // The block declares local variables first. The optional instance set lookup must come
      // before grant_function, since that call reads the values the lookup fills in.
      StringBuffer plsqlBlock =    new StringBuffer();

      plsqlBlock.append("DECLARE ");
      plsqlBlock.append("l_instance_set_id number; ");
      plsqlBlock.append("l_object_id number; ");
      // This starts as null so that the nvl in the grant_function call falls back to the bound
      // ObjectName. That happens when no instance set name is given or the lookup finds no row.
      plsqlBlock.append("l_object_name FND_OBJECTS.OBJ_NAME%TYPE := null; ");
      plsqlBlock.append("BEGIN ");

      // get the instance set Id
      if(this.getInstanceSetName() != null)
      {
        plsqlBlock.append("begin ");
        plsqlBlock.append("select instance_set_id , fi.object_id, fo.obj_name   ");
        plsqlBlock.append("into l_instance_set_id , l_object_id, l_object_name ");
        plsqlBlock.append("from fnd_object_instance_sets fi, fnd_objects fo ");
        plsqlBlock.append(" where fo.object_id = fi.object_id ");
        plsqlBlock.append(" and instance_set_name ='");
        // Each single quote in the instance set name is doubled, so a name such as O'Brien still
        // forms one string literal inside the generated PL/SQL text.
        plsqlBlock.append(this.getInstanceSetName().replace("'", "''"));
        plsqlBlock.append("'; ");
        // Only no_data_found is handled. An unknown instance set name then leaves both the set id
        // and the object name null. Any other error from this select ends the whole anonymous
        // block.
        plsqlBlock.append(" exception ");
        plsqlBlock.append("when no_data_found then ");
        plsqlBlock.append("l_instance_set_id := NULL; ");
        plsqlBlock.append("end; ");
      }

      // The bind positions :1 to :16 are fixed by the setter calls below. Adding or removing a
      // parameter means renumbering both places together.
      plsqlBlock.append("FND_GRANTS_PKG.grant_function(p_api_version => :1, ");
      plsqlBlock.append("p_menu_name   => :2, ");
      // If the instance set lookup found a row, its object name wins over ObjectName. Otherwise
      // bind :3 is used.
      plsqlBlock.append("p_object_name => nvl(l_object_name,:3), ");
      plsqlBlock.append("p_instance_type => :4, ");
      plsqlBlock.append("p_instance_pk1_value => :5, ");
      plsqlBlock.append("p_grantee_type => :6, ");
      plsqlBlock.append("p_grantee_key => :7, ");
      plsqlBlock.append("p_start_date => :8, ");
      plsqlBlock.append("p_end_date => :9, ");
      plsqlBlock.append("p_program_name => :10, ");
      plsqlBlock.append("p_program_tag => :11, ");
      plsqlBlock.append("x_grant_guid => :12, ");
      plsqlBlock.append("x_success => :13, ");
      plsqlBlock.append("x_errorcode => :14, ");
      plsqlBlock.append("p_name => :15, ");
      plsqlBlock.append("p_description => :16, ");
      // This is passed from the PL/SQL variable, not bound from InstanceSetId. It stays NULL
      // unless the lookup above found a row.
      plsqlBlock.append("p_instance_set_id => l_instance_set_id); ");
      plsqlBlock.append("END;");

      // The full block text is only known at run time, since the instance set lookup is optional.
      // It is therefore prepared fresh on each insert.
      stmt = (OracleCallableStatement)
        txn.createCallableStatement(plsqlBlock.toString(),OADBTransaction.DEFAULT);

      // The API version is always sent as 1.0, on insert and on update.
      stmt.setNUMBER(1, new oracle.jbo.domain.Number("1.0"));
      stmt.setString(2, this.getMenuName());
      stmt.setString(3, this.getObjectName());
      stmt.setString(4, this.getInstanceType());
      stmt.setString(5, this.getInstancePk1Value());
      stmt.setString(6, this.getGranteeType());
      stmt.setString(7, this.getGranteeKey());
      // A null StartDate is sent as the current database date, so the grant starts when it is
      // inserted. The entity attribute itself is left null.
      if(this.getStartDate() == null)
      {
        stmt.setDate(8, txn.getCurrentDBDate().dateValue());
      }
      else
      {
        stmt.setDATE(8,this.getStartDate());
      }
      // A null EndDate is bound as SQL NULL rather than skipped. Positional binds require every
      // placeholder from :1 to :16 to be set.
      if(this.getEndDate()==null)
      {
        stmt.setNull(9,Types.DATE);
      }
      else
      {
        stmt.setDATE(9, this.getEndDate());
      }
      stmt.setString(10, this.getProgramName());
      stmt.setString(11, this.getProgramTag());
      stmt.registerOutParameter(12, Types.BINARY);
      // The success flag is read as a short string and compared to "T". The error code out
      // parameter allows up to 10000 characters and is only written to the diagnostics log.
      stmt.registerOutParameter(13, Types.VARCHAR, 0, 5);
      stmt.registerOutParameter(14, Types.VARCHAR, 0, 10000);
      stmt.setString(15, this.getName());
      stmt.setString(16, this.getDescription());
      stmt.execute();

      // Both out values are read only after a normal execute. If execute throws, they stay null.
      success =  stmt.getString(13);
      errorcode = stmt.getString(14);

    }
    catch(Exception e)
    {
     // Any failure while building, binding or executing is rethrown as an OAException wrapper.
     throw OAException.wrapperException(e);
    }
    finally
    {
      // Errors while closing the statement are ignored, so they cannot replace the outcome of the
      // grant call.
      try
      {
        if(stmt != null)
        stmt.close();
      } catch(Exception e) { }

      // Any value other than "T" counts as failure, including null when the call never set the out
      // parameter. The row-level error is raised here in the finally block, after the statement is
      // closed.
      if(!"T".equals(success))
      {
        // log the error message
        if(txn.isLoggingEnabled(OAFwkConstants.ERROR))
        txn.writeDiagnostics("fnd.umx.FndGrantsEOImpl.insertRow.Error:"+
          errorcode, "", OAFwkConstants.ERROR);
        throw new OARowValException(121,
            this.getEntityDef().getFullName(), this.getPrimaryKey(),
              "FND", "UMX_GRANT_UNEXP_ERROR");
      }

      //success is "T"
      if(txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      txn.writeDiagnostics("fnd.umx.FndGrantsEOImpl.insertRowCommon.end"+
        errorcode, "", OAFwkConstants.PROCEDURE);

    }
  }

  /**
  * Calls FND_GRANTS_PKG.DELETE_ROW for the grant guid
  * throws the OAException in case of error
  */
  protected void deleteRow()
  {
    OADBTransaction txn = (OADBTransaction) getDBTransaction();

    if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      txn.writeDiagnostics("fnd.umx.FndGrantsEOImpl.deleteRow.begin",
        "", OAFwkConstants.PROCEDURE);

    CallableStatement plsqlAppsStmt = null;

      try
      {
          String bindStatement = "BEGIN  "+
            "FND_GRANTS_PKG.DELETE_ROW (  "+
              "X_GRANT_GUID => :1"+");" +
                "END; ";

          if (txn != null)
          {
              // The statement is created from the transaction cast at the start of the method. The
              // same text is used for every delete, with the GUID as the single bind.
              plsqlAppsStmt = txn.createCallableStatement(bindStatement, OADBTransaction.DEFAULT);
          }

            // GrantGuid must be set before deletion, since its string form is the only argument
            // sent to DELETE_ROW.
            plsqlAppsStmt.setString(1, this.getGrantGuid().toString());

      if (txn.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        txn.writeDiagnostics("fnd.umx.FndGrantsEOImpl.deleteRow",
          "Grant GUID:"+ this.getGrantGuid(), OAFwkConstants.STATEMENT);
      }

            // The delete's success or failure is reported only through exceptions. No out
            // parameter is read back.
            plsqlAppsStmt.executeUpdate();

      }
      catch (SQLException e)
      {
          throw OAException.wrapperException(e);

      }// inner catch

      finally
      {
        try
        {
          if (plsqlAppsStmt != null)
            plsqlAppsStmt.close();
        }
        catch (SQLException s)
        { }
    // The end message is logged in the finally block, so it also appears after a failed delete.
    if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      txn.writeDiagnostics("fnd.umx.FndGrantsEOImpl.deleteRow.end",
        "", OAFwkConstants.PROCEDURE);
      }
  }

  /**
  * calls fnd_grants_pkg.update_grant
  *
  * calls fnd_grants_pkg.update_grant only when the add proxy
  * flag is set in the transaction.
  * Otherwise none of the code will get executed.
  *
  * prepares the callablestatement update_grant api
  * throws the OAException/PlsqlEntityImpl OARowValException in case of error
  */
  protected void updateRow()
  {
    // Set up transaction
     OADBTransaction txn = (OADBTransaction) getDBTransaction();

     if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          txn.writeDiagnostics("fnd.umx.FndGrantsEOImpl.updateRow.begin",
            "", OAFwkConstants.PROCEDURE);
     // This update writes to the database only when the transient "_umxAddProxy" value is exactly
     // "Y". For any other value, including null, changes to the row are not sent anywhere by this
     // method.
     String addProxyFlag = (String)txn.getTransientValue("_umxAddProxy");
     OracleCallableStatement  stmt = null;
     if("Y".equals(addProxyFlag) ) // adding a proxy
     {
         try
        {
          StringBuffer plsqlBlock =    new StringBuffer();

          plsqlBlock.append("BEGIN ");
          plsqlBlock.append("FND_GRANTS_PKG.UPDATE_GRANT(p_api_version => :1, ");
          plsqlBlock.append("p_grant_guid  => :2, ");
          plsqlBlock.append("p_start_date  => :3, ");
          plsqlBlock.append("p_end_date    => :4, ");
          plsqlBlock.append("x_success     => :5); ");
          plsqlBlock.append("END; ");

          // The update text has no optional parts, so only the five positional binds change
          // between calls.
          stmt = (OracleCallableStatement)txn.createCallableStatement(
            plsqlBlock.toString(),OADBTransaction.DEFAULT);

          stmt.setNUMBER(1, new oracle.jbo.domain.Number("1.0"));
          // The grant GUID is bound here as a RAW. deleteRow passes the same attribute as its
          // string form.
          stmt.setRAW(2, this.getGrantGuid());
          // No default is applied to StartDate here, unlike insertRow. A null StartDate is passed
          // to setDATE as it stands.
          stmt.setDATE(3,this.getStartDate());
          if(this.getEndDate()==null)
          {
            stmt.setNull(4,Types.DATE);
          }
          else
          {
            stmt.setDATE(4, this.getEndDate());
          }
          // The UPDATE_GRANT success flag is registered like the one in insertRow and must come
          // back as "T".
          stmt.registerOutParameter(5, Types.VARCHAR, 0, 5);
          stmt.execute();
          // This row error is thrown inside the try block. It is therefore caught by the catch
          // below and rethrown through OAException.wrapperException.
          if(!"T".equals(stmt.getString(5)))
          {
             throw new OARowValException(121,
                 this.getEntityDef().getFullName(), this.getPrimaryKey(),
                    "FND", "UMX_PROXY_UNEXP_ERROR");
          }
        }
        catch(Exception e)
        {
          // Every exception from this block, including the row error above, leaves through this
          // wrapper.
          throw OAException.wrapperException(e);
        }
        finally
        {
          try
          {
            if(stmt != null)
              stmt.close();
          }
          catch(Exception e)
          { }
        }
    }// end if, add proxy
     // The end message is logged whether or not the proxy branch ran.
     if (txn.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          txn.writeDiagnostics("fnd.umx.FndGrantsEOImpl.updateRow.end",
            "", OAFwkConstants.PROCEDURE);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Each case number equals the attribute constant of the same name. Indexes above NAME (41) are
    // handed to the superclass.
    switch ( index )
    {
      case 0:
       return getGrantGuid();
      case 1:
       return getGranteeType();
      case 2:
       return getGranteeKey();
      case 3:
       return getMenuId();
      case 4:
       return getStartDate();
      case 5:
       return getEndDate();
      case 6:
       return getObjectId();
      case 7:
       return getInstanceType();
      case 8:
       return getInstanceSetId();
      case 9:
       return getInstancePk1Value();
      case 10:
       return getInstancePk2Value();
      case 11:
       return getInstancePk3Value();
      case 12:
       return getInstancePk4Value();
      case 13:
       return getInstancePk5Value();
      case 14:
       return getProgramName();
      case 15:
       return getProgramTag();
      case 16:
       return getCreatedBy();
      case 17:
       return getCreationDate();
      case 18:
       return getLastUpdatedBy();
      case 19:
       return getLastUpdateDate();
      case 20:
       return getLastUpdateLogin();
      case 21:
       return getGranteeOrigSystem();
      case 22:
       return getGranteeOrigSystemId();
      case 23:
       return getCtxSecgrpId();
      case 24:
       return getCtxRespId();
      case 25:
       return getCtxRespApplId();
      case 26:
       return getCtxOrgId();
      case 27:
       return getParameter1();
      case 28:
       return getParameter2();
      case 29:
       return getParameter3();
      case 30:
       return getParameter4();
      case 31:
       return getParameter5();
      case 32:
       return getParameter6();
      case 33:
       return getParameter7();
      case 34:
       return getParameter8();
      case 35:
       return getParameter9();
      case 36:
       return getParameter10();
      case 37:
       return getMenuName();
      case 38:
       return getObjectName();
      case 39:
       return getInstanceSetName();
      case 40:
       return getDescription();
      case 41:
       return getName();
      default:
       return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // The casts assume the framework passes a value of the attribute's declared type. A mismatched
    // type fails here with ClassCastException.
    switch ( index )
    {
      case 0:
        setGrantGuid((Raw)value);
        return;
      case 1:
        setGranteeType((String)value);
        return;
      case 2:
        setGranteeKey((String)value);
        return;
      case 3:
        setMenuId((oracle.jbo.domain.Number)value);
        return;
      case 4:
        setStartDate((Date)value);
        return;
      case 5:
        setEndDate((Date)value);
        return;
      case 6:
        setObjectId((oracle.jbo.domain.Number)value);
        return;
      case 7:
        setInstanceType((String)value);
        return;
      case 8:
        setInstanceSetId((oracle.jbo.domain.Number)value);
        return;
      case 9:
        setInstancePk1Value((String)value);
        return;
      case 10:
        setInstancePk2Value((String)value);
        return;
      case 11:
        setInstancePk3Value((String)value);
        return;
      case 12:
        setInstancePk4Value((String)value);
        return;
      case 13:
        setInstancePk5Value((String)value);
        return;
      case 14:
        setProgramName((String)value);
        return;
      case 15:
        setProgramTag((String)value);
        return;
      case 16:
        setCreatedBy((oracle.jbo.domain.Number)value);
        return;
      case 17:
        setCreationDate((Date)value);
        return;
      case 18:
        setLastUpdatedBy((oracle.jbo.domain.Number)value);
        return;
      case 19:
        setLastUpdateDate((Date)value);
        return;
      case 20:
        setLastUpdateLogin((oracle.jbo.domain.Number)value);
        return;
      case 21:
        setGranteeOrigSystem((String)value);
        return;
      case 22:
        setGranteeOrigSystemId((oracle.jbo.domain.Number)value);
        return;
      case 23:
        setCtxSecgrpId((oracle.jbo.domain.Number)value);
        return;
      case 24:
        setCtxRespId((oracle.jbo.domain.Number)value);
        return;
      case 25:
        setCtxRespApplId((oracle.jbo.domain.Number)value);
        return;
      case 26:
        setCtxOrgId((oracle.jbo.domain.Number)value);
        return;
      case 27:
        setParameter1((String)value);
        return;
      case 28:
        setParameter2((String)value);
        return;
      case 29:
        setParameter3((String)value);
        return;
      case 30:
        setParameter4((String)value);
        return;
      case 31:
        setParameter5((String)value);
        return;
      case 32:
        setParameter6((String)value);
        return;
      case 33:
        setParameter7((String)value);
        return;
      case 34:
        setParameter8((String)value);
        return;
      case 35:
        setParameter9((String)value);
        return;
      case 36:
        setParameter10((String)value);
        return;
      case 37:
        setMenuName((String)value);
        return;
      case 38:
        setObjectName((String)value);
        return;
      case 39:
        setInstanceSetName((String)value);
        return;
      case 40:
        setDescription((String)value);
        return;
      case 41:
        setName((String)value);
        return;
      default:
       // Indexes not listed above are delegated to the superclass, so attributes it defines are
       // still settable.
       super.setAttrInvokeAccessor(index, value,attrDef);
    }
  }

  /**
   *   Gets the attribute value for MENUNAME.
   */
  public String getMenuName()
  {
     return (String)getAttributeInternal(MENUNAME);
  }
  /**
   *   Gets the attribute value for OBJECTNAME.
   */
   public String getObjectName()
  {
    return (String)getAttributeInternal(OBJECTNAME);
  }
  /**
   *   Gets the attribute value for INSTANCESETNAME.
   */
   public String getInstanceSetName()
  {
     // This attribute decides whether insertRow emits the instance set lookup, and its text is
     // placed into that lookup.
     return (String)getAttributeInternal(INSTANCESETNAME);
  }
  /**
   *   Sets the attribute value for INSTANCESETNAME.
   */
   public void setInstanceSetName(String value)
  {
     setAttributeInternal(INSTANCESETNAME, value);
  }

   /**
    * Overridden with an empty body so no database lock is taken on this row before update or
    * delete.
    */
   public void lockRow()
  {
    // no row locking for this entity
  }
  /**
   * Empty so the framework's WHO attribute handling is skipped for this entity. CreatedBy,
   * LastUpdatedBy and the related attributes are not touched during posting.
   */
  public void updateRowWho()
  {
    // WHO columns are not updated here
  }
   /**
   * Gets the attribute value for the calculated attribute Description
   */
  public String getDescription()
  {
      return (String)getAttributeInternal(DESCRIPTION);
  }

  /**
   * Sets <code>value</code> as attribute value for calculated attribute Description
   */
  public void setDescription(String value)
  {
    // Description is cut to its first 240 characters on every set. A 300-character value is stored
    // as characters 0 to 239, and a null stays null.
    setAttributeInternal(DESCRIPTION,truncate(value,240));
  }

  /**
   * Gets the attribute value for the calculated attribute Name
   */
  public String getName()
  {
      return (String)getAttributeInternal(NAME);
  }

  /**
   * Sets <code>value</code> as attribute value for calculated attribute Name
   */
  public void setName(String value)
  {
    // Name is cut to its first 80 characters on every set. A 100-character value keeps characters
    // 0 to 79.
    setAttributeInternal(NAME,truncate(value,80));
  }
  /**
   * Trims the string passed to the corresponding length. The
   * trimming shall be performed from the end of the string.
   * If the value is null or not longer than the limit,
   * it is returned unchanged.
   */
  private String truncate(String value, int limit)
  {
    // A null value gets length 0, which is never above a non-negative limit, so null is returned
    // without calling substring.
    int valuelen = value!=null?value.length():0;
    if(valuelen > limit)
    {
      String str = value;
      // The limit counts Java chars, not bytes. Example: truncate("abcdef", 4) gives "abcd", and
      // truncate("abc", 4) returns "abc" unchanged.
      String new_string = str.substring(0, limit);
      return new_string;
    }
    else
    {
      // Values at or under the limit are returned as the same reference.
      return value;
    }
  }

  public void setObjectName(String objectName)
  {
     setAttributeInternal(OBJECTNAME, objectName);

  }

  public void setMenuName(String menuName)
  {
     setAttributeInternal(MENUNAME, menuName);

  }

    /**
     * The key holds exactly one value, the given Raw, in the first position.
     */
    public static Key createPrimaryKey(final Raw value)
    {
        final Object[] obj = new Object[] { value};

        return new Key(obj);
    }

}
