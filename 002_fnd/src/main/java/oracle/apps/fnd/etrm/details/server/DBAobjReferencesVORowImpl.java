package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: DBAobjReferencesVORowImpl
// ---------------------------------------------------------------------
public class DBAobjReferencesVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: DBAobjReferencesVORowImpl.java 120.0.12020000.12 2022/02/10 05:31:21 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.etrm.details.server");

    /**
     * Attribute indexes. They must follow the attribute order in this row's view object
     * definition, because getAttributeInternal and both switches address values by position.
     * REDIRECTSWITCH, the last one, is computed by its getter.
     */
    public static final int OBJECTNAME = 0;
    public static final int OBJECTTYPE = 1;
    public static final int OWNER = 2;
    public static final int CURROBJNAME = 3;
    public static final int CURROBJTYPE = 4;
    public static final int CURROBJOWNER = 5;
    public static final int PRODUCTNAME = 6;
    public static final int APPID = 7;
    public static final int DEPENDENTCODE = 8;
    public static final int REDIRECTSWITCH = 9;

    /**This is the default constructor (do not remove).
     */
    public DBAobjReferencesVORowImpl() {
    }

    /**Gets the attribute value for the calculated attribute Owner.
     * @return the Owner
     */
    public String getOwner() {
        return (String) getAttributeInternal(OWNER);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute Owner.
     * @param value value to set the Owner
     */
    public void setOwner(String value) {
        setAttributeInternal(OWNER, value);
    }

    /**Gets the attribute value for the calculated attribute ObjectName.
     * @return the ObjectName
     */
    public String getObjectName() {
        return (String) getAttributeInternal(OBJECTNAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ObjectName.
     * @param value value to set the ObjectName
     */
    public void setObjectName(String value) {
        setAttributeInternal(OBJECTNAME, value);
    }

    /**Gets the attribute value for the calculated attribute ObjectType.
     * @return the ObjectType
     */
    public String getObjectType() {
        return (String) getAttributeInternal(OBJECTTYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute ObjectType.
     * @param value value to set the ObjectType
     */
    public void setObjectType(String value) {
        setAttributeInternal(OBJECTTYPE, value);
    }

    /**Gets the attribute value for the Product Name attribute.
     * @return the Product Name
     */
    public String getProductName() {
        return (String) getAttributeInternal(PRODUCTNAME);
    }

    /**Sets <code>value</code> as attribute value for Product Name.
     * @param value value to set the  Product Name
     */
    public void setProductName(String value) {
        setAttributeInternal(PRODUCTNAME, value);
    }

    /**Gets the attribute value for the calculated attribute CurrObjType.
     * @return the CurrObjType
     */
    public String getCurrObjType() {
        return (String) getAttributeInternal(CURROBJTYPE);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute CurrObjType.
     * @param value value to set the CurrObjType
     */
    public void setCurrObjType(String value) {
        setAttributeInternal(CURROBJTYPE, value);
    }

    /**Gets the attribute value for the calculated attribute CurrObjName.
     * @return the CurrObjName
     */
    public String getCurrObjName() {
        return (String) getAttributeInternal(CURROBJNAME);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute CurrObjName.
     * @param value value to set the CurrObjName
     */
    public void setCurrObjName(String value) {
        setAttributeInternal(CURROBJNAME, value);
    }

    /**Gets the attribute value for the calculated attribute CurrObjOwner.
     * @return the CurrObjOwner
     */
    public String getCurrObjOwner() {
        return (String) getAttributeInternal(CURROBJOWNER);
    }

    /**Sets <code>value</code> as the attribute value for the calculated attribute CurrObjOwner.
     * @param value value to set the CurrObjOwner
     */
    public void setCurrObjOwner(String value) {
        setAttributeInternal(CURROBJOWNER, value);
    }

    /**Gets the attribute value for the Dependentcode attribute.
     * @return the Dependentcode
     */
    public Boolean getDependentcode() {
        // Returns a Boolean object, which is null when the attribute is unset. Callers must check
        // before unboxing.
        return (Boolean) getAttributeInternal(DEPENDENTCODE);
    }

    /**Sets <code>value</code> as attribute value for Dependentcode.
     * @param value value to set the  Dependentcode
     */
    public void setDependentcode(Boolean value) {
        setAttributeInternal(DEPENDENTCODE, value);
    }

    /**Gets the attribute value for the Application Id attribute.
     * @return the Application Id
     */
    public oracle.jbo.domain.Number getAppId() {
        // The oracle.jbo.domain.Number domain type. setAttrInvokeAccessor casts values to it and
        // throws ClassCastException for anything else.
        return (oracle.jbo.domain.Number) getAttributeInternal(APPID);
    }

    /**Sets <code>value</code> as attribute value for Application Id.
     * @param value value to set the  Application Id
     */
    public void setAppId(oracle.jbo.domain.Number value) {
        setAttributeInternal(APPID, value);
    }

    /**getAttrInvokeAccessor: generated method. Do not modify.
     * @param index index of the attribute
     * @param attrDef attribute definition object. This parameter is set by the call
     * @return Value of the attribute
     * @throws Exception Exception to be thrown
     */
    @Override
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Index dispatch for reads. REDIRECTSWITCH calls getRedirectSwitch, so a read by index
        // yields the value derived from ObjectType.
        switch (index) {
        case OBJECTNAME:
            return getObjectName();
        case OBJECTTYPE:
            return getObjectType();
        case OWNER:
            return getOwner();
        case CURROBJNAME:
            return getCurrObjName();
        case CURROBJTYPE:
            return getCurrObjType();
        case CURROBJOWNER:
            return getCurrObjOwner();
        case PRODUCTNAME:
            return getProductName();
        case APPID:
            return getAppId();
        case DEPENDENTCODE:
            return getDependentcode();
        case REDIRECTSWITCH:
            return getRedirectSwitch();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     * @param index index of the attribute
     * @param value value of the attribute
     * @param attrDef attribute definition object. This parameter is set by the call
     * @throws Exception Exception to be thrown
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Typed setters handle only CurrObjName, CurrObjType, CurrObjOwner and AppId. All other
        // indexes, REDIRECTSWITCH included, go to the superclass. Each cast throws
        // ClassCastException on a mismatched value type.
        switch (index) {
        case CURROBJNAME:
            setCurrObjName((String) value);
            return;
        case CURROBJTYPE:
            setCurrObjType((String) value);
            return;
        case CURROBJOWNER:
            setCurrObjOwner((String) value);
            return;
        case APPID:
            setAppId((oracle.jbo.domain.Number) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Method for returning Redirect switch value
     * @return the switch value enabling the link for tables and views
     */
    public String getRedirectSwitch() {
        // The label differs from the referenced-by row: "EnableRefsLink" for TABLE or VIEW,
        // "DisableRefsLink" otherwise. The comparison is case-sensitive, and a null type disables
        // because equals is called on the literal. Example: SYNONYM gives "DisableRefsLink".
        String retVal = "DisableRefsLink";
        if( "TABLE".equals(getObjectType()) || "VIEW".equals(getObjectType()) ) {
            retVal = "EnableRefsLink";
        }
        return retVal;
    }

    public void setRedirectSwitch(String value) {
        setAttributeInternal(REDIRECTSWITCH, value);
    }
}
