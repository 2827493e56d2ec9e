package oracle.apps.fnd.mobile.config.setup.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * View row whose attribute indexes 0 to 15 must follow the view object's attribute order, because
 * getAttrInvokeAccessor and setAttrInvokeAccessor dispatch on these numbers.
 */
public class FndMblConfigsVORowImpl extends OAViewRowImpl {
    /**
     * Index of ConfigurationId, used by getAttributeInternal and setAttributeInternal and by both
     * accessor switches.
     */
    public static final int CONFIGURATIONID = 0;
    public static final String RCS_ID =
        "$Header: FndMblConfigsVORowImpl.java 120.0.12020000.2 2015/03/09 07:53:57 jdoe noship $";
    /**
     * Initialising this constant calls VersionInfo.recordClassVersion once, when the class is
     * loaded. It is not an attribute index, so placing it among the index constants leaves their
     * numbering unchanged.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.mobile.config.setup.server");
    public static final int APPLICATIONID = 1;
    public static final int FILEID = 2;
    public static final int CONFIGTEMPLATE = 3;
    public static final int CONFIGFILE = 4;
    public static final int LASTUPDATEDATE = 5;
    public static final int LASTUPDATEDBY = 6;
    public static final int CREATIONDATE = 7;
    public static final int CREATEDBY = 8;
    public static final int LASTUPDATELOGIN = 9;
    public static final int SUBCATEGORY = 10;
    public static final int SHOWDETAILS = 11;
    public static final int SUBCATEGORYVALUE = 12;
    public static final int SUBCATEGORYNAME = 13;
    public static final int FILENAME = 14;
    /**
     * Index 15 is the last one and holds the FndMblConfigParamValuesVO accessor, not a column
     * value. A new attribute placed before it shifts this index and every switch case that uses
     * it.
     */
    public static final int FNDMBLCONFIGPARAMVALUESVO = 15;

    public FndMblConfigsEOImpl getFndMblConfigsEO() {
        // The entity at usage index 0 is cast to FndMblConfigsEOImpl. The cast throws if the first
        // entity usage of this view is of another type.
        return (FndMblConfigsEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for ConfigurationId, using the alias name ConfigurationId.
     * @return the value of configurationId
     */
    public oracle.jbo.domain.Number getConfigurationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CONFIGURATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ConfigurationId.
     * @param value value to set the ConfigurationId
     */
    public void setConfigurationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(CONFIGURATIONID, value);
    }

    /**
     * Gets the attribute value for ApplicationId, using the alias name ApplicationId.
     * @return the value of applicationId
     */
    public oracle.jbo.domain.Number getApplicationId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for ApplicationId.
     * @param value value to set the ApplicationId
     */
    public void setApplicationId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for FileId, using the alias name FileId.
     * @return the value of fileId
     */
    public oracle.jbo.domain.Number getFileId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(FILEID);
    }

    /**
     * Sets <code>value</code> as attribute value for FileId.
     * @param value value to set the FileId
     */
    public void setFileId(oracle.jbo.domain.Number value) {
        setAttributeInternal(FILEID, value);
    }

    /**
     * Gets the attribute value for ConfigTemplate, using the alias name ConfigTemplate.
     * @return the value of configTemplate
     */
    public ClobDomain getConfigTemplate() {
        return (ClobDomain)getAttributeInternal(CONFIGTEMPLATE);
    }

    /**
     * Sets <code>value</code> as attribute value for ConfigTemplate.
     * @param value value to set the ConfigTemplate
     */
    public void setConfigTemplate(ClobDomain value) {
        setAttributeInternal(CONFIGTEMPLATE, value);
    }

    /**
     * Gets the attribute value for ConfigFile, using the alias name ConfigFile.
     * @return the value of configFile
     */
    public ClobDomain getConfigFile() {
        return (ClobDomain)getAttributeInternal(CONFIGFILE);
    }

    /**
     * Sets <code>value</code> as attribute value for ConfigFile.
     * @param value value to set the ConfigFile
     */
    public void setConfigFile(ClobDomain value) {
        setAttributeInternal(CONFIGFILE, value);
    }

