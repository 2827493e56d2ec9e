package oracle.apps.fnd.security.menufunction.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.schema.server.MenuEOImpl;
import oracle.jbo.domain.Date;
import oracle.jbo.domain.Number;
import oracle.jbo.server.AttributeDefImpl;

/**
 * Row implementation for MenuEditVO.
 * It maps the view attributes of MenuEditVO by index.
 */
public class MenuEditVORowImpl extends OAViewRowImpl 
{
   /**
    * Indexes must stay in the attribute order of MenuEditVO. The getters, setters and both
    * accessor switches address attributes only through them.
    */
   public static final int MENUID = 0;
   public static final int CODE = 1;
   public static final int USERMENUNAME = 2;
   public static final int MENUTYPE = 3;
   public static final int DESCRIPTION = 4;
   public static final int CREATIONDATE = 5;
   public static final int LASTUPDATEDATE = 6;
   public static final int WEBICON = 7;
   
   public static final String RCS_ID = "$Header: MenuEditVORowImpl.java 120.0.12020000.2 2015/03/02 08:04:54 devuser ship $";
   public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion("$Header: MenuEditVORowImpl.java 120.0.12020000.2 2015/03/02 08:04:54 devuser ship $", "oracle.apps.fnd.security.menufunction.server");

    public MenuEOImpl getMenuEO()
    { 
        // Entity 0 is the MenuEO behind this row. The cast fails with ClassCastException if the
        // first entity usage is of another type.
        return (MenuEOImpl)this.getEntity(0); 
    }


    /**
     * MenuId is an oracle.jbo.domain.Number, not a java.lang.Number.
     */
    public Number getMenuId()
    {
        return (Number)getAttributeInternal(MENUID);
    }


    public void setMenuId(Number value)
    { 
        setAttributeInternal(MENUID, value);
    }


    public String getCode()
    {
        return (String)getAttributeInternal(CODE);
    }


    public void setCode(String value)
    {
        setAttributeInternal(CODE, value);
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
     * Both date attributes use oracle.jbo.domain.Date, not java.util.Date.
     */
    public Date getCreationDate()
    {
        return (Date)getAttributeInternal(CREATIONDATE);
    }


    public void setCreationDate(Date value)
    {
        setAttributeInternal(CREATIONDATE, value);
    }


    public Date getLastUpdateDate()
    {
        return (Date)getAttributeInternal(LASTUPDATEDATE);
    }


    public void setLastUpdateDate(Date value)
    {
        setAttributeInternal(LASTUPDATEDATE, value);
    }

    /**getAttrInvokeAccessor: returns the attribute value for the given index.*/
    protected Object getAttrInvokeAccessor(int index, 
                                           AttributeDefImpl attrDef) throws Exception
    {
        // Every index from 0 to 7 has a case here. Any other index goes to the superclass.
        switch (index)
        {
        case MENUID:
            return getMenuId();
        case CODE:
            return getCode();
        case USERMENUNAME:
            return getUserMenuName();
        case MENUTYPE:
            return getMenuType();
        case DESCRIPTION:
            return getDescription();
        case CREATIONDATE:
            return getCreationDate();
        case LASTUPDATEDATE:
            return getLastUpdateDate();
        case WEBICON:
            return getWebIcon();
        default:
            return super.getAttrInvokeAccessor(index, attrDef);
        }
    }

    /**setAttrInvokeAccessor: sets the attribute value for the given index.*/
    protected void setAttrInvokeAccessor(int index, Object value, 
                                         AttributeDefImpl attrDef) throws Exception
    {
        // Casts throw ClassCastException on a value of the wrong type. For example, passing a
        // String for CREATIONDATE fails, because only oracle.jbo.domain.Date is accepted there.
        switch (index)
        {
        case MENUID:
            setMenuId((Number)value);
            return;
        case CODE:
            setCode((String)value);
            return;
        case USERMENUNAME:
            setUserMenuName((String)value);
            return;
        case MENUTYPE:
            setMenuType((String)value);
            return;
        case DESCRIPTION:
            setDescription((String)value);
            return;
        case CREATIONDATE:
            setCreationDate((Date)value);
            return;
        case LASTUPDATEDATE:
            setLastUpdateDate((Date)value);
            return;
        case WEBICON:
            setWebIcon((String)value);
            return;
        default:
            super.setAttrInvokeAccessor(index, value, attrDef);
            return;
        }
    }

    /**Gets the attribute value for USERMENUNAME using the alias name UserMenuName.*/
    public String getUserMenuName()
    {
        return (String)getAttributeInternal(USERMENUNAME);
    }

    /**Sets <code>value</code> as attribute value for UserMenuName using the alias name UserMenuName.*/
    public void setUserMenuName(String value)
    {
        setAttributeInternal(USERMENUNAME, value);
    }

    /**Gets the attribute value for WEBICON using the alias name WebIcon.*/
    public String getWebIcon()
    {
        return (String)getAttributeInternal(WEBICON);
    }

    /**Sets <code>value</code> as attribute value for WebIcon using the alias name WebIcon.*/
    public void setWebIcon(String value)
    {
        setAttributeInternal(WEBICON, value);
    }

    /**Gets the attribute value for MENUTYPE using the alias name MenuType.*/
    public String getMenuType()
    {
        return (String)getAttributeInternal(MENUTYPE);
    }

    /**Sets <code>value</code> as attribute value for MenuType using the alias name MenuType.*/
    public void setMenuType(String value)
    {
        setAttributeInternal(MENUTYPE, value);
    }

}
