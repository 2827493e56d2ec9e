package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * One row of the never used resources view. It has six attributes, each held by the framework
 * under an integer index.
 */
public class NeverUsedResourcesVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: NeverUsedResourcesVORowImpl.java 120.0.12020000.4 2020/01/24 10:26:25 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED;

    static {
        // Runs once at class load, recording this class's header under its package name.
        RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, NeverUsedResourcesVORowImpl.class.getPackage().getName());
    }

    // Attribute indices of this view row
    public static final int SELECTION = 0;
    /**
     * Indices run from 0 to 5 with no gaps. They double as switch labels below, so duplicates
     * would not compile. Each must match the attribute order in the view definition.
     */
    public static final int RESOURCENAME = 1;
    public static final int RESOURCETYPE = 2;
    public static final int CREATIONDATE = 3;
    public static final int RESOURCETYPECODE = 4;
    public static final int PRODUCTNAME = 5;

    /**This is the default constructor (do not remove)
     */
    public NeverUsedResourcesVORowImpl() {
    }

    /**Gets the attribute value for Selection
     */
    public String getSelection() {
        return (String)getAttributeInternal(SELECTION);
    }

    /**Sets <code>value</code> as the attribute value for Selection
     */
    public void setSelection(String value) {
        setAttributeInternal(SELECTION, value);
    }

    /**Gets the attribute value for ResourceName
     */
    public String getResourceName() {
        return (String)getAttributeInternal(RESOURCENAME);
    }

    /**Sets <code>value</code> as the attribute value for ResourceName
     */
    public void setResourceName(String value) {
        setAttributeInternal(RESOURCENAME, value);
    }

    /**Gets the attribute value for ResourceType
     */
    public String getResourceType() {
        return (String)getAttributeInternal(RESOURCETYPE);
    }

    /**Sets <code>value</code> as the attribute value for ResourceType
     */
    public void setResourceType(String value) {
        setAttributeInternal(RESOURCETYPE, value);
    }

    /**Gets the attribute value for CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as the attribute value for CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Dispatches attribute reads by index to the typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                    throws Exception {
        // Routing reads through the typed getters lets a getter override in a subclass apply to
        // reads by index as well.
        switch (index) {
        case SELECTION:
            return getSelection();
        case RESOURCENAME:
            return getResourceName();
        case RESOURCETYPE:
            return getResourceType();
        case CREATIONDATE:
            return getCreationDate();
        case RESOURCETYPECODE:
            return getResourceTypeCode();
        case PRODUCTNAME:
            return getProductName();
        // Any index outside 0 to 5 is left to OAViewRowImpl.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**Dispatches attribute writes by index to the typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                    throws Exception {
        // A value of the wrong type fails its cast with ClassCastException, for example a String
        // passed for CreationDate. Null passes every cast.
        switch (index) {
        case SELECTION:
            setSelection((String)value);
            return;
        case RESOURCENAME:
            setResourceName((String)value);
            return;
        case RESOURCETYPE:
            setResourceType((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case RESOURCETYPECODE:
            setResourceTypeCode((String)value);
            return;
        case PRODUCTNAME:
            setProductName((String)value);
            return;
        // Indices outside 0 to 5 go to OAViewRowImpl.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public void sampleNeverUsedResourcesVORowImplExportable() {

    }

    public void sampleNeverUsedResourcesVORowImplExportable2(String value) {

    }

    /**Gets the attribute value for ResourceTypeCode
     */
    public String getResourceTypeCode() {
        return (String)getAttributeInternal(RESOURCETYPECODE);
    }

    /**Sets <code>value</code> as the attribute value for ResourceTypeCode
     */
    public void setResourceTypeCode(String value) {
        setAttributeInternal(RESOURCETYPECODE, value);
    }

    /**Gets the attribute value for ProductName
     */
    public String getProductName() {
        return (String)getAttributeInternal(PRODUCTNAME);
    }

    /**Sets <code>value</code> as the attribute value for ProductName
     */
    public void setProductName(String value) {
        setAttributeInternal(PRODUCTNAME, value);
    }
}
