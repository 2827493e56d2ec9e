package oracle.apps.fnd.privacy.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with a single attribute, PreferenceCode.
 */
public class FndSelfCheckOptOutVORowImpl extends OAViewRowImpl {


    /**
     * Must equal the attribute's position in the view definition. Otherwise both the accessors and
     * the switches below read or write the wrong attribute.
     */
    protected static final int PREFERENCECODE = 0;

    /**
   * This is the default constructor (do not remove).
   */
    public FndSelfCheckOptOutVORowImpl() {
    }

    /**
   * Gets the attribute value for PreferenceCode.
   * @return the value of PreferenceCode
   */
    public String getPreferenceCode() {
        // The cast throws ClassCastException if the stored value is not a String.
        return (String)getAttributeInternal(PREFERENCECODE);
    }

    /**
   * Sets <code>value</code> as attribute value for PreferenceCode.
   * @param value value to set the PreferenceCode
   */
    public void setPreferenceCode(String value) {
        setAttributeInternal(PREFERENCECODE, value);
    }

    /**
   * getAttrInvokeAccessor: generated method. This method contains information
   * about the attributes defined in this ViewObject.
   * @param index the index identifying the attribute
   * @param attrDef the attribute
   * @return the attribute value
   * @throws Exception
   */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Index-based reads go to the typed getter; any other index falls through to the
        // superclass.
        switch (index) {
        case PREFERENCECODE:
            return getPreferenceCode();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
   * setAttrInvokeAccessor: generated method. This method contains information
   * about the attributes defined in this ViewObject.
   * @param index the index identifying the attribute
   * @param value the value to assign to the attribute
   * @throws Exception
   */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Index-based writes cast the value to String, so a value of another type throws
        // ClassCastException.
        switch (index) {
        case PREFERENCECODE:
            setPreferenceCode((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public static final String RCS_ID =
        "$Header: FndSelfCheckOptOutVORowImpl.java 120.0 2005/05/07 08:56:57 appldev noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "%packagename%");
}
