package oracle.apps.fnd.security.resource.reports.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.server.AttributeDefImpl;

/**
 * One row of the denied resources view. Every attribute is held by the framework under an integer
 * index and is read and written only through getAttributeInternal and setAttributeInternal.
 */
public class DeniedResourcesVORowImpl extends OAViewRowImpl {

    public static final String RCS_ID = "$Header: DeniedResourcesVORowImpl.java 120.0.12020000.5 2019/12/02 10:26:00 devuser1 noship $";
    /**
     * Evaluated once at class load, which records this class's header under its package name.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, DeniedResourcesVORowImpl.class.getPackage().getName());

    // Attribute indices of this view row
    public static final int SELECTION = 0;
    /**
     * Indices run from 0 to 15 with no gaps. Each one is both the storage slot and a case label in
     * the switches below, so two constants with the same value would not compile. A renumbered
     * constant must still match the attribute order in the view definition.
     */
    public static final int RESOURCENAME = 1;
    /**
     * Disabled is the only Boolean attribute. The casts in both dispatch methods accept null, so a
     * row can hold no value here at all.
     */
    public static final int DISABLED = 2;
    public static final int CSS = 3;
    public static final int RESSTATUS = 4;
    public static final int PRODUCTSTATUS = 5;
    public static final int FAMILYSTATUS = 6;
    public static final int RESOURCETYPE = 7;
    public static final int CREATIONDATE = 8;
    public static final int LASTACCESSEDDATE = 9;
    public static final int FIRSTACCESSEDDATE = 10;
    /**
     * AccessCount is the only numeric attribute. It uses the framework's Number domain type rather
     * than a Java primitive, so it can be null.
     */
    public static final int ACCESSCOUNT = 11;
    public static final int RESOURCETYPECODE = 12;
    public static final int PRODUCTNAME = 13;
    public static final int APPLICATIONSHORTNAME = 14;
    public static final int RESDENIEDDATE = 15;

    /**This is the default constructor (do not remove)
     */
    public DeniedResourcesVORowImpl() {
    }

    /**Gets the attribute value for ResourceName
     */
    public String getResourceName() {
        return (String)getAttributeInternal(RESOURCENAME);
    }

    /**Sets <code>value</code> as attribute value for ResourceName
     */
    public void setResourceName(String value) {
        setAttributeInternal(RESOURCENAME, value);
    }

    /**Gets the attribute value for Selection
     */
    public String getSelection() {
        return (String)getAttributeInternal(SELECTION);
    }

    /**Sets <code>value</code> as attribute value for Selection
     */
    public void setSelection(String value) {
        setAttributeInternal(SELECTION, value);
    }

    /**Gets the attribute value for ResourceType
     */
    public String getResourceType() {
        return (String)getAttributeInternal(RESOURCETYPE);
    }

    /**Sets <code>value</code> as attribute value for ResourceType
     */
    public void setResourceType(String value) {
        setAttributeInternal(RESOURCETYPE, value);
    }

    /**Gets the attribute value for CreationDate
     */
    public Date getCreationDate() {
        return (Date)getAttributeInternal(CREATIONDATE);
    }

    /**Sets <code>value</code> as attribute value for CreationDate
     */
    public void setCreationDate(Date value) {
        setAttributeInternal(CREATIONDATE, value);
    }

    /**Dispatches attribute reads by index to the typed getters.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
                                    throws Exception {
        // Routing generic reads through the typed getters means an override of a getter in a
        // subclass also applies to reads by index.
        switch (index) {
        case SELECTION:
            return getSelection();
        case RESOURCENAME:
            return getResourceName();
        case DISABLED:
            return getDisabled();
        case CSS:
            return getCss();
        case RESSTATUS:
            return getResStatus();
        case PRODUCTSTATUS:
            return getProductStatus();
        case FAMILYSTATUS:
            return getFamilyStatus();
        case RESOURCETYPE:
            return getResourceType();
        case CREATIONDATE:
            return getCreationDate();
        case LASTACCESSEDDATE:
            return getLastAccessedDate();
        case FIRSTACCESSEDDATE:
            return getFirstAccessedDate();
        case ACCESSCOUNT:
            return getAccessCount();
        case RESOURCETYPECODE:
            return getResourceTypeCode();
        case PRODUCTNAME:
            return getProductName();
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case RESDENIEDDATE:
            return getResDeniedDate();
        // Any index outside 0 to 15 is left to OAViewRowImpl.
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**Dispatches attribute writes by index to the typed setters.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
                                    throws Exception {
        // Each cast throws ClassCastException when the value does not match the attribute's type,
        // for example a String passed for CreationDate. Null passes every cast.
        switch (index) {
        case SELECTION:
            setSelection((String)value);
            return;
        case RESOURCENAME:
            setResourceName((String)value);
            return;
        case DISABLED:
            setDisabled((Boolean)value);
            return;
        case CSS:
            setCss((String)value);
            return;
        case RESSTATUS:
            setResStatus((String)value);
            return;
        case PRODUCTSTATUS:
            setProductStatus((String)value);
            return;
        case FAMILYSTATUS:
            setFamilyStatus((String)value);
            return;
        case RESOURCETYPE:
            setResourceType((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTACCESSEDDATE:
            setLastAccessedDate((Date)value);
            return;
        case FIRSTACCESSEDDATE:
            setFirstAccessedDate((Date)value);
            return;
        case ACCESSCOUNT:
            // Written fully qualified because java.lang.Number is visible in every file without an
            // import. The attribute holds oracle.jbo.domain.Number.
            setAccessCount((oracle.jbo.domain.Number)value);
            return;
        case RESOURCETYPECODE:
            setResourceTypeCode((String)value);
            return;
        case PRODUCTNAME:
            setProductName((String)value);
            return;
        case APPLICATIONSHORTNAME:
            setApplicationShortName((String)value);
            return;
        case RESDENIEDDATE:
            setResDeniedDate((Date)value);
            return;
        // Indices outside 0 to 15 are handled by OAViewRowImpl.
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public void sampleResourcesDeniedVORowImplExportable() {

    }

    public void sampleResourcesDeniedVORowImplExportable2(String value) {

    }

    /**Gets the attribute value for FirstAccessedDate
     */
    public Date getFirstAccessedDate() {
        return (Date)getAttributeInternal(FIRSTACCESSEDDATE);
    }

