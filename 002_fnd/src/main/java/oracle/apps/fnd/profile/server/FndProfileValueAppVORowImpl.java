package oracle.apps.fnd.profile.server;

import oracle.apps.fnd.common.AppsContext;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAApplicationModuleImpl;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.profile.server.FndProfileValueEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// --- View Row Implementation
// ---------------------------------------------------------------------
public class FndProfileValueAppVORowImpl extends OAViewRowImpl 
{
    public static final String  RCS_ID="$Header: FndProfileValueAppVORowImpl.java 120.3 2006/04/04 04:30 jsmith noship $";
    /**
     * Runs once when the class loads and records RCS_ID under this package name. The boolean
     * exists only so the call has a static field to run from.
     */
    public static final boolean RCS_ID_RECORDED = 
                VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.profile.server");

   /**
    * Attribute indexes. Each must equal the attribute's position in the view object definition,
    * because the framework reads and writes attributes by index through the switches below.
    */
   protected static final int PROFILEOPTIONVALUE = 0;
    protected static final int APPLICATIONID = 1;
    protected static final int PROFILEOPTIONID = 2;
    protected static final int LEVELID = 3;
    protected static final int LEVELVALUE = 4;
    protected static final int LEVELVALUEAPPLICATIONID = 5;
    protected static final int LEVELVALUE2 = 6;
    protected static final int LASTUPDATEDATE = 7;
    protected static final int LASTUPDATEDBY = 8;
    protected static final int CREATIONDATE = 9;
    protected static final int CREATEDBY = 10;
    protected static final int LASTUPDATELOGIN = 11;
    protected static final int APPLICATION = 12;
    protected static final int READ_ONLY = 13;
   
    /**
     *
     * This is the default constructor.
     */
    public FndProfileValueAppVORowImpl() 
    {
    }

    /**
     *
     * Gets FndProfileValueEO entity object.
     */
    public FndProfileValueEOImpl getProfTestEO() {
        // Entity 0 is the first entity usage of this view row. getFndProfileValueEO returns the
        // same object.
        return (FndProfileValueEOImpl)getEntity(0);
    }

