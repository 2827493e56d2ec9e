/*
 * Row class for category results holding two string attributes, a name and a value, each stored in
 * the framework's attribute slots at a fixed index. The typed getters and setters read and write
 * those slots, and the two dispatch methods map an index to the matching accessor, handing any
 * other index to the superclass.
 */
package oracle.apps.fnd.rep.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class MethodGenericCategoriesVORowImpl extends OAViewRowImpl 
{
    public static final String RCS_ID = "$Header: MethodGenericCategoriesVORowImpl.java 120.0 2005/05/07 08:43:37 builduser noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MethodGenericCategoriesVORowImpl.java 120.0 2005/05/07 08:43:37 builduser noship $",
            "oracle.apps.fnd.server");
    /**
     * These indexes must match the attribute order of the view definition, because
     * getAttributeInternal, setAttributeInternal and both switch statements use them to locate
     * values.
     */
    protected static final int CATEGORYNAME = 0;
    protected static final int CATEGORYVALUE = 1;

    /**Default constructor.
     */
    public MethodGenericCategoriesVORowImpl()
    {
    }


    /**Gets the attribute value for CategoryName.
     */
    public String getCategoryName()
    {
        return (String)getAttributeInternal(CATEGORYNAME);
    }


    /**Sets <code>value</code> as attribute value for CategoryName.
     */
    public void setCategoryName(String value)
    {
        setAttributeInternal(CATEGORYNAME, value);
    }


    /**Gets the attribute value for CategoryValue.
     */
    public String getCategoryValue()
    {
        return (String)getAttributeInternal(CATEGORYVALUE);
    }


    /**Sets <code>value</code> as attribute value for CategoryValue.
     */
    public void setCategoryValue(String value)
    {
        setAttributeInternal(CATEGORYVALUE, value);
    }

    /**getAttrInvokeAccessor: reads an attribute through its accessor by index.
     */
    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef) throws Exception
    {
        // Dispatching by index sends the framework's generic, index-based reads through the typed
        // getters, so logic added to a getter also applies to those reads.
        switch (index)
        {
            case CATEGORYNAME:
                return getCategoryName();
            case CATEGORYVALUE:
                return getCategoryValue();
            default:
                return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: writes an attribute through its accessor by index.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef) throws Exception
    {
        // Any other index falls through to the superclass; the casts throw ClassCastException if a
        // non-null value that is not a String is passed for either index.
        switch (index)
        {
            case CATEGORYNAME:
                setCategoryName((String)value);
                return;
            case CATEGORYVALUE:
                setCategoryValue((String)value);
                return;
            default:
                super.setAttrInvokeAccessor(index, value, attrDef);
                return;
        }
    }
}