    /**Sets <code>value</code> as the attribute value for FirstAccessedDate
     */
    public void setFirstAccessedDate(Date value) {
        setAttributeInternal(FIRSTACCESSEDDATE, value);
    }

    /**Gets the attribute value for LastAccessedDate
     */
    public Date getLastAccessedDate() {
        return (Date)getAttributeInternal(LASTACCESSEDDATE);
    }

    /**Sets <code>value</code> as the attribute value for LastAccessedDate
     */
    public void setLastAccessedDate(Date value) {
        setAttributeInternal(LASTACCESSEDDATE, value);
    }

    /**Gets the attribute value for AccessCount
     */
    public oracle.jbo.domain.Number getAccessCount() {
        // Fully qualified for the same reason as in the write dispatch: a bare Number would mean
        // java.lang.Number.
        return (oracle.jbo.domain.Number)getAttributeInternal(ACCESSCOUNT);
    }

    /**Sets <code>value</code> as the attribute value for AccessCount
     */
    public void setAccessCount(oracle.jbo.domain.Number value) {
            // The value is stored as given. Nothing here checks for null or a negative count.
            setAttributeInternal(ACCESSCOUNT, value);

    }

    public void sampleDeniedResourcesVORowImplExportable() {
    }

    public void sampleDeniedResourcesVORowImplExportable2(String value) {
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

    /**Gets the attribute value for ApplicationShortName
     */
    public String getApplicationShortName() {
        return (String)getAttributeInternal(APPLICATIONSHORTNAME);
    }

    /**Sets <code>value</code> as the attribute value for ApplicationShortName
     */
    public void setApplicationShortName(String value) {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }

    /**Gets the attribute value for ResDeniedDate
     */
    public Date getResDeniedDate() {
        return (Date)getAttributeInternal(RESDENIEDDATE);
    }

    /**Sets <code>value</code> as the attribute value for ResDeniedDate
     */
    public void setResDeniedDate(Date value) {
        setAttributeInternal(RESDENIEDDATE, value);
    }

    /**Gets the attribute value for Disabled
     */
    public Boolean getDisabled() {
        // Returns a Boolean object. Unboxing it into a boolean throws NullPointerException if the
        // attribute holds null.
        return (Boolean)getAttributeInternal(DISABLED);
    }

    /**Sets <code>value</code> as the attribute value for Disabled
     */
    public void setDisabled(Boolean value) {
        setAttributeInternal(DISABLED, value);
    }

    /**Gets the attribute value for Css
     */
    public String getCss() {
        return (String)getAttributeInternal(CSS);
    }

    /**Sets <code>value</code> as the attribute value for Css
     */
    public void setCss(String value) {
        setAttributeInternal(CSS, value);
    }

    /**Gets the attribute value for ResStatus
     */
    public String getResStatus() {
        return (String)getAttributeInternal(RESSTATUS);
    }

    /**Sets <code>value</code> as the attribute value for ResStatus
     */
    public void setResStatus(String value) {
        setAttributeInternal(RESSTATUS, value);
    }

    /**Gets the attribute value for ProductStatus
     */
    public String getProductStatus() {
        return (String)getAttributeInternal(PRODUCTSTATUS);
    }

    /**Sets <code>value</code> as the attribute value for ProductStatus
     */
    public void setProductStatus(String value) {
        setAttributeInternal(PRODUCTSTATUS, value);
    }

    /**Gets the attribute value for FamilyStatus
     */
    public String getFamilyStatus() {
        return (String)getAttributeInternal(FAMILYSTATUS);
    }

    /**Sets <code>value</code> as the attribute value for FamilyStatus
     */
    public void setFamilyStatus(String value) {
        setAttributeInternal(FAMILYSTATUS, value);
    }
}
