/*
 * Row of the menu view object whose typed accessors read and write the framework's attribute store
 * by slot index, with generic access by index routed to them through the two switch dispatchers.
 * Submenus supplies the row's child rows. When the submenu row set has a row ahead, each function
 * row is copied into it so one set carries both kinds of child; otherwise the function row set
 * itself is returned. Name is mapped to a display label, ActionSwitcher is fixed to disabled, and
 * the other attributes come straight from the store.
 */
package oracle.apps.fnd.dashboard.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.jbo.Row;
import oracle.jbo.RowIterator;
import oracle.jbo.RowSet;
import oracle.jbo.ViewObject;
import oracle.jbo.server.AttributeDefImpl;

public class MenusHGridVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID =
    "$Header: MenusHGridVORowImpl.java 120.0 2005/05/07 08:34:50 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.dashboard.server");
    
  /**
   * Slot indexes into the attribute store in the view object's attribute order, used by the
   * accessors and both switch dispatchers.
   */
  protected final static int MENUID = 0;
  protected final static int NAME = 1;
  protected final static int DESCRIPTION = 2;
  protected final static int MENUCODE = 3;
  protected final static int FUNCTIONCODE = 4;
  protected final static int TYPE = 5;
  protected final static int ACTIONSWITCHER = 6;
  protected final static int RUNFUNCTIONURL = 7;
  protected final static int WEBHTMLCALL = 8;
  protected final static int SUBMENUS = 9;
  protected final static int FUNCTIONS = 10;
  protected final static int PROMPT = 4;


  /**This is the default constructor (do not remove)
   */
  public MenusHGridVORowImpl()
  {
  }

  public oracle.jbo.domain.Number getMenuId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(MENUID);
  }

  public void setMenuId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(MENUID, value);
  }

  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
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
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Reads by index return computed values for Name, ActionSwitcher and Submenus; any index
    // without a case here goes to the base class.
    switch (index)
    {
      case MENUID:
        return getMenuId();
      case NAME:
        return getName();
      case DESCRIPTION:
        return getDescription();
      case MENUCODE:
        return getMenuCode();
      case FUNCTIONCODE:
        return getFunctionCode();
      case TYPE:
        return getType();
      case ACTIONSWITCHER:
        return getActionSwitcher();
      case RUNFUNCTIONURL:
        return getRunFunctionURL();
	  case WEBHTMLCALL:
        return getWebHtmlCall();
      case SUBMENUS:
        return getSubmenus();
      case FUNCTIONS:
        return getFunctions();
      default:
       return super.getAttrInvokeAccessor(index, attrDef);
    }
  }

  /**
   * setAttrInvokeAccessor: generated method. Do not modify.
   */
  protected void setAttrInvokeAccessor(int index, Object value,
                                       AttributeDefImpl attrDef) throws Exception
  {
    // Only MenuId, Name, Description, MenuCode, FunctionCode and Type are routed to setters; a
    // write to any other index goes to the base class.
    switch (index)
    {
      case MENUID:
        setMenuId((oracle.jbo.domain.Number)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case MENUCODE:
        setMenuCode((String)value);
        return;
      case FUNCTIONCODE:
        setFunctionCode((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public RowIterator getSubmenus()
  {
    // Expects the SUBMENUS slot to hold a non-null RowSet, because hasNext is called on it
    // directly.
    RowSet submenus = (RowSet)getAttributeInternal(SUBMENUS);

    // hasNext is true only while a row lies ahead of the set's current position; when none does,
    // the function iterator is returned in place of the submenus.
    if(submenus.hasNext())
    {
      // Copy this menu's functions into the submenu row set so both appear as children
      ViewObject vo = submenus.getViewObject();
      // Iterating the function set with next moves its current row, so the copy starts from
      // wherever that set stands and leaves it at the end.
      RowSet functions = (RowSet)this.getFunctions();
      if(functions != null)
      {
        while(functions.hasNext())
        {
          Row row = functions.next();
          // Copies are created from the submenu set's own view object so they share its attribute
          // layout; MenuCode is set to an empty string on each one.
          Row rowNew = vo.createRow();

          rowNew.setAttribute("MenuCode", "");

          // Each attribute is copied only when it is non-null and otherwise keeps the new row's
          // default; e.g. a function row with Type set and Description null gives a copy with Type
          // filled and Description unset.
          String functionCode = (String)row.getAttribute("FunctionCode");
          if (functionCode != null)
            rowNew.setAttribute("FunctionCode", functionCode);

          String type = (String)row.getAttribute("Type");
          if (type != null)
            rowNew.setAttribute("Type", type);

          String name = (String)row.getAttribute("Name");
          if (name != null)
            rowNew.setAttribute("Name", name);

          String description = (String)row.getAttribute("Description");
          if (description != null)
            rowNew.setAttribute("Description", description);

          String actionSwitcher = (String)row.getAttribute("ActionSwitcher");
          if (actionSwitcher != null)
            rowNew.setAttribute("ActionSwitcher", actionSwitcher);

          String runFunctionURL = (String)row.getAttribute("RunFunctionURL");
          if (runFunctionURL != null)
            rowNew.setAttribute("RunFunctionURL", runFunctionURL);
            
          String webHtmlCall = (String)row.getAttribute("WebHtmlCall");
          if (webHtmlCall != null)
            rowNew.setAttribute("WebHtmlCall", webHtmlCall);

          // insertRow adds the copy to the submenu set itself, so the returned set grows by one
          // row for each function row read.
          submenus.insertRow(rowNew);
        }
      }
      return submenus;
    }
    else
    {
      return getFunctions();
    }
  }

  public RowIterator getFunctions()
  {
    // getSubmenus tests this result for null before copying from it.
    RowIterator functions = (RowIterator)getAttributeInternal(FUNCTIONS);
    return functions;
  }

  public String getPrompt()
  {
    return (String)getAttributeInternal(PROMPT);
  }

  public void setPrompt(String value)
  {
    setAttributeInternal(PROMPT, value);
  }

  public String getName()
  {
    String value = (String)getAttributeInternal(NAME);
    // The stored name is replaced by its getPrompt label, so a stored "Profile Administration"
    // reads back as "Profiles" and unknown names read back empty.
    value = getPrompt(value);
    return value;
  }

  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  public String getMenuCode()
  {
    return (String)getAttributeInternal(MENUCODE);
  }

  public void setMenuCode(String value)
  {
    setAttributeInternal(MENUCODE, value);
  }

  public String getFunctionCode()
  {
    return (String)getAttributeInternal(FUNCTIONCODE);
  }

  public void setFunctionCode(String value)
  {
    setAttributeInternal(FUNCTIONCODE, value);
  }

  public String getActionSwitcher()
  {
    String value;
    // The result is fixed: the ACTIONSWITCHER slot is not read, so a value stored with
    // setActionSwitcher does not come back through this getter.
    value = "TakeActionDisabled";
    return value;
  }

  public void setActionSwitcher(String value)
  {
    setAttributeInternal(ACTIONSWITCHER, value);
	}

	public String getRunFunctionURL()
  {
      String value;
      // The function row builds its URL on demand, but this one returns the stored value
      // unchanged.
      value = (String)getAttributeInternal(RUNFUNCTIONURL);
      return value;
  }

  public void setRunFunctionURL(String value)
  {
    setAttributeInternal(RUNFUNCTIONURL, value);
  }
	
  /**
   * Matches a stored name to a short label by exact, case-sensitive comparison; null or an
   * unmatched name returns an empty string, e.g. "Maintain Messages" gives "Messages".
   */
  private String getPrompt(String name)
  {
    String value = "";

    if( "Fnd Functional Administrator Menu".equals(name))
      value = "Setup Screens";
    else if( "Fnd Functional Administrator Security".equals(name))
      value = "Security";
    else if( "Fnd Functional Administrator Core Services".equals(name))
      value = "Core Services";
    else if( "Grants Summary".equals(name))
      value = "Grants";
    else if( "Permission Search".equals(name))
      value = "Permissions";
    else if( "Permission Set Search".equals(name))
      value = "Permission Sets";
    else if( "Maintain Lookup Types".equals(name))
      value = "Lookups";
    else if( "Maintain Messages".equals(name))
      value = "Messages";
    else if( "Profile Administration".equals(name))
      value = "Profiles";
    else if( "Search Page for Profile Categories".equals(name))
      value = "Profile Categories";
    else if( "Menu Search".equals(name))
      value = "Menus";
    else if( "Function Search".equals(name))
      value = "Functions";
    else if( "Personalizations Search".equals(name))
      value = "Personalization";

    return value;
  }
	
  public String getWebHtmlCall()
  {
      String value;
      value = (String)getAttributeInternal(WEBHTMLCALL);
      return value;
  }
  
  public void setWebHtmlCall(String value)
  {
    setAttributeInternal(WEBHTMLCALL, value);
  }  
}
