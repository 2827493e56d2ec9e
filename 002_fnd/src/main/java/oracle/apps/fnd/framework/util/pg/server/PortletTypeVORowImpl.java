package oracle.apps.fnd.framework.util.pg.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/*===========================================================================+
|   Description:    Methods for the PortletTypeVORowImpl
|===========================================================================*/
public class PortletTypeVORowImpl extends OAViewRowImpl {
    public static final String  RCS_ID =
        "$Header: PortletTypeVORowImpl.java 120.1 2009/07/22 07:05:14 devuser2 noship $";
    /**
     * Initialised at class load, so the version is recorded as in the view object class.
     */
    public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID,  "oracle.apps.fnd.framework.util.pg.server");

    /**
     * Attribute indexes shared by the typed accessors and both switch methods; changing one number
     * changes which attribute every accessor below reads and writes.
     */
    public static final int TYPE = 0;
    public static final int ROWKEY = 1;
    public static final int VALUE = 2;

    /**
     Gets attribute value for Type using the alias name Type
     */
    public String getType() {
        return (String)getAttributeInternal(TYPE);
    }

    /**
     Sets <code>value</code> as attribute value for Type using the alias name Type
     */
    public void setType(String value) {
        setAttributeInternal(TYPE, value);
    }

    /**
     getAttrInvokeAccessor: generated method. Do not modify.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Any index other than these three falls through to the superclass.
        switch (index) {
        case TYPE:
            return getType();
        case ROWKEY:
            return getRowKey();
        case VALUE:
            return getValue();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     setAttrInvokeAccessor: generated method. Do not modify.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case TYPE:
            setType((String)value);
            return;
        case ROWKEY:
            // RowKey and Value take only oracle.jbo.domain.Number; a value of another type fails
            // this cast, while null passes through.
            setRowKey((oracle.jbo.domain.Number)value);
            return;
        case VALUE:
            setValue((oracle.jbo.domain.Number)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     Gets attribute value for RowKey using the alias name RowKey
     */
    public oracle.jbo.domain.Number getRowKey() {
        return (oracle.jbo.domain.Number)getAttributeInternal(ROWKEY);
    }

    /**
     Sets <code>value</code> as attribute value for RowKey using the alias name RowKey
     */
    public void setRowKey(oracle.jbo.domain.Number value) {
        setAttributeInternal(ROWKEY, value);
    }

    /**
     Gets attribute value for Value using the alias name Value
     */
    public oracle.jbo.domain.Number getValue() {
        return (oracle.jbo.domain.Number)getAttributeInternal(VALUE);
    }

    /**
     Sets <code>value</code> as attribute value for Value using the alias name Value
     */
    public void setValue(oracle.jbo.domain.Number value) {
        setAttributeInternal(VALUE, value);
    }
    
}
