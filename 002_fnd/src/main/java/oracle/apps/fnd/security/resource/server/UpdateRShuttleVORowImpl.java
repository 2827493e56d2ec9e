package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the R shuttle view object with four attributes: the application short and display names
 * at 0 and 1, and the family short and display names at 2 and 3.
 */
public class UpdateRShuttleVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: UpdateRShuttleVORowImpl.java 120.0.12020000.1 2019/03/06 11:37:02 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.security.resource.server");


    /**
     * This is the default constructor (do not remove)
     */
    public UpdateRShuttleVORowImpl() {
    }

    public java.lang.String getApplicationShortName() {
        return (java.lang.String) getAttributeInternal(APPLICATIONSHORTNAME);
    }

    public void setApplicationShortName(java.lang.String value) {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }

    public java.lang.String getApplicationDisplayName() {
        return (java.lang.String) getAttributeInternal(APPLICATIONDISPLAYNAME);
    }

    public void setApplicationDisplayName(java.lang.String value) {
        setAttributeInternal(APPLICATIONDISPLAYNAME, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception if accessing the attribute fails.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // All four indices are read through the typed getters, and any other index goes to the
        // superclass.
        switch (index) {
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case APPLICATIONDISPLAYNAME:
            return getApplicationDisplayName();
        case FAMILYSHORTNAME:
            return getFamilyShortName();
        case FAMILYDISPLAYNAME:
            return getFamilyDisplayName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     * @throws Exception if accessing the attribute fails.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        // Only the family indices 2 and 3 are written here. Generic writes to the application
        // indices 0 and 1 go through the superclass.
        switch (index) {
        case FAMILYSHORTNAME:
            setFamilyShortName((java.lang.String)value);
            return;
        case FAMILYDISPLAYNAME:
            setFamilyDisplayName((java.lang.String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    public void sampleUpdateRShuttleVORowImplExportable() {
        return;
    }

    public void sampleUpdateRShuttleVORowImplExportable2(String text) {
        return;
    }

    public java.lang.String getFamilyShortName() {
        return (java.lang.String) getAttributeInternal(FAMILYSHORTNAME);
    }

    public void setFamilyShortName(java.lang.String value) {
        setAttributeInternal(FAMILYSHORTNAME, value);
    }

    public java.lang.String getFamilyDisplayName() {
        return (java.lang.String) getAttributeInternal(FAMILYDISPLAYNAME);
    }

    public void setFamilyDisplayName(java.lang.String value) {
        setAttributeInternal(FAMILYDISPLAYNAME, value);
    }

    /**
     * These positions must match the attribute order of the view object definition. Inserting an
     * attribute shifts every later index and every case in the switches above.
     */
    public static final int APPLICATIONSHORTNAME = 0;
    public static final int APPLICATIONDISPLAYNAME = 1;
    public static final int FAMILYSHORTNAME = 2;
    public static final int FAMILYDISPLAYNAME = 3;

}