    /**
     * getAttrInvokeAccessor: returns the attribute value for the given index.
     */
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception 
    {
        // Indexes without a case here go to the superclass. A new attribute therefore needs its
        // own constant and a case in both switches.
        switch (index) 
        {
        case PROFILEOPTIONVALUE:
            // This goes through the converting getter, so generic attribute reads also get the
            // visible form rather than the stored one.
            return getProfileOptionValue();
        case APPLICATIONID:
            return getApplicationId();
        case PROFILEOPTIONID:
            return getProfileOptionId();
        case LEVELID:
            return getLevelId();
        case LEVELVALUE:
            return getLevelValue();
        case LEVELVALUEAPPLICATIONID:
            return getLevelValueApplicationId();
        case LEVELVALUE2:
            return getLevelValue2();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case LASTUPDATEDBY:
            return getLastUpdatedBy();
        case CREATIONDATE:
            return getCreationDate();
        case CREATEDBY:
            return getCreatedBy();
        case LASTUPDATELOGIN:
            return getLastUpdateLogin();
        case APPLICATION:
            return getApplication();
        case READ_ONLY:
            return getREAD_ONLY();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: sets the attribute value for the given index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception 
    {
        // Each cast assumes the declared attribute type. A value of another type throws
        // ClassCastException before anything is stored.
        switch (index) 
        {
        case PROFILEOPTIONVALUE:
            // This goes through the converting setter, so generic writes are also stored in
            // internal form.
            setProfileOptionValue((String)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case PROFILEOPTIONID:
            setProfileOptionId((oracle.jbo.domain.Number)value);
            return;
        case LEVELID:
            setLevelId((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUE:
            setLevelValue((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUEAPPLICATIONID:
            setLevelValueApplicationId((oracle.jbo.domain.Number)value);
            return;
        case LEVELVALUE2:
            setLevelValue2((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case LASTUPDATEDBY:
            setLastUpdatedBy((oracle.jbo.domain.Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((oracle.jbo.domain.Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((oracle.jbo.domain.Number)value);
            return;
        case APPLICATION:
            setApplication((String)value);
            return;
        case READ_ONLY:
            // Only a Boolean is accepted here. A String such as "Y" fails the cast.
            setREAD_ONLY((Boolean)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * 
     * Gets FndProfileValueEO entity object.
     */
    public FndProfileValueEOImpl getFndProfileValueEO() {
        // This is the same entity as getProfTestEO. Both cast entity 0, so both throw
        // ClassCastException if the first entity usage has another type.
        return (FndProfileValueEOImpl)getEntity(0);
    }

    /**
     * 
     * Gets the attribute value for the calculated attribute ProfileOptionValue,
     * converted from the stored internal value to its visible form.
     */
    public String getProfileOptionValue() 
    {
      // This is the stored internal form, or null if the attribute was never set.
      String lProfileValue = (String)getAttributeInternal(PROFILEOPTIONVALUE);
      // Conversion rules come from the current row of ProfileDataVO1 in this application module,
      // not from this row's ProfileOptionId. If that view object is missing or has no current row,
      // this throws NullPointerException outside the try.
      OAViewObject mVO =(OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");        
      OADBTransactionImpl dbTransaction=(OADBTransactionImpl)(((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction());
      AppsContext appsCtx = dbTransaction.getAppsContext();
      // ProfileOptionName must be non-null because toString is called without a check.
      // SqlValidation may be null, and null is then passed on.
      String lProfileName = mVO.getCurrentRow().getAttribute("ProfileOptionName").toString();
      String lSqlValidation = ( mVO.getCurrentRow().getAttribute("SqlValidation") != null )?
                                  mVO.getCurrentRow().getAttribute("SqlValidation").toString():null;
      try
      {
        // Any exception here yields null rather than the stored value. Callers cannot tell an
        // unset value from a failed conversion.
        lProfileValue = FndProfileSearchVORowImpl.getVisibleValue(appsCtx, lProfileValue, lProfileName, lSqlValidation);
      }
      catch(Exception e) { lProfileValue = null; }
       
    return lProfileValue;
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for the calculated attribute ProfileOptionValue,
     * stored in its internal form; the raw value is stored if conversion fails.
     * @param value value to sets the attribute to.
     */
    public void setProfileOptionValue(String value) 
    {
      String lProfileValue = value;
      // The lookup is the same as in the getter. A missing view object, a missing current row or a
      // null ProfileOptionName throws before anything is stored.
      OAViewObject mVO =(OAViewObject)getApplicationModule().findViewObject("ProfileDataVO1");        
      OADBTransactionImpl dbTransaction=(OADBTransactionImpl)(((OAApplicationModuleImpl)getApplicationModule()).getOADBTransaction());
      AppsContext appsCtx = dbTransaction.getAppsContext();
      String lProfileName = mVO.getCurrentRow().getAttribute("ProfileOptionName").toString();
      String lSqlValidation = ( mVO.getCurrentRow().getAttribute("SqlValidation") != null )?
                              mVO.getCurrentRow().getAttribute("SqlValidation").toString():null;
      try
      {
          // The converted value is stored only if conversion succeeds. On any exception the raw
          // input is stored instead. Reading it back then converts it again and may give null.
          lProfileValue = FndProfileSearchVORowImpl.getInternalValue(appsCtx, lProfileValue, lProfileName, lSqlValidation);
          setAttributeInternal(PROFILEOPTIONVALUE, lProfileValue);
      }
      catch(Exception e) { setAttributeInternal(PROFILEOPTIONVALUE, value); }
    }

    /**
     * 
     * Gets the attribute value for ApplicationId using the alias name ApplicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        // Returns null when unset. The Number type is written out in full so it is not read as
        // java.lang.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for ApplicationId using the alias name ApplicationId
     * @param value value to sets the attribute to.
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * 
     * Gets the attribute value for ProfileOptionId using the alias name ProfileOptionId
     */
    public oracle.jbo.domain.Number getProfileOptionId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(PROFILEOPTIONID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for ProfileOptionId using the alias name ProfileOptionId
     * @param value value to sets the attribute to.
     */
    public void setProfileOptionId(oracle.jbo.domain.Number value) {
        setAttributeInternal(PROFILEOPTIONID, value);
    }

    /**
     * 
     * Gets the attribute value for LevelId using the alias name LevelId
     */
    public oracle.jbo.domain.Number getLevelId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LevelId using the alias name LevelId
     * @param value value to sets the attribute to.
     */
    public void setLevelId(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELID, value);
    }

    /**
     * 
     * Gets the attribute value for LevelValue using the alias name LevelValue
     */
    public oracle.jbo.domain.Number getLevelValue() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LevelValue using the alias name LevelValue
     * @param value value to sets the attribute to.
     */
    public void setLevelValue(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELVALUE, value);
    }

    /**
     * 
     * Gets the attribute value for LevelValueApplicationId using the alias name LevelValueApplicationId
     */
    public oracle.jbo.domain.Number getLevelValueApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUEAPPLICATIONID);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LevelValueApplicationId using the alias name LevelValueApplicationId
     * @param value value to sets the attribute to.
     */
    public void setLevelValueApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELVALUEAPPLICATIONID, value);
    }

    /**
     * 
     * Gets the attribute value for LevelValue2 using the alias name LevelValue2
     */
    public oracle.jbo.domain.Number getLevelValue2() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LEVELVALUE2);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LevelValue2 using the alias name LevelValue2
     * @param value value to sets the attribute to.
     */
    public void setLevelValue2(oracle.jbo.domain.Number value) {
        setAttributeInternal(LEVELVALUE2, value);
    }

    /**
     * 
     * Gets the attribute value for LastUpdateDate using the alias name LastUpdateDate
     */
    public Date getLastUpdateDate() {
        // This is oracle.jbo.domain.Date, per the import, not java.util.Date. It is null when
        // unset.
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LastUpdateDate using the alias name LastUpdateDate
     * @param value value to sets the attribute to.
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * 
     * Gets the attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LastUpdatedBy using the alias name LastUpdatedBy
     * @param value value to sets the attribute to.
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * 
     * Gets the attribute value for CreationDate using the alias name CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for CreationDate using the alias name CreationDate
     * @param value value to sets the attribute to.
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * 
     * Gets the attribute value for CreatedBy using the alias name CreatedBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for CreatedBy using the alias name CreatedBy
     * @param value value to sets the attribute to.
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * 
     * Gets the attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * 
     * Sets <code>value</code> as attribute value for LastUpdateLogin using the alias name LastUpdateLogin
     * @param value value to sets the attribute to.
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for Application using the alias name Application
     * @return the Application
     */
    public String getApplication() {
        // Returns null when unset. This is a plain stored attribute with no conversion, unlike
        // ProfileOptionValue.
        return (String) getAttributeInternal(APPLICATION);
    }

    /**
     * Sets <code>value</code> as attribute value for Application using the alias name Application
     * @param value value to sets the Application
     */
    public void setApplication(String value) {
        setAttributeInternal(APPLICATION, value);
    }

    /**
     * Gets the attribute value for READ_ONLY using the alias name READ_ONLY
     * @return the READ_ONLY
     */
    public Boolean getREAD_ONLY() {
        // Returns null when unset, so callers must handle null apart from false.
        return (Boolean)getAttributeInternal(READ_ONLY);
    }

    /**
     * Sets <code>value</code> as attribute value for READ_ONLY using the alias name READ_ONLY
     * @param value value to sets the READ_ONLY
     */
    public void setREAD_ONLY(Boolean value) {
        setAttributeInternal(READ_ONLY, value);
    }


    }
