package oracle.apps.fnd.framework.favorites.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with a single attribute, MaxDisplaySequence, at index 0. Every other index is handed to the
 * superclass in both dispatch switches.
 */
public class ICXCustomMenuEntriesMaxVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: ICXCustomMenuEntriesMaxVORowImpl.java 120.0.12020000.2 2019/04/08 11:06:22 devuser2 noship $";
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.favorites.server");
    public static final int MAXDISPLAYSEQUENCE = 0;

    /**Gets the attribute value for MaxDisplaySequence using the alias name MaxDisplaySequence.
   */
    public String getMaxDisplaySequence() {
        // Typed as String, unlike DisplaySequence, which is a Number in
        // ICXCustomMenuEntriesEOImpl. Callers needing a number must convert it themselves. A null
        // value passes through the cast unchanged.
        return (String)getAttributeInternal(MAXDISPLAYSEQUENCE);
    }

    /**Sets <code>value</code> as the attribute value for MaxDisplaySequence using the alias name MaxDisplaySequence.
   */
    public void setMaxDisplaySequence(String value) {
        setAttributeInternal(MAXDISPLAYSEQUENCE, value);
    }

    /**getAttrInvokeAccessor: returns the attribute value for the given index.
   */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case MAXDISPLAYSEQUENCE:
            return getMaxDisplaySequence();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: sets the attribute value for the given index.
   */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case MAXDISPLAYSEQUENCE:
            // Any value that is not a String, including a Number, throws ClassCastException here.
            setMaxDisplaySequence((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
