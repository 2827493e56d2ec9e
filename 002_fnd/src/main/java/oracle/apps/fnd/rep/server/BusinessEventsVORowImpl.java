package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Handles the data of every row in the BusinessEventsVO view object.
 */
public class BusinessEventsVORowImpl extends OAViewRowImpl {

    /**
     * Attribute indexes must match the attribute order declared for BusinessEventsVO. Every
     * getter, setter and both accessor switches depend on them. ParentId and ParentId2 sit at 0
     * and 4, not side by side.
     */
    protected static final int PARENTID = 0;
    protected static final int PARENTFLAG = 1;
    protected static final int CHILDFLAG = 2;
    protected static final int VALUE = 3;
    protected static final int PARENTID2 = 4;

    /**
     * This is the default constructor (do not remove).
     */
    public BusinessEventsVORowImpl() {
    }

    /**
     * Gets the attribute value for the attribute ParentFlag
     * @return the ParentFlag
     */
    public String getParentFlag() {
        return (String) getAttributeInternal(PARENTFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for the attribute ParentFlag
     * @param value value to set the ParentFlag
     */
    public void setParentFlag(String value) {
        setAttributeInternal(PARENTFLAG, value);
    }

    /**
     * Gets the attribute value for the attribute ChildFlag
     * @return the ChildFlag
     */
    public String getChildFlag() {
        return (String) getAttributeInternal(CHILDFLAG);
    }

    /**
     * Sets <code>value</code> as attribute value for the attribute ChildFlag
     * @param value value to set the ChildFlag
     */
    public void setChildFlag(String value) {
        setAttributeInternal(CHILDFLAG, value);
    }

    /**
     * Gets the attribute value for the attribute Value
     * @return the Value
     */
    public String getValue() {
        return (String) getAttributeInternal(VALUE);
    }

    /**
     * Sets <code>value</code> as attribute value for the attribute Value
     * @param value value to set the Value
     */
    public void setValue(String value) {
        setAttributeInternal(VALUE, value);
    }

    /**
     * Gets the attribute value for the attribute ParentId
     * @return the ParentId
     */
    public Number getParentId() {
        // Casts to the framework Number domain, not java.lang.Number. A value of another type
        // stored at index 0 throws ClassCastException here.
        return (Number) getAttributeInternal(PARENTID);
    }

    /**
     * Sets <code>value</code> as attribute value for the attribute ParentId
     * @param value value to set the ParentId
     */
    public void setParentId(Number value) {
        setAttributeInternal(PARENTID, value);
    }

    /**
     * Gets the attribute value for the attribute ParentId2
     * @return the ParentId2
     */
    public Number getParentId2() {
        return (Number) getAttributeInternal(PARENTID2);
    }

    /**
     * Sets <code>value</code> as attribute value for the attribute ParentId2
     * @param value value to set the ParentId2
     */
    public void setParentId2(Number value) {
        setAttributeInternal(PARENTID2, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception {
        // The framework calls this for indexed reads. Indexes outside 0 to 4 go to the superclass,
        // so a new attribute needs a case here and in the setter switch.
        switch (index) {
        case PARENTID:
            return getParentId();
        case PARENTFLAG:
            return getParentFlag();
        case CHILDFLAG:
            return getChildFlag();
        case VALUE:
            return getValue();
        case PARENTID2:
            return getParentId2();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. Do not modify.
     */
    @Override
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception {
        // Casts follow each attribute's type: Number for the two parent ids and String for the
        // rest. A mismatched value throws ClassCastException before anything is stored.
        switch (index) {
        case PARENTID:
            setParentId((Number) value);
            return;
        case PARENTFLAG:
            setParentFlag((String) value);
            return;
        case CHILDFLAG:
            setChildFlag((String) value);
            return;
        case VALUE:
            setValue((String) value);
            return;
        case PARENTID2:
            setParentId2((Number) value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    public static final String RCS_ID = 
        "$Header: BusinessEventsVORowImpl.java 120.0 2005/05/07 08:36:08 builduser noship $";
    /**
     * Evaluated once during class initialization, so the header string is recorded as soon as the
     * class loads.
     */
    public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server");

}
