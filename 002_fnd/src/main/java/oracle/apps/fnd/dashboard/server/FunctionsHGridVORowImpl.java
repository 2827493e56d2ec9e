/*
 * Row of the function view object whose typed accessors read and write the framework's attribute
 * store by slot index. Generic access by index is routed through getAttrInvokeAccessor and
 * setAttrInvokeAccessor to those accessors, so callers see the computed values. Name is turned
 * into a display label by getPrompt. RunFunctionURL is built from the function code through the
 * function-security API and the session's apps context, and ActionSwitcher is derived from that
 * URL.
 */
package oracle.apps.fnd.dashboard.server;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.common.WebAppsContext;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.server.OADBTransactionImpl;
import oracle.apps.fnd.framework.server.OAViewRowImpl;
import oracle.apps.fnd.functionSecurity.Function;
import oracle.apps.fnd.functionSecurity.FunctionSecurity;
import oracle.jbo.server.AttributeDefImpl;

public class FunctionsHGridVORowImpl extends OAViewRowImpl 
{
  public static final String RCS_ID =
    "$Header: FunctionsHGridVORowImpl.java 120.0 2005/05/07 08:34:41 appldev noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.dashboard.server");
    
  /**
   * Slot indexes into the attribute store; each must match the view object's attribute order,
   * because both the accessors and the switch dispatchers rely on them.
   */
  protected final static int FUNCTIONID = 0;
  protected final static int NAME = 1;
  protected final static int DESCRIPTION = 2;
  protected final static int FUNCTIONCODE = 3;
  protected final static int TYPE = 4;
  protected final static int SUBMENUS = 5;
  protected final static int WEBHTMLCALL = 6;
  protected final static int RUNFUNCTIONURL = 7;
  protected final static int ACTIONSWITCHER = 8;

  /**This is the default constructor (do not remove)
   */
  public FunctionsHGridVORowImpl()
  {
  }

  //Accessors for each attribute of the view row
  public oracle.jbo.domain.Number getFunctionId()
  {
    return (oracle.jbo.domain.Number)getAttributeInternal(FUNCTIONID);
  }

  public void setFunctionId(oracle.jbo.domain.Number value)
  {
    setAttributeInternal(FUNCTIONID, value);
  }

  public String getDescription()
  {
    return (String)getAttributeInternal(DESCRIPTION);
  }

  public void setDescription(String value)
  {
    setAttributeInternal(DESCRIPTION, value);
  }

  public String getType()
  {
    return (String)getAttributeInternal(TYPE);
  }

  public void setType(String value)
  {
    setAttributeInternal(TYPE, value);
  }

  /**
   * getAttrInvokeAccessor: generated method. Do not modify.
   */
  protected Object getAttrInvokeAccessor(int index,
                                         AttributeDefImpl attrDef) throws Exception
  {
    // Routes a read by index to its typed getter, so Name, RunFunctionURL and ActionSwitcher come
    // back computed; any index outside these nine goes to the base class.
    switch (index)
    {
      case FUNCTIONID:
        return getFunctionId();
      case NAME:
        return getName();
      case DESCRIPTION:
        return getDescription();
      case FUNCTIONCODE:
        return getFunctionCode();
      case TYPE:
        return getType();
      case SUBMENUS:
        return getSubmenus();
      case WEBHTMLCALL:
        return getWebHtmlCall();
      case RUNFUNCTIONURL:
        return getRunFunctionURL();
      case ACTIONSWITCHER:
        return getActionSwitcher();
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
    // Only six attributes have setters routed here; writes to Submenus, RunFunctionURL,
    // ActionSwitcher or any other index are handed to the base class.
    switch (index)
    {
      case FUNCTIONID:
        setFunctionId((oracle.jbo.domain.Number)value);
        return;
      case NAME:
        setName((String)value);
        return;
      case DESCRIPTION:
        setDescription((String)value);
        return;
      case FUNCTIONCODE:
        setFunctionCode((String)value);
        return;
      case TYPE:
        setType((String)value);
        return;
      case WEBHTMLCALL:
        setWebHtmlCall((String)value);
        return;
      default:
        super.setAttrInvokeAccessor(index, value, attrDef);
        return;
    }
  }

  public String getName()
  {
    String value = (String)getAttributeInternal(NAME);
    // The raw stored name is replaced by its label: a stored "Grants Summary" reads back as
    // "Grants", and any name not in the table reads back as an empty string.
    value = getPrompt(value);
    return value;
  }

  public void setName(String value)
  {
    setAttributeInternal(NAME, value);
  }

  public String getFunctionCode()
  {
    return (String)getAttributeInternal(FUNCTIONCODE);
  }

  public void setFunctionCode(String value)
  {
    setAttributeInternal(FUNCTIONCODE, value);
  }

  public String getSubmenus()
  {
    return (String)getAttributeInternal(SUBMENUS);
  }

  public void setSubmenus(String value)
  {
    setAttributeInternal(SUBMENUS, value);
  }

  public String getWebHtmlCall()
  {
    return (String)getAttributeInternal(WEBHTMLCALL);
  }
  
  public void setWebHtmlCall(String value)
  {
    setAttributeInternal(WEBHTMLCALL, value);
  }

  /**
   * Builds the URL on every call and does not read the RUNFUNCTIONURL slot, so a value stored with
   * setRunFunctionURL is not what this returns.
   */
  public String getRunFunctionURL()
  {
    // The casts reach the implementation transaction's apps context, which FunctionSecurity is
    // built from; they expect this row to sit under an OA application module.
    OAApplicationModule am = (OAApplicationModule)getApplicationModule();
    OADBTransactionImpl txn = (OADBTransactionImpl)am.getOADBTransaction();
    WebAppsContext ctx  = (WebAppsContext)txn.getAppsContext();

    FunctionSecurity fs = new FunctionSecurity(ctx);
    // The function is looked up by this row's FunctionCode, and the URL is built for the session's
    // current responsibility and security group.
    Function f = fs.getFunction(this.getFunctionCode());

    return fs.getRunFunctionURL(f, fs.getResp(), fs.getSecurityGroup(), null);
  }

  public void setRunFunctionURL(String value)
  {
    setAttributeInternal(RUNFUNCTIONURL, value);
  } 

  public String getActionSwitcher()
  {
    String value = "TakeActionDisabled";

    // Each read repeats the full function-security lookup; a null or empty URL gives
    // TakeActionDisabled, and anything else gives TakeActionEnabled.
    String url = getRunFunctionURL();
    if((url==null)||("".equals(url)))
      value = "TakeActionDisabled";
    else
      value = "TakeActionEnabled";

    return value;
  }

  public void setActionSwitcher(String value)
  {
    setAttributeInternal(ACTIONSWITCHER, value);
  }
  /**
   * Matches a stored name to a short label by exact, case-sensitive comparison; null or an
   * unmatched name yields an empty string, e.g. "Menu Search" gives "Menus" but "menu search"
   * gives "".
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
 
}
