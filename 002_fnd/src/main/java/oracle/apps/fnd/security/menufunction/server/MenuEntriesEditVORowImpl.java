/*
 * Row type for the editable menu-entries view, holding an entry's ids, sequence, grant flag,
 * creation and last-update columns, prompt, description and row id. The framework reads and writes
 * attributes by index through getAttrInvokeAccessor and setAttrInvokeAccessor, which dispatch to
 * the typed getters and setters. Those store each value in the slot of the same index. The row is
 * backed by a menu entry entity at entity usage 0.
 */
package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.MenuEntryEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.RowID;
import oracle.jbo.server.AttributeDefImpl;

public class MenuEntriesEditVORowImpl extends OAViewRowImpl 
{
    /**
     * Attribute indexes run from 0 to 12, with ROWID last at 12. In the direct-parents row ROWID
     * is 0, so the index constants of the two row classes are not interchangeable. Each index must
     * match the attribute's position in the view definition.
     */
    protected static final int MENUID = 0;
    protected static final int ENTRYSEQUENCE = 1;
    protected static final int SUBMENUID = 2;
    protected static final int FUNCTIONID = 3;
    protected static final int GRANTFLAG = 4;
    protected static final int LASTUPDATEDATE = 5;
    protected static final int LASTUPDATEDBY = 6;
    protected static final int LASTUPDATELOGIN = 7;
    protected static final int CREATIONDATE = 8;
    protected static final int CREATEDBY = 9;
    protected static final int PROMPT = 10;
    protected static final int DESCRIPTION = 11;
    protected static final int ROWID = 12;
   
    /**
     * Version header string; RCS_ID_RECORDED registers it with VersionInfo under this package when
     * the class is initialised.
     */
    public static final String RCS_ID="$Header: MenuEntriesEditVORowImpl.java 120.0 2005/05/07 10:57:32 appldev noship $";
    public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MenuEntriesEditVORowImpl.java 120.0 2005/05/07 10:57:32 appldev noship $", "oracle.apps.fnd.security.menufunction.server");
    
    public MenuEntryEOImpl getMenuEntryEO()
    { 
        // The cast throws ClassCastException if entity usage 0 is not a MenuEntryEOImpl.
        return (MenuEntryEOImpl)this.getEntity(0); 
    }

    /**
     * Number here and in the other numeric accessors is oracle.jbo.domain.Number from the imports,
     * not java.lang.Number, so callers must pass that domain type.
     */
    public Number getMenuId()
    { 
        return (Number)getAttributeInternal(MENUID); 
    }
    
    public void setMenuId(Number value)
    { 
        setAttributeInternal(MENUID, value); 
    }

    public Number getEntrySequence()
    { 
        return (Number)getAttributeInternal(ENTRYSEQUENCE); 
    }
    
