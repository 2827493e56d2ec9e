/*
 * Builds the page that stops a running workflow and carries out the stop. processRequest reads the
 * current row of the view object whose usage name is stored in the transaction value WF_MASTER_VO.
 * It titles the header region from that row's item type, item key and user key. It then lays out a
 * two-cell table that shows the item type and activity status, bound to the same view object.
 * processFormRequest invokes the application module's abort method on FndApply, commits, and shows
 * a confirmation; on FndCancel it hands off to AdminTaskHelper.
 */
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
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.cabo.ui.UINode;

/**
 * Controller for ...webui.CancelPG
 */
public class CancelCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: CancelCO.java 120.2 2007/08/01 10:16:32 jdoe ship $";
  /**
   * Registers RCS_ID with VersionInfo under this package name when the class is loaded.
   */
  public static final boolean RCS_ID_RECORDED = 
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.monitor.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // Runs before any view object lookup below, so the application module state is checked first.
    MonitorUtils.checkAMState(pageContext);

    // For anonymous users the page layout is prepared for rendering before its global buttons are
    // replaced with null, so those pages render without the global buttons node.
    if(MonitorUtils.isAnonymous(pageContext))
    {
      OAPageLayoutBean pageLayoutBean = pageContext.getPageLayoutBean();
      pageLayoutBean.prepareForRendering(pageContext);

      pageLayoutBean.setGlobalButtons((UINode)null);
    }

    // The caller must have stored a view usage name under WF_MASTER_VO; ChildWorkflowsCO stores
    // "ChildWorkflowsVO" there before redirecting.
    String viewUsageName = (String)pageContext.getTransactionValue(
                                    "WF_MASTER_VO");
    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject rootVO = (OAViewObject) am.findViewObject(viewUsageName);
    // Requires that the navigating page left a current row on this view object; every title token
    // and the abort arguments come from it.
    OARow rootRow = (OARow) rootVO.getCurrentRow();

    OAHeaderBean mainRN  = 
      (OAHeaderBean)webBean.findIndexedChildRecursive("MainRegion");

    String itemKey  = (String)rootRow.getAttribute("ItemKey");
    String itemType = (String)rootRow.getAttribute("ItemType");
    String userKey  = (String)rootRow.getAttribute("UserKey");
    // The root region code selects between the self-service cancel pages and the standard monitor
    // page, both here and in processFormRequest.
    String titleName = pageContext.getRootRegionCode();
    String instructionsMsg = "";
    String titleStr = "";

    // set the page title
    if("WF_SS_MON_CANCEL_PAGE".equals(titleName) || 
       "WF_SSG_MON_CANCEL_PAGE".equals(titleName))
    {
      // Self-service variants use a single token, the user key, as the workflow identifier.
      titleStr = pageContext.getMessage("FND", 
                                        "WF_SS_CANCEL_TITLE", 
                                        new MessageToken[]
                                        {new MessageToken("WORKFLOW_IDENTIFIER",
                                                          userKey)});
    }
    else
    {
      // Only a user key that is non-null and not all whitespace adds the third token. For example,
      // user key "  " falls through to the shorter two-token title.
      if(userKey != null && userKey.trim().length() > 0) 
      {
        // if user key exists, show it in the title, message should be 
        // "Stop xx (itemType) xx (userKey)"
         titleStr = pageContext.getMessage("FND",
                                           "WF_MON_CANCEL_FULL_TITLE", 
                                            new MessageToken[]
                                            {new MessageToken("WORKFLOW_IDENTIFIER",
                                                              itemKey),
                                             new MessageToken("WORKFLOW_TYPE",
                                                              itemType),
                                             new MessageToken("WORKFLOW_USER_KEY",
                                                              userKey)});
      }
      else
      {
        titleStr = pageContext.getMessage("FND",
                                          "WF_MON_CANCEL_TITLE", 
                                          new MessageToken[]
                                          {new MessageToken("WORKFLOW_IDENTIFIER",
                                                            itemKey),
                                           new MessageToken("WORKFLOW_TYPE",
                                                            itemType)});
      }
    }
    // The chosen message becomes the header text of MainRegion.
    mainRN.setText(pageContext, titleStr); 
    
    // The FndText bean is built from MainRegion's metadata and added before the spacing and the
    // layout table, so it renders above them.
    OAStaticStyledTextBean stxt = (OAStaticStyledTextBean)
      createWebBean(pageContext, mainRN,  "FndText");
    mainRN.addIndexedChild(stxt);
    WFUIUtils.addSpecialVerticalSpace(pageContext, mainRN, this);
    
    // table.row.cell(spacer) cell(contentCell).table.row.column 
    OATableLayoutBean tbll = (OATableLayoutBean)
      createWebBean(pageContext, "TABLE_LAYOUT");
    OARowLayoutBean rll = (OARowLayoutBean)
      createWebBean(pageContext, "ROW_LAYOUT");
    OACellFormatBean cml = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    OACellFormatBean cmr = (OACellFormatBean)
      createWebBean(pageContext, "CELL_FORMAT");
    // The left cell holds only a spacer, which indents the right cell's content.
    cml.addIndexedChild((OASpacerCellBean)
      createWebBean(pageContext, "SPACER_CELL"));
    OATableLayoutBean tblr = (OATableLayoutBean)
      createWebBean(pageContext, "TABLE_LAYOUT");
    cmr.addIndexedChild(tblr);
    // Top alignment keeps the stacked items in the right cell at the top of the row.
    cmr.setVAlign("top");
    rll.addIndexedChild(cml);
    rll.addIndexedChild(cmr);
    tbll.addIndexedChild(rll);
    mainRN.addIndexedChild(tbll);

    // A spacer row is placed between the item type and activity status items.
    OASpacerRowBean spacer = (OASpacerRowBean)
      createWebBean(pageContext, "SPACER_ROW");
    
    OAMessageStyledTextBean wfItemTypeDisplay = (OAMessageStyledTextBean)
      createWebBean(pageContext, mainRN, "WfItemTypeDisplay");

    OAMessageStyledTextBean wfActivityStatusDisplay = (OAMessageStyledTextBean)
      createWebBean(pageContext, mainRN, "WfActivityStatusDisplay");

    // Both items are bound to the WF_MASTER_VO view usage, so they display values from the same
    // current row that the title uses.
    wfItemTypeDisplay.setViewUsageName(viewUsageName);
    wfActivityStatusDisplay.setViewUsageName(viewUsageName);

    tblr.addIndexedChild(wfItemTypeDisplay);
    tblr.addIndexedChild(spacer);
    tblr.addIndexedChild(wfActivityStatusDisplay);
  }

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // Checks FndApply before FndCancel, so if both parameters are present only the stop is
    // performed.
    if(pageContext.getParameter("FndApply")!= null)
    {
      String viewUsageName = (String)pageContext.getTransactionValue(
        "WF_MASTER_VO");
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject rootVO = (OAViewObject) am.findViewObject(viewUsageName);
      OARow rootRow = (OARow) rootVO.getCurrentRow();

      String userKey  = (String)rootRow.getAttribute("UserKey");
      String itemKey  = (String)rootRow.getAttribute("ItemKey");
      String itemType = (String)rootRow.getAttribute("ItemType");

      // Seven arguments for the module's abort method: item type, item key, three null Strings,
      // and two Boolean true values.
      Serializable [] paramsSqlError  = { itemType, 
                                          itemKey, 
                                          null, 
                                          null, 
                                          null, 
                                          new Boolean(true), 
                                          new Boolean(true)
                                        };
      
      // invokeMethod resolves the method signature from this array, so each class must match its
      // argument position in paramsSqlError.
      Class   []clsParamsSqlError = { String.class,
                                      String.class,
                                      String.class,
                                      String.class,
                                      String.class,
                                      Boolean.class,
                                      Boolean.class
                                    };

      // Runs after the abort arguments are built, so the fallback affects only the confirmation
      // token. Only null is replaced; an empty user key is kept as is.
      if (userKey == null) 
        userKey = itemKey;

      try
      {
        // The abort runs first, then the commit. A confirmation is built only after the commit
        // returns.
        am.invokeMethod("abort", paramsSqlError, clsParamsSqlError);
        am.getTransaction().commit();
        MessageToken [] tokens = { new MessageToken("WORKFLOW_IDENTIFIER",
                                                    userKey)};
        
        // Self-service root regions get the self-service confirmation layout; all other regions
        // get the standard one. Both use the message WF_STOP_CONFIRM with the identifier token.
        if("WF_SS_MON_CANCEL_PAGE".equals(pageContext.getRootRegionCode()) ||
           "WF_SSG_MON_CANCEL_PAGE".equals(pageContext.getRootRegionCode()))
        {
          AdminTaskHelper.buildSSAdminConfirmation(pageContext,
                                                   webBean, 
                                                   tokens, 
                                                   "WF_STOP_CONFIRM", 
                                                   null, 
                                                   null);  
        }
        else
        {
          AdminTaskHelper.buildAdminConfirmation(pageContext, 
                                                 webBean, 
                                                 tokens, 
                                                 "WF_STOP_CONFIRM", 
                                                 null, 
                                                 null);
        }
      }
      catch(OAException e)
      {
        // Only OAException is caught. Any work from abort or commit is rolled back before the same
        // exception is rethrown to the framework.
        am.getTransaction().executeCommand("rollback");
        throw e;
      }

    }
    else if(pageContext.getParameter("FndCancel")!= null)
    {
      AdminTaskHelper.cancelAdminAction(pageContext);
    }
  }
}
