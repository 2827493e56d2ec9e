package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the L shuttle view object. It exposes the application short name as attribute 0 and the
 * display name as attribute 1.
 */
public class UpdateLShuttleVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: UpdateLShuttleVORowImpl.java 120.0.12020000.1 2019/03/06 11:26:29 devuser noship $";
    /**
     * Evaluated once when the class loads, which records RCS_ID under this package.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.security.resource.server");


    /**
     * This is the default constructor (do not remove)
     */
    public UpdateLShuttleVORowImpl() {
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
        // Sends generic attribute reads to the typed getters. Any other index is handled by the
        // superclass.
        switch (index) {
        case APPLICATIONSHORTNAME:
            return getApplicationShortName();
        case APPLICATIONDISPLAYNAME:
            return getApplicationDisplayName();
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
        // Only the short name has a case here, so generic writes to index 1 go through the
        // superclass.
        switch (index) {
        case APPLICATIONSHORTNAME:
            setApplicationShortName((java.lang.String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    public void sampleUpdateLShuttleVORowImplExportable() {
        return;
    }

    public void sampleUpdateLShuttleVORowImplExportable2(String text) {
        return;
    }

    public java.lang.String getApplicationShortName() {
        return (java.lang.String) getAttributeInternal(APPLICATIONSHORTNAME);
    }

    public void setApplicationShortName(java.lang.String value) {
        setAttributeInternal(APPLICATIONSHORTNAME, value);
    }

    /**
     * These indices must match the attribute order of the view object definition, because the
     * getters, setters and both switches look values up by them.
     */
    public static final int APPLICATIONSHORTNAME = 0;
    public static final int APPLICATIONDISPLAYNAME = 1;

}