    public void setEntrySequence(Number value)
    { 
        setAttributeInternal(ENTRYSEQUENCE, value); 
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
     * The grant flag is stored as a String, with no check on its content at this level.
     */
    public String getGrantFlag()
    { 
        return (String)getAttributeInternal(GRANTFLAG); 
    }
    
    public void setGrantFlag(String value)
    { 
        setAttributeInternal(GRANTFLAG, value); 
    }

    /**
     * Date here is oracle.jbo.domain.Date from the imports, not java.util.Date, and the
     * creation-date accessors use the same type.
     */
    public Date getLastUpdateDate()
    { 
        return (Date)getAttributeInternal(LASTUPDATEDATE); 
    }
    
    public void setLastUpdateDate(Date value)
    { 
        setAttributeInternal(LASTUPDATEDATE, value); 
    }

    /**
     * LASTUPDATEDBY, LASTUPDATELOGIN and CREATEDBY are numeric slots. The last-update and creation
     * dates are Date slots, so a caller must keep each value to its slot's type.
     */
    public Number getLastUpdatedBy()
    { 
        return (Number)getAttributeInternal(LASTUPDATEDBY); 
    }
    
    public void setLastUpdatedBy(Number value)
    { 
        setAttributeInternal(LASTUPDATEDBY, value); 
    }

    public Number getLastUpdateLogin()
    { 
        return (Number)getAttributeInternal(LASTUPDATELOGIN); 
    }
    
    public void setLastUpdateLogin(Number value)
    { 
        setAttributeInternal(LASTUPDATELOGIN, value); 
    }

    public Date getCreationDate()
    { 
        return (Date)getAttributeInternal(CREATIONDATE); 
    }
    
    public void setCreationDate(Date value)
    { 
        setAttributeInternal(CREATIONDATE, value); 
    }

    public Number getCreatedBy()
    { 
        return (Number)getAttributeInternal(CREATEDBY); 
    }
    
    public void setCreatedBy(Number value)
    { 
        setAttributeInternal(CREATEDBY, value); 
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

    /**
     * This is the index-based read used by the framework. Every index from 0 to 12 has a case, and
     * any other index goes to the superclass.
     */
    protected Object getAttrInvokeAccessor (int nIndex, AttributeDefImpl psDef)  throws Exception 
    {
        switch (nIndex)
        {
        case MENUID: 
        return getMenuId();
        case ENTRYSEQUENCE: 
        return getEntrySequence();
        case SUBMENUID: 
        return getSubMenuId();
        case FUNCTIONID: 
        return getFunctionId();
        case GRANTFLAG:
        return getGrantFlag();
        case LASTUPDATEDATE: 
        return getLastUpdateDate();
        case LASTUPDATEDBY: 
        return getLastUpdatedBy();
        case LASTUPDATELOGIN: 
        return getLastUpdateLogin();
        case CREATIONDATE: 
        return getCreationDate();
        case CREATEDBY:
        return getCreatedBy();
        case PROMPT:
        return getPrompt();
        case DESCRIPTION: 
        return getDescription();
        case ROWID: 
        return getRowId();
        default:
        return super.getAttrInvokeAccessor(nIndex, psDef);
        }
    }

    protected void setAttrInvokeAccessor (int nIndex, Object value, AttributeDefImpl psDef)  throws Exception 
    {
        // Each value is cast to the slot's declared type before it is stored. For example, passing
        // an Integer for index 1 throws ClassCastException, because ENTRYSEQUENCE expects
        // oracle.jbo.domain.Number.
        switch (nIndex)
        {
        case MENUID: 
        setMenuId((Number)value);
        return;
        case ENTRYSEQUENCE: 
        setEntrySequence((Number)value);
        return;
        case SUBMENUID: 
        setSubMenuId((Number)value);
        return;
        case FUNCTIONID: 
        setFunctionId((Number)value);
        return;
        case GRANTFLAG:
        setGrantFlag((String)value);
        return;
        case LASTUPDATEDATE: 
        setLastUpdateDate((Date)value);
        return;
        case LASTUPDATEDBY: 
        setLastUpdatedBy((Number)value);
        return;
        case LASTUPDATELOGIN: 
        setLastUpdateLogin((Number)value);
        return;
        case CREATIONDATE: 
        setCreationDate((Date)value);
        return;
        case CREATEDBY:
        setCreatedBy((Number)value);
        return;
        case PROMPT:
        setPrompt((String)value);
        return;
        case DESCRIPTION: 
        setDescription((String)value);
        return;
        // ROWID can be written by index like any other attribute here, with the value cast to
        // RowID.
        case ROWID: 
        setRowId((RowID)value);
        return;
        // An index outside 0 to 12 is handed to the superclass unchanged.
        default:
        super.setAttrInvokeAccessor(nIndex, value, psDef);
        return;
        }
    }

    /**
     * The row id getter and setter use slot 12, the same slot that the ROWID cases in both
     * dispatch switches reach.
     */
    public RowID getRowId()
    { 
        return (RowID)getAttributeInternal(ROWID); 
    }
    
    public void setRowId(RowID value)
    { 
        setAttributeInternal(ROWID, value); 
    }

}
