/*
 * Chooses the edit-event page title from FND messages and applies it to the page layout; when an
 * EventGUID is present it also applies it to the last breadcrumb link. With a GUID, Mode "C" gives
 * the create title and any other Mode, null included, gives the update title. Without a GUID the
 * create title is used whatever the Mode.
 */
package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.nav.OABreadCrumbsBean;

/*-----------------------------------------------------------------------------
**                       BesEditEventPageCO.java
**---------------------------------------------------------------------------*/
public class BesEditEventPageCO extends OAControllerImpl
{

	public static final String RCS_ID="$Header: BesEditEventPageCO.java 120.0 2005/05/07 11:37:30 appldev ship $";

	  public static final boolean RCS_ID_RECORDED =
				VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  public BesEditEventPageCO()
  {
  }


// =====================================================================
// Method: processRequest()
// This method will be called when the controller is invoked.
// It sets the page title, which is different based on whether the
// event is new or existing.
// =====================================================================

 public  void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

	super.processRequest (pageContext, webBean);
	// Mode is null when the parameter is absent; the "C".equals(mode) test below is null-safe, so
	// a missing Mode falls through to the update title.
	String  mode = pageContext.getParameter ("Mode");

	OAPageLayoutBean pageLayoutBean = null;

	OABreadCrumbsBean breadCrumbs = null;

	// The controller must be attached to a page layout region, because any other bean type throws
	// ClassCastException here.
	pageLayoutBean = (OAPageLayoutBean) webBean;
	String wfSystemGuid = pageContext.getParameter ("EventGUID");

	if (wfSystemGuid != null)
	{

		String pageTitle  = null;

		if ("C".equals (mode))
		{
			pageTitle =
				pageContext.getMessage ("FND",
					"WF_BESEDITEVENTHEADERCREATE", null );
		}
		else
		{
			pageTitle =
				pageContext.getMessage ("FND",
					"WF_BESEDITEVENTHEADERUPDATE", null );
		}

		// Set the Page Title for both the page and in its breadcrumb
		pageLayoutBean.setPageTitle (pageTitle);

		breadCrumbs =
			(OABreadCrumbsBean) pageLayoutBean.getBreadCrumbsLocator ();

		// This targets the last breadcrumb link: with three links the index is 2, while with no
		// links or no breadcrumbs bean it is -1 and the replace below is skipped.
		int index =
			(breadCrumbs == null)? -1 : breadCrumbs.getLinkCount () - 1;

		if (index >= 0)
			breadCrumbs.replaceLinkText (pageContext, index, pageTitle);
	}
	else
	{
		String pageTitle =
			 pageContext.getMessage ("FND",
				"WF_BESEDITEVENTHEADERCREATE", null );

		pageLayoutBean.setPageTitle (pageTitle);
	}

  }

}