    /**
     * Gets the attribute value for LastUpdateDate, using the alias name LastUpdateDate.
     * @return the value of lastUpdateDate
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateDate.
     * @param value value to set the LastUpdateDate
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LastUpdatedBy, using the alias name LastUpdatedBy.
     * @return the value of lastUpdatedBy
     */
    public oracle.jbo.domain.Number getLastUpdatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdatedBy.
     * @param value value to set the LastUpdatedBy
     */
    public void setLastUpdatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CreationDate, using the alias name CreationDate.
     * @return the value of creationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CreationDate.
     * @param value value to set the CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CreatedBy, using the alias name CreatedBy.
     * @return the value of createdBy
     */
    public oracle.jbo.domain.Number getCreatedBy() {
        return (oracle.jbo.domain.Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CreatedBy.
     * @param value value to set the CreatedBy
     */
    public void setCreatedBy(oracle.jbo.domain.Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LastUpdateLogin, using the alias name LastUpdateLogin.
     * @return the value of lastUpdateLogin
     */
    public oracle.jbo.domain.Number getLastUpdateLogin() {
        return (oracle.jbo.domain.Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LastUpdateLogin.
     * @param value value to set the LastUpdateLogin
     */
    public void setLastUpdateLogin(oracle.jbo.domain.Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for FileName, using the alias name FileName.
     * @return the value of FileName
     */
    public String getFileName() {
        ((MobileSetupImpl)getApplicationModule()).initSubCategoryList(getSubCategoryValue());
        // The line above refreshes the application module's subcategory list for this row's
        // SubCategoryValue before FileName is returned. Every read of FileName repeats that call,
        // including reads made through getAttrInvokeAccessor. getApplicationModule() must be a
        // MobileSetupImpl, or the cast throws ClassCastException.
        return (String)getAttributeInternal(FILENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for FileName.
     * @param value value to set the FileName
     */
    public void setFileName(String value) {
        setAttributeInternal(FILENAME, value);
    }

    /**
     * Gets the attribute value for SubCategory, using the alias name SubCategory.
     * @return the value of SubCategory
     */
    public String getSubCategory() {
        return (String)getAttributeInternal(SUBCATEGORY);
    }
    
     /**
        * Sets <code>value</code> as attribute value for SubCategory.
        * @param value value to set the SubCategory
        */
    public void setSubCategory(String value) {
        setAttributeInternal(SUBCATEGORY, value);
    }

     /**
        * Gets the attribute value for ShowDetails, using the alias name ShowDetails
        * @return the value of ShowDetails
        */
    public Boolean getShowDetails() {
        Boolean bShowDetails = (Boolean)getAttributeInternal(SHOWDETAILS);
        // A null ShowDetails is replaced by false and stored, so only the first read sees null in
        // the row. Later reads and accessor dispatch then get false without reaching this branch.
        if(null == bShowDetails) {
            setAttributeInternal(SHOWDETAILS, false);
            return false;
        }
        return bShowDetails;
    }

     /**
        * Sets <code>value</code> as attribute value for ShowDetails.
        * @param value value to set the ShowDetails
        */
    public void setShowDetails(Boolean value) {
        setAttributeInternal(SHOWDETAILS, value);
    }

     /**
        * Gets the view accessor <code>RowIterator</code> FndMblConfigParamValuesVO.
        */
    public RowIterator getFndMblConfigParamValuesVO() {
        // The stored value is cast to RowIterator, so this attribute is read only as an iterator
        // over rows.
        return (RowIterator)getAttributeInternal(FNDMBLCONFIGPARAMVALUESVO);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index
     * @param attrDef
     * @return
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Each case returns through the typed getter, not through getAttributeInternal, so side
        // effects in getters run here too. FILENAME triggers the subcategory refresh, and
        // SHOWDETAILS turns a null value into false.
        switch (index) {
        case CONFIGURATIONID:
            return getConfigurationId();
        case APPLICATIONID:
            return getApplicationId();
        case FILEID:
            return getFileId();
        case CONFIGTEMPLATE:
            return getConfigTemplate();
        case CONFIGFILE:
            return getConfigFile();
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
        case SUBCATEGORY:
            return getSubCategory();
        case SHOWDETAILS:
            return getShowDetails();
        case SUBCATEGORYVALUE:
            return getSubCategoryValue();
        case SUBCATEGORYNAME:
            return getSubCategoryName();
        case FILENAME:
            return getFileName(); 
        case FNDMBLCONFIGPARAMVALUESVO:
            return getFndMblConfigParamValuesVO();
        default:
            // Indexes outside 0 to 15 fall through to the superclass.
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index
     * @param value
     * @param attrDef
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // FILENAME and FNDMBLCONFIGPARAMVALUESVO have no case here, so writes to those indexes are
        // passed to the superclass unchanged.
        switch (index) {
        case CONFIGURATIONID:
            setConfigurationId((oracle.jbo.domain.Number)value);
            return;
        case APPLICATIONID:
            setApplicationId((oracle.jbo.domain.Number)value);
            return;
        case FILEID:
            setFileId((oracle.jbo.domain.Number)value);
            return;
        case CONFIGTEMPLATE:
            setConfigTemplate((ClobDomain)value);
            return;
        case CONFIGFILE:
            setConfigFile((ClobDomain)value);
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
        case SUBCATEGORY:
            setSubCategory((String)value);
            return;
        case SHOWDETAILS:
            // A null Boolean is stored as null here. Only getShowDetails later turns it into
            // false.
            setShowDetails((Boolean)value);
            return;
        case SUBCATEGORYVALUE:
            setSubCategoryValue((String)value);
            return;
        case SUBCATEGORYNAME:
            setSubCategoryName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    /**
       * Gets the attribute value for SUBCATEGORYVALUE, using the alias name SubCategoryValue
       * @return the value of SUBCATEGORYVALUE
       */
    public String getSubCategoryValue() {
        return (String)getAttributeInternal(SUBCATEGORYVALUE);
    }

     /**
       * Sets <code>value</code> as attribute value for SUBCATEGORYVALUE.
       * @param value value to set the SUBCATEGORYVALUE
       */
    public void setSubCategoryValue(String value) {
        setAttributeInternal(SUBCATEGORYVALUE, value);
    }

    /**
        * Gets the attribute value for SUBCATEGORYNAME, using the alias name SubCategoryName
        * @return the value of SUBCATEGORYNAME
        */
    public String getSubCategoryName() {
        return (String)getAttributeInternal(SUBCATEGORYNAME);
    }

     /**
        * Sets <code>value</code> as attribute value for SUBCATEGORYNAME.
        * @param value value to set the SUBCATEGORYNAME
        */
    public void setSubCategoryName(String value) {
        setAttributeInternal(SUBCATEGORYNAME, value);
    }
}
