package oracle.apps.fnd.wf.bes.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OADefaultSingleColumnBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHideShowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;

/*-----------------------------------------------------------------------------
**                      BesEventsSearchCO.java
**---------------------------------------------------------------------------*/
public class BesEventsSearchCO extends OAControllerImpl
{

  public static final String RCS_ID="$Header: BesEventsSearchCO.java 120.0.12020000.2 2016/02/22 22:31:00 rmajeed ship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.bes.webui");

  /**
   * This width is used for the spacer to the right of the name field, while the left edge spacer
   * is fixed at 40.
   */
  public static final int STANDARD_HSPACING = 5;

  public BesEventsSearchCO()
  {
  }

   public  void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {


	super.processRequest (pageContext, webBean);

	//begin new layout

	//add container to be sure we are using stack layout
	//create stack layout
	OAStackLayoutBean selectStackLayoutBean =
		(OAStackLayoutBean) createWebBean(pageContext,"STACK_LAYOUT");

	//add the selectStackLayout
	webBean.addIndexedChild(selectStackLayoutBean);

	//create container region for select help and add it to selectStackLayout
	OAWebBean selectHelpBean =
	 createWebBean (pageContext,webBean,"SelectHelp_srch");

	// The stack holds, in order: the help region, the criteria table, and the hide/show bean.
	selectStackLayoutBean.addIndexedChild(selectHelpBean);


	//create a tableLayout
	OATableLayoutBean selectCriteriaspacerTable =
		(OATableLayoutBean)createWebBean(pageContext, "TABLE_LAYOUT");

	//add it
	selectStackLayoutBean.addIndexedChild(selectCriteriaspacerTable);

	//create and add spacing row to selectCriteriaspacerTable
	OASpacerRowBean selectCriteriaspacerRowBean =
	 (OASpacerRowBean) createWebBean(pageContext,"SPACER_ROW");
	// This same spacer row instance is added again after the criteria row, which puts spacing
	// above and below it.
	selectCriteriaspacerTable.addIndexedChild(selectCriteriaspacerRowBean);

	//create and add spacers for the edge spacing
	OASpacerBean hspacingLeftBean =
	 (OASpacerBean) createWebBean(pageContext, "SPACER");
	hspacingLeftBean.setWidth (40);

    OASpacerBean hspacingRightBean =
		(OASpacerBean) createWebBean (pageContext,"SPACER");
	hspacingRightBean.setWidth (STANDARD_HSPACING);

	//add a form row layout bean for the main search criteria row
	OARowLayoutBean selectCriteriaFormRowLayoutBean =
	(OARowLayoutBean) createWebBean(pageContext,"ROW_LAYOUT");

	//add it as to the selectcriteria spacertable
	selectCriteriaspacerTable.addIndexedChild(selectCriteriaFormRowLayoutBean);

	//create and add cellFormat beans
	OACellFormatBean nameSelectCriteriaCellFormatBean =
		(OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT");

	OACellFormatBean rightGoSelectCriteriaCellFormatBean =
		(OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT");

	OACellFormatBean goSelectCriteriaCellFormatBean =
		(OACellFormatBean) createWebBean(pageContext,"CELL_FORMAT");

	//add cellformats to the selectCriteriaFormRowLayoutBean
	selectCriteriaFormRowLayoutBean.addIndexedChild(hspacingLeftBean);
	// The order in which children are added sets the left-to-right layout: a 40-wide spacer, the
	// name cell, a 5-wide spacer, an 8-wide cell, then the Go cell.
	selectCriteriaFormRowLayoutBean.addIndexedChild(nameSelectCriteriaCellFormatBean);
	selectCriteriaFormRowLayoutBean.addIndexedChild(hspacingRightBean);
	selectCriteriaFormRowLayoutBean.addIndexedChild(rightGoSelectCriteriaCellFormatBean);
	selectCriteriaFormRowLayoutBean.addIndexedChild(goSelectCriteriaCellFormatBean);

    //Factory create the name bean and add it to the nameSelectCriteriaCellFormatBean
    OAMessageTextInputBean nameInputBean =
		(OAMessageTextInputBean) createWebBean (pageContext,webBean,"Name");
    // Search names are limited to 240 characters.
    nameInputBean.setMaximumLength(240);
	nameSelectCriteriaCellFormatBean.addIndexedChild(nameInputBean);

	//the cell before the go button acts as a spacer
	rightGoSelectCriteriaCellFormatBean.setWidth("8");
	//create the go bean and add it to its cell
	OAWebBean goBean = createWebBean (pageContext,webBean, "Go");
	goSelectCriteriaCellFormatBean.addIndexedChild(goBean);
    goSelectCriteriaCellFormatBean.setHAlign ("start");

	//add the row spacing below the search criteria row
	selectCriteriaspacerTable.addIndexedChild(selectCriteriaspacerRowBean);

    //first create the hide show bean
    OAHideShowBean moreOptionsBean =
		(OAHideShowBean) createWebBean(pageContext,"HIDE_SHOW_BEAN",null, "moreBean");

    //add it to selectStackLayoutBean
    selectStackLayoutBean.addIndexedChild(moreOptionsBean);

	//we also have to initialize hide and show test for the link, if not set
	//the defaults are used (undisclosed - hide, disclosed - show)

	moreOptionsBean.setUndisclosedText
		(pageContext.getMessage("FND","WF_BESEVENTSSEARCHOPTIONSHIDE", null));
	moreOptionsBean.setDisclosedText
		(pageContext.getMessage("FND","WF_BESEVENTSSEARCHOPTIONSSHOW", null));

	//the hide/show link submits the form
	moreOptionsBean.setFormSubmitted(true);

	//create moreOptionsRegion
	OADefaultSingleColumnBean moreOptionsRegion =
	(OADefaultSingleColumnBean)createWebBean(pageContext, webBean,"MoreOptionsRegion");
	moreOptionsBean.addIndexedChild (moreOptionsRegion);

	//here we display or hide the more region depending upon what the user selected
	//previously, as kept in the transaction.
	// The key must match the one written in processFormRequest. Only the exact value "show" opens
	// the region; null or "hide" keeps it closed.
	String moreOptionsState =
		(String)pageContext.getTransactionValue("WF_BESEVENTSSEARCHMOREOPTIONSSTATE");

	if ((moreOptionsState != null) && (moreOptionsState.equals("show")))
	{
		// The top Go is rendered only while the more options region is closed.
		moreOptionsBean.setDisclosed(true);

		//hide the top 'Go' for every time the more region is displayed.
		goBean.setRendered(false);
	}
	else
	{

		moreOptionsBean.setDisclosed (false);

		//turn on the 'Go' for every time the more region is hidden
		goBean.setRendered(true);
	}


  }

  public void processFormRequest (OAPageContext pageContext,OAWebBean webBean)
  {

	super.processFormRequest (pageContext, webBean);

	// The hide/show link submits the form, and its action arrives in the "event" parameter.
	String moreAction = pageContext.getParameter("event");

    // Only "hide" and "show" are stored. Since the value is kept in the transaction, the state
    // lasts across later requests, and the forward lets processRequest rebuild the page using it.
    if (moreAction != null &&
		(moreAction.equals("hide") || moreAction.equals("show")))
	{

		//here we store the moreOption Action such as hide in the transaction
		//and later we use it to show the current status of the page.
		pageContext.putTransactionValue
			("WF_BESEVENTSSEARCHMOREOPTIONSSTATE",moreAction);

		//redisplay the current page
		pageContext.forwardImmediatelyToCurrentPage(null,true,null);
	}
  }
}
