package oracle.apps.fnd.security.resource.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row of the PFR shuttle view object. It exposes the family short name as attribute 0 and the
 * display name as attribute 1.
 */
public class UpdatePFRShuttleVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: UpdatePFRShuttleVORowImpl.java 120.0.12020000.1 2019/03/06 13:39:08 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,
                                       "oracle.apps.fnd.security.resource.server");

    /**
     * This is the default constructor (do not remove)
     */
    public UpdatePFRShuttleVORowImpl() {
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
     * getAttrInvokeAccessor: generated method. Do not modify.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception if accessing the attribute fails.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Reads of indices 0 and 1 go to the typed getters, and any other index goes to the
        // superclass.
        switch (index) {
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
        // No index has a case of its own, so every generic write, including writes to both family
        // names, goes through the superclass.
        switch (index) {
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }

    public void sampleUpdatePFRShuttleVORowImplExportable() {
        return;
    }

    public void sampleUpdatePFRShuttleVORowImplExportable2(String text) {
        return;
    }

    /**
     * These must match the attribute order of the view object definition. Renumbering them without
     * changing that order would read and write the wrong columns.
     */
    public static final int FAMILYSHORTNAME = 0;
    public static final int FAMILYDISPLAYNAME = 1;

}
