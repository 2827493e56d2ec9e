package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;

// ---------------------------------------------------------------------
// ---    File: FndProfileUpdateVORowImpl
// ---------------------------------------------------------------------
public class FndProfileUpdateVORowImpl extends OAViewRowImpl
{
  public static final String RCS_ID="$Header: FndProfileUpdateVORowImpl.java 120.3 2008/02/14 22:26:49 bjones ship $";
  /**
   * Evaluated once when the class loads, which registers RCS_ID with VersionInfo under this
   * package name.
   */
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");
  /**
   * ApplicationId attribute constant
   */
  protected static final int APPLICATIONID = 0;
  /**
   * ProfileOptionId attribute constant
   */
  protected static final int PROFILEOPTIONID = 1;
  /**
   * UserProfileOptionName attribute constant
   */
  protected static final int USERPROFILEOPTIONNAME = 2;
  /**
   * ProfileOptionName attribute constant
   */
  protected static final int PROFILEOPTIONNAME = 3;
  /**
   * ApplicationName attribute constant
   */
  protected static final int APPLICATIONNAME = 4;
  /**
   * SqlValidation attribute constant
   */
  protected static final int SQLVALIDATION = 5;
  /**
   * Description attribute constant
   */
  protected static final int DESCRIPTION = 6;
  /**
   * StartDateActive attribute constant
   */
  protected static final int STARTDATEACTIVE = 7;
  /**
   * EndDateActive attribute constant
   */
  protected static final int ENDDATEACTIVE = 8;
  /**
   * UserVisibleFlag attribute constant
   */
  protected static final int USERVISIBLEFLAG = 9;
  /**
   * UserChangeableFlag attribute constant
   */
  protected static final int USERCHANGEABLEFLAG = 10;
  /**
   * HierarchyType attribute constant
   */
  protected static final int HIERARCHYTYPE = 11;
  /**
   * SiteEnabledFlag attribute constant
   */
  protected static final int SITEENABLEDFLAG = 12;
  /**
   * SiteUpdateAllowedFlag attribute constant
   */
  protected static final int SITEUPDATEALLOWEDFLAG = 13;
  /**
   * AppEnabledFlag attribute constant
   */
  protected static final int APPENABLEDFLAG = 14;
  /**
   * AppUpdateAllowedFlag attribute constant
   */
  protected static final int APPUPDATEALLOWEDFLAG = 15;
  /**
   * RespEnabledFlag attribute constant
   */
  protected static final int RESPENABLEDFLAG = 16;
  /**
   * RespUpdateAllowedFlag attribute constant
   */
  protected static final int RESPUPDATEALLOWEDFLAG = 17;
  /**
   * UserEnabledFlag attribute constant
   */
  protected static final int USERENABLEDFLAG = 18;
  /**
   * UserUpdateAllowedFlag attribute constant
   */
  protected static final int USERUPDATEALLOWEDFLAG = 19;
  /**
   * ServerEnabledFlag attribute constant
   */
  protected static final int SERVERENABLEDFLAG = 20;
  /**
   * ServerUpdateAllowedFlag attribute constant
   */
  protected static final int SERVERUPDATEALLOWEDFLAG = 21;
  /**
   * OrgEnabledFlag attribute constant
   */
  protected static final int ORGENABLEDFLAG = 22;
  /**
   * OrgUpdateAllowedFlag attribute constant
   */
  protected static final int ORGUPDATEALLOWEDFLAG = 23;
  /**
   * ServerrespEnabledFlag attribute constant
   */
  protected static final int SERVERRESPENABLEDFLAG = 24;
  /**
   * ServerrespUpdateAllowedFlag attribute constant
   */
  protected static final int SERVERRESPUPDATEALLOWEDFLAG = 25;

  /**This is the default constructor (do not remove)
   */
  public FndProfileUpdateVORowImpl()
  {
  }

  /**Gets FndProfileEO entity object.
   */
  public FndProfileEOImpl getFndProfileEO()
  {
    // Index 0 is the first entity usage of this view row; the cast assumes that usage is
    // FndProfileEO, the entity this view object is built on.
    return (FndProfileEOImpl)getEntity(0);
  }

  /**Gets the attribute value for ApplicationId
   */
  public oracle.jbo.domain.Number getApplicationId()
  {
    // Reads by the position APPLICATIONID. Each constant above must equal the attribute's position
    // in the view object, or a getter returns another column or throws ClassCastException.
    return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
  }

