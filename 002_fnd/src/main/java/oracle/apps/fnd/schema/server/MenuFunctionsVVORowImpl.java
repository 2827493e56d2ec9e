package oracle.apps.fnd.schema.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

//**************************************************************************************************
// VIEW ROW IMPL:  MenuFunctionsVVORowImpl
//**************************************************************************************************
public class MenuFunctionsVVORowImpl extends OAViewRowImpl
{
    /**
     * These indexes follow this view's attribute order: menu id, entry sequence, function id. They
     * differ from the entity's constants, where the function id is 4, so the two sets cannot be
     * used in place of each other.
     */
    protected static final int MENUID                                                = 0;
    protected static final int ENTRYSEQUENCE                                         = 1;
    protected static final int FUNCTIONID                                            = 2;

    public static final String RCS_ID =
        "$Header: MenuFunctionsVVORowImpl.java 120.0 2005/05/07 12:44:24 appldev noship $";
    /**
     * This runs when the class is initialized, so the header is recorded with VersionInfo before
     * any row is built.
     */
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion
    (RCS_ID, "oracle.apps.fnd.schema.server");


    public MenuFunctionsVVORowImpl()
    {
    }

    /**
     * Gets the attribute value for MenuId using the alias name MenuId
     */
    public Number getMenuId()
    {
        return (Number)getAttributeInternal(MENUID);
    } // getMenuId()

    /**
     * Sets <code>value</code> as the attribute value for MenuId using the
     * alias name MenuId
     */
    public void setMenuId(Number value)
    {
        setAttributeInternal(MENUID, value);
    } // setMenuId()

    /**
     * Gets the attribute value for EntrySequence using the alias name
     * EntrySequence
     */
    public Number getEntrySequence()
    {
        return (Number)getAttributeInternal(ENTRYSEQUENCE);
    } // getEntrySequence()

    /**
     * Sets <code>value</code> as the attribute value for EntrySequence using
     * the alias name EntrySequence
     */
    public void setEntrySequence(Number value)
    {
        setAttributeInternal(ENTRYSEQUENCE, value);
    } // setEntrySequence()

    /**
     * Gets the attribute value for FunctionId using the alias name Id
     */
    public Number getFunctionId()
    {
        // The value is read by the FUNCTIONID index whatever alias the attribute carries, so that
        // index must stay in line with the view definition.
        return (Number)getAttributeInternal(FUNCTIONID);
    } // getFunctionId()

    /**
     * Sets <code>value</code> as the attribute value for FunctionId using
     * the alias name Id
     */
    public void setFunctionId(Number value)
    {
        setAttributeInternal(FUNCTIONID, value);
    } // setFunctionId()

    /**
     * @param index index of the attribute
     * @return the attribute value
     * @throws Exception
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
             throws Exception
    {
        // Only indexes 0 to 2 go to the typed getters here. Any other index is resolved by the
        // superclass.
        switch (index)
        {
        case MENUID:
            return getMenuId();
        case ENTRYSEQUENCE:
            return getEntrySequence();
        case FUNCTIONID:
            return getFunctionId();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    } // getAttrInvokeAccessor()

    /**
     * @param index index of the attribute
     * @param value value to assign to the attribute
     * @throws Exception
     */
    protected void setAttrInvokeAccessor(int index, Object value,
                                   AttributeDefImpl attrDef) throws Exception
    {
        // No index is handled here. Every write by index, including to 0, 1 and 2, goes to the
        // superclass and not through the typed setters above.
        switch (index)
        {
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);return;
       }
    } // setAttrInvokeAccessor()

}///MenuFunctionsVVORowImpl
