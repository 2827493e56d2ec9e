package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row holding only a table owner and a table name. Unlike the other rows here, it exposes no
 * entity accessor.
 */
public class TableDictionaryDetailsVORowImpl extends OAViewRowImpl 
{

    /**
     * Both indexes must match the attribute order of the view definition. Swapping them would
     * return the owner as the name and the name as the owner.
     */
    protected static final int TABLEOWNER = 0;
    protected static final int TABLENAME = 1;

    public static final String RCS_ID="$Header: TableDictionaryDetailsVORowImpl.java 120.0 2005/05/07 08:46:11 builduser noship $";
    /**
     * Runs once at class initialization and records the version under the full server package
     * name.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.rep.server"); 

    /**This is the default constructor (do not remove)
     */
    public TableDictionaryDetailsVORowImpl()
    {
    }

    /**
     * Gets the attribute value for TableOwner, using the alias name TableOwner
     * @return the TableOwner
     */
    public String getTableOwner()
    {
        return (String)getAttributeInternal(TABLEOWNER);
    }

    /**
     * Sets <code>value</code> as the attribute value for TableOwner
     * @param value value to set the TableOwner
     */
    public void setTableOwner(String value)
    {
        setAttributeInternal(TABLEOWNER, value);
    }

    /**
     * Gets the attribute value for TableName, using the alias name TableName
     * @return the TableName
     */
    public String getTableName()
    {
        return (String)getAttributeInternal(TABLENAME);
    }

    /**
     * Sets <code>value</code> as the attribute value for TableName
     * @param value value to set the TableName
     */
    public void setTableName(String value)
    {
        setAttributeInternal(TABLENAME, value);
    }

    /**
     * getAttrInvokeAccessor: generated method. This method must be used for attribute access.
     * The generic storage is used to provide an ability to up-cast return value
     * to a wider type in subclasses.
     * @param index the index identifying the attribute
     * @param attrDef the attribute
     * @return the attribute value
     * @throws Exception if casting or type conversion fails
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Indexes other than 0 and 1 fall through to the superclass.
        switch (index)
        {
        case TABLEOWNER:
            return getTableOwner();
        case TABLENAME:
            return getTableName();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**
     * setAttrInvokeAccessor: generated method. This method must be used for attribute value setting.
     * The generic storage is used to provide an ability to up-cast attribute value
     * to a wider type in subclasses.
     * @param index identifies the attribute
     * @param value the value to assign to the attribute
     * @throws Exception if casting or type conversion fails
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Both attributes are Strings. Any other value type throws ClassCastException, and null is
        // stored as given.
        switch (index)
        {
        case TABLEOWNER:
            setTableOwner((String)value);
            return;
        case TABLENAME:
            setTableName((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    
}
