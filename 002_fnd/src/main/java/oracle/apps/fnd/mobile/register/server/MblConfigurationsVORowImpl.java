package oracle.apps.fnd.mobile.register.server;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.XMLConstants;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.mobile.register.schema.server.MblConfigurationsEOImpl;
import oracle.jbo.RowIterator;
import oracle.jbo.domain.ClobDomain;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: MblConfigurationsVORowImpl.java
// ---------------------------------------------------------------------
public class MblConfigurationsVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: MblConfigurationsVORowImpl.java 120.0.12020000.4 2017/03/22 10:31:13 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "%packagename%");

    /**
     * Attribute indexes, in the order the attributes are defined for this view object; both
     * accessor switches dispatch on them. Reordering the definition without renumbering misroutes
     * values. MBLCONFIGPARAMVALUESVO has a getter but no setter and no write case.
     */
    public static final int CONFIGURATIONID = 0;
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
    public static final int ABSTRACTTEMPLATE = 11;
    public static final int ABSTRACTFILEID = 12;
    public static final int FILENAME = 13;
    public static final int TEMPLATETYPE = 14;
    public static final int SUBCATEGORYVALUE = 15;
    public static final int SHOWDETAIL = 16;
    public static final int TEMPLATEDISPLAY = 17;
    public static final int TEMPLATEPRESENT = 18;
    public static final int EMPTYTEMPLATE = 19;
    public static final int SUBCATEGORYNAME = 20;
    public static final int SHOWSUBCATEGORY = 21;
    public static final int MBLCONFIGPARAMVALUESVO = 22;

    public MblConfigurationsVORowImpl() {
        super();
    }

    /**
     * Gets the associated <code>Entity</code> object.
     */
    public MblConfigurationsEOImpl getMblConfigurationsEO() {
        // Entity usage 0 backs this row; the cast requires it to be a MblConfigurationsEOImpl.
        return (MblConfigurationsEOImpl)getEntity(0);
    }

    /**
     * Gets the attribute value for CONFIGURATION_ID using the alias name ConfigurationId.
     * @return the CONFIGURATION_ID
     */
    public Number getConfigurationId() {
        return (Number)getAttributeInternal(CONFIGURATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for CONFIGURATION_ID using the alias name ConfigurationId.
     * @param value value to set the CONFIGURATION_ID
     */
    public void setConfigurationId(Number value) {
        setAttributeInternal(CONFIGURATIONID, value);
    }

    /**
     * Gets the attribute value for APPLICATION_ID using the alias name ApplicationId.
     * @return the APPLICATION_ID
     */
    public Number getApplicationId() {
        return (Number)getAttributeInternal(APPLICATIONID);
    }

    /**
     * Sets <code>value</code> as attribute value for APPLICATION_ID using the alias name ApplicationId.
     * @param value value to set the APPLICATION_ID
     */
    public void setApplicationId(Number value) {
        setAttributeInternal(APPLICATIONID, value);
    }

    /**
     * Gets the attribute value for FILE_ID using the alias name FileId.
     * @return the FILE_ID
     */
    public Number getFileId() {
        return (Number)getAttributeInternal(FILEID);
    }

    /**
     * Sets <code>value</code> as attribute value for FILE_ID using the alias name FileId.
     * @param value value to set the FILE_ID
     */
    public void setFileId(Number value) {
        setAttributeInternal(FILEID, value);
    }

    /**
     * Gets the attribute value for CONFIG_TEMPLATE using the alias name ConfigTemplate.
     * @return the CONFIG_TEMPLATE
     */
    public ClobDomain getConfigTemplate() {
        return (ClobDomain)getAttributeInternal(CONFIGTEMPLATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CONFIG_TEMPLATE using the alias name ConfigTemplate.
     * @param value value to set the CONFIG_TEMPLATE
     */
    public void setConfigTemplate(ClobDomain value) {
        setAttributeInternal(CONFIGTEMPLATE, value);
    }

    /**
     * Gets the attribute value for CONFIG_FILE using the alias name ConfigFile.
     * @return the CONFIG_FILE
     */
    public ClobDomain getConfigFile() {
        return (ClobDomain)getAttributeInternal(CONFIGFILE);
    }

    /**
     * Sets <code>value</code> as attribute value for CONFIG_FILE using the alias name ConfigFile.
     * @param value value to set the CONFIG_FILE
     */
    public void setConfigFile(ClobDomain value) {
        setAttributeInternal(CONFIGFILE, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
     * @return the LAST_UPDATE_DATE
     */
    public Date getLastUpdateDate() {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATE_DATE using the alias name LastUpdateDate.
     * @param value value to set the LAST_UPDATE_DATE
     */
    public void setLastUpdateDate(Date value) {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
     * @return the LAST_UPDATED_BY
     */
    public Number getLastUpdatedBy() {
        return (Number)getAttributeInternal(LASTUPDATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATED_BY using the alias name LastUpdatedBy.
     * @param value value to set the LAST_UPDATED_BY
     */
    public void setLastUpdatedBy(Number value) {
        setAttributeInternal(LASTUPDATEDBY, value);
    }

    /**
     * Gets the attribute value for CREATION_DATE using the alias name CreationDate.
     * @return the CREATION_DATE
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**
     * Sets <code>value</code> as attribute value for CREATION_DATE using the alias name CreationDate.
     * @param value value to set the CREATION_DATE
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**
     * Gets the attribute value for CREATED_BY using the alias name CreatedBy.
     * @return the CREATED_BY
     */
    public Number getCreatedBy() {
        return (Number)getAttributeInternal(CREATEDBY);
    }

    /**
     * Sets <code>value</code> as attribute value for CREATED_BY using the alias name CreatedBy.
     * @param value value to set the CREATED_BY
     */
    public void setCreatedBy(Number value) {
        setAttributeInternal(CREATEDBY, value);
    }

    /**
     * Gets the attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
     * @return the LAST_UPDATE_LOGIN
     */
    public Number getLastUpdateLogin() {
        return (Number)getAttributeInternal(LASTUPDATELOGIN);
    }

    /**
     * Sets <code>value</code> as attribute value for LAST_UPDATE_LOGIN using the alias name LastUpdateLogin.
     * @param value value to set the LAST_UPDATE_LOGIN
     */
    public void setLastUpdateLogin(Number value) {
        setAttributeInternal(LASTUPDATELOGIN, value);
    }

    /**
     * Gets the attribute value for ABSTRACT_TEMPLATE using the alias name AbstractTemplate.
     * @return the ABSTRACT_TEMPLATE
     */
    public ClobDomain getAbstractTemplate() {
        return (ClobDomain)getAttributeInternal(ABSTRACTTEMPLATE);
    }

    /**
     * Sets <code>value</code> as attribute value for ABSTRACT_TEMPLATE using the alias name AbstractTemplate.
     * @param value value to set the ABSTRACT_TEMPLATE
     */
    public void setAbstractTemplate(ClobDomain value) {
        setAttributeInternal(ABSTRACTTEMPLATE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute AbstractFileId.
     * @return the AbstractFileId
     */
    public Number getAbstractFileId() {
        return (Number)getAttributeInternal(ABSTRACTFILEID);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute AbstractFileId.
     * @param value value to set the AbstractFileId
     */
    public void setAbstractFileId(Number value) {
        setAttributeInternal(ABSTRACTFILEID, value);
    }

    /**
     * Gets the attribute value for the calculated attribute FileName.
     * @return the FileName
     */
    public String getFileName() {
        ((MblRegisterAMImpl)getApplicationModule()).initSubCategoryList(getSubCategoryValue());
        // Every read first calls initSubCategoryList on the application module with this row's
        // SubCategoryValue. Reading FileName, also by index, therefore changes application-module
        // state. The module must be a MblRegisterAMImpl or the cast throws.
        return (String)getAttributeInternal(FILENAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute FileName.
     * @param value value to set the FileName
     */
    public void setFileName(String value) {
        setAttributeInternal(FILENAME, value);
    }

    /**
     * Gets the attribute value for the transient attribute TemplateType.
     * @return the TemplateType
     */
    public String getTemplateType() {
        return (String)getAttributeInternal(TEMPLATETYPE);
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute TemplateType.
     * @param value value to set the TemplateType
     */
    public void setTemplateType(String value) {
        setAttributeInternal(TEMPLATETYPE, value);
    }

    /**
     * Gets the attribute value for the transient attribute ShowDetail.
     * @return the ShowDetail
     */
    public String getShowDetail() {
        return (String)getAttributeInternal(SHOWDETAIL);
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute ShowDetail.
     * @param value value to set the ShowDetail
     */
    public void setShowDetail(String value) {
        setAttributeInternal(SHOWDETAIL, value);
    }

    /**
     * Gets the attribute value for the transient attribute TemplateDisplay.
     * @return the TemplateDisplay
     */
    public String getTemplateDisplay() {
        // A TemplateType of exactly "CUSTOM" shows ConfigTemplate; any other value, null included,
        // shows AbstractTemplate. Nothing is cached: each read pulls the whole CLOB and formats it
        // again.
        String type = getTemplateType();
        String text = null;
        ClobDomain clob = null;
        String str = "No template present";

        if ("CUSTOM".equals(type)) {
            clob = getConfigTemplate();
            // clob could be null if the configuration templates are not inserted/customized for a particular product.
            if(clob != null){
                // CLOB positions start at 1, so (1, length) takes the whole text; for example, a
                // 120-character template is read as getSubString(1, 120). The int cast requires
                // the length to fit in an int.
                text = formatOutput(clob.getSubString(1,(int)clob.getLength()));
            }
        } else {
            clob = getAbstractTemplate();
            // A null CLOB on either branch leaves text null.
            if (clob != null) {
                text = formatOutput(clob.getSubString(1, (int) clob.getLength()));
            }
        }

        // Null means either no template or one that could not be formatted; callers cannot tell
        // the two apart.
        return text;
    }


    /**
     * Returns the given XML indented, or null if it cannot be transformed.
     */
    public String formatOutput(String str){
        // newTransformer() is given no stylesheet, so it copies the input unchanged apart from
        // indenting, and by default adds an XML declaration. Any failure returns null instead of
        // throwing. This covers input that is not well-formed XML, a null string (StringReader
        // rejects it) and a factory that refuses the feature.
        try{
            StreamSource in = new StreamSource(new StringReader(str));
            StringWriter out = new StringWriter();
            StreamResult res = new StreamResult(out);
            TransformerFactory factory = TransformerFactory.newInstance();
            // Secure processing makes the factory apply JAXP's processing limits while reading the
            // template.
            factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            Transformer importer = factory.newTransformer();
            // "indent" is the standard output property; the number of spaces used is left to the
            // implementation.
            importer.setOutputProperty("indent","yes");
            
            importer.transform(in, res);
            // The writer returned is the StringWriter created above, now holding the whole output.
            str = res.getWriter().toString();
            
        } catch (Exception e) {
            // Callers treat null as no template; getTemplatePresent then reports "NO".
            str = null;
        }
        
        return str;
    }
    /**
     * Sets <code>value</code> as attribute value for the transient attribute TemplateDisplay.
     * @param value value to set the TemplateDisplay
     */
    public void setTemplateDisplay(String value) {
        setAttributeInternal(TEMPLATEDISPLAY, value);
    }

    /**
     * @param index
     * @return attrInvokeAccessor invocation result
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Generic reads go through the typed getters, so FileName, TemplateDisplay and
        // TemplatePresent run their side effect or CLOB formatting even when read by index.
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
        case ABSTRACTTEMPLATE:
            return getAbstractTemplate();
        case ABSTRACTFILEID:
            return getAbstractFileId();
        case FILENAME:
            return getFileName();
        case TEMPLATETYPE:
            return getTemplateType();
        case SUBCATEGORYVALUE:
            return getSubCategoryValue();
        case SHOWDETAIL:
            return getShowDetail();
        case TEMPLATEDISPLAY:
            return getTemplateDisplay();
        case TEMPLATEPRESENT:
            return getTemplatePresent();
        case EMPTYTEMPLATE:
            return getEmptyTemplate();
        case SUBCATEGORYNAME:
            return getSubCategoryName();
        case SHOWSUBCATEGORY:
            return getShowSubCategory();
        case MBLCONFIGPARAMVALUESVO:
            // Returns the related MblConfigParamValuesVO rows; this index has no write case.
            return getMblConfigParamValuesVO();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * @param index index of the attribute
     * @param value value to set
     * @param attrDef AttributeDefImpl
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Values are cast to each attribute's Java type. ShowSubCategory takes a Boolean, so
        // passing a String there throws ClassCastException. MBLCONFIGPARAMVALUESVO has no case and
        // falls to the superclass.
        switch (index) {
        case CONFIGURATIONID:
            setConfigurationId((Number)value);
            return;
        case APPLICATIONID:
            setApplicationId((Number)value);
            return;
        case FILEID:
            setFileId((Number)value);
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
            setLastUpdatedBy((Number)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case CREATEDBY:
            setCreatedBy((Number)value);
            return;
        case LASTUPDATELOGIN:
            setLastUpdateLogin((Number)value);
            return;
        case SUBCATEGORY:
            setSubCategory((String)value);
            return;
        case ABSTRACTTEMPLATE:
            setAbstractTemplate((ClobDomain)value);
            return;
        case ABSTRACTFILEID:
            setAbstractFileId((Number)value);
            return;
        case FILENAME:
            setFileName((String)value);
            return;
        case TEMPLATETYPE:
            setTemplateType((String)value);
            return;
        case SUBCATEGORYVALUE:
            setSubCategoryValue((String)value);
            return;
        case SHOWDETAIL:
            setShowDetail((String)value);
            return;
        case TEMPLATEDISPLAY:
            setTemplateDisplay((String)value);
            return;
        case TEMPLATEPRESENT:
            setTemplatePresent((String)value);
            return;
        case EMPTYTEMPLATE:
            setEmptyTemplate((String)value);
            return;
        case SUBCATEGORYNAME:
            setSubCategoryName((String)value);
            return;
        case SHOWSUBCATEGORY:
            setShowSubCategory((Boolean)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for the transient attribute TemplatePresent.
     * @return the TemplatePresent
     */
    public String getTemplatePresent() {
        // Derived from TemplateDisplay on every read, so the template is formatted again and any
        // value stored through setTemplatePresent is ignored. For example, a template that is not
        // well-formed XML gives a null display and therefore "NO".
        String templateStatus = "NO";
        String templateDisplay = getTemplateDisplay();
        
        // Both a null and an empty display count as no template.
        if (templateDisplay != null && !"".equals(templateDisplay)) {
            templateStatus="YES"; 
        }
        
        return templateStatus;
        
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute TemplatePresent.
     * @param value value to set the TemplatePresent
     */
    public void setTemplatePresent(String value) {
        setAttributeInternal(TEMPLATEPRESENT, value);
    }

    /**
     * Gets the attribute value for the transient attribute EmptyTemplate.
     * @return the EmptyTemplate
     */
    public String getEmptyTemplate() {
        return (String)getAttributeInternal(EMPTYTEMPLATE);
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute EmptyTemplate.
     * @param value value to set the EmptyTemplate
     */
    public void setEmptyTemplate(String value) {
        setAttributeInternal(EMPTYTEMPLATE, value);
    }

    /**
     * Gets the attribute value for the calculated attribute SubCategoryValue.
     * @return the SubCategoryValue
     */
    public String getSubCategoryValue() {
        return (String)getAttributeInternal(SUBCATEGORYVALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute SubCategoryValue.
     * @param value value to set the SubCategoryValue
     */
    public void setSubCategoryValue(String value) {
        setAttributeInternal(SUBCATEGORYVALUE, value);
    }

    /**
     * Gets the attribute value for the transient attribute SubCategoryName.
     * @return the SubCategoryName
     */
    public String getSubCategoryName() {
        return (String)getAttributeInternal(SUBCATEGORYNAME);
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute SubCategoryName.
     * @param value value to set the SubCategoryName
     */
    public void setSubCategoryName(String value) {
        setAttributeInternal(SUBCATEGORYNAME, value);
    }

    /**
     * Gets the attribute value for the VO relation MblConfigParamValuesVO.
     * @return the MblConfigParamValuesVO
     */
    public RowIterator getMblConfigParamValuesVO() {
        // No setter exists; the rows can only be read through this accessor.
        return (RowIterator)getAttributeInternal(MBLCONFIGPARAMVALUESVO);
    }

    /**
     * Gets the attribute value for the calculated attribute SubCategory.
     * @return the SubCategory
     */
    public String getSubCategory() {
        return (String)getAttributeInternal(SUBCATEGORY);
    }

    /**
     * Sets <code>value</code> as attribute value for the calculated attribute SubCategory.
     * @param value value to set the SubCategory
     */
    public void setSubCategory(String value) {
        setAttributeInternal(SUBCATEGORY, value);
    }

    /**
     * Gets the attribute value for the transient attribute ShowSubCategory.
     * @return the ShowSubCategory
     */
    public Boolean getShowSubCategory() {
        return (Boolean)getAttributeInternal(SHOWSUBCATEGORY);
    }

    /**
     * Sets <code>value</code> as attribute value for the transient attribute ShowSubCategory.
     * @param value value to set the ShowSubCategory
     */
    public void setShowSubCategory(Boolean value) {
        setAttributeInternal(SHOWSUBCATEGORY, value);
    }
}
