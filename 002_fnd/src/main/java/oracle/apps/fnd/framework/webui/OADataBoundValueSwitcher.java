/*
 * Converts a bound value for a switcher bean. A non-blank value goes through the superclass
 * conversion. A null or whitespace-only value such as " " makes a spacer 13 wide, stores it on the
 * bean as the named child "EMPTY" and returns the string "EMPTY".
 */
package oracle.apps.fnd.framework.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.beans.OAWebBeanData;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.cabo.ui.RenderingContext;

class OADataBoundValueSwitcher extends OADataBoundValue
{
  public final static String RCS_ID =
    "$Header: OADataBoundValueSwitcher.java 120.2 2007/04/10 13:56:40 userc ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.framework.webui");

  public OADataBoundValueSwitcher(OAWebBeanData wBeanData)
  {
    super(wBeanData);
  }

  protected Object convertValue(RenderingContext context, Object valueObject)
  {
    if ((valueObject != null) && 
        !(valueObject.toString().trim().equals("")) )
    {
      return super.convertValue(context, valueObject);
    }
    
    Object resultValue = null;
    
    // get the OAPAgeContext so that we can use it to get a factory
    OASpacerBean oaspacerbean;
    // Without a rendering context no page context is available, so the spacer is built directly.
    if (context == null)
    {
      oaspacerbean = new OASpacerBean();
    }
    else
    {
      OAPageContext oapagecontext = 
          OAAbstractBoundValue.getOAPageContext(context);
      // without a page context, or in passivation test mode, the bean
      // is created directly instead of through the factory
      if ( ( oapagecontext != null) && 
           !(oapagecontext.isPassivationTestMode()) )
      {
        oaspacerbean = 
           (OASpacerBean)oapagecontext.getWebBeanFactory().createWebBean(oapagecontext, "SPACER");
      }
      else
      {
        oaspacerbean = new OASpacerBean();
      }
    }
  
    oaspacerbean.setWidth(13);
    // The child name matches the string returned below, so the two must change together.
    mOAWebBean.setNamedChild("EMPTY", oaspacerbean);                                   
    resultValue = "EMPTY";


    return resultValue;
  }

}
