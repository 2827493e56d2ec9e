package oracle.apps.fnd.wf.monitor.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OARow;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAUrl;
import oracle.apps.fnd.framework.webui.beans.OAStaticStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAHeaderBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.UINode;

/**
 * bc4j controller for Wf Control Center Activity Monitoring.
 *
 */
public class RewindCO extends OAControllerImpl implements WFConstants
{
  public static final String RCS_ID="$Header: RewindCO.java 120.1.12020000.2 2016/02/22 22:55:11 asmith ship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  /**
   * This java bean method is called when the page is requested.
   *
   * @param pageContext The OAPageContext of the web application.
   * @param webBean A bean representing the top of the region hierarchy on the
   * page.
   * @see OAController#processRequest
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

     // Check the state of the Application Module and take
     // action as required.
     MonitorUtils.checkAMState(pageContext);

     // If this session is anonymous, none of the UIX buttons are added
     // to the page, so let's make this look a little nicer.
     if (MonitorUtils.isAnonymous(pageContext))
     {
       OAPageLayoutBean pageBean = pageContext.getPageLayoutBean();
       // The layout is prepared for rendering before the global buttons are cleared, so clearing
       // is the last change made to them.
       pageBean.prepareForRendering(pageContext);
       pageBean.setGlobalButtons((UINode)null);
     }

     // Get the name of the view object we will be using.
     String masterVoName = (String)pageContext.getTransactionValue("WF_MASTER_VO");

     // Access the main transaction information from the passed in view object
     // name.
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
     // The page depends on WF_MASTER_VO being stored in the transaction and on that view object
     // having a current row.
     OAViewObject masterVo = (OAViewObject)am.findViewObject(masterVoName);
     OARow masterRow = (OARow)masterVo.getCurrentRow();


     String itemTypeValue = (String)masterRow.getAttribute("ItemType");
     String itemKeyValue = (String)masterRow.getAttribute("ItemKey");
     String userKeyValue = (String)masterRow.getAttribute("UserKey");

    // Main Region of the page
    OAHeaderBean mainRegion = (OAHeaderBean)webBean.findIndexedChildRecursive( "MainRegion" );


    // Card Title    
    String title = "";
    // A blank or whitespace-only user key counts as absent and selects the shorter title without
    // WORKFLOW_USER_KEY.
    if( userKeyValue != null && userKeyValue.trim().length() > 0 )
    {
      title = pageContext.getMessage("FND", "WF_MON_REWIND_FULL_TITLE",
         new MessageToken[] { new MessageToken("WORKFLOW_IDENTIFIER", itemKeyValue),
                              new MessageToken("WORKFLOW_TYPE", itemTypeValue),
                              new MessageToken("WORKFLOW_USER_KEY", userKeyValue)
                            } );
    }
    else
    {
      title = pageContext.getMessage("FND", "WF_MON_REWIND_TITLE",
         new MessageToken[] { new MessageToken("WORKFLOW_IDENTIFIER", itemKeyValue),
                              new MessageToken("WORKFLOW_TYPE", itemTypeValue)
                            } );
    }

    mainRegion.setText( pageContext, title );

    // Instructions
    OAStaticStyledTextBean instructionBean =
      (OAStaticStyledTextBean)createWebBean( pageContext,
                                             mainRegion,
                                             "FndText_1" );
    // The instructions are added first, so they render above the padder and the tables that
    // follow.
    mainRegion.addIndexedChild( instructionBean );

    // Add an extra padder
    WFUIUtils.addSpecialVerticalSpace( pageContext, mainRegion, this );

