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
public class ResumeCO extends OAControllerImpl implements WFConstants
{
  public static final String RCS_ID="$Header: ResumeCO.java 120.1 2006/02/09 02:10:18 jdoe ship $";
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
       // The layout is prepared for rendering first and the global buttons are cleared afterwards.
       // This makes clearing the last change made to the buttons in this request.
       pageBean.prepareForRendering(pageContext);
       pageBean.setGlobalButtons((UINode)null);
     }

     // Get the names of the view objects we will be using.
     String masterVoName = (String)pageContext.getTransactionValue("WF_MASTER_VO");
     String activityVoName = (String)
                              pageContext.getTransactionValue("WF_ACTIVITY_VO");

     // Read the activity mode flag.
     String activityMode = pageContext.getParameter("activityMode");
     boolean activityOnly = ("Y".equals(activityMode));

     // Access the main transaction information from the passed in view object
     // name.
     OAApplicationModule am = pageContext.getApplicationModule(webBean);
     // The page depends on WF_MASTER_VO being stored in the transaction and on that view object
     // having a current row. Both the title and the display beans read that row.
     OAViewObject masterVo = (OAViewObject)am.findViewObject(masterVoName);
     OARow masterRow = (OARow)masterVo.getCurrentRow();

     String itemTypeValue = (String)masterRow.getAttribute("ItemType");
     String itemKeyValue = (String)masterRow.getAttribute("ItemKey");
     String userKeyValue = (String)masterRow.getAttribute("UserKey");

    // Main Region of the page
    OAHeaderBean mainRegion = (OAHeaderBean)webBean.
                                findIndexedChildRecursive("MainRegion");


    // Card Title
    String title = "";
    // A blank or whitespace-only user key counts as absent. A key of "  " therefore selects the
    // shorter title, which has no WORKFLOW_USER_KEY token.
    if( userKeyValue != null && userKeyValue.trim().length() > 0 )
    {
      title = pageContext.getMessage("FND", "WF_MON_RESUME_FULL_TITLE",
        new MessageToken[] { new MessageToken("WORKFLOW_IDENTIFIER", itemKeyValue),
                             new MessageToken("WORKFLOW_TYPE", itemTypeValue),
                             new MessageToken("WORKFLOW_USER_KEY", userKeyValue)
                           } );
    }
    else
    {
      title = pageContext.getMessage("FND", "WF_MON_RESUME_TITLE",
        new MessageToken[] { new MessageToken("WORKFLOW_IDENTIFIER", itemKeyValue),
                             new MessageToken("WORKFLOW_TYPE", itemTypeValue)
                           } );
    }

    mainRegion.setText( pageContext, title );

    // Instructions
    OAStaticStyledTextBean instructionBean =
      (OAStaticStyledTextBean)createWebBean( pageContext,
                                             mainRegion,
                                             "FndText" );
    // Children render in the order they are added, so the instructions appear above the padder and
    // the layout table.
    mainRegion.addIndexedChild( instructionBean );

    // Add an extra padder
    WFUIUtils.addSpecialVerticalSpace( pageContext, mainRegion, this );

    // These table layout structures are required to get the desired layout.
    OATableLayoutBean resumeShellTable =
      (OATableLayoutBean)createWebBean( pageContext, "TABLE_LAYOUT" );
    OARowLayoutBean resumeShellRow =
      (OARowLayoutBean)createWebBean( pageContext, "ROW_LAYOUT" );
    OACellFormatBean resumeShellCell1 =
      (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT" );
    OACellFormatBean resumeShellCell2 =
      (OACellFormatBean)createWebBean( pageContext, "CELL_FORMAT" );
    OASpacerCellBean resumeShellSpacerCell =
      (OASpacerCellBean)createWebBean( pageContext, "SPACER_CELL" );
    // The first cell holds only a spacer, which indents the data table in the second cell.
    resumeShellCell1.addIndexedChild( resumeShellSpacerCell );

    // This is the table that will hold some of the information passed to the page.
    OATableLayoutBean resumeTable =
      (OATableLayoutBean)createWebBean( pageContext, "TABLE_LAYOUT" );

    // Place on the secondary cell of the layout.
    resumeShellCell2.addIndexedChild( resumeTable );
    // Top alignment keeps the data table level with the top of the spacer cell.
    resumeShellCell2.setVAlign("top");

    // Place cells on the row
    resumeShellRow.addIndexedChild( resumeShellCell1 );
    resumeShellRow.addIndexedChild( resumeShellCell2 );

    // Place row in table
    resumeShellTable.addIndexedChild( resumeShellRow );

    // Place the previously defined table on the page
    mainRegion.addIndexedChild( resumeShellTable );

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

    // Both display beans read the same master view object whose current row supplied the title
    // values.
    itemTypeDisplayBean.setViewUsageName( masterVoName );
    activityStatusDisplayBean.setViewUsageName( masterVoName );

    // Place these beans into their appropriate cells.
    resumeTable.addIndexedChild( itemTypeDisplayBean );
    // The spacer row separates the item type from the activity status.
    resumeTable.addIndexedChild( spacerRow );
    resumeTable.addIndexedChild( activityStatusDisplayBean );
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

    // Apply is checked first and Cancel second. A submit with neither parameter does nothing
    // beyond the base processing.
    if( pageContext.getParameter("FndApply") != null )
    {
      // Get the name of the master view object.
      String masterVoName = (String)
                             pageContext.getTransactionValue("WF_MASTER_VO");

      // Get the application module.
      OAApplicationModule am = pageContext.getApplicationModule(webBean);

      // Find the master view object.
      OAViewObject masterVo = (OAViewObject)am.findViewObject(masterVoName);

      // Get the data for the current row.
      OARow masterRow = (OARow)masterVo.getCurrentRow();

      // Get attributes needed to display confirmation message
      String userKey = (String)masterRow.getAttribute("UserKey");
      String itemKey = (String)masterRow.getAttribute("ItemKey");
      String itemType = (String)masterRow.getAttribute("ItemType");
      String itemTypeDisplayName = (String)masterRow.getAttribute("DisplayName");

      Serializable[] methodParams = null;
      Class[] methodParamClasses = null;

      // Now call the method that executes the selected task.
      try
      {
        // The model method is looked up by the name "resume". It receives four values in this
        // order: item type, item key, then methodParams and methodParamClasses, which are both
        // null here.
        am.invokeMethod("resume",
                        new Serializable [] { itemType, 
                                              itemKey,
                                              methodParams, 
                                              methodParamClasses });
        // The commit runs only if resume returned without an exception. The confirmation is built
        // only after the commit succeeds.
        am.getTransaction().commit();
        // The confirmation uses the item type's DisplayName, while the page title uses the raw
        // ItemType code.
        AdminTaskHelper.buildAdminConfirmation(pageContext, 
                                               webBean, 
                                                new MessageToken[] {
                                                  new MessageToken("WORKFLOW_TYPE", itemTypeDisplayName),
                                                  new MessageToken("WORKFLOW_IDENTIFIER", itemKey) },
                                               "WF_MON_RESUME_CONFIRM", null, null);
      }
      catch(OAException ex)
      {
        // Any OAException from resume, the commit or the confirmation is caught here. The
        // transaction is rolled back and the exception is rethrown, so the error still reaches the
        // user. Other exception types are not caught and skip this rollback.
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
