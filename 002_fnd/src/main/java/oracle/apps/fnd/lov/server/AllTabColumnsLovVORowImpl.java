package oracle.apps.fnd.lov.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row with three string attributes: ColumnName, DataType and TableName, stored at slots 0, 1 and
 * 2.
 */
public class AllTabColumnsLovVORowImpl extends OAViewRowImpl {


    /**
     * This is the default constructor.
     */
    public AllTabColumnsLovVORowImpl() {
    }

    /**
     * Gets the attribute value for ColumnName using the alias name ColumnName.
     *
     * @return the attribute value for ColumnName.
     */
    public String getColumnName() {
        // Returns null when the slot is empty. Any non-String value in the slot makes the cast
        // throw.
        return (String)getAttributeInternal(COLUMNNAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for ColumnName.
     * @param value value to be set as the given attribute
     */

    public void setColumnName(String value) {
        setAttributeInternal(COLUMNNAME, value);
    }


    /**
     * Gets the attribute value for DataType using the alias name DataType.
     *
     * @return the attribute value for DataType.
     */
    public String getDataType() {
        return (String)getAttributeInternal(DATATYPE);
    }

    /**
     * Sets <code>value</code> as the attribute value for DataType.
     * @param value value to be set as the given attribute
     */

    public void setDataType(String value) {
        setAttributeInternal(DATATYPE, value);
    }


    /**
     * @param index   index of the attribute whose value is required
     * @param attrDef definition of the attribute whose value is required.
     *
     * @return the attribute at the <code>index</code> in the view row.
     */
    protected Object getAttrInvokeAccessor(int index,
                                           AttributeDefImpl attrDef) throws Exception {
        // Each case returns through the public getter, so a subclass that overrides a getter also
        // changes what index-based reads see.
        switch (index) {
        case COLUMNNAME:
            return getColumnName();
        case DATATYPE:
            return getDataType();
        case TABLENAME:
            return getTableName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * Sets <code>value</code> as attribute value for the attribute identified by <code>index</code>.
     * @param index identify the attribute
     * @param value value to be set
     * @param attrDef definition of the attribute, whose object it is.
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                         AttributeDefImpl attrDef) throws Exception {
        switch (index) {
        case COLUMNNAME:
            // Casts to String, so passing another type through the generic path throws
            // ClassCastException.
            setColumnName((String)value);
            return;
        case DATATYPE:
            setDataType((String)value);
            return;
        case TABLENAME:
            setTableName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**
     * Gets the attribute value for TableName using the alias name TableName.
     *
     * @return the attribute value for TableName.
     */
    public String getTableName() {
        return (String)getAttributeInternal(TABLENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for TableName.
     * @param value value to be set as the given attribute
     */

    public void setTableName(String value) {
        setAttributeInternal(TABLENAME, value);
    }

    /**
     * These must match the attribute order of the view, since the switches and the accessors all
     * rely on these numbers.
     */
    protected static final int COLUMNNAME = 0;
    protected static final int DATATYPE = 1;
    protected static final int TABLENAME = 2;

    public static final String RCS_ID = "$Header: AllTabColumnsLovVORowImpl.java 120.0 2005/05/07 12:44:39 builder noship $";
    /**
     * Evaluated at class load to record RCS_ID under this package.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.lov.server");
}