    // These table layout structures are required to get the desired layout.
    OATableLayoutBean rewindShellTable =
      (OATableLayoutBean)createWebBean( pageContext, "TABLE_LAYOUT" );
    OARowLayoutBean rewindShellRow =
      (OARowLayoutBean)createWebBean( pageContext, "ROW_LAYOUT" );
    OACellFormatBean rewindShellCell1 =
      (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT" );
    OACellFormatBean rewindShellCell2 =
      (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT" );
    OASpacerCellBean rewindShellSpacerCell =
      (OASpacerCellBean)createWebBean( pageContext, "SPACER_CELL" );
    // The spacer in the first cell indents the data table in the second cell.
    rewindShellCell1.addIndexedChild( rewindShellSpacerCell );

    // This is the table that will hold some of the information passed to the page.
    OATableLayoutBean rewindTable =
      (OATableLayoutBean)createWebBean( pageContext, "TABLE_LAYOUT" );

    // Place on the secondary cell of the layout.
    rewindShellCell2.addIndexedChild( rewindTable );
    rewindShellCell2.setVAlign("top");

    // Place cells on the row
    rewindShellRow.addIndexedChild( rewindShellCell1 );
    rewindShellRow.addIndexedChild( rewindShellCell2 );

    // Place row in table
    rewindShellTable.addIndexedChild( rewindShellRow );

    // Place the previously defined table on the page
    mainRegion.addIndexedChild( rewindShellTable );

    // This structure displays a small vertical space between the itemType and
    // activity status display.
    OASpacerRowBean spacerRow =
      (OASpacerRowBean)createWebBean( pageContext, "SPACER_ROW" );

    // These beans display the itemType and activity status.
    OAMessageStyledTextBean itemTypeDisplayBean =
      (OAMessageStyledTextBean)createWebBean( pageContext,
                                              mainRegion,
                                              "WfItemTypeDisplay" );
    OAMessageStyledTextBean activityStatusDisplayBean =
      (OAMessageStyledTextBean)createWebBean( pageContext,
                                              mainRegion,
                                              "WfActivityStatusDisplay" );

    // Both display beans read the master view object that supplied the title values.
    itemTypeDisplayBean.setViewUsageName( masterVoName );
    activityStatusDisplayBean.setViewUsageName( masterVoName );

    // Place these beans into their appropriate cells.
    rewindTable.addIndexedChild( itemTypeDisplayBean );
    rewindTable.addIndexedChild( spacerRow );
    rewindTable.addIndexedChild( activityStatusDisplayBean );

    //-------------
    // Add activity selection header
    //-------------
    OAHeaderBean activityHeader =
      (OAHeaderBean)createWebBean( pageContext,
                                   mainRegion,
                                   "ActivitySelectRgn" );

    // The activity selection header is added after the summary table, so it renders below the item
    // type and status.
    mainRegion.addIndexedChild( activityHeader );

    //-------------
    // Pass parameters to the page
    //-------------
    // put the current task name
    pageContext.putParameter("currentTask", "REWIND");
    // The item type and key are URL-encoded before being put as parameters, so characters such as
    // spaces or ampersands keep their meaning when carried in a URL. currentTask is a fixed
    // literal and is put unencoded.
    pageContext.putParameter("itemType", OAUrl.encode(pageContext, itemTypeValue));
    pageContext.putParameter("itemKey", OAUrl.encode(pageContext, itemKeyValue));
  }

  /**
   * This java bean method is called if the http post parameters    
   * indicate a form submission has occured.
   *
   * @param pageContext The OAPageContext of the web application.
   * @param webBean A bean representing the top of the region hierarchy on the
   * page.
   * @see OAController#processFormRequest
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // A submit with neither Apply nor Cancel does nothing beyond the base processing.
    if( pageContext.getParameter("FndApply") != null )
    {
      // Get the application module.
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // The view object is looked up before the selection check, but its row is not read until
      // that check has run.
      OAViewObject startedVo =
        (OAViewObject)am.findViewObject( "StartedActivitiesVO" );

      // First of all, is an activity even selected?
      WFUIUtils.setSelectCurrentRow( pageContext, webBean, "StartedActivitiesVO",
                                     "SelectFlag",
                                     pageContext.getMessage("FND", "WF_MON_SELECT_ACTIVITY", null) );

      // Get the data for the current row.
      OARow startedRow = (OARow)startedVo.getCurrentRow();

      // Get attributes needed to display confirmation message
      String userKey = (String)startedRow.getAttribute("UserKey");
      String itemKey = (String)startedRow.getAttribute("ItemKey");
      String itemType = (String)startedRow.getAttribute("ItemType");
      String itemTypeDisplayName = (String)startedRow.getAttribute("DisplayName");
      String activityDisplayName = (String)startedRow.getAttribute("ActivityDisplayName");
      String activityInstanceName = (String)startedRow.getAttribute("InstanceLabel");
      String parentActivity = (String)startedRow.getAttribute("ParentActivity");

      // Now call the method that executes the selected task.
      try
      {
        // rewind acts on the selected started activity, identified by its InstanceLabel and
        // ParentActivity. It does not act on the master row shown in the title.
        am.invokeMethod("rewind",
                        new Serializable [] { itemType, 
                                              itemKey,
                                              activityInstanceName,
                                              parentActivity });
        // The commit runs only if rewind succeeded. The confirmation is built only after the
        // commit succeeds.
        am.getTransaction().commit();
        AdminTaskHelper.
          buildAdminConfirmation(pageContext, 
                                 webBean, new MessageToken[] {
                                   new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                                   new MessageToken("WORKFLOW_TYPE", itemTypeDisplayName),
                                   new MessageToken("ACTIVITY_IDENTIFIER", activityDisplayName) },
                                 "WF_MON_REWIND_CONFIRM", null, null);
      }
      catch(OAException ex)
      {
        // Any OAException from rewind, the commit or the confirmation rolls back the transaction
        // and is rethrown. Other exception types skip the rollback.
        am.getTransaction().executeCommand("rollback");
        throw ex;
      }
    }
    else
    {
      if( pageContext.getParameter("FndCancel") != null )
      {
        AdminTaskHelper.cancelAdminAction( pageContext );
      }
    }
  }
}
