/*
 * A row class for a view object with two String attributes, SearchGroupName in slot 0 and
 * SearchText in slot 1. Typed accessors use those slots, and the InvokeAccessor overrides route
 * the framework's index-based access to the accessors.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class SESResultUIParamsVORowImpl extends OAViewRowImpl
{

    /**
     * These slot indexes must match the indexes in the accessors and the switch cases below.
     */
    public static final int SEARCHGROUPNAME = 0;
    public static final int SEARCHTEXT = 1;
    public static final String RCS_ID = "$Header: SESResultUIParamsVORowImpl.java 120.1 2011/03/02 10:10:46 jdoe noship $";

    public SESResultUIParamsVORowImpl()
    {
    }

    public String getSearchGroupName()
    {
        return (String)getAttributeInternal(0);
    }

    public void setSearchGroupName(String value)
    {
        setAttributeInternal(0, value);
    }

    public String getSearchText()
    {
        return (String)getAttributeInternal(1);
    }

    public void setSearchText(String value)
    {
        setAttributeInternal(1, value);
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception
    {
        switch(index)
        {
        case 0:
            return getSearchGroupName();

        case 1:
            return getSearchText();
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Casts value to String before storing it, so a non-String value throws ClassCastException;
     * indexes other than 0 and 1 go to the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
        throws Exception
    {
        switch(index)
        {
        case 0:
            setSearchGroupName((String)value);
            return;

        case 1:
            setSearchText((String)value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }
}
