/*
 * Row class for function action procedures with two string attributes: the action procedure and
 * its type code. Indexed reads go through getAttrInvokeAccessor to the typed getters. Indexed
 * writes all fall through to the superclass, and the typed setters write through
 * setAttributeInternal.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class UWQFooFunctionVORowImpl extends OAViewRowImpl {
    /**
     * Class version.
     */
    public static final String RCS_ID =
        "$Header: UWQFooFunctionVORowImpl.java 120.0.12020000.1 2013/03/23 11:53:48 jsmith noship $";

    /**
     * Indicates whether or not the class versions have been logged.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");

    /**
     * Attribute indexes.
     */
    public static final int ACTIONPROC = 0;
    /**
     * Indexes 0 and 1 must match the attribute order of the view object, because they are passed
     * straight to getAttributeInternal.
     */
    public static final int ACTIONPROCTYPECODE = 1;


    /**
     * Index 0 returns the action procedure and index 1 its type code. Any other index goes to the
     * superclass.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case ACTIONPROC:
            return this.getActionProc();
        case ACTIONPROCTYPECODE:
            return this.getActionProcTypeCode();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * This switch has only a default branch, so every indexed write goes to the superclass
     * unchanged.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

	/**
	 * The stored values are cast to String on read. A value of any other type fails the cast.
	 */
	public String getActionProc() {return (String) getAttributeInternal(ACTIONPROC);}
	public void setActionProc(String value) {setAttributeInternal(ACTIONPROC, value);}
	public String getActionProcTypeCode() {return (String) getAttributeInternal(ACTIONPROCTYPECODE);}
	public void setActionProcTypeCode(String value) {setAttributeInternal(ACTIONPROCTYPECODE, value);}
}
