package oracle.apps.fnd.framework.webui.beans.form;

import com.sun.java.util.collections.HashMap;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAFileUploadHelper;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.OAWebBeanDataAttributeHelper;
import oracle.apps.fnd.framework.webui.OAWebBeanHelper;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanFileUpload;
import oracle.apps.fnd.framework.webui.beans.layout.OAFlowLayoutBean;
import oracle.bali.share.util.BooleanUtils;
import oracle.bali.share.util.IntegerUtils;

/**
 * OAFileUploadBean is used for uploading files.
**/

public class OAFileUploadBean extends OAFlowLayoutBean
                                implements OAWebBeanFileUpload, OAWebBeanConstants
{
    public static final String RCS_ID = "$Header: OAFileUploadBean.java 120.5 2011/12/23 06:39:15 devuser ship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID,
                                                                             "oracle.apps.fnd.framework.webui.beans.form");


    public OAFileUploadBean()
    {
        super(true);
        // The bean is initialized as "FILE" through the shared upload helper after the flow layout
        // constructor runs.
        getWebBeanInstanceHelper().initialize(this, "FILE");
    }

    protected OAFileUploadBean(boolean isCustomizable)
    {
    }

    /**
     * Returns the instance of OAFileUploadHelper initialized in OAFileUploadBean class
     * @return Instance of OAFileUploadHelper class
     */
    public static OAWebBeanHelper getHelper()
    {
        return mWebBeanHelper;
    }

    /**
     * Returns the instance of OAFileUploadHelper which is initialized in OAFileUploadBean class
     * @return Instance of OAFileUploadHelper class
     */
    protected OAWebBeanHelper getWebBeanInstanceHelper()
    {
        return mWebBeanHelper;
    }

    /**
     * Instructs the rendering engine about preferred width of OAFileUploadBean.
     */
    public final int getColumns()
    {
        // Columns are read through the helper, not directly from this bean's attributes, and
        // setColumns writes through the same helper.
        return mWebBeanHelper.getColumns(this);
    }

    /**
     * Instructs the rendering engine about preferred width of FileUploadBean.
     */
    public final void setColumns(int columns)
    {
        mWebBeanHelper.setColumns(this, columns);
    }

    /**
     * Currency code attribute used for fetching currency value NLS attributes.
     */
    public final String getTabularFunctionCurrencyCode()
    {
      return (String)getAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE);
    }

    /**
     * Currency code attribute used for setting currency value NLS attributes.
     */
    public final void setTabularFunctionCurrencyCode(String sTabularFunctionCurrencyCode)
    {
        setAttributeValue(TABULAR_FUNCTION_CURRENCY_CODE, sTabularFunctionCurrencyCode);
    }

    /**
     * Currency code attribute used for rendering currency symbols.
     */
    public final String getCurrencyCode()
    {
        return (String) getAttributeValue(CURRENCY_CODE);
    }

    /**
     * Currency code attribute used for rendering currency symbols.
     */
    public final void setCurrencyCode(String sCurrencyCode)
    {
        setAttributeValue(CURRENCY_CODE, sCurrencyCode);
    }

    /**
     * TabularFunction attribute.
     */
    public final String getTabularFunctionCode(OAPageContext pageContext)
    {
        // The tabular function is resolved with the page's rendering context instead of the
        // local-only lookup in the no-argument form.
        return (String) getAttributeValue(pageContext.getRenderingContext(),
                                          TABULAR_FUNCTION);
    }

    /**
     * SortByAttributeName attribute.
     */
    public final String getSortByAttributeName()
    {
        return (String) getAttributeValue(SORTBY_ATTRIBUTE_NAME);
    }

    /**
     * SortByAttributeName attribute.
     */
    public final void setSortByAttributeName(String attributeName)
    {
        setAttributeValue(SORTBY_ATTRIBUTE_NAME, attributeName);
    }

    /**
     * DataType attribute.
     */
    public final String getDataType()
    {
        return (String) getAttributeValue(DATA_TYPE);
    }

    public Object getValue(OAPageContext pageContext)
    {
        // This cast needs getWebBeanInstanceHelper to return an OAWebBeanDataAttributeHelper; an
        // override returning another type throws ClassCastException.
        return ((OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper()).getValue(pageContext, this);
    }


    public void setValue(OAPageContext pageContext, Object value)
    {
        ((OAWebBeanDataAttributeHelper) getWebBeanInstanceHelper()).setValue(pageContext, this, value);
    }

    /**
     * DataType attribute.
     */
    public final void setDataType(String sDataType)
    {
        setAttributeValue(DATA_TYPE, sDataType);
    }

    /**
     * SortableState attribute.
     */
    public String getSortableState()
    {
        return (String) getAttributeValue(SORTABLE_STATE);
    }

    /**
     * SortableState attribute.
     */
    public void setSortableState(String sortableState)
    {
        setAttributeValue(SORTABLE_STATE, sortableState);
    }

    /**
     * Sort sequence for the column. If there are multiple columns chosen as sortable, then the initial sort
     * order is determined by the specified sequence
     */
    public int getSortSequence()
    {
        Integer sortSequence = (Integer) getAttributeValue(SORT_SEQUENCE);
        // -1 means no sequence was set. For example, an unset attribute gives -1, and
        // setSortSequence(2) gives 2.
        return (sortSequence == null) ? -1 : sortSequence.intValue();
    }

    /**
     * Sort sequence for the column. If there are multiple columns chosen as sortable, then the initial sort
     * order is determined by the specified sequence
     */
    public void setSortSequence(int initialSortSequence)
    {
        setAttributeValue(SORT_SEQUENCE, IntegerUtils.getInteger(initialSortSequence));
    }

    /**
     * TimezoneId attribute.
     */
    public int getTimezoneId()
    {
      Integer attr = (Integer) getAttributeValue(TIMEZONE_ID);
      // -1 stands for an unset timezone id, so a real id must not be -1.
      return (attr == null) ? -1 : attr.intValue();
    }

    /**
     * TimezoneId attribute.
     */
    public void setTimezoneId(int timezoneId)
    {
      setAttributeValue(TIMEZONE_ID, IntegerUtils.getInteger(timezoneId));
    }

    /**
     *  TimezoneCode attribute.
     */
    public final String getTimezoneCode()
    {
        return (String) getAttributeValue(TIMEZONE_CODE);
    }

    /**
     *  TimezoneCode attribute.
     */
    public final void setTimezoneCode(String sTimezoneCode)
    {
        setAttributeValue(TIMEZONE_CODE, sTimezoneCode);
    }

    /**
     * Name attribute.
     */
    public final String getName()
    {
        return (String)getAttributeValue(NAME_ATTR);
    }

    /**
     * Name attribute.
     */
    public final void setName(String name)
    {
        setAttributeValue(NAME_ATTR, name);
    }

    /**
     * OnBlur Script attribute.
     */
    public final String getOnBlur()
    {
        return (String) getAttributeValue(ON_BLUR_ATTR);
    }

    /**
     *  OnFocus Script attribute.
     */
    public final String getOnFocus()
    {
        return (String) getAttributeValue(ON_FOCUS_ATTR);
    }

    /**
     * OnBlur Script attribute.
     */
    public final void setOnBlur(String sOnBlurScript)
    {
        setAttributeValue(ON_BLUR_ATTR, sOnBlurScript);
    }

    /**
     *  OnFocus Script attribute.
     */
    public final void setOnFocus(String sOnFocusScript)
    {
        setAttributeValue(ON_FOCUS_ATTR, sOnFocusScript);
    }

    /**
     * DownloadFileName attribute.
     */
    public final String getDisplayName()
    {
        // The display name is stored under the download file name key, so setDisplayName and
        // getDisplayName share that value.
        return (String) getAttributeValue(DOWNLOAD_FILE_NAME);
    }

    /**
     *  DownloadFileName attribute.
     */
    public final void setDisplayName(String downloadFileName)
    {
        setAttributeValue(DOWNLOAD_FILE_NAME, downloadFileName);
    }

    /**
     * FileContentType attribute.
     */
    public final String getFileContentType()
    {
        return (String) getAttributeValue(FILE_CONTENT_TYPE);
    }

    /**
     *  FileContentType attribute.
     */
    public final void setFileContentType(String fileContentType)
    {
        setAttributeValue(FILE_CONTENT_TYPE, fileContentType);
    }

    /**
     * VirusScanEnabled attribute.
     */
    public final boolean isVirusScanEnabled()
    {
        Boolean virusScan = (Boolean) getAttributeValue(ATTACH_VIRUS_SCAN);
        // Virus scanning is off unless it has been set to true explicitly.
        return virusScan == null ? false : virusScan.booleanValue();
    }

    /**
     * VirusScanEnabled attribute.
     */
    public final void setVirusScanEnabled(boolean virusScanEnabled)
    {
        setAttributeValue(ATTACH_VIRUS_SCAN, BooleanUtils.getBoolean(virusScanEnabled));
    }


    private transient boolean mDeveloperMode = false;

    private HashMap           mBeanMap;

    /**
     * One upload helper is shared by all instances; getColumns and setColumns use this field
     * directly, bypassing getWebBeanInstanceHelper.
     */
    private static OAFileUploadHelper mWebBeanHelper = new OAFileUploadHelper();
}

// EOF
