/*
 * A row class for a view object with two String attributes, DisplayName in slot 0 and Name in slot
 * 1. Typed getters and setters use those slots, and the InvokeAccessor overrides send the
 * framework's index-based access through them.
 */
package oracle.apps.fnd.search.server;

import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.server.AttributeDefImpl;

public class DisplayAttrsVORowImpl extends OAViewRowImpl
{

    /**
     * These slot indexes are shared by the accessors and the switch cases; changing one without
     * the others sends values to the wrong attribute.
     */
    public static final int DISPLAYNAME = 0;
    public static final int NAME = 1;
    public static final String RCS_ID = "$Header: DisplayAttrsVORowImpl.java 120.1 2011/03/02 10:07:03 jdoe noship $";

    public DisplayAttrsVORowImpl()
    {
    }

    protected Object getAttrInvokeAccessor(int index, AttributeDefImpl attrDef)
        throws Exception
    {
        switch(index)
        {
        case 0:
            return getDisplayName();

        case 1:
            return getName();
        }
        return super.getAttrInvokeAccessor(index, attrDef);
    }

    /**
     * Casts value to String, so a non-String value throws ClassCastException; other indexes go to
     * the superclass.
     */
    protected void setAttrInvokeAccessor(int index, Object value, AttributeDefImpl attrDef)
        throws Exception
    {
        switch(index)
        {
        case 0:
            setDisplayName((String)value);
            return;

        case 1:
            setName((String)value);
            return;
        }
        super.setAttrInvokeAccessor(index, value, attrDef);
    }

    public String getDisplayName()
    {
        return (String)getAttributeInternal(0);
    }

    public void setDisplayName(String value)
    {
        setAttributeInternal(0, value);
    }

    public String getName()
    {
        return (String)getAttributeInternal(1);
    }

    public void setName(String value)
    {
        setAttributeInternal(1, value);
    }
}
