package oracle.apps.fnd.cp.rset.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Attribute indexes run 0 to 5 and must equal each attribute's position in the view object's
 * attribute list. The order of the accessor methods in this file does not matter, only the index
 * values.
 */
public class SharedParamsVORowImpl extends OAViewRowImpl {
    /**
     * Declared before the RCS fields but still index 0. The remaining indexes continue from 1.
     */
    public static final int REQUESTSETPROGRAMID = 0;
    public static final String RCS_ID =
        "$Header: SharedParamsVORowImpl.java 120.0.12020000.2 2017/05/26 15:31:47 userd ship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.cp.rset.server");

    public static final int DESCRIPTIVEFLEXFIELDNAME = 1;
    public static final int APPLICATIONCOLUMNNAME = 2;
    public static final int DEFAULTTYPE = 3;
    public static final int DEFAULTVALUE = 4;
    public static final int SHAREDPARAMETERNAME = 5;


    /**
     * Gets the attribute value for REQUESTSETPROGRAMID using the alias name
     * RequestSetProgramId
     * @return the Request Set Program id
     */
    public oracle.jbo.domain.Number getRequestSetProgramId() {
        // This attribute holds an oracle.jbo.domain.Number, not a String, so the getter and setter
        // use that type.
        return (oracle.jbo.domain.Number)getAttributeInternal(REQUESTSETPROGRAMID);
    }

    /**
     * Sets <code>value</code> as the attribute value for REQUESTSETPROGRAMID
     * @param value value to set the REQUESTSETPROGRAMID
     */
    public void setRequestSetProgramId(oracle.jbo.domain.Number value) {
        setAttributeInternal(REQUESTSETPROGRAMID, value);
    }

    /**
     * Gets the attribute value for DESCRIPTIVEFLEXFIELDNAME using the alias
     * name Descriptiveflexfieldname
     * @return the name of an Flex Field from the Program Paramaters
     */
    public String getDescriptiveFlexfieldName() {
        return (String)getAttributeInternal(DESCRIPTIVEFLEXFIELDNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for DESCRIPTIVEFLEXFIELDNAME
     * @param value value to set the DESCRIPTIVEFLEXFIELDNAME
     */
    public void setDescriptiveFlexfieldName(String value) {
        setAttributeInternal(DESCRIPTIVEFLEXFIELDNAME, value);
    }

    /**
     * Gets the attribute value for APPLICATIONCOLUMNNAME using the alias name
     * Applicationcolumnname
     * @return the name of the application column
     */
    public String getApplicationColumnName() {
        return (String)getAttributeInternal(APPLICATIONCOLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for APPLICATIONCOLUMNNAME
     * @param value value to set the APPLICATIONCOLUMNNAME
     */
    public void setApplicationColumnName(String value) {
        setAttributeInternal(APPLICATIONCOLUMNNAME, value);
    }

    /**
     * Gets the attribute value for DEFAULTVALUE using the alias name Defaultvalue
     * @return the Defaultvalue of the Global Parameter
     */
    public String getDefaultValue() {     
        return (String)getAttributeInternal(DEFAULTVALUE);
    }

    /**
     * Sets <code>value</code> as the attribute value for DEFAULTVALUE
     * @param value value to set the DEFAULTVALUE
     */
    public void setDefaultValue(String value) {
        setAttributeInternal(DEFAULTVALUE, value);
    }

    /**
     * Gets the attribute value for SHAREDPARAMETERNAME using the alias name
     * Sharedparametername
     * @return the shared parameter name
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
        // Routes each of indexes 0 to 5 to its typed getter. Other indexes go to the superclass. A
        // new attribute needs a case here and in setAttrInvokeAccessor.
        switch (index) {
        case REQUESTSETPROGRAMID:
            return getRequestSetProgramId();
        case DESCRIPTIVEFLEXFIELDNAME:
            return getDescriptiveFlexfieldName();
        case APPLICATIONCOLUMNNAME:
            return getApplicationColumnName();
        case DEFAULTTYPE:
            return getDefaultType();
        case DEFAULTVALUE:
            return getDefaultValue();
        case SHAREDPARAMETERNAME:
            return getSharedParameterName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // The Number cast applies only to REQUESTSETPROGRAMID, and every other case casts to
        // String. A value of the wrong type throws ClassCastException.
        switch (index) {
        case REQUESTSETPROGRAMID:
            setRequestSetProgramId((oracle.jbo.domain.Number)value);
            return;
        case DESCRIPTIVEFLEXFIELDNAME:
            setDescriptiveFlexfieldName((String)value);
            return;
        case APPLICATIONCOLUMNNAME:
            setApplicationColumnName((String)value);
            return;
        // DEFAULTTYPE is index 3 even though its accessors sit at the end of the class.
        case DEFAULTTYPE:
            setDefaultType((String)value);
            return;
        case DEFAULTVALUE:
            setDefaultValue((String)value);
            return;
        case SHAREDPARAMETERNAME:
            setSharedParameterName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for DEFAULTTYPE using the alias name Defaulttype
     * @return the Type
     */
    public String getDefaultType() {
        return (String)getAttributeInternal(DEFAULTTYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for DEFAULTTYPE
     * @param value value to set the DEFAULTTYPE
     */
    public void setDefaultType(String value) {
        setAttributeInternal(DEFAULTTYPE, value);
    }
}
