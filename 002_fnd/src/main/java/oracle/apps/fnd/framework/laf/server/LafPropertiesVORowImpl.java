package oracle.apps.fnd.framework.laf.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/*-----------------------------------------------------------------------------
 *
 * File: LafPropertiesVORowImpl
 *
 *----------------------------------------------------------------------------*/
 
public class LafPropertiesVORowImpl extends OAViewRowImpl {
	/**
	 * Indexes must match the attribute order in the view definition, because the typed accessors
	 * and both switches look attributes up by these numbers. LafPropertiesVOImpl keeps one row of
	 * this type.
	 */
	protected static final int DISPCOMP = 0;
	protected static final int CURWEBBEAN = 1;
	protected static final int ROWKEY = 2;
	/**
	 * LafPropertiesVOImpl keeps exactly one of DispCreateRegion, DispDeleteRegion and
	 * DispUpdateRegion TRUE at a time.
	 */
	protected static final int DISPCREATEREGION = 3;
    protected static final int DISPPREVIEWPAGE = 4;
    protected static final int PREVIEWPAGESRC = 5;
    protected static final int DISPDELETEREGION = 6;
    protected static final int DISPUPDATEREGION = 7;
    
    public static final String RCS_ID = "$Header: LafPropertiesVORowImpl.java 120.9 2006/08/01 19:28:23 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.laf.server");

    public Boolean getDispComp()
    {
        return (Boolean)getAttributeInternal(DISPCOMP);
    }


    public void setDispComp(Boolean value)
    {
        setAttributeInternal(DISPCOMP, value);
    }

    /**
     * Index-based read. Unknown indexes go to OAViewRowImpl.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case DISPCOMP:
            return getDispComp();
        case CURWEBBEAN:
            return getCurWebBean();
        case ROWKEY:
            return getRowKey();
        case DISPCREATEREGION:
            return getDispCreateRegion();
        case DISPPREVIEWPAGE:
            return getDispPreviewPage();
        case PREVIEWPAGESRC:
            return getPreviewPageSrc();
        case DISPDELETEREGION:
            return getDispDeleteRegion();
        case DISPUPDATEREGION:
            return getDispUpdateRegion(); 
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }


    /**
     * Values are cast to Boolean for the Disp flags, String for CurWebBean and PreviewPageSrc, and
     * oracle.jbo.domain.Number for RowKey. A value of another type throws ClassCastException.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        switch (index)
        {
        case DISPCOMP:
            setDispComp((Boolean)value);
            return;
        case CURWEBBEAN:
            setCurWebBean((String)value);
            return;
        case ROWKEY:
            // RowKey is the jbo Number domain, not java.lang.Number. LafPropertiesVOImpl sets it
            // to 1.
            setRowKey((Number)value);
            return;
        case DISPCREATEREGION:        
            setDispCreateRegion((Boolean)value);
            return;
        case DISPPREVIEWPAGE:
            setDispPreviewPage((Boolean)value);
            return;
        case PREVIEWPAGESRC:
            setPreviewPageSrc((String)value);
            return;
        case DISPDELETEREGION:
            setDispDeleteRegion((Boolean)value);
            return;
        case DISPUPDATEREGION:
            setDispUpdateRegion((Boolean)value);
            return; 
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }


    public String getCurWebBean()
    {
        return (String)getAttributeInternal(CURWEBBEAN);
    }


    /**
     * LafPropertiesVOImpl.handleComponentChange stores the selected bean here and sets DispComp to
     * FALSE only for "global".
     */
    public void setCurWebBean(String value)
    {
        setAttributeInternal(CURWEBBEAN, value);
    }


    public Number getRowKey()
    {
        return (Number)getAttributeInternal(ROWKEY);
    }


    public void setRowKey(Number value)
    {
        setAttributeInternal(ROWKEY, value);
    }

    /**
     * Gets the attribute value for DispCreateRegion, using the alias name DispCreateRegion
     */
    public Boolean getDispCreateRegion()
    {
        return (Boolean) getAttributeInternal(DISPCREATEREGION);
    }

    /**
     * Sets <code>value</code> as attribute value for DispCreateRegion, using the alias name DispCreateRegion
     */
    public void setDispCreateRegion(Boolean value)
    {
        setAttributeInternal(DISPCREATEREGION, value);
    }

    /**
     * Gets the attribute value for DispPreviewPage, using the alias name DispPreviewPage
     */
    public Boolean getDispPreviewPage()
    {
        return (Boolean) getAttributeInternal(DISPPREVIEWPAGE);
    }

    /**
     * Sets <code>value</code> as attribute value for DispPreviewPage, using the alias name DispPreviewPage
     */
    public void setDispPreviewPage(Boolean value)
    {
        setAttributeInternal(DISPPREVIEWPAGE, value);
    }

    /**
     * Gets the attribute value for PreviewPageSrc, using the alias name PreviewPageSrc
     */
    public String getPreviewPageSrc()
    {
        return (String) getAttributeInternal(PREVIEWPAGESRC);
    }

    /**
     * Sets <code>value</code> as attribute value for PreviewPageSrc, using the alias name PreviewPageSrc
     */
    public void setPreviewPageSrc(String value)
    {
        // showPreviewPage sets this along with DispPreviewPage TRUE. resetPreviewPage sets it to
        // "" with DispPreviewPage FALSE.
        setAttributeInternal(PREVIEWPAGESRC, value);
    }

    /**
     * Gets the attribute value for DispDeleteRegion, using the alias name DispDeleteRegion
     */
    public Boolean getDispDeleteRegion()
    {
        return (Boolean) getAttributeInternal(DISPDELETEREGION);
    }

    /**
     * Sets <code>value</code> as attribute value for DispDeleteRegion, using the alias name DispDeleteRegion
     */
    public void setDispDeleteRegion(Boolean value)
    {
        setAttributeInternal(DISPDELETEREGION, value);
    }

    /**
     * Gets the attribute value for DispUpdateRegion, using the alias name DispUpdateRegion
     */
    public Boolean getDispUpdateRegion()
    {
        return (Boolean) getAttributeInternal(DISPUPDATEREGION);
    }

    /**
     * Sets <code>value</code> as attribute value for DispUpdateRegion, using the alias name DispUpdateRegion
     */
    public void setDispUpdateRegion(Boolean value)
    {
        setAttributeInternal(DISPUPDATEREGION, value);
    }

}
