/*
 * A view row that holds one String attribute, CompElement, at index 0. It is reached either
 * through typed getters and setters or through the index-based accessor hooks of OAViewRowImpl,
 * which pass every other index on to the superclass.
 */
package oracle.apps.fnd.framework.mds.lov;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 *
 * Custom ViewRow
 *
 */

public class ComponentsLOVVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: ComponentsLOVVORowImpl.java 120.0.12020000.2 2020/03/09 19:05:42 devuser noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.mds.server");

    /**
     * Slot index used by both the internal get and set calls and the switch cases, so it must
     * match the attribute's position in the row definition.
     */
    public static final int COMPELEMENT = 0;

    /**
     * This is the default constructor (do not remove)
     */
    public ComponentsLOVVORowImpl() {
        super();
    }

    public String getCompElement() {
        return (String) getAttributeInternal(COMPELEMENT);
    }

    public void setCompElement(String value) {
        setAttributeInternal(COMPELEMENT, value);
    }

    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef)
            throws Exception {
        // For example, index 0 returns the String stored in slot 0, while index 1 falls through to
        // the superclass.
        switch (index) {
        case COMPELEMENT:
            return getCompElement();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef)
            throws Exception {
        switch (index) {
        case COMPELEMENT:
            // A non-String value makes this cast throw ClassCastException, while null passes
            // through and clears the slot.
            setCompElement((String) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public void sampleComponentsLOVVORowImplExportable() {

    }

    public void sampleComponentsLOVVORowImplExportable2(String param1) {

    }
}
