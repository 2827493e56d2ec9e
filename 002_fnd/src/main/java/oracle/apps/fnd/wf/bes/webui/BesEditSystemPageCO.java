/*
 * Sets the edit-system page title from FND messages, using the update title when a SystemGUID
 * parameter is present and the create title when it is absent.
 */
package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;

/*-----------------------------------------------------------------------------
**                            BesEditSystemPageCO.java
**---------------------------------------------------------------------------*/

public class BesEditSystemPageCO extends OAControllerImpl
{


	public static final String RCS_ID="$Header: BesEditSystemPageCO.java 120.0 2005/05/07 11:37:35 appldev ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  public BesEditSystemPageCO()
  {
  }


// =====================================================================
// Method: processRequest()
// This method will be called when the controller is invoked.
// It sets the page title, which is different based on whether the
// system is new or existing.
// =====================================================================

  public  void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

	super.processRequest (pageContext, webBean);
 	// The cast requires this controller to sit on a page layout region; otherwise it throws
 	// ClassCastException.
 	OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) webBean;

	String pageTitle = null;
	String systemGUID = pageContext.getParameter("SystemGUID");

    // Only the presence of SystemGUID decides the title; unlike the edit-event page, no Mode
    // parameter is read, so a GUID always yields the update title.
    if (systemGUID != null)
    {
      pageTitle = pageContext.getMessage( "FND","WF_BESEDITSYSTEMHEADERUPDATE", null );
	}
    else
    {
      pageTitle = pageContext.getMessage( "FND","WF_BESEDITSYSTEMHEADERCREATE", null );
    }

	// Only the page title is set here; no breadcrumb text is changed.
	pageLayoutBean.setPageTitle (pageTitle);

  }

}
