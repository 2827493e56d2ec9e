/*
 * Row class holding one numeric attribute, COUNT1, at index 0, as an oracle.jbo.domain.Number. It
 * is readable and writable by index through the invoke accessors and through typed methods.
 */
package oracle.apps.ieu.oa.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

public class UWQGetWPRegisterCountVORowImpl extends OAViewRowImpl {
    public static final String RCS_ID =
        "$Header: UWQGetWPRegisterCountVORowImpl.java 120.0.12020000.2 2013/03/28 10:47:23 jsmith noship $";

    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ieu.oa.server");
    /**
     * Index 0 is the only attribute position this class handles itself.
     */
    public static final int COUNT1 = 0;


    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case COUNT1:
            return getCount1();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);

        }
    }

    /**
     * Unlike a read-only mapping, index 0 is written through setCount1. A value that is not a
     * Number throws ClassCastException at the cast.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case COUNT1:
            setCount1((Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Returns null when the attribute holds no value.
     */
    public Number getCount1() {
        return (Number)getAttributeInternal(COUNT1);
    }

    public void setCount1(Number value) {
        setAttributeInternal(COUNT1, value);
    }
}
