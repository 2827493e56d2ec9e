package oracle.apps.fnd.wf.monitor.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Raw;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row for the passthru view object. It holds only OutMsgid and TriggerId, the same two attributes,
 * with the same types, that the details row exposes.
 */
public class TxMonitorPassthruExpVORowImpl extends OAViewRowImpl {

     /** This is the revision control id.
      */ 
     public static final String RCS_ID="$Header: TxMonitorPassthruExpVORowImpl.java 120.0 2005/05/07 11:43:46 appldev ship $"; 
 
     /** 
      * Register the revision control id.
      */ 
        public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor");


    /**
     * Indexes 0 and 1 here differ from the details row, where OutMsgid is 15 and TriggerId is 14.
     * The constants belong to each row class and are not interchangeable.
     */
    protected static final int OUTMSGID = 0;
    protected static final int TRIGGERID = 1;

    /**
     * This is the default constructor
     */
    public TxMonitorPassthruExpVORowImpl() {
    }


    /**
     * Gets the attribute value for the entity attribute OutMsgid
     */
    public Raw getOutMsgid() {
        return (Raw)getAttributeInternal(OUTMSGID);
    }

    /**
     * Sets <code>value</code> as attribute value for the entity attribute OutMsgid
     */
    public void setOutMsgid(Raw value) {
        setAttributeInternal(OUTMSGID, value);
    }

    /**
     * Gets the attribute value for the entity attribute TriggerId
     */
    public oracle.jbo.domain.Number getTriggerId() {
        return (oracle.jbo.domain.Number)getAttributeInternal(TRIGGERID);
    }

    /**
     * Sets <code>value</code> as attribute value for the entity attribute TriggerId
     */
    public void setTriggerId(oracle.jbo.domain.Number value) {
        setAttributeInternal(TRIGGERID, value);
    }

    /**
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception {
        // Routes generic reads by index to the typed getters. Any other index goes to the
        // superclass.
        switch (index) {
        case OUTMSGID:
            return getOutMsgid();
        case TRIGGERID:
            return getTriggerId();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * @param index the index identifying the attribute
     * @param value the value to assign to the attribute
     * @param attrDef the attribute
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception {
        // For these two indexes, a value that is not a Raw or an ADF Number throws
        // ClassCastException before anything is stored.
        switch (index) {
        case OUTMSGID:
            setOutMsgid((Raw)value);
            return;
        case TRIGGERID:
            setTriggerId((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }
}
