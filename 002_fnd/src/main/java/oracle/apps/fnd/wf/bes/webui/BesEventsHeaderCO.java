package oracle.apps.fnd.wf.bes.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.apps.fnd.wf.bes.util.PlsqlUtils;
import oracle.apps.fnd.wf.bes.util.StringUtils;
import oracle.cabo.ui.data.DictionaryData;
import oracle.jbo.Row;

/*-----------------------------------------------------------------------------
**                      BesEventsHeaderCO.java
**---------------------------------------------------------------------------*/

public class BesEventsHeaderCO extends OAControllerImpl
{
    public static final String RCS_ID=
		"$Header: BesEventsHeaderCO.java 120.0 2005/05/07 11:37:37 appldev ship $";

	public static final boolean RCS_ID_RECORDED =
		VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  public BesEventsHeaderCO()
  {
  }

  public void processRequest (OAPageContext pageContext,OAWebBean webBean)
  {
	super.processRequest (pageContext, webBean);

	//initialize buttons based on the user role
	initPageOnRole(pageContext, webBean);

	OATableBean tableBean =
		(OATableBean)webBean.findIndexedChildRecursive("EventsTableRegion");

	tableBean.setWidth("100%");
	tableBean.setSortable(true);
	// Row selection is turned off per row by the BesDeleteFlag attribute.
	tableBean.setSelectionDisabledBindingAttr("BesDeleteFlag");
	tableBean.setTableSelectionText
		(pageContext.getMessage( "FND","WF_BESEVENTSTBLSLCTEXT", null ));

	OATableLayoutBean tableLayoutBean =
		(OATableLayoutBean)webBean.findIndexedChildRecursive("WfButtonAlignRegion");

	//setting the width of table layout bean to 100% to make the buttons
	//right aligned.
	tableLayoutBean.setWidth("100%");

	//call PrepareForRendering on the tableBean
	tableBean.prepareForRendering(pageContext);

	//modify the "Subscription" column in the table.
	int subscrColIdx =
		pageContext.findChildIndex (tableBean, "Subscription");

	// Column formats are read only after prepareForRendering above. The index of the Subscription
	// child picks that column's format entry, which is switched to icon button display.
	DictionaryData subscriptionColFormat =
		(DictionaryData)tableBean.getColumnFormats ().getItem(subscrColIdx);

	subscriptionColFormat.put ("columnDataFormat","iconButtonFormat");

	OAViewObject vo = (OAViewObject)pageContext.getApplicationModule(webBean)
		.findViewObject("EventsVO");

	String eventsTableMode = pageContext.getParameter("Mode");

	if (eventsTableMode != null  && eventsTableMode.equals("D")
		&& PlsqlUtils.isWorkflowAdminRole(pageContext.getUserName(), pageContext.getApplicationModule(webBean).getOADBTransaction()))
	{
		// Mode "D" comes from the OK url of the delete confirmation. The method returns the number
		// of deleted rows as text, and parseInt throws if that text is null or not numeric.
		String count = (String) vo.invokeMethod ("deleteFlaggedRows");

		int totalNumber = Integer.parseInt(count);

		if (totalNumber > 0)
		{
			MessageToken[] tokens =
			{
				new MessageToken("COUNT",count)
			};

			OAException confirmMessage = new OAException(
				"FND", "WF_BES_EVENTDELETECONFIRMATION",
				tokens,OAException.CONFIRMATION, null);

			// Mode is removed only when at least one row was deleted. When the count is zero or
			// below, the parameter stays in place.
			pageContext.putDialogMessage(confirmMessage);
			//remove the parameter ('Mode')
			pageContext.removeParameter("Mode");
		}
		else
		{
			OAException informational =
			new OAException( "FND", "WF_BES_NOEVENTSELECTEDTODELETE",
							null,OAException.INFORMATION,null);
			pageContext.putDialogMessage(informational);
		}

	}


	//set Search results text on the panel header.
	OAHeaderBean headerBean =
		(OAHeaderBean) webBean.findIndexedChildRecursive("SelectResultList");

	// If the view object was never executed, the header says no search was made. If it ran and
	// found no rows, the header says there is no data. If rows were found, the header text is left
	// unchanged. Calling first() also moves the current row to the first row.
	if (vo.isExecuted())
	{
		Row currentRow = vo.first();
		if (currentRow == null)
		{
			headerBean.setText(pageContext,
						 pageContext.getMessage("FND",
						 "WF_BESSEARCHRESULTS_NO_DATA",null));
		}

	}
	else
	{

		headerBean.setText(pageContext,
						 pageContext.getMessage("FND",
						 "WF_BESSEARCHRESULTS_NO_SEARCH",null));

		}
   }