  /**Sets <code>value</code> as attribute value for ApplicationId
   */
  public void setApplicationId(oracle.jbo.domain.Number value)
  {
    // ApplicationId has no case in setAttrInvokeAccessor, so that dispatch hands it to the
    // superclass instead of this setter.
    setAttributeInternal(APPLICATIONID, value);
  }

  /**Gets the attribute value for ProfileOptionId
   */
  public oracle.jbo.domain.Number getProfileOptionId()
  {
    // Bound as :3 in updateRow and also written into its diagnostic messages.
    return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**Sets <code>value</code> as attribute value for ProfileOptionId
   */
  public void setProfileOptionId(oracle.jbo.domain.Number value)
  {
    // No case in setAttrInvokeAccessor, so that dispatch hands ProfileOptionId to the superclass.
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**Gets the attribute value for UserProfileOptionName
   */
  public String getUserProfileOptionName()
  {
    return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
  }

  /**Sets <code>value</code> as attribute value for UserProfileOptionName
   */
  public void setUserProfileOptionName(String value)
  {
    setAttributeInternal(USERPROFILEOPTIONNAME, value);
  }

  /**Gets the attribute value for ProfileOptionName using the alias name ProfileOptionName
   */
  public String getProfileOptionName()
  {
    // Bound as :1, the x_profile_option_name argument of update_row.
    return (String)getAttributeInternal(PROFILEOPTIONNAME);
  }

  /**Sets <code>value</code> as attribute value for ProfileOptionName using the alias name ProfileOptionName
   */
  public void setProfileOptionName(String value)
  {
    // No case in setAttrInvokeAccessor, so that dispatch hands ProfileOptionName to the
    // superclass.
    setAttributeInternal(PROFILEOPTIONNAME, value);
  }

  /**Gets the attribute value for ApplicationName
   */
  public String getApplicationName()
  {
    return (String)getAttributeInternal(APPLICATIONNAME);
  }

  /**Sets <code>value</code> as attribute value for ApplicationName
   */
  public void setApplicationName(String value)
  {
    // No case in setAttrInvokeAccessor, and ApplicationName is not passed to update_row.
    setAttributeInternal(APPLICATIONNAME, value);
  }

  /**Gets the attribute value for SqlValidation using the alias name SqlValidation
   */
  public String getSqlValidation()
  {
    return (String)getAttributeInternal(SQLVALIDATION);
  }

  /**Sets <code>value</code> as attribute value for SqlValidation using the alias name SqlValidation
   */
  public void setSqlValidation(String value)
  {
    setAttributeInternal(SQLVALIDATION, value);
  }

  /**Gets the attribute value for Description using the alias name Description
   */
  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  /**Sets <code>value</code> as attribute value for Description using the alias name Description
   */
  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  /**Gets the attribute value for StartDateActive using the alias name StartDateActive
   */
  public oracle.jbo.domain.Date getStartDateActive()
  {
    // StartDateActive and EndDateActive are bound with setDATE as :14 and :15 in updateRow.
    return (oracle.jbo.domain.Date)getAttributeInternal(STARTDATEACTIVE);
  }

  /**Sets <code>value</code> as attribute value for StartDateActive using the alias name StartDateActive
   */
  public void setStartDateActive(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(STARTDATEACTIVE, value);
  }

  /**Gets the attribute value for EndDateActive using the alias name EndDateActive
   */
  public oracle.jbo.domain.Date getEndDateActive()
  {
    return (oracle.jbo.domain.Date)getAttributeInternal(ENDDATEACTIVE);
  }

  /**Sets <code>value</code> as attribute value for EndDateActive using the alias name EndDateActive
   */
  public void setEndDateActive(oracle.jbo.domain.Date value)
  {
    setAttributeInternal(ENDDATEACTIVE, value);
  }

  /**Gets the attribute value for UserVisibleFlag
   */
  public String getUserVisibleFlag()
  {
    return (String)getAttributeInternal(USERVISIBLEFLAG);
  }

  /**Sets <code>value</code> as attribute value for UserVisibleFlag
   */
  public void setUserVisibleFlag(String value)
  {
    setAttributeInternal(USERVISIBLEFLAG, value);
  }

  /**Gets the attribute value for UserChangeableFlag
   */
  public String getUserChangeableFlag()
  {
    return (String)getAttributeInternal(USERCHANGEABLEFLAG);
  }

  /**Sets <code>value</code> as attribute value for UserChangeableFlag
   */
  public void setUserChangeableFlag(String value)
  {
    setAttributeInternal(USERCHANGEABLEFLAG, value);
  }

  /**Gets the attribute value for HierarchyType using the alias name HierarchyType
   */
  public String getHierarchyType()
  {
    // Bound as :22, the first label after the gap from 19 to 21.
    return (String)getAttributeInternal(HIERARCHYTYPE);
  }

  /**Sets <code>value</code> as attribute value for HierarchyType using the alias name HierarchyType
   */
  public void setHierarchyType(String value)
  {
    setAttributeInternal(HIERARCHYTYPE, value);
  }
  /**Gets the attribute value for SiteEnabledFlag using the alias name SiteEnabledFlag
   */
  public String getSiteEnabledFlag()
  {
    return (String)getAttributeInternal(SITEENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for SiteEnabledFlag using the alias name SiteEnabledFlag
   */
  public void setSiteEnabledFlag(String value)
  {
    setAttributeInternal(SITEENABLEDFLAG, value);
  }
  /**Gets the attribute value for SiteUpdateAllowedFlag using the alias name SiteUpdateAllowedFlag
   */
  public String getSiteUpdateAllowedFlag()
  {
    return (String)getAttributeInternal(SITEUPDATEALLOWEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for SiteUpdateAllowedFlag using the alias name SiteUpdateAllowedFlag
   */
  public void setSiteUpdateAllowedFlag(String value)
  {
    setAttributeInternal(SITEUPDATEALLOWEDFLAG, value);
  }
  /**Gets the attribute value for AppEnabledFlag using the alias name AppEnabledFlag
   */
  public String getAppEnabledFlag()
  {
    return (String)getAttributeInternal(APPENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for AppEnabledFlag using the alias name AppEnabledFlag
   */
  public void setAppEnabledFlag(String value)
  {
    setAttributeInternal(APPENABLEDFLAG, value);
  }
  /**Gets the attribute value for AppUpdateAllowedFlag using the alias name AppUpdateAllowedFlag
   */
  public String getAppUpdateAllowedFlag()
  {
    return (String)getAttributeInternal(APPUPDATEALLOWEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for AppUpdateAllowedFlag using the alias name AppUpdateAllowedFlag
   */
  public void setAppUpdateAllowedFlag(String value)
  {
    setAttributeInternal(APPUPDATEALLOWEDFLAG, value);
  }
  /**Gets the attribute value for RespEnabledFlag using the alias name RespEnabledFlag
   */
  public String getRespEnabledFlag()
  {
    return (String)getAttributeInternal(RESPENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for RespEnabledFlag using the alias name RespEnabledFlag
   */
  public void setRespEnabledFlag(String value)
  {
    setAttributeInternal(RESPENABLEDFLAG, value);
  }
  /**Gets the attribute value for RespUpdateAllowedFlag using the alias name RespUpdateAllowedFlag
   */
  public String getRespUpdateAllowedFlag()
  {
    return (String)getAttributeInternal(RESPUPDATEALLOWEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for RespUpdateAllowedFlag using the alias name RespUpdateAllowedFlag
   */
  public void setRespUpdateAllowedFlag(String value)
  {
    setAttributeInternal(RESPUPDATEALLOWEDFLAG, value);
  }

  /**Gets the attribute value for UserEnabledFlag using the alias name UserEnabledFlag
   */
  public String getUserEnabledFlag()
  {
    return (String)getAttributeInternal(USERENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for UserEnabledFlag using the alias name UserEnabledFlag
   */
  public void setUserEnabledFlag(String value)
  {
    setAttributeInternal(USERENABLEDFLAG, value);
  }

  /**Gets the attribute value for UserUpdateAllowedFlag using the alias name UserUpdateAllowedFlag
   */
  public String getUserUpdateAllowedFlag()
  {
    return (String)getAttributeInternal(USERUPDATEALLOWEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for UserUpdateAllowedFlag using the alias name UserUpdateAllowedFlag
   */
  public void setUserUpdateAllowedFlag(String value)
  {
    setAttributeInternal(USERUPDATEALLOWEDFLAG, value);
  }

  /**Gets the attribute value for ServerEnabledFlag using the alias name ServerEnabledFlag
   */
  public String getServerEnabledFlag()
  {
    return (String)getAttributeInternal(SERVERENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for ServerEnabledFlag using the alias name ServerEnabledFlag
   */
  public void setServerEnabledFlag(String value)
  {
    setAttributeInternal(SERVERENABLEDFLAG, value);
  }

  /**Gets the attribute value for ServerUpdateAllowedFlag using the alias name ServerUpdateAllowedFlag
   */
  public String getServerUpdateAllowedFlag()
  {
    return (String)getAttributeInternal(SERVERUPDATEALLOWEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for ServerUpdateAllowedFlag using the alias name ServerUpdateAllowedFlag
   */
  public void setServerUpdateAllowedFlag(String value)
  {
    setAttributeInternal(SERVERUPDATEALLOWEDFLAG, value);
  }

  /**Gets the attribute value for OrgEnabledFlag using the alias name OrgEnabledFlag
   */
  public String getOrgEnabledFlag()
  {
    return (String)getAttributeInternal(ORGENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for OrgEnabledFlag using the alias name OrgEnabledFlag
   */
  public void setOrgEnabledFlag(String value)
  {
    setAttributeInternal(ORGENABLEDFLAG, value);
  }

  /**Gets the attribute value for OrgUpdateAllowedFlag using the alias name OrgUpdateAllowedFlag
   */
  public String getOrgUpdateAllowedFlag()
  {
    return (String)getAttributeInternal(ORGUPDATEALLOWEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for OrgUpdateAllowedFlag using the alias name OrgUpdateAllowedFlag
   */
  public void setOrgUpdateAllowedFlag(String value)
  {
    setAttributeInternal(ORGUPDATEALLOWEDFLAG, value);
  }

  /**Gets the attribute value for ServerrespEnabledFlag using the alias name ServerrespEnabledFlag
   */
  public String getServerrespEnabledFlag()
  {
    return (String)getAttributeInternal(SERVERRESPENABLEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for ServerrespEnabledFlag using the alias name ServerrespEnabledFlag
   */
  public void setServerrespEnabledFlag(String value)
  {
    setAttributeInternal(SERVERRESPENABLEDFLAG, value);
  }

  /**Gets the attribute value for ServerrespUpdateAllowedFlag using the alias name ServerrespUpdateAllowedFlag
   */
  public String getServerrespUpdateAllowedFlag()
  {
    return (String)getAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG);
  }

  /**Sets <code>value</code> as attribute value for ServerrespUpdateAllowedFlag using the alias name ServerrespUpdateAllowedFlag
   */
  public void setServerrespUpdateAllowedFlag(String value)
  {
    setAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG, value);
  }

  /**getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
  {
    // Maps each attribute constant to its typed getter; an index with no case, that is outside 0
    // to 25, goes to the superclass. A new attribute needs its constant, its accessor pair and a
    // case here with the same index.
    switch (index)
    {
      case APPLICATIONID:
        return getApplicationId();
      case PROFILEOPTIONID:
        return getProfileOptionId();
      case USERPROFILEOPTIONNAME:
        return getUserProfileOptionName();
      case PROFILEOPTIONNAME:
        return getProfileOptionName();
      case APPLICATIONNAME:
        return getApplicationName();
      case SQLVALIDATION:
        return getSqlValidation();
      case DESCRIPTION:
        return getDescription();
      case STARTDATEACTIVE:
        return getStartDateActive();
      case ENDDATEACTIVE:
        return getEndDateActive();
      case USERVISIBLEFLAG:
        return getUserVisibleFlag();
      case USERCHANGEABLEFLAG:
        return getUserChangeableFlag();
      case HIERARCHYTYPE:
        return getHierarchyType();
      case SITEENABLEDFLAG:
         return getSiteEnabledFlag();
      case SITEUPDATEALLOWEDFLAG:
         return getSiteUpdateAllowedFlag();
      case APPENABLEDFLAG:
         return getAppEnabledFlag();
      case APPUPDATEALLOWEDFLAG:
         return getAppUpdateAllowedFlag();
      case RESPENABLEDFLAG:
         return getRespEnabledFlag();
      case RESPUPDATEALLOWEDFLAG:
         return getRespUpdateAllowedFlag();
      case USERENABLEDFLAG:
         return getUserEnabledFlag();
      case USERUPDATEALLOWEDFLAG:
         return getUserUpdateAllowedFlag();
      case SERVERENABLEDFLAG:
         return getServerEnabledFlag();
      case SERVERUPDATEALLOWEDFLAG:
         return getServerUpdateAllowedFlag();
      case ORGENABLEDFLAG:
         return getOrgEnabledFlag();
      case ORGUPDATEALLOWEDFLAG:
         return getOrgUpdateAllowedFlag();
      case SERVERRESPENABLEDFLAG:
         return getServerrespEnabledFlag();
      case SERVERRESPUPDATEALLOWEDFLAG:
         return getServerrespUpdateAllowedFlag();
      default:
        return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
  {
    // Only updatable attributes have a case here; ApplicationId, ProfileOptionId,
    // ProfileOptionName and ApplicationName fall to the superclass. Each cast throws
    // ClassCastException if the value has the wrong type, while null passes every cast.
    switch (index)
    {
      case USERPROFILEOPTIONNAME:
        setUserProfileOptionName((String)value);
        return;
      case SQLVALIDATION:
        setSqlValidation((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case STARTDATEACTIVE:
        setStartDateActive((oracle.jbo.domain.Date)value);
        return;
      case ENDDATEACTIVE:
        setEndDateActive((oracle.jbo.domain.Date)value);
        return;
      case USERVISIBLEFLAG:
        setUserVisibleFlag((String)value);
        return;
      case USERCHANGEABLEFLAG:
        setUserChangeableFlag((String)value);
        return;
      case HIERARCHYTYPE:
        setHierarchyType((String)value);
        return;
      case SITEENABLEDFLAG:
        setSiteEnabledFlag((String)value);
        return;
      case SITEUPDATEALLOWEDFLAG:
        setSiteUpdateAllowedFlag((String)value);
        return;
      case APPENABLEDFLAG:
        setAppEnabledFlag((String)value);
        return;
      case APPUPDATEALLOWEDFLAG:
        setAppUpdateAllowedFlag((String)value);
        return;
      case RESPENABLEDFLAG:
        setRespEnabledFlag((String)value);
        return;
      case RESPUPDATEALLOWEDFLAG:
        setRespUpdateAllowedFlag((String)value);
        return;
      case USERENABLEDFLAG:
        setUserEnabledFlag((String)value);
        return;
      case USERUPDATEALLOWEDFLAG:
        setUserUpdateAllowedFlag((String)value);
        return;
      case SERVERENABLEDFLAG:
        setServerEnabledFlag((String)value);
        return;
      case SERVERUPDATEALLOWEDFLAG:
        setServerUpdateAllowedFlag((String)value);
        return;
      case ORGENABLEDFLAG:
         setOrgEnabledFlag((String)value);
        return;
      case ORGUPDATEALLOWEDFLAG:
         setOrgUpdateAllowedFlag((String)value);
        return;
      case SERVERRESPENABLEDFLAG:
         setServerrespEnabledFlag((String)value);
        return;
      case SERVERRESPUPDATEALLOWEDFLAG:
         setServerrespUpdateAllowedFlag((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  /**
   * Writes this row's attributes to the database through FND_PROFILE_OPTIONS_PKG.update_row,
   * taking every value from the row's current attributes except the ones fixed inside the block.
   */
  public void updateRow()
  {
      // Both casts assume the application module is an OAApplicationModuleImpl and its transaction
      // an OADBTransactionImpl. They run before the try, so a mismatch throws ClassCastException
      // with no diagnostic written and no statement to close.
      OADBTransactionImpl dbTrans = (OADBTransactionImpl) ((OAApplicationModuleImpl) this.getApplicationModule()).getDBTransaction();
      OracleConnection identifier = (OracleConnection) dbTrans.getJdbcConnection();

      OracleCallableStatement stmt = null;
      try
      {
          // The block calls update_row with named arguments. Write and read flags are always 'Y',
          // the three last-update arguments come from sysdate and fnd_global.user_id inside the
          // database, and the hierarchy switch mode is always
          // FND_PROFILE_HIERARCHY_PKG.UPDATE_ONLY; none of these come from the row. Because those
          // three last-update arguments take no placeholder, the labels run :1 to :18 and then :22
          // to :28.
          String st = "BEGIN FND_PROFILE_OPTIONS_PKG.update_row("
              +"x_profile_option_name => :1," // 1
              +"x_application_id => :2,"      // 2
              +"x_profile_option_id => :3,"   // 3
              +"x_write_allowed_flag => 'Y'," 
              +"x_read_allowed_flag => 'Y'," 
              +"x_user_changeable_flag => :4," // 4
              +"x_user_visible_flag => :5,"    // 5
              +"x_site_enabled_flag => :6,"    // 6
              +"x_site_update_allowed_flag => :7,"  // 7
              +"x_app_enabled_flag => :8,"     // 8
              +"x_app_update_allowed_flag => :9,"  // 9
              +"x_resp_enabled_flag => :10,"   // 10
              +"x_resp_update_allowed_flag => :11,"    // 11
              +"x_user_enabled_flag => :12,"           // 12
              +"x_user_update_allowed_flag => :13,"    // 13
              +"x_start_date_active => :14,"      // 14
              +"x_end_date_active => :15,"        // 15
              +"x_sql_validation => :16,"         // 16
              +"x_user_profile_option_name => :17," // 17
              +"x_description => :18,"            // 18
              +"x_last_update_date => sysdate," 
              +"x_last_updated_by => fnd_global.user_id,"
              +"x_last_update_login => fnd_global.user_id," 
              +"x_hierarchy_type => :22,"   // 22
              +"x_server_enabled_flag => :23,"    // 23
              +"x_server_update_allowed_flag => :24,"   // 24
              +"x_org_enabled_flag => :25,"         // 25
              +"x_org_update_allowed_flag => :26, "     // 26
              +"x_serverresp_enabled_flag => :27," // 27
              +"x_serverresp_upd_allow_fl => :28," // 28
              +"x_hierarchy_switch_mode => FND_PROFILE_HIERARCHY_PKG.UPDATE_ONLY"
              +" ); END;";

          // The call is prepared on the JDBC connection of this row's own DB transaction, so the
          // update runs inside that transaction; nothing here commits it.
          stmt = (OracleCallableStatement)identifier.prepareCall(st);

          // Each index here equals the number in the matching :N label of the block, for example
          // 22 for x_hierarchy_type and 1 for the profile option name set further down. The calls
          // are not in label order, so a new argument must keep its index and label equal, and
          // every label needs a value before execute.
          stmt.setNUMBER(2, getApplicationId());
          stmt.setNUMBER(3, getProfileOptionId());
          stmt.setString(4, getUserChangeableFlag());
          stmt.setString(5, getUserVisibleFlag());
          stmt.setString(6, getSiteEnabledFlag());
          stmt.setString(7, getSiteUpdateAllowedFlag());
          stmt.setString(8, getAppEnabledFlag());
          stmt.setString(9, getAppUpdateAllowedFlag());
          stmt.setString(10, getRespEnabledFlag());
          stmt.setString(11, getRespUpdateAllowedFlag());
          stmt.setString(12, getUserEnabledFlag());
          stmt.setString(13, getUserUpdateAllowedFlag());
          stmt.setString(23, getServerEnabledFlag());
          stmt.setString(24, getServerUpdateAllowedFlag());
          stmt.setString(25, getOrgEnabledFlag());
          stmt.setString(26, getOrgUpdateAllowedFlag());
          stmt.setString(27, getServerrespEnabledFlag());
          stmt.setString(28, getServerrespUpdateAllowedFlag());
          stmt.setDATE(14, getStartDateActive());
          stmt.setDATE(15, getEndDateActive());
          stmt.setString(1, getProfileOptionName());
          stmt.setString(16, getSqlValidation());
          stmt.setString(17, getUserProfileOptionName());
          stmt.setString(18, getDescription());
          stmt.setString(22, getHierarchyType());

          // One execute sends the whole row; a PL/SQL error from update_row surfaces here as an
          // exception and is handled below.
          stmt.execute();
        }
        catch (Exception e)
        {
            // 4: exception log level
            if (dbTrans.isLoggingEnabled(OAFwkConstants.EXCEPTION))
            {
                // Level 4 is checked first so the message, which reads the profile option id
                // again, is built only when exception logging is on.
                dbTrans.writeDiagnostics(this,
                                         "FndProfileEOImpl.updateRow(): API exception for profile id #" + getProfileOptionId() +
                                         ", Message:" + e.getMessage(), OAFwkConstants.EXCEPTION);
            }
            // The caught exception leaves wrapped as an OAException; the finally block still
            // closes the statement before it propagates.
            throw OAException.wrapperException(e);
        }
        finally
        {
            try
            {
                // stmt stays null if the cast or prepareCall failed, so there is nothing to close.
                // A failure to close is only logged, never thrown, so it cannot replace an
                // exception already in flight or turn a finished update into a failure.
                if (stmt != null) stmt.close();
            }
            catch (Exception e)
            {
                if (dbTrans.isLoggingEnabled(OAFwkConstants.EXCEPTION))
                {
                    dbTrans.writeDiagnostics(this,
                                             "FndProfileEOImpl.updateRow(): Cannot close an open OracleCallableStatement: " + stmt +
                                             ", Message:" + e.getMessage(), OAFwkConstants.EXCEPTION);
                }
            }
        }
    }

}
