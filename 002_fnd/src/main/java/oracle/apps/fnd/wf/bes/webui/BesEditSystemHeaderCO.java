package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.server.OAPlsqlViewObjectImpl;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.wf.bes.util.BeanUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.jbo.Row;
import oracle.jbo.domain.Raw;

/*-----------------------------------------------------------------------------
**                      BesEditSystemHeaderCO.java
**---------------------------------------------------------------------------*/

public class BesEditSystemHeaderCO extends OAControllerImpl
{
	public static final String RCS_ID=
		"$Header: BesEditSystemHeaderCO.java 120.0 2005/05/07 11:37:32 appldev ship $";

	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion( RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  public BesEditSystemHeaderCO()
  {
  }

public void processRequest (OAPageContext pageContext, OAWebBean webBean)
  {
   	super.processRequest (pageContext, webBean);

	String mode = pageContext.getParameter ("Mode");

	//if the mode is Udpate - We arrived here after a confirmation of update
	//which means that a commit needs to be made and the user should be
	//informed that changes have been made.
	if ("U".equals(mode))
	{
		// Mode "U" comes only from the OK button of the update confirmation dialog built in
		// processFormRequest. Pending changes are committed here, on the way back, not when Apply
		// is pressed.
		pageContext.getApplicationModule(webBean).getTransaction().commit();
		OAException dlgMessage = new OAException("FND",
		"WF_BESSYSTEMUPDATECONFIRMATION",null, OAException.CONFIRMATION,
		null);
		pageContext.putDialogMessage(dlgMessage);

	} //end if U
	else if ("C".equals(mode))
	{//if the mode is Create - to inform the user that changes has been made.
		//no other action needed (no commit because we already committed when we
		//went to Apply
		OAException dlgMessage =
		new OAException("FND","WF_BESSYSTEMINSERTCONFIRMATION" ,null,
			OAException.CONFIRMATION,null);
		pageContext.putDialogMessage(dlgMessage);
	}

	//force the table header to be 100% width so that effect is to
	//push the buttons to the end
	OATableLayoutBean layoutBean =
		(OATableLayoutBean) webBean.findIndexedChildRecursive("ButtonsTable");
	layoutBean.setWidth("100%");


	// Input lengths are capped per field: Name and MasterName 30, DisplayName 80, Description 240.
	BeanUtils.adjustInputMaxLength(webBean, 30, "Name");
	BeanUtils.adjustInputMaxLength(webBean, 80, "DisplayName");
	BeanUtils.adjustInputMaxLength(webBean, 30, "MasterName");
    BeanUtils.adjustInputMaxLength(webBean, 240, "Description");


	OAHeaderBean headerBean = (OAHeaderBean) webBean;
	OAViewObject vo = (OAViewObject) pageContext.getApplicationModule(webBean)
		.findViewObject ("EditSystemVO");
	String guid = pageContext.getParameter ("SystemGUID");


	//if we came in with a GUID, the system is being updated
	//otherwise, it is being created.
	if (guid != null)
	{
		// A GUID together with Mode "C" means we arrived from the redirect after a create. That
		// row was already committed and is still current, so only the title is set and no query
		// runs.
		if ("C".equals(mode))
		{//initialize the pageTitle
			String pageTitle = pageContext.getMessage("FND",
				"WF_BESEDITSYSTEMHEADERCREATE", null);
			headerBean.setText(pageContext,pageTitle);
		}
		else
		{
			//establish the page title
			String pageTitle = pageContext.getMessage("FND",
				"WF_BESEDITSYSTEMHEADERUPDATE", null);
			// Any other mode with a GUID, including no mode at all, reloads the existing system by
			// its GUID.
			headerBean.setText(pageContext,pageTitle);

			//call QueryByGUID
			vo.invokeMethod("queryByGUID",new Serializable[]{guid});
		}
	} //end GUID not null
	else
	{
		//setup page title
		String pageTitle = pageContext.getMessage("FND",
			"WF_BESEDITSYSTEMHEADERCREATE", null);
		headerBean.setText(pageContext,pageTitle);

		//create a row for a new system
		Row newRow = vo.createRow();
		// The new row must be inserted here, because processFormRequest reads the current row and
		// expects one to exist.
		vo.insertRow(newRow);
	}
  } //end process request

  //--------------------------------------------------------------------------
  public void processFormRequest (OAPageContext pageContext, OAWebBean webBean)
  {
	super.processFormRequest (pageContext, webBean);

	//get the system vo
	OAViewObject vo = (OAViewObject) pageContext.getApplicationModule(webBean)
		.findViewObject("EditSystemVO");

	//get the current row of the vo and the system name from it
	Row theRow = vo.getCurrentRow();
	// This fails if the view object has no current row. processRequest supplies one either by
	// inserting a row or by querying by GUID.
	String systemName = (String) theRow.getAttribute("Name");


	//get the guid of the system we are modifying
	String systemGUID = pageContext.getParameter("SystemGUID");
	String currentURL = null;

	// Only Apply is handled here; any other submit falls through with no action.
	if (pageContext.getParameter("Apply") != null)
	{
		//if this a system that is being updated, then show a confirmation dialog
		//to confirm the action
		if (systemGUID != null)
		{
			//build the edit system url for this guid
			currentURL = getCurrentUrl(systemGUID);
			OADialogPage dialogPage = new OADialogPage();
			dialogPage.setMessageType(OAException.WARNING);

			MessageToken[] tokens = {new MessageToken ("SYSTEM_NAME",systemName)};
			dialogPage.setInstructionMessage
				(new OAException("FND","WF_BES_CONFIRMUPDATE_SYSTEM",tokens));

			//the actions for OK/NO forward back to edit system page but different
			//url's
			dialogPage.setOkButtonUrl(currentURL + "&Mode=U");
			// OK adds Mode=U so that processRequest commits. No returns to the same page without a
			// Mode, so no commit or message happens.
			dialogPage.setNoButtonUrl(currentURL);

			//display the dialog page
			pageContext.redirectToDialogPage (dialogPage);

		} //end if not null
		else
		{//system is being created
			// The cast requires EditSystemVO to be a PL/SQL view object.
			OAPlsqlViewObjectImpl vo1 = (OAPlsqlViewObjectImpl)vo;

			//set the Prepared For Execution flag
			vo1.setPreparedForExecution(true);

			//do a commit to write changes to the database
			pageContext.getApplicationModule(webBean).getTransaction().commit();

			//get the guid of the one row in the collection
			Row theRow2 = vo.getCurrentRow();
			// The Guid is read after the commit, from the row that was just written.
			Raw guidRaw = (Raw) theRow2.getAttribute("Guid");
			String guid = guidRaw.stringValue();
			//now update the URL so it contains the SystemGUID parameter
			currentURL =  getCurrentUrl(guid);

			// The redirect carries the new SystemGUID and Mode=C, so processRequest shows the
			// insert confirmation and the create title without committing again.
			pageContext.setRedirectURL(currentURL + "&Mode=C",true,"S");
		}
	} //end if apply
  } //end process form request


	// ========================================================================
	// Method:	getCurrentURL
	// Builds the edit system page url carrying the given SystemGUID.
	// ========================================================================

  private String getCurrentUrl(String systemGuid)
  {

    // Callers append "&Mode=U" or "&Mode=C" to this value. For a GUID of ABC it yields the edit
    // system url followed by SystemGUID=ABC.
    return StringUtils.getEditSystemURL() + "SystemGUID=" + systemGuid;

  }

}
