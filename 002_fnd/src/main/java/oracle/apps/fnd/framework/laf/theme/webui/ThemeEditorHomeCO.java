package oracle.apps.fnd.framework.laf.theme.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OALinkBean;

/**
 *  Controller for Theme Editor's Home page.
 **/
public class ThemeEditorHomeCO extends OAControllerImpl
{

  //----------------------------
  //  Constants
  //----------------------------
  public static final String RCS_ID=
    "$Header: ThemeEditorHomeCO.java 120.0.12020000.1 2016/08/23 08:01:32 devuser1 noship $";

  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, 
    "oracle.apps.fnd.framework.laf.theme.webui");
  
  //----------------------------
  //  processRequest
  //----------------------------
  public void processRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processRequest(pageContext, webBean);

    // Populate theme detals VO.
    if (!pageContext.isFormSubmission())
    {
      // Runs only on the first render, not on form posts, so the theme details are loaded once per
      // visit for this page's path.
      pageContext.getRootApplicationModule().
                  invokeMethod("populateThemeDetails", 
                               new Serializable[] { pageContext.getPath() });
    }
    
    // If a return URL is passed in, store it in the session; otherwise use the
    // one stored previously.
    String returnUrl=pageContext.getParameter("returnURL");
    if (returnUrl==null)
    {
      returnUrl=(String)pageContext.getSessionValue("PREFERENCE_RETURN_URL");
    }
    else
    {
      // A returnURL on the request replaces the stored one, so later requests that lack the
      // parameter still know where the back link leads.
      pageContext.putSessionValue("PREFERENCE_RETURN_URL", returnUrl);
    }
    
    OAPageLayoutBean pageLayout=(OAPageLayoutBean)webBean;
    OALinkBean backLink=(OALinkBean)pageLayout.getReturnNavigation();

    // Hide the back link if no return URL is known.
    if (returnUrl==null)
    {
      // Without a stored or passed return URL there is nowhere to go back to, so the link is
      // hidden.
      backLink.setRendered(false);
    }
  }

  //----------------------------
  //  processFormRequest
  //----------------------------
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean) {
    super.processFormRequest(pageContext, webBean);
  }
}
