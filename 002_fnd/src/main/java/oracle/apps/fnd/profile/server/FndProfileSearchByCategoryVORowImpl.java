package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileEOImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of a view that joins two entity usages: index 0 is FndProfileEO and index 1 is
 * FndProfileValueEO. Every typed accessor reads or writes through the attribute index constants
 * below.
 */
public class FndProfileSearchByCategoryVORowImpl extends OAViewRowImpl {

  /**
   * These indexes must follow the attribute order of the view definition, and both accessor
   * switches dispatch on them. Renumbering or inserting one shifts every later attribute, so
   * getters would return another column's value or fail their casts.
   */
  protected static final int APPLICATIONID = 0;
  protected static final int PROFILEOPTIONID = 1;
  protected static final int PROFILEOPTIONNAME = 2;
  protected static final int USERPROFILEOPTIONNAME = 3;
  protected static final int LEVELCODE = 4;
  protected static final int LEVELVALUEDISP = 5;
  protected static final int PROFILEOPTIONVALUE = 6;
  protected static final int UPDATESWITCHER = 7;
  protected static final int CATEGORYNAME= 8;
  protected static final int CATGAPPLICATIONID = 9;
  protected static final int OWNINGAPPLICATIONNAME = 10;
  protected static final int HIERARCHYTYPE = 11;
  protected static final int APPLICATIONID1 = 12;
  protected static final int PROFILEOPTIONID1 = 13;
  protected static final int LEVELID = 14;
  protected static final int LEVELVALUE = 15;
  protected static final int RESPAPPLICATIONID = 16;
  protected static final int LEVELVALUE2 = 17;
  protected static final int SELECTFLAG = 18;
  protected static final int STARTDATEACTIVE = 19;
  protected static final int ENDDATEACTIVE = 20;
  protected static final int SQLVALIDATION = 21;
  
  /**
   * This is the default constructor (do not remove)
   */
  public FndProfileSearchByCategoryVORowImpl()
  {
  }

  /**
   * Gets FndProfileEO entity object.
   */
  public FndProfileEOImpl getFndProfileEO()
  {
    // The cast relies on entity usage 0 being FndProfileEO; if the usages are reordered, this
    // throws ClassCastException.
    return (FndProfileEOImpl)getEntity(0);
  }

  /**
   * Gets FndProfileValueEO entity object.
   */
  public FndProfileValueEOImpl getFndProfileValueEO()
  {
    // This cast holds only while entity usage 1 is FndProfileValueEO.
    return (FndProfileValueEOImpl)getEntity(1);
  }

