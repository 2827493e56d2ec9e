package oracle.apps.fnd.etrm.details.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

// ---------------------------------------------------------------------
// ---    File: DBAobjReferencedByVORowImpl
// ---------------------------------------------------------------------
public class DBAobjReferencedByVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: DBAobjReferencedByVORowImpl.java 120.0.12020000.8 2022/02/10 05:33:25 devuser1 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.etrm.details.server");

    /**
     * Attribute indexes. They must follow the attribute order of this row's view object
     * definition, because getAttributeInternal and both accessor switches look values up by
     * position. REDIRECTSWITCH is last and its getter derives the value instead of reading it.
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
    public DBAobjReferencedByVORowImpl() {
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
        // Dependentcode is a Boolean object. An unset attribute returns null, so unboxing it
        // without a check throws NullPointerException.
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
        // AppId uses oracle.jbo.domain.Number, not java.lang.Number. setAttrInvokeAccessor casts
        // incoming values to that domain type.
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
        // Dispatch by attribute index. REDIRECTSWITCH goes to the derived getter, so a read by
        // index or name returns the value computed from ObjectType.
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
        // Only the three CurrObj attributes and AppId pass through typed setters here. Every other
        // index, REDIRECTSWITCH included, falls to the superclass. The casts throw
        // ClassCastException for a value of another type.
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

    /**
     * Derived from ObjectType: "EnableRefByLink" for TABLE or VIEW, otherwise "DisableRefByLink".
     * The match is case-sensitive, so "table" disables. A null type also disables, since equals is
     * called on the literal. Example: PACKAGE gives "DisableRefByLink".
     */
    public String getRedirectSwitch() {
        String retVal = "DisableRefByLink";
        if( "TABLE".equals(getObjectType()) || "VIEW".equals(getObjectType()) ) {
            retVal = "EnableRefByLink";
        }
        return retVal;
    }

    public void setRedirectSwitch(String value) {
        setAttributeInternal(REDIRECTSWITCH, value);
    }
}
