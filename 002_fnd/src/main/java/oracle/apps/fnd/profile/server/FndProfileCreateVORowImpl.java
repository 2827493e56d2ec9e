package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.jbo.domain.Number;

/**
 * View row over the FndProfileEO entity usage. Every attribute is read and written by an integer
 * index, so the index constants at the end of the class must follow the attribute order of the
 * view definition. If an index is shifted, the accessors return another column's value or fail
 * their casts.
 */
public class FndProfileCreateVORowImpl extends OAViewRowImpl 
{
	public static final String RCS_ID="$Header: FndProfileCreateVORowImpl.java 120.2 2005/10/26 14:32 jdoe noship $";
	/**
	 * Evaluated once, when the class is initialised, recording the header string under this
	 * package name. The field only keeps the returned flag.
	 */
	public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server" );

  /**
   * 
   * This is the default constructor (do not remove).
   */
  public FndProfileCreateVORowImpl()
  {
  }


  /**
   *
   * Gets FndProfileEO entity object.
   */
  public FndProfileEOImpl getFndProfileEO()
  {
    // Index 0 is the first entity usage of the view. The cast throws ClassCastException if that
    // usage is not backed by FndProfileEOImpl.
    return (FndProfileEOImpl)getEntity(0);
  }


    /**
         * 
         * Gets the attribute value for ApplicationId using the alias name ApplicationId
       */
    public Number getApplicationId()
    {
        // Reads the stored value by index without going through getAttrInvokeAccessor, so the
        // dispatch there cannot recurse into itself. A stored value of another type throws
        // ClassCastException here.
        return (Number)getAttributeInternal(APPLICATIONID);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
       */
    public void setApplicationId(Number value)
    {
        // Both this public setter and the index-based path in setAttrInvokeAccessor end in this
        // call, so logic added to the setter runs on either path.
        setAttributeInternal(APPLICATIONID, value);
    }
    
    /**
         * 
         * Gets the attribute value for ProfileOptionId using the alias name ProfileOptionId
       */
    public Number getProfileOptionId()
    {
        return (Number)getAttributeInternal(PROFILEOPTIONID);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for ProfileOptionId using the alias name ProfileOptionId
       */
    public void setProfileOptionId(Number value)
    {
        setAttributeInternal(PROFILEOPTIONID, value);
    }
    
    /**
         * 
         * Gets the attribute value for USER_PROFILE_OPTION_NAME using the alias name UserProfileOptionName
       */
    public String getUserProfileOptionName()
    {
        return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for UserProfileOptionName using the alias name UserProfileOptionName
       */
    public void setUserProfileOptionName(String value)
    {
        setAttributeInternal(USERPROFILEOPTIONNAME, value);
    }
    
    /**
         * 
         * Gets the attribute value for PROFILE_OPTION_NAME using the alias name ProfileOptionName
       */
    public String getProfileOptionName()
    {
        return (String)getAttributeInternal(PROFILEOPTIONNAME);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for ProfileOptionName using the alias name ProfileOptionName
       */
    public void setProfileOptionName(String value)
    {
        setAttributeInternal(PROFILEOPTIONNAME, value);
    }
    
    /**
         * 
         * Gets the attribute value for SQL_VALIDATION using the alias name SqlValidation
       */
    public String getSqlValidation()
    {
        return (String)getAttributeInternal(SQLVALIDATION);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for SqlValidation using the alias name SqlValidation
       */
    public void setSqlValidation(String value)
    {
        setAttributeInternal(SQLVALIDATION, value);
    }
    
    /**
         * 
         * Gets the attribute value for DESCRIPTION using the alias name Description
       */
    public String getDescription()
    {
        return (String)getAttributeInternal(DESCRIPTION);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for Description using the alias name Description
       */
    public void setDescription(String value)
    {
        setAttributeInternal(DESCRIPTION, value);
    }
    
    /**
         * 
         * Gets the attribute value for START_DATE_ACTIVE using the alias name StartDateActive
       */
    public oracle.jbo.domain.Date getStartDateActive()
    {
        // This is the framework's domain Date type, not java.util.Date, and it is spelled out in
        // full because only Number is imported from that package.
        return (oracle.jbo.domain.Date)getAttributeInternal(STARTDATEACTIVE);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for StartDateActive using the alias name StartDateActive
       */
    public void setStartDateActive(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(STARTDATEACTIVE, value);
    }
    
    /**
         * 
         * Gets the attribute value for END_DATE_ACTIVE using the alias name EndDateActive
       */
    public oracle.jbo.domain.Date getEndDateActive()
    {
        // This row does not compare the end date with StartDateActive.
        return (oracle.jbo.domain.Date)getAttributeInternal(ENDDATEACTIVE);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for EndDateActive using the alias name EndDateActive
       */
    public void setEndDateActive(oracle.jbo.domain.Date value)
    {
        setAttributeInternal(ENDDATEACTIVE, value);
    }
    
    /**
         * 
         * Gets the attribute value for USER_VISIBLE_FLAG using the alias name UserVisibleFlag
       */
    public String getUserVisibleFlag()
    {
        // The flags are plain strings. This row stores whatever value it is given, including null,
        // without checking it.
        return (String)getAttributeInternal(USERVISIBLEFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for UserVisibleFlag using the alias name UserVisibleFlag
       */
    public void setUserVisibleFlag(String value)
    {
        setAttributeInternal(USERVISIBLEFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for USER_CHANGEABLE_FLAG using the alias name UserChangeableFlag
       */
    public String getUserChangeableFlag()
    {
        return (String)getAttributeInternal(USERCHANGEABLEFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for UserChangeableFlag using the alias name UserChangeableFlag
       */
    public void setUserChangeableFlag(String value)
    {
        setAttributeInternal(USERCHANGEABLEFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for HIERARCHY_TYPE using the alias name HierarchyType
       */
    public String getHierarchyType()
    {
        return (String)getAttributeInternal(HIERARCHYTYPE);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for HierarchyType using the alias name HierarchyType
       */
    public void setHierarchyType(String value)
    {
        setAttributeInternal(HIERARCHYTYPE, value);
    }
    
    /**
         * 
         * Gets the attribute value for SITE_ENABLED_FLAG using the alias name SiteEnabledFlag
       */
    public String getSiteEnabledFlag()
    {
        return (String)getAttributeInternal(SITEENABLEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for SiteEnabledFlag using the alias name SiteEnabledFlag
       */
    public void setSiteEnabledFlag(String value)
    {
        setAttributeInternal(SITEENABLEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for SITE_UPDATEABLE_FLAG using the alias name SiteUpdateAllowedFlag
       */
    public String getSiteUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(SITEUPDATEALLOWEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for SiteUpdateAllowedFlag using the alias name SiteUpdateAllowedFlag
       */
    public void setSiteUpdateAllowedFlag(String value)
    {
        setAttributeInternal(SITEUPDATEALLOWEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for APP_ENABLED_FLAG using the alias name AppEnabledFlag
       */
    public String getAppEnabledFlag()
    {
        return (String)getAttributeInternal(APPENABLEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for AppEnabledFlag using the alias name AppEnabledFlag
       */
    public void setAppEnabledFlag(String value)
    {
        setAttributeInternal(APPENABLEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for APP_UPDATEABLE_FLAG using the alias name AppUpdateAllowedFlag
       */
    public String getAppUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(APPUPDATEALLOWEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for AppUpdateAllowedFlag using the alias name AppUpdateAllowedFlag
       */
    public void setAppUpdateAllowedFlag(String value)
    {
        setAttributeInternal(APPUPDATEALLOWEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for RESP_ENABLED_FLAG using the alias name RespEnabledFlag
       */
    public String getRespEnabledFlag()
    {
        return (String)getAttributeInternal(RESPENABLEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for RespEnabledFlag using the alias name RespEnabledFlag
       */
    public void setRespEnabledFlag(String value)
    {
        setAttributeInternal(RESPENABLEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for RESP_UPDATEABLE_FLAG using the alias name RespUpdateAllowedFlag
       */
    public String getRespUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(RESPUPDATEALLOWEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for RespUpdateAllowedFlag using the alias name RespUpdateAllowedFlag
       */
    public void setRespUpdateAllowedFlag(String value)
    {
        setAttributeInternal(RESPUPDATEALLOWEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for USER_ENABLED_FLAG using the alias name UserEnabledFlag
       */
    public String getUserEnabledFlag()
    {
        return (String)getAttributeInternal(USERENABLEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for UserEnabledFlag using the alias name UserEnabledFlag
       */
    public void setUserEnabledFlag(String value)
    {
        setAttributeInternal(USERENABLEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for USER_UPDATEABLE_FLAG using the alias name UserUpdateAllowedFlag
       */
    public String getUserUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(USERUPDATEALLOWEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for UserUpdateAllowedFlag using the alias name UserUpdateAllowedFlag
       */
    public void setUserUpdateAllowedFlag(String value)
    {
        setAttributeInternal(USERUPDATEALLOWEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for SERVER_ENABLED_FLAG using the alias name ServerEnabledFlag
       */
    public String getServerEnabledFlag()
    {
        return (String)getAttributeInternal(SERVERENABLEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for ServerEnabledFlag using the alias name ServerEnabledFlag
       */
    public void setServerEnabledFlag(String value)
    {
        setAttributeInternal(SERVERENABLEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for SERVER_UPDATEABLE_FLAG using the alias name ServerUpdateAllowedFlag
       */
    public String getServerUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(SERVERUPDATEALLOWEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for ServerUpdateAllowedFlag using the alias name ServerUpdateAllowedFlag
       */
    public void setServerUpdateAllowedFlag(String value)
    {
        setAttributeInternal(SERVERUPDATEALLOWEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for ORG_ENABLED_FLAG using the alias name OrgEnabledFlag
       */
    public String getOrgEnabledFlag()
    {
        return (String)getAttributeInternal(ORGENABLEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for OrgEnabledFlag using the alias name OrgEnabledFlag
       */
    public void setOrgEnabledFlag(String value)
    {
        setAttributeInternal(ORGENABLEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for ORG_UPDATEABLE_FLAG using the alias name OrgUpdateAllowedFlag
       */
    public String getOrgUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(ORGUPDATEALLOWEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for OrgUpdateAllowedFlag using the alias name OrgUpdateAllowedFlag
       */
    public void setOrgUpdateAllowedFlag(String value)
    {
        setAttributeInternal(ORGUPDATEALLOWEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for SERVERRESP_ENABLED_FLAG using the alias name ServerrespEnabledFlag
       */
    public String getServerrespEnabledFlag()
    {
        return (String)getAttributeInternal(SERVERRESPENABLEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for ServerrespEnabledFlag using the alias name ServerrespEnabledFlag
       */
    public void setServerrespEnabledFlag(String value)
    {
        setAttributeInternal(SERVERRESPENABLEDFLAG, value);
    }
    
    /**
         * 
         * Gets the attribute value for SERVERRESP_UPDATEABLE_FLAG using the alias name ServerrespUpdateAllowedFlag
       */
    public String getServerrespUpdateAllowedFlag()
    {
        return (String)getAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for ServerrespUpdateAllowedFlag using the alias name ServerrespUpdateAllowedFlag
       */
    public void setServerrespUpdateAllowedFlag(String value)
    {
        setAttributeInternal(SERVERRESPUPDATEALLOWEDFLAG, value);
    }
    
	/**
	 * Called by the framework when an attribute is read by index. Each listed index goes to its
	 * typed getter, and any other index falls through to the superclass.
	 */
	protected Object getAttrInvokeAccessor(int index, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
            {

         
	
        case APPLICATIONID: return getApplicationId();
        case PROFILEOPTIONID: return getProfileOptionId();
        case USERPROFILEOPTIONNAME: return getUserProfileOptionName();
        case PROFILEOPTIONNAME: return getProfileOptionName();
        // ApplicationName has a case here but none in setAttrInvokeAccessor, so an index-based
        // write of it takes the superclass path instead of setApplicationName.
        case APPLICATIONNAME: return getApplicationName();
        case SQLVALIDATION: return getSqlValidation();
        case DESCRIPTION: return getDescription();
        case STARTDATEACTIVE: return getStartDateActive();
        case ENDDATEACTIVE: return getEndDateActive();
        case USERVISIBLEFLAG: return getUserVisibleFlag();
        case USERCHANGEABLEFLAG: return getUserChangeableFlag();
        case HIERARCHYTYPE: return getHierarchyType();
        case SITEENABLEDFLAG: return getSiteEnabledFlag();
        case SITEUPDATEALLOWEDFLAG: return getSiteUpdateAllowedFlag();
        case APPENABLEDFLAG: return getAppEnabledFlag();
        case APPUPDATEALLOWEDFLAG: return getAppUpdateAllowedFlag();
        case RESPENABLEDFLAG: return getRespEnabledFlag();
        case RESPUPDATEALLOWEDFLAG: return getRespUpdateAllowedFlag();
        case USERENABLEDFLAG: return getUserEnabledFlag();
        case USERUPDATEALLOWEDFLAG: return getUserUpdateAllowedFlag();
        case SERVERENABLEDFLAG: return getServerEnabledFlag();
        case SERVERUPDATEALLOWEDFLAG: return getServerUpdateAllowedFlag();
        case ORGENABLEDFLAG: return getOrgEnabledFlag();
        case ORGUPDATEALLOWEDFLAG: return getOrgUpdateAllowedFlag();
        case SERVERRESPENABLEDFLAG: return getServerrespEnabledFlag();
        case SERVERRESPUPDATEALLOWEDFLAG: return getServerrespUpdateAllowedFlag();
        default: return super.getAttrInvokeAccessor(index, attrDef);
            }
    }
    
	/**
	 * Write-side counterpart of getAttrInvokeAccessor. Each cast runs before its setter, so a
	 * value of the wrong type throws ClassCastException and nothing is stored.
	 */
	protected void setAttrInvokeAccessor(int index, Object value, oracle.jbo.server.AttributeDefImpl attrDef) throws Exception
    
    {
        switch (index)
            {






        case APPLICATIONID: setApplicationId((Number)value); return;
        case PROFILEOPTIONID: setProfileOptionId((Number)value); return;
        case USERPROFILEOPTIONNAME: setUserProfileOptionName((String)value); return;
        case PROFILEOPTIONNAME: setProfileOptionName((String)value); return;
        case SQLVALIDATION: setSqlValidation((String)value); return;
        case DESCRIPTION: setDescription((String)value); return;
        case STARTDATEACTIVE: setStartDateActive((oracle.jbo.domain.Date)value); return;
        case ENDDATEACTIVE: setEndDateActive((oracle.jbo.domain.Date)value); return;
        case USERVISIBLEFLAG: setUserVisibleFlag((String)value); return;
        case USERCHANGEABLEFLAG: setUserChangeableFlag((String)value); return;
        case HIERARCHYTYPE: setHierarchyType((String)value); return;
        case SITEENABLEDFLAG: setSiteEnabledFlag((String)value); return;
        case SITEUPDATEALLOWEDFLAG: setSiteUpdateAllowedFlag((String)value); return;
        case APPENABLEDFLAG: setAppEnabledFlag((String)value); return;
        case APPUPDATEALLOWEDFLAG: setAppUpdateAllowedFlag((String)value); return;
        case RESPENABLEDFLAG: setRespEnabledFlag((String)value); return;
        case RESPUPDATEALLOWEDFLAG: setRespUpdateAllowedFlag((String)value); return;
        case USERENABLEDFLAG: setUserEnabledFlag((String)value); return;
        case USERUPDATEALLOWEDFLAG: setUserUpdateAllowedFlag((String)value); return;
        case SERVERENABLEDFLAG: setServerEnabledFlag((String)value); return;
        case SERVERUPDATEALLOWEDFLAG: setServerUpdateAllowedFlag((String)value); return;
        case ORGENABLEDFLAG: setOrgEnabledFlag((String)value); return;
        case ORGUPDATEALLOWEDFLAG: setOrgUpdateAllowedFlag((String)value); return;
        case SERVERRESPENABLEDFLAG: setServerrespEnabledFlag((String)value); return;
        case SERVERRESPUPDATEALLOWEDFLAG: setServerrespUpdateAllowedFlag((String)value); return;
        // Indices not handled above, APPLICATIONNAME among them, go to the default implementation.
        default: super.setAttrInvokeAccessor(index, value, attrDef); return;
            }
    }
    
    /**
         * 
         * Gets the attribute value for APPLICATION_NAME using the alias name ApplicationName
       */
    public String getApplicationName()
    {
        return (String)getAttributeInternal(APPLICATIONNAME);
    }
    
    /**
         * 
         * Sets <code>value</code> as attribute value for ApplicationName using the alias name ApplicationName
       */
    public void setApplicationName(String value)
    {
        setAttributeInternal(APPLICATIONNAME, value);
    }
    
    /**
         * 
         * AttributesEnum generated for entity usage.
         * WARNING: Do not modify.
       */
    protected static final int APPLICATIONID=0;
    /**
     * The constants run from 0 to 25 without gaps, one per attribute. APPLICATIONNAME takes 4 even
     * though its accessors are declared last in the class. Inserting an attribute means
     * renumbering every constant after it.
     */
    protected static final int PROFILEOPTIONID=1;
    protected static final int USERPROFILEOPTIONNAME=2;
    protected static final int PROFILEOPTIONNAME=3;
    protected static final int APPLICATIONNAME=4;
    protected static final int SQLVALIDATION=5;
    protected static final int DESCRIPTION=6;
    protected static final int STARTDATEACTIVE=7;
    protected static final int ENDDATEACTIVE=8;
    protected static final int USERVISIBLEFLAG=9;
    protected static final int USERCHANGEABLEFLAG=10;
    protected static final int HIERARCHYTYPE=11;
    protected static final int SITEENABLEDFLAG=12;
    protected static final int SITEUPDATEALLOWEDFLAG=13;
    protected static final int APPENABLEDFLAG=14;
    protected static final int APPUPDATEALLOWEDFLAG=15;
    protected static final int RESPENABLEDFLAG=16;
    protected static final int RESPUPDATEALLOWEDFLAG=17;
    protected static final int USERENABLEDFLAG=18;
    protected static final int USERUPDATEALLOWEDFLAG=19;
    protected static final int SERVERENABLEDFLAG=20;
    protected static final int SERVERUPDATEALLOWEDFLAG=21;
    protected static final int ORGENABLEDFLAG=22;
    protected static final int ORGUPDATEALLOWEDFLAG=23;
    protected static final int SERVERRESPENABLEDFLAG=24;
    /**
     * Highest index; the view row has 26 attributes in total.
     */
    protected static final int SERVERRESPUPDATEALLOWEDFLAG=25;
    
}
