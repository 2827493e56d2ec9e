/*
 * Row class for a view object that defines no attribute indexes or typed accessors of its own.
 * Both accessor dispatchers hold only a default branch, so every attribute index is read and
 * written through the OAViewRowImpl superclass.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class UWQRTNodeAdvTableDataVORowImpl extends OAViewRowImpl {

    
    public static final String RCS_ID =
    "$Header: UWQRTNodeAdvTableDataVORowImpl.java 120.1.12020000.1 2013/01/17 10:15:07 devuser1 noship $";
    /**
     * Runs VersionInfo.recordClassVersion during static initialization, so the header is recorded
     * once, when the class is first initialized.
     */
    public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID,
                                   "oracle.apps.ieu.oa.server");

    /**
     *
     * This is the default constructor (do not remove)
     */
    public UWQRTNodeAdvTableDataVORowImpl() {
    }
    
    /**getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // With no case labels, every index falls through to the superclass lookup.
        switch ( index )
        {
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // Every write goes to the superclass; a new typed attribute needs matching cases in both
        // switches.
        switch ( index )
        {

            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
        }
    }
}
