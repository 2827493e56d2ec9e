/*
 * Row type for the direct-parents view, with twelve attributes addressed by fixed indexes. The
 * framework reads and writes attributes by index through getAttrInvokeAccessor and
 * setAttrInvokeAccessor, which dispatch to the typed getters and setters. Those getters and
 * setters store each value in the slot of the same index through getAttributeInternal and
 * setAttributeInternal. The read-only state is computed from whether the row holds a row id rather
 * than read back from its slot. The row is backed by a menu entry entity, reached through
 * getMenuEntryEO.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.MenuEntryEOImpl;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

public class MenuDirectParentsVORowImpl extends OAViewRowImpl 
{

    /**
     * Attribute indexes run from 0 to 11. Each must match the attribute's position in the view
     * definition, because both dispatch switches and the internal slots are keyed by these
     * numbers.
     */
    protected static final int ROWID = 0;
    protected static final int PROMPT = 1;
    protected static final int ENTRYSEQUENCE = 2;
    protected static final int DESCRIPTION = 3;
    protected static final int PARENTMENUID = 4;
    protected static final int SELECTFLAG = 5;
    protected static final int READONLY = 6;
    protected static final int PARENTMENUCODE = 7;
    protected static final int PARENTMENUNAME = 8;
    protected static final int TYPE = 9;
    protected static final int SUBMENUID = 10;
    protected static final int FUNCTIONID = 11;

    /**
     * Version header string; RCS_ID_RECORDED registers it with VersionInfo under this package when
     * the class is initialised.
     */
    public static final String RCS_ID = "$Header: MenuDirectParentsVORowImpl.java 120.0 2005/05/07 10:57:21 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MenuDirectParentsVORowImpl.java 120.0 2005/05/07 10:57:21 appldev noship $", "oracle.apps.fnd.security.menufunction.server");
    
    // Rows that already have a database row id are read-only.
    public Boolean getReadOnly()
    {
        // For example, a row whose ROWID slot holds a value yields TRUE, and a row whose ROWID
        // slot is null yields FALSE. A value stored through setReadOnly does not change this
        // result.
        if (this.getRowId() != null) {
            return Boolean.TRUE;
        } else {
            return Boolean.FALSE;
        }
    }

    public MenuEntryEOImpl getMenuEntryEO()
    { 
        // Entity usage 0 is the first entity behind this row; the cast throws ClassCastException
        // if that entity is not a MenuEntryEOImpl.
        return (MenuEntryEOImpl)this.getEntity(0); 
    }

    protected Object getAttrInvokeAccessor (int nIndex, AttributeDefImpl psDef)  throws Exception 
    {
        // This is the index-based read used by the framework, and any index without a case here
        // goes to the superclass.
        switch (nIndex)
        {
        case ROWID:
        return getRowId();
        case PROMPT:
        return getPrompt();
        case ENTRYSEQUENCE: 
        return getEntrySequence();
        case DESCRIPTION:
        return getDescription();
        case PARENTMENUID: 
        return getParentMenuId();
        case SELECTFLAG:
        return getSelectFlag();
        case READONLY: 
        // READONLY is answered by the computed getter, so a read by index also reflects whether
        // the row id is set.
        return getReadOnly();
        case PARENTMENUCODE: 
        return getParentMenuCode();
        case PARENTMENUNAME: 
        return getParentMenuName();
        case TYPE: 
        return getType();
        case SUBMENUID: 
        return getSubMenuId();
        case FUNCTIONID: 
        return getFunctionId();
        default:
        return super.getAttrInvokeAccessor(nIndex, psDef);
        }
    }

    protected void setAttrInvokeAccessor (int nIndex, Object value, AttributeDefImpl psDef)  throws Exception 
    {
        // Each value is cast to the attribute's type before it is stored. A value of another type,
        // such as an Integer for ENTRYSEQUENCE, throws ClassCastException and leaves the slot
        // unchanged.
        switch (nIndex)
        {
        case ROWID:
        setRowId((RowID)value);
        return;
        case PROMPT:
        setPrompt((String)value);
        return;
        case ENTRYSEQUENCE: 
        setEntrySequence((Number)value);
        return;
        case DESCRIPTION:
        setDescription((String)value);
        return;
        case PARENTMENUID: 
        setParentMenuId((Number)value);
        return;
        case SELECTFLAG:
        setSelectFlag((String)value);
        return;
        case READONLY: 
        setReadOnly((Boolean)value);
        return;
        case PARENTMENUCODE: 
        setParentMenuCode((String)value);
        return;
        case PARENTMENUNAME: 
        setParentMenuName((String)value);
        return;
        case SUBMENUID: 
        setSubMenuId((Number)value);
        return;
        case FUNCTIONID: 
        setFunctionId((Number)value);
        return;
        // Any index without a case above is passed to the superclass.
        default:
        super.setAttrInvokeAccessor(nIndex, value, psDef);
        return;
        }
    }

    public RowID getRowId()
    { 
        // This getter reads the ROWID slot, index 0, and getReadOnly relies on whether it is null.
        return (RowID)getAttributeInternal(ROWID); 
    }
    
    public void setRowId(RowID value)
    { 
        setAttributeInternal(ROWID, value); 
    }

    public Number getEntrySequence()
    { 
        return (Number)getAttributeInternal(ENTRYSEQUENCE); 
    }
    
    public void setEntrySequence(Number value)
    { 
        setAttributeInternal(ENTRYSEQUENCE, value); 
    }

    public String getPrompt()
    { 
        return (String)getAttributeInternal(PROMPT); 
    }
    
    public void setPrompt(String value)
    { 
        setAttributeInternal(PROMPT, value); 
    }

    public String getDescription()
    { 
        return (String)getAttributeInternal(DESCRIPTION); 
    }
    
    public void setDescription(String value)
    { 
        setAttributeInternal(DESCRIPTION, value); 
    }

    public String getSelectFlag()
    { 
        return (String)getAttributeInternal(SELECTFLAG); 
    }
    
    public void setSelectFlag(String value)
    { 
        setAttributeInternal(SELECTFLAG, value); 
    }

    public void setReadOnly(Boolean value)
    { 
        setAttributeInternal(READONLY, value); 
    }

    public String getType()
    { 
        return (String)getAttributeInternal(TYPE); 
    }
    
    public void setType(String value)
    { 
        setAttributeInternal(TYPE, value); 
    }

    public String getParentMenuCode()
    { 
        return (String)getAttributeInternal(PARENTMENUCODE); 
    }
    
    public void setParentMenuCode(String value)
    { 
        setAttributeInternal(PARENTMENUCODE, value); 
    }

    public String getParentMenuName()
    { 
        return (String)getAttributeInternal(PARENTMENUNAME); 
    }
    
    public void setParentMenuName(String value)
    { 
        setAttributeInternal(PARENTMENUNAME, value); 
    }

    public Number getSubMenuId()
    { 
        return (Number)getAttributeInternal(SUBMENUID); 
    }
    
    public void setSubMenuId(Number value)
    { 
        setAttributeInternal(SUBMENUID, value); 
    }

    public Number getFunctionId()
    { 
        return (Number)getAttributeInternal(FUNCTIONID); 
    }
    
    public void setFunctionId(Number value)
    { 
        setAttributeInternal(FUNCTIONID, value); 
    }

    /**
     * This value is kept per row, but the view's getParentsByMenuId and getParentsByFunctionId
     * filter on SubMenuId and FunctionId, not on this column.
     */
    public Number getParentMenuId()
    { 
        return (Number)getAttributeInternal(PARENTMENUID); 
    }
    
    public void setParentMenuId(Number value)
    { 
        setAttributeInternal(PARENTMENUID, value); 
    }
}
