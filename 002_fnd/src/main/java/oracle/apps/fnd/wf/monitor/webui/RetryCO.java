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
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OACellFormatBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OARowLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerCellBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerRowBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAStackLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OATableLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.cabo.ui.UINode;

/**
 * bc4j controller for Wf Control Center Activity Monitoring.
 *
 */
public class RetryCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: RetryCO.java 120.1 2006/02/09 02:10:50 jdoe ship $";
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

     // The page layout is fetched whatever the session type, because the title below is also set
     // on it.
     OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();

     // If this session is anonymous, none of the UIX buttons are added
     // to the page, so let's make this look a little nicer.
     if (MonitorUtils.isAnonymous(pageContext))
     {
       pageLayout.prepareForRendering(pageContext);
       pageLayout.setGlobalButtons((UINode)null);
     }

     // Get the names of the view objects we will be using.
     String masterVoName = (String)pageContext.getTransactionValue("WF_MASTER_VO");
     String activityVoName = (String)
                              pageContext.getTransactionValue("WF_ACTIVITY_VO");

     // This is the activity details relative to the summary activity
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
     // On this page the item details come from the activity view object named by WF_ACTIVITY_VO,
     // not from the master view object. That activity view object must have a current row.
     OAViewObject activityVo = (OAViewObject)am.findViewObject(activityVoName);
     OARow activityRow = (OARow)activityVo.getCurrentRow();
     String itemType = (String)activityRow.getAttribute( "ItemType" );
     String itemKey = (String)activityRow.getAttribute( "ItemKey" );
     String userKey = (String)activityRow.getAttribute( "UserKey" );
     oracle.jbo.domain.Number activityID  = (oracle.jbo.domain.Number)activityRow.getAttribute("ProcessActivity");

    OAViewObject actVO = (OAViewObject)am.findViewObject("ActivityDetailsVO");
    // initQuery is called by name. The Class array selects its signature, so the array must stay
    // in step with the argument order: String, String, Number.
    actVO.invokeMethod("initQuery",
                      new Serializable[] {itemType, itemKey, activityID},
                      new Class[] {String.class, String.class, oracle.jbo.domain.Number.class});
                  
    // first() runs the query and makes the first row current. If nothing matches it returns null,
    // and reading ActivityType would then fail. processFormRequest later reads this same current
    // row, so this row decides what gets retried.
    OARow actRow = (OARow)actVO.first();
    String currentActivityType = (String)actRow.getAttribute("ActivityType");

    // Main Region of the page
    OAStackLayoutBean mainRegion = (OAStackLayoutBean)webBean.
                                findIndexedChildRecursive("MainRegion");


    // Card Title    
    if( userKey != null && userKey.trim().length() > 0 )
    {
      // The title goes on the page layout because MainRegion is a stack layout, not a header bean.
      pageLayout.setTitle( pageContext.getMessage("FND", "WF_MON_RETRY_FULL_TITLE",
         new MessageToken[] { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                              new MessageToken("WORKFLOW_TYPE", itemType),
                              new MessageToken("WORKFLOW_USER_KEY", userKey)
                            } ));
    }
    else
    {
      pageLayout.setTitle( pageContext.getMessage("FND", "WF_MON_RETRY_TITLE",
         new MessageToken[] { new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                              new MessageToken("WORKFLOW_TYPE", itemType)
                            } ));
    }

    // These table layout structures are required to get the desired layout.
    OATableLayoutBean retryShellTable = (OATableLayoutBean)createWebBean( pageContext, "TABLE_LAYOUT" );
    OARowLayoutBean retryShellRow = (OARowLayoutBean)createWebBean( pageContext, "ROW_LAYOUT" );
    OACellFormatBean retryShellCell1 = (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT" );
    OACellFormatBean retryShellCell2 = (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT" );
    OASpacerCellBean retryShellSpacerCell = (OASpacerCellBean)createWebBean( pageContext, "SPACER_CELL" );
    retryShellCell1.addIndexedChild( retryShellSpacerCell );

    // This is the table that will hold some of the information passed to the page.
    OATableLayoutBean retryTable = (OATableLayoutBean)createWebBean( pageContext, mainRegion, "ActivityRegion" );

    // Place on the secondary cell of the layout.
    retryShellCell2.addIndexedChild( retryTable );
    retryShellCell2.setVAlign("top");

    // Place cells on the row
    retryShellRow.addIndexedChild( retryShellCell1 );
    retryShellRow.addIndexedChild( retryShellCell2 );

    // Place row in table
    retryShellTable.addIndexedChild( retryShellRow );

    // Place the previously defined table on the page
    mainRegion.addIndexedChild( retryShellTable );

    // This structure displays a small vertical space between the itemType and
    // activity status display.
    OASpacerRowBean spacerRow = (OASpacerRowBean)createWebBean( pageContext, "SPACER_ROW" );

    // These beans display the itemType and activity status.
    OAMessageStyledTextBean activityDisplay = (OAMessageStyledTextBean)createWebBean( pageContext, retryTable, "WfActivityDisplay" );
    OAMessageStyledTextBean activityStatusDisplayBean = (OAMessageStyledTextBean)createWebBean( pageContext, retryTable, "WfActivityStatusDisplay" );
    OAMessageStyledTextBean currentNotificationTypeBean = (OAMessageStyledTextBean)createWebBean( pageContext, retryTable, "WfActivityTypeDisplay" );

    // Place these beans into their appropriate cells.
    retryTable.addIndexedChild( activityDisplay );
    // One spacer row bean is reused as the separator after each entry.
    retryTable.addIndexedChild( spacerRow );
    retryTable.addIndexedChild( activityStatusDisplayBean );
    retryTable.addIndexedChild( spacerRow );
    retryTable.addIndexedChild( currentNotificationTypeBean );
    retryTable.addIndexedChild( spacerRow );

    // The notification subject and the performer appear only for NOTICE activities. The equals
    // call on the literal also handles a null ActivityType.
    if( "NOTICE".equals( currentActivityType ) )
    {
      // This bean displays the notification subject.
      OAMessageStyledTextBean notificationBean = (OAMessageStyledTextBean)createWebBean( pageContext, retryTable, "WfNotificationSubject" );

      // This bean displays the performer label of the selected activity.
      OAMessageStyledTextBean performer = (OAMessageStyledTextBean)createWebBean( pageContext, retryTable, "WfRoleDisplayName" );
      
      retryTable.addIndexedChild( notificationBean );
      retryTable.addIndexedChild( spacerRow );
      retryTable.addIndexedChild( performer );
      retryTable.addIndexedChild( spacerRow );
      notificationBean.setVAlign("top");
    }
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

      // Find the activity details view object.
      OAViewObject activityDetails = (OAViewObject)am.findViewObject("ActivityDetailsVO");

      // Get the data for the current row.
      OARow activityRow = (OARow)activityDetails.getCurrentRow();

      // Get attributes needed to display confirmation message
      String userKey = (String)activityRow.getAttribute("UserKey");
      String itemType = (String)activityRow.getAttribute("ItemType");
      String itemTypeDisplayName = (String)activityRow.getAttribute("DisplayName");
      String itemKey = (String)activityRow.getAttribute("ItemKey");
      String activityInstanceName = (String)activityRow.getAttribute("InstanceLabel");
      String activityDisplayName = (String)activityRow.getAttribute("ActivityDisplayName");
      String parentActivity = (String)activityRow.getAttribute("ParentActivity");

      // Now call the method that executes the selected task.
      try
      {
        // retryActivity receives four values: item type, item key, the activity's InstanceLabel
        // and ParentActivity. Together the label and the parent activity identify the activity to
        // retry.
        am.invokeMethod("retryActivity",
                        new Serializable [] { itemType, 
                                              itemKey,
                                              activityInstanceName,
                                              parentActivity });
        // The commit runs only if retryActivity succeeded. The confirmation follows only after the
        // commit succeeds.
        am.getTransaction().commit();
        AdminTaskHelper.
          buildAdminConfirmation(pageContext, 
                                 webBean,
                                 new MessageToken[] { 
                                   new MessageToken("WORKFLOW_IDENTIFIER", itemKey),
                                   new MessageToken("WORKFLOW_TYPE", itemTypeDisplayName),
                                   new MessageToken("ACTIVITY_IDENTIFIER", activityDisplayName) },
                                 "WF_MON_RETRY_CONFIRM", null, null);
      }
      catch(OAException ex)
      {
        // Any OAException from retryActivity, the commit or the confirmation rolls back the
        // transaction and is rethrown. Other exception types skip the rollback.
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