  public void processFormRequest (OAPageContext pageContext,OAWebBean webBean)
  {
	super.processFormRequest (pageContext, webBean);
	String currentURL = getCurrentUrl();

	//get the eventsvo
	OAViewObject vo = (OAViewObject) pageContext.getApplicationModule(webBean)
		.findViewObject("EventsVO");

	//if "Go" or "GoOptions" is pressed
	if ((pageContext.getParameter("Go") != null)||
	    (pageContext.getParameter("GoOptions") != null))
	{
		//get eventsvo parms into the variables
		String name = pageContext.getParameter("Name");
		String displayName = pageContext.getParameter("DisplayName");
		String type = pageContext.getParameter("Type");
		String status = pageContext.getParameter("Status");
		String ownerName = pageContext.getParameter("OwnerName");
		String ownerTag = pageContext.getParameter("OwnerTag");

		//Use a collection of database search parameters
		Serializable[] parms = {name,displayName,type,status,ownerName,ownerTag};

		//call initQuery
		vo.invokeMethod("initQuery",parms);

		// The six search values are passed to initQuery in this fixed order, and the page is
		// redirected back with Mode=N.
		pageContext.setRedirectURL(currentURL + "&Mode=N",true,"RS");

	} //end if formsubmit
	else if (pageContext.getParameter("Delete") != null)
	{
		OADialogPage dlgPage = new OADialogPage();
		dlgPage.setMessageType(OAException.WARNING);

		//ask the user to confirm deleting the selected records; the OK and
		//NO urls both keep the am (retainAM=Y).
		//The result has the form "<count>;<event name>".
		String countMessage = (String) vo.invokeMethod("countSelectedRecords");
		// The result must contain a ';' character, which has code 59. Without one, substring
		// throws. For example, "1;MyEvent" gives a count of 1 and the event name MyEvent.
		int sepIdx = countMessage.indexOf(59);
		int count = Integer.parseInt(countMessage.substring(0, sepIdx));
		String eventName = countMessage.substring(sepIdx + 1);
		String forwardUrl;
		// A count of 1 names the event in the prompt, a count above 1 shows the number, and zero
		// or less redirects back to the search without any dialog.
		if (count == 1)
		{//delete one record
			MessageToken[] tokens = {new MessageToken("EVENT_NAME",eventName)};
			dlgPage.setInstructionMessage (new OAException
				("FND","WF_BES_CONFIRMDELETEONEEVENT",tokens));
			// OK adds Mode=D so that processRequest deletes the flagged rows. The No url leaves
			// Mode out, so nothing is deleted.
			forwardUrl = currentURL + "&Mode=D" + "&retainAM=Y&addBreadCrumb=RP";
			dlgPage.setOkButtonUrl(forwardUrl);
			dlgPage.setNoButtonUrl(currentURL + "&retainAM=Y&addBreadCrumb=RS");
	  		pageContext.redirectToDialogPage (dlgPage);
		} //end if
		else if (count > 1)
		{//delete many records
			// The count token reuses the text before the ';' exactly as returned.
			MessageToken[] tokens = {new MessageToken("COUNT",countMessage.substring(0, sepIdx))};
			dlgPage.setInstructionMessage (new OAException
				("FND","WF_BES_CONFIRMDELETEMANYEVENT",tokens));
			forwardUrl = currentURL + "&Mode=D" + "&retainAM=Y&addBreadCrumb=RP";
			dlgPage.setOkButtonUrl(forwardUrl);
			dlgPage.setNoButtonUrl(currentURL + "&retainAM=Y&addBreadCrumb=RS");
	  		pageContext.redirectToDialogPage (dlgPage);
		} //end else if
		else
		{//delete no records
			pageContext.setRedirectURL(currentURL + "&Mode=N",true,"RS");
		}
	} //end if formsubmit
  } //end process form request


	// ========================================================================
	// Method:	getCurrentURL
	// Returns the events search page url.
	// ========================================================================


  private String getCurrentUrl()
  {
    return StringUtils.getEventSearchURL();
  }


//-----------------------------------------------------------------------------
private void initPageOnRole(OAPageContext pageContext, OAWebBean webBean)
{
	//check to see if the user is a workflow admin
	boolean isWFAdmin = PlsqlUtils.isWorkflowAdminRole
		(pageContext.getUserName(),
		pageContext.getApplicationModule(webBean).getOADBTransaction());

	// All four beans must exist in the region, because a missing one makes the setRendered call
	// fail.
	if (!isWFAdmin) //hide the editing controls from non admin users
	{

		OAWebBean beanButtonAlign = webBean.findIndexedChildRecursive("WfButtonAlignRegion");
		OAWebBean beanUpdateButton = webBean.findIndexedChildRecursive("Update");
		OAWebBean beanDeleteButton = webBean.findIndexedChildRecursive("Delete");
		OAWebBean beanTestEventButton = webBean.findIndexedChildRecursive("TestEvent");

		//set all four beans invisible
		beanButtonAlign.setRendered(false);
		beanUpdateButton.setRendered(false);
		beanTestEventButton.setRendered(false);
		beanDeleteButton.setRendered(false);

	}

}

} // end class
