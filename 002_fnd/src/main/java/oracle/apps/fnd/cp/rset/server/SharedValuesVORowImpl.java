package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SharedValuesVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: SharedValuesVORowImpl.java 120.0 2005/08/19 10:13:31 userc noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");


    /**
     * These indexes are protected rather than public, so only this package and subclasses can use
     * them. Index 0 and 1 must equal the attributes' positions in the view object's attribute
     * list.
     */
    protected static final int SHAREDPARAMETERNAME = 0;
    protected static final int VALUE = 1;


    /**
     * Gets the attribute value for SHAREDPARAMETERNAME using the alias name
     * Sharedparametername
     * @return the Shared flex field name
     */
    public String getSharedParameterName() {
        return (String)getAttributeInternal(SHAREDPARAMETERNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for SHAREDPARAMETERNAME
     * @param value value to set the SHAREDPARAMETERNAME
     */
    public void setSharedParameterName(String value) {
        setAttributeInternal(SHAREDPARAMETERNAME, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Indexes 0 and 1 go to the typed getters. Any other index falls to the superclass.
        switch (index) {
        case SHAREDPARAMETERNAME:
            return getSharedParameterName();
        case VALUE:
            return getValue();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Both cases cast to String, so a value of another type throws ClassCastException. Null
        // passes through to the setter.
        switch (index) {
        case SHAREDPARAMETERNAME:
            setSharedParameterName((String)value);
            return;
        case VALUE:
            setValue((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for VALUE using the alias name Value
     * @return the Value of the shared parameter
     */
    public String getValue() {
        return (String)getAttributeInternal(VALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for VALUE
     * @param value value to set the VALUE
     */
    public void setValue(String value) {
        setAttributeInternal(VALUE, value);
    }
}