  /**
   * Gets the attribute value for APPLICATION_ID using the alias name ApplicationId.
   */
  public Number getApplicationId()
  {
    return (Number)getAttributeInternal(APPLICATIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for APPLICATION_ID using the alias name ApplicationId.
   */
  public void setApplicationId(Number value)
  {
    setAttributeInternal(APPLICATIONID, value);
  }

  /**
   * Gets the attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId.
   */
  public Number getProfileOptionId()
  {
    return (Number)getAttributeInternal(PROFILEOPTIONID);
  }

  /**
   * Sets <code>value</code> as the attribute value for PROFILE_OPTION_ID using the alias name ProfileOptionId.
   */
  public void setProfileOptionId(Number value)
  {
    setAttributeInternal(PROFILEOPTIONID, value);
  }

  /**
   * Gets the attribute value for PROFILE_OPTION_NAME using the alias name ProfileOptionName.
   */
  public String getProfileOptionName()
  {
    return (String)getAttributeInternal(PROFILEOPTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for PROFILE_OPTION_NAME using the alias name ProfileOptionName.
   */
  public void setProfileOptionName(String value)
  {
    setAttributeInternal(PROFILEOPTIONNAME, value);
  }
  
  /**
   * Gets the attribute value for USER_PROFILE_OPTION_NAME using the alias name UserProfileOptionName.
   */
  public String getUserProfileOptionName()
  {
    return (String)getAttributeInternal(USERPROFILEOPTIONNAME);
  }

  /**
   * Sets <code>value</code> as the attribute value for USER_PROFILE_OPTION_NAME using the alias name UserProfileOptionName.
   */
  public void setUserProfileOptionName(String value)
  {
    setAttributeInternal(USERPROFILEOPTIONNAME, value);
  }

  /**
   * Gets the attribute value for PROFILE_OPTION_VALUE using the alias name ProfileOptionValue.
   * Returns the displayable value, or the stored value if it cannot be resolved.
   */
    public String getProfileOptionValue(){

    // The context comes from the owning application module's transaction. The row must belong to
    // an OAApplicationModuleImpl whose transaction is an OADBTransactionImpl. This lookup sits
    // outside the try, so a failure here propagates instead of falling back to the stored value.
    AppsContext appsCtx = 
        ((OADBTransactionImpl)((OAApplicationModuleImpl)
        getApplicationModule()).getOADBTransaction()).getAppsContext();

    String profileValue;

    try
    {
        // The stored value is read first because the conversion takes it as input, together with
        // the option name and its SQL validation text.
        profileValue = 
            (String)getAttributeInternal(PROFILEOPTIONVALUE);
       
        // This getter, and through getAttrInvokeAccessor any index-based read of the attribute,
        // returns the converted displayable text instead of the stored value.
        // setProfileOptionValue stores what it is given without converting it back. Passing a
        // value read here to the setter therefore writes the displayed form.
        profileValue = 
            FndProfileSearchVORowImpl.getVisibleValue(
                            appsCtx, 
                            profileValue, 
                            getProfileOptionName(),
                            getSqlValidation());         
    }
    catch( Exception e)
    {
        // Any exception from the conversion lands here, and the raw stored value is returned
        // instead. If nothing is stored, this is null.
        profileValue = (String)getAttributeInternal(PROFILEOPTIONVALUE);
    }
    
    return profileValue;    
  }
  
  /**
   * Sets <code>value</code> as the attribute value for PROFILE_OPTION_VALUE using the alias name ProfileOptionValue.
   */
  public void setProfileOptionValue(String value)
  {
    setAttributeInternal(PROFILEOPTIONVALUE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute UpdateSwitcher.
   */
  public String getUpdateSwitcher()   {
    return (String)getAttributeInternal(UPDATESWITCHER);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute UpdateSwitcher.    */
  public void setUpdateSwitcher(String value)   {
    setAttributeInternal(UPDATESWITCHER, value);
  }

 /**
   * Gets the value for operation attribute: CategoryName.
   */
  public String getCategoryName() 
  {
    return (String)getAttributeInternal(CATEGORYNAME);
  }

  
  /**
   * Sets value for operation attribute: CategoryName.
   */
  public void setCategoryName(String value) 
  {
    setAttributeInternal(CATEGORYNAME, value);
  }

 /**
   * Gets the value for operation attribute: CatgApplicationId.
   */
  public oracle.jbo.domain.Number getCatgApplicationId() 
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(CATGAPPLICATIONID);
  }

  
  /**
   * Sets value for operation attribute: CatgApplicationId.
   */
  public void setCatgApplicationId(oracle.jbo.domain.Number value) 
  {
    setAttributeInternal(CATGAPPLICATIONID, value);
  }

   /**
   * Gets the value for operation attribute: OwningApplicationName.
   */
  public String getOwningApplicationName() 
  {
    return (String)getAttributeInternal(OWNINGAPPLICATIONNAME);
  }

  
  /**
   * Sets value for operation attribute: OwningApplicationName.
   */
  public void setOwningApplicationName(String value) 
  {
    setAttributeInternal(OWNINGAPPLICATIONNAME, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
    protected Object getAttrInvokeAccessor(int index, 
                                         AttributeDefImpl attrDef) throws Exception
    {
        // The framework calls this for index-based attribute reads. Each case goes through the
        // typed getter, so ProfileOptionValue is converted here as well. Indexes without a case go
        // to the superclass.
        switch (index) 
        {
            case APPLICATIONID:
                return getApplicationId();
           case PROFILEOPTIONID:
                return getProfileOptionId();
            case PROFILEOPTIONNAME:
                return getProfileOptionName();
            case USERPROFILEOPTIONNAME:
                return getUserProfileOptionName();
            case LEVELCODE:
                return getLevelCode();
            case LEVELVALUEDISP:
                return getLevelvaluedisp();
           case PROFILEOPTIONVALUE:
                return getProfileOptionValue();
            case UPDATESWITCHER:
                return getUpdateSwitcher();
            case CATEGORYNAME:
                return getCategoryName();
            case CATGAPPLICATIONID:
                return getCatgApplicationId();
            case OWNINGAPPLICATIONNAME:
                return getOwningApplicationName();
            case HIERARCHYTYPE:
                return getHierarchyType();
            case APPLICATIONID1:
                return getApplicationId1();
            case PROFILEOPTIONID1:
                return getProfileOptionId1();
            case LEVELID:
                return getLevelId();
            case LEVELVALUE:
                return getLevelValue();
            case RESPAPPLICATIONID:
                return getRespApplicationId();
            case LEVELVALUE2:
                return getLevelValue2();
            case SELECTFLAG:
                return getSelectFlag();
            case STARTDATEACTIVE:
                return getStartDateActive();
            case ENDDATEACTIVE:
                return getEndDateActive();
            case SQLVALIDATION:
                return getSqlValidation();
                
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
  protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception  {
        // Index-based writes cast the value to the attribute's type (Number, String or
        // oracle.jbo.domain.Date). A value of another type throws ClassCastException. LEVELCODE
        // has no case here and is passed to the superclass.
        switch (index) 
        {
            case APPLICATIONID:
                setApplicationId((Number)value);
                return;
            case PROFILEOPTIONID:
                setProfileOptionId((Number)value);
                return;
            case PROFILEOPTIONNAME:
                setProfileOptionName((String)value);
                return;
            case USERPROFILEOPTIONNAME:
                setUserProfileOptionName((String)value);
                return;                                
            case LEVELVALUEDISP:
                setLevelvaluedisp((String)value);
                return;
            case PROFILEOPTIONVALUE:
                setProfileOptionValue((String)value);
                return;
            case UPDATESWITCHER:
                setUpdateSwitcher((String)value);
                return;
            case CATEGORYNAME:
                setCategoryName((String)value);
                return;
            case CATGAPPLICATIONID:
                setCatgApplicationId((oracle.jbo.domain.Number)value);
                return;
            case OWNINGAPPLICATIONNAME:
                setOwningApplicationName((String)value);
                return;
            case HIERARCHYTYPE:
                setHierarchyType((String)value);
                return;
           case APPLICATIONID1:
                setApplicationId1((Number)value);
                return;
            case PROFILEOPTIONID1:
                setProfileOptionId1((Number)value);
                return;
                
            case LEVELID:
                setLevelId((Number)value);
                return;
                
            case LEVELVALUE:
                setLevelValue((Number)value);
                return;
            case RESPAPPLICATIONID:
                setRespApplicationId((Number)value);
                return;
            case LEVELVALUE2 :
                setLevelValue2((Number)value);
                return;
            case SELECTFLAG:
                setSelectFlag((String)value);
                return;
            case STARTDATEACTIVE :
                setStartDateActive((Date)value);
                return;
            case ENDDATEACTIVE :
                setEndDateActive((Date)value);
                return;
            case SQLVALIDATION :
                setSqlValidation((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }

  /**
   * Gets the attribute value for the calculated attribute LevelCode.
   */
  public String getLevelCode()   {
    return (String)getAttributeInternal(LEVELCODE);
     
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LevelCode.    */
  public void setLevelCode(String value)   {
    setAttributeInternal(LEVELCODE, value);
  }

  /**
   * Gets the attribute value for the calculated attribute Levelvaluedisp.
   */
  public String getLevelvaluedisp()   {
    return (String)getAttributeInternal(LEVELVALUEDISP);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute Levelvaluedisp.    
   */
  public void setLevelvaluedisp(String value)    {
    setAttributeInternal(LEVELVALUEDISP, value);
  }
  public String getHierarchyType() {
    return (String)getAttributeInternal(HIERARCHYTYPE);
  }

  /**
   * Sets <code>value</code> as the attribute value for HIERARCHY_TYPE    */
  public void setHierarchyType(String value) {
    setAttributeInternal(HIERARCHYTYPE, value);
  }


    
     /**
   * Gets the attribute value for the alias name ApplicationId1.
   */
    public Number getApplicationId1()
    {
        return (Number)getAttributeInternal(APPLICATIONID1);
    }

    /**
   * Sets <code>value</code> as the attribute value for the alias name ApplicationId1.
   */
    public void setApplicationId1(Number value)
    {
        setAttributeInternal(APPLICATIONID1, value);
    }

    /**
   * Gets the attribute value for the alias name ProfileOptionId1.
   */
    public Number getProfileOptionId1()
    {
        return (Number)getAttributeInternal(PROFILEOPTIONID1);
    }

    /**
   * Sets <code>value</code> as the attribute value for the alias name ProfileOptionId1.
   */
    public void setProfileOptionId1(Number value)
    {
        setAttributeInternal(PROFILEOPTIONID1, value);
    }
    
      /**
   * Gets the attribute value for the calculated attribute LevelId.
   */
  public Number getLevelId()   {
    return (Number)getAttributeInternal(LEVELID);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LevelId.    
   */
  public void setLevelId(Number value)    {
    setAttributeInternal(LEVELID, value);
  }
  
  /**
   * Gets the attribute value for the calculated attribute LevelValue.
   */
  public Number getLevelValue()   {
    return (Number)getAttributeInternal(LEVELVALUE);
  }

  /**
   * Sets <code>value</code> as the attribute value for the calculated attribute LevelValue.    
   */
  public void setLevelValue(Number value)    {
    setAttributeInternal(LEVELVALUE, value);
  }
  
  /**
   * Gets the attribute value for the alias name RespApplicationId.
   */
    public Number getRespApplicationId()
    {
        return (Number)getAttributeInternal(RESPAPPLICATIONID);
    }

    /**
   * Sets <code>value</code> as the attribute value for the alias name RespApplicationId.
   */
    public void setRespApplicationId(Number value)
    {
        setAttributeInternal(RESPAPPLICATIONID, value);
    }
  
    public Number getLevelValue2()
    {
        return (Number)getAttributeInternal(LEVELVALUE2);
    }

    /**
   * Sets <code>value</code> as the attribute value for the alias name LevelValue2.
   */
    public void setLevelValue2(Number value)
    {
        setAttributeInternal(LEVELVALUE2, value);
    }
    
    /**
   * Gets the attribute value for the alias name SelectFlag.
   */
    public String getSelectFlag()
    {
        return (String)getAttributeInternal(SELECTFLAG);
    }

    /**
   * Sets <code>value</code> as the attribute value for the alias name SelectFlag.
   */
    public void setSelectFlag(String value)
    {
        setAttributeInternal(SELECTFLAG, value);
    }
  
    public Date getStartDateActive()
    {
        return (Date)getAttributeInternal(STARTDATEACTIVE);
    }

    /**
   * Sets <code>value</code> as the attribute value for the alias name StartDateActive.
   */
    public void setStartDateActive(Date value)
    {
        setAttributeInternal(STARTDATEACTIVE, value);
    }
    
    public Date getEndDateActive()
    {
        return (Date)getAttributeInternal(ENDDATEACTIVE);
    }

    /**
   * Sets <code>value</code> as the attribute value for the alias name EndDateActive.
   */
    public void setEndDateActive(Date value)
    {
        setAttributeInternal(ENDDATEACTIVE, value);
    }

    /**
     * SqlValidation is an input to the conversion in getProfileOptionValue, so changing it changes
     * what that getter returns.
     */
    public String getSqlValidation()
    {
        return (String)getAttributeInternal(SQLVALIDATION);
    }

    /**
   * Sets <code>value</code> as the attribute value for the alias name SqlValidation.
   */
    public void setSqlValidation(String value)
    {
        setAttributeInternal(SQLVALIDATION, value);
    }



    public static final String RCS_ID="$Header: FndProfileSearchByCategoryVORowImpl.java 120.3 2006/03/27 06:38 devuser noship $";
    /**
     * recordClassVersion runs once, during static initialization of this class; the field only
     * holds its result.
     */
    public static final boolean RCS_ID_RECORDED =VersionInfo.recordClassVersion(RCS_ID,"oracle.apps.fnd.profile.server");
}
