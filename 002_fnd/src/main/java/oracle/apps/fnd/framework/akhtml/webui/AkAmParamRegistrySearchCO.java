package oracle.apps.fnd.framework.akhtml.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;

//--------------------------------------------------------------------------------------------------------
//------------------------------- C L A S S    D E F I N I T I O N -------------------------------------
//--------------------------------------------------------------------------------------------------------

/**
 * This is a sample controller for AkAmParamRegistrySearch page which displays the
 * AkAmParamRegistry entries Search criteria. 
 * It extends the OAControllerImpl base class. 
 * Performs processRequest() and processFormRequest(). 
 *
 */
public class AkAmParamRegistrySearchCO extends OAControllerImpl 
{

  public static final String RCS_ID=
    "$Header: AkAmParamRegistrySearchCO.java 120.1 2005/06/05 15:22:43 atgops1 noship $";
  public static final boolean RCS_ID_RECORDED = 
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.ak.AkAmParamRegistry.webui");

  /*------------------------------------------------------------------------
    Constructor method
    ------------------------------------------------------------------------*/
  public AkAmParamRegistrySearchCO()
  {
  }

  /*******************************************************
   *  Process Request some initialization
   *******************************************************/
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
  }

  /*********************************************************
   *  Process the events and take action
   ********************************************************/
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
    // Nothing runs on other posts, so the query is rebuilt only when SearchGo is pressed.
    if( pageContext.getParameter("SearchGo") != null )
    {
      // The AM method takes these four values by position, so their order here must match its
      // parameter order. A field that isn't submitted passes null.
      Serializable[] params = { pageContext.getParameter("SearchAppName")
                              , pageContext.getParameter("SearchAppModule")
                              , pageContext.getParameter("SearchParamName")
                              , pageContext.getParameter("SearchSource")
                              };
      pageContext.getRootApplicationModule().invokeMethod( "initAmParamRegistrySummaryQuery", params);
      // true keeps the root AM, so the query prepared above is still there when the page is
      // redrawn. The results controller then titles the region from isVOQueried.
      pageContext.setForwardURLToCurrentPage( null, true, 
                                               "N", 
                                               OAWebBeanConstants.IGNORE_MESSAGES );
    }
  }

}
