package oracle.apps.fnd.security.grants.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;

/*
 * ======================================================= +o Title - GrantSecurityContextCO
 * ======================================================
 */

// ======================================================================
// Controller for the grant security context region
// ======================================================================

public class GrantSecurityContextCO extends OAControllerImpl
{
public static final String RCS_ID = "$Header: GrantSecurityContextCO.java 120.0.12020000.2 2017/05/08 10:56:18 devuser1 ship $";
public static final boolean RCS_ID_RECORDED =
  VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  // --------------------------------------------------------------------
  // Controller's default constructor
  // --------------------------------------------------------------------

  public GrantSecurityContextCO()
  {
  }


  /**
   *  Implicit/explicit data values processing.
   *  @param pageContext holds reference to the page context object.
   *  @param webBean represents the rendered region/web bean.
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    String granteeKey  =  pageContext.getParameter("GRANTEE_KEY");
    String granteeType =  pageContext.getParameter("GRANTEE_TYPE");

    // Retrieve the "SEARCH_SOURCE" parm from the transaction first and
    // fall back to the request.

    String searchSource =  (String)pageContext.getTransactionValue("SEARCH_SOURCE");
    // The transaction value wins over the request parameter. A SEARCH_SOURCE stored earlier in the
    // transaction therefore holds for later requests that do not send it.
    if (searchSource == null)
      searchSource =  pageContext.getParameter("SEARCH_SOURCE");

    // Only the exact value "UMX" takes this branch. A null or any other source goes to the else
    // branch, where the grantee type choice is shown and defaults to GLOBAL.
    if ("UMX".equals(searchSource))
    {
		   OAApplicationModule am = pageContext.getApplicationModule(webBean);
       Serializable[] initParams = {granteeKey};
       // GRANTEE_KEY is passed as read from the request and may be null.
       am.invokeMethod("initGranteeName", initParams);

       // In UMX mode the grantee type choice and the Group and User items are hidden, leaving the
       // fixed GranteeType and Grantee items shown.
       webBean.findIndexedChildRecursive("GranteeTypes").setRendered(false);

       webBean.findIndexedChildRecursive("Group").setRendered(false);
       webBean.findIndexedChildRecursive("User").setRendered(false);
    }
    else
    {
	    // This is the reverse of the UMX branch: the fixed items are hidden and the grantee type
	    // choice is shown.
	    webBean.findIndexedChildRecursive("GranteeType").setRendered(false);
        webBean.findIndexedChildRecursive("Grantee").setRendered(false);
    	// The cast requires "GranteeTypes" to be a message choice bean, or a ClassCastException is
    	// thrown.
    	OAMessageChoiceBean granteeTypeItem = (OAMessageChoiceBean) webBean.findIndexedChildRecursive("GranteeTypes");
	    granteeTypeItem.setDefaultValue("GLOBAL");
	}

  }

    //  Implicit/explicit form events processing.
    //    pageContext holds reference to the page context object.
    //    webBean represents the rendered region/web bean.
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // If the grantee type is changed then re-query the Grantee VO

    String eventParam =  pageContext.getParameter("event");

    // Only the granteeTypeChange event is handled here. A null or other event does nothing beyond
    // the superclass call.
    if("granteeTypeChange".equals(eventParam))
        am.invokeMethod("handleGranteeTypeChangeEvent");

  }
}
