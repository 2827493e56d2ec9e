/*
 * Builds the advanced search region of the full worklist. On render, it saves the current URL in
 * the session under "WFWLRTRNTOLNK" and inserts a header whose title comes from the message
 * dictionary. On submit, Go sets a transaction flag and reloads the same page, while Clear is
 * handed to the shared worklist utility. The Go and Clear checks are independent, so a request
 * carrying both parameters runs both.
 */
package oracle.apps.fnd.wf.worklist.internal.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.wf.worklist.webui.WorklistActionUtil;

/**
 * Controller for the full worklist advanced search region.
 *
 */

public class FullWorklistAdvSrchCO extends OAControllerImpl
{

  //----------------------------------------------------------------------------------
  //Constants
  //----------------------------------------------------------------------------------
  public static final String RCS_ID=
    "$Header: FullWorklistAdvSrchCO.java 120.2 2007/04/11 08:52:26 devtwo ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.worklist.internal.webui");

  //----------------------------------------------------------------------------------
  //layout Methods
  //----------------------------------------------------------------------------------
  @Override
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    //Persist URL for the return
    pageContext.putSessionValue("WFWLRTRNTOLNK", pageContext.getCurrentUrlForRedirect());

    //Title
    OAHeaderBean hBean = (OAHeaderBean) createWebBean(pageContext, "HEADER");
    // The title text is looked up from the FND message dictionary with no tokens, so the message
    // must need no substitution.
    hBean.setText(pageContext, pageContext.getMessage("FND", "FND_NTF_ADVANCED_SEARCH_LABEL", null));
    // Index 0 places the header before the existing children, so the title renders above the
    // search fields.
    webBean.addIndexedChild(0, hBean);

  } //ends processRequest

  @Override
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    StringBuffer errors = new StringBuffer();

    //GO button
    if (pageContext.getParameter("GoButton") != null)
    {
      // The flag is set before the forward so that it is already in the transaction when the page
      // is processed again.
      pageContext.putTransactionValue("SearchGO", "Y");
      // Forwards to this same page, keeping the application module and its state, adding no
      // breadcrumb and ignoring pending messages.
      pageContext.setForwardURLToCurrentPage(null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }

    //Clear button
    //CLEAR is generic and handled by the shared worklist action utility.
    if (pageContext.getParameter("ClearButton") != null)
      WorklistActionUtil.handleClearButton(pageContext, "advancedSearch");
  }

} //ends class
