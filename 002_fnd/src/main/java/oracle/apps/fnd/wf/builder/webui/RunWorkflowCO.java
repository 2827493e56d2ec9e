/*
 * Runs the page that starts a workflow process for an item type. processRequest first redirects
 * users whose admin check is not "Y" to an error dialog. It then sets the title, fills the
 * ProcessName choice from RunnableProcessesVO and locks it when only one process exists. It also
 * defaults the role to the current user with a user LOV and marks Cancel as unvalidated. On
 * SubmitButton, processFormRequest gathers the request values and the item attribute values from
 * RunItemAttributesCO, calls runWorkflow on the root application module, commits and shows a
 * confirmation dialog. On Cancel, it forwards to the returnTo function.
 */
package oracle.apps.fnd.wf.builder.webui;

import java.io.Serializable;
import java.util.Dictionary;
import java.util.Hashtable;

import oracle.apps.fnd.common.MessageToken;
import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OADialogPage;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.form.OAFormValueBean;
import oracle.apps.fnd.framework.webui.beans.form.OASubmitButtonBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAPageButtonBarBean;
import oracle.apps.fnd.wf.WFConstants;
import oracle.apps.fnd.wf.utilities.webui.WFUIUtils;
import oracle.apps.fnd.wf.worklist.webui.NtfUtil;
import oracle.jbo.Row;

public class RunWorkflowCO extends OAControllerImpl
  implements WFConstants
{
  public static final String RCS_ID="$Header: RunWorkflowCO.java 120.0 2005/05/07 11:39:39 builduser ship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.builder.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    // make sure user has privilege to run this process
    String userKey = pageContext.getUserName();
    String canRun = WFUIUtils.isWorkflowAdminRole(pageContext,userKey);

    // Only exactly "Y" may run a process; any other value, null included, gets the error dialog.
    if( !"Y".equals(canRun) )
    {
      String parentFunction = pageContext.getParameter("returnTo");
      // The dialog's return link points to the returnTo function with retainAM=Y. returnTo is
      // concatenated unchanged, so if the parameter is missing, Java string concatenation puts the
      // text null into the URL.
      String path = "OA.jsp?OAFunc="+parentFunction+"&retainAM=Y"; 
      OAException oaEx = new OAException("FND", 
                                           "WF_DS_NO_RUN_ACCESS");
      OAException oaExMore = new OAException("FND", 
                                               "WF_DS_NO_RUN_ACCESS_MORE");

      OADialogPage dialogPg = new OADialogPage(OAException.ERROR, oaEx, 
                                                 oaExMore, path, null);

      // Release the AM before showing the dialog page
      pageContext.releaseRootApplicationModule();
      pageContext.redirectToDialogPage(dialogPg);
    }

    // get the item type
    String itemType = pageContext.getParameter("itemType");

    // get the display name
    String displayName = pageContext.getParameter("itemTypeDisplay");

    // set the page title 
    MessageToken[] tokens = { new MessageToken("WORKFLOW_NAME", displayName) };
    OAPageLayoutBean pageLayout = pageContext.getPageLayoutBean();
    // The WORKFLOW_NAME token in the WF_RUN_HEADER message is filled from the itemTypeDisplay
    // parameter.
    pageLayout.setTitle(pageContext.getMessage("FND", "WF_RUN_HEADER", tokens));

    // set the objectlov
    String lovViewInstance = "RunnableProcessesVO";

    // get the process name 
    OAMessageChoiceBean mc = 
      (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ProcessName");

    // set the objectlov
    mc.setPickListViewUsageName(lovViewInstance);

    // set the cache to false
    mc.setPickListCacheEnabled(false);

    // Get view instance
    OAApplicationModule appMod = pageContext.getRootApplicationModule();
    // The poplist and this lookup use the same view instance name, so the initQuery below loads
    // the rows the poplist shows. With picklist caching off, each render reflects the current
    // itemType.
    OAViewObject vo = (OAViewObject)appMod.findViewObject(lovViewInstance);

    // execute the VO query
    Serializable [] parameters = { itemType };
    vo.invokeMethod("initQuery", parameters);

    // check if there is more than one process
    vo.first();

    // A current first row with no next row means exactly one runnable process, which is then
    // preselected and frozen. Zero rows, or two or more, leave the list editable with no preset
    // value.
    if( vo.getCurrentRow() != null && !vo.hasNext() )
    {
      // set the selection value to the single process
      Row row = vo.getCurrentRow();
      String pName = (String)row.getAttribute("ActivityName");

      mc.setSelectionValue(pageContext, pName);

      // make it read only
      mc.setReadOnly(true);

      // make it look like read only
      mc.setCSSClass("OraDataText");
    }

    // set the user 
    OAFormValueBean fv = 
      (OAFormValueBean)webBean.findIndexedChildRecursive("RoleInternalName");

    // The RoleInternalName form value defaults to the logged-in user. The user LOV below targets
    // the same field, and processFormRequest reads that field back as the role.
    fv.setValue(pageContext, userKey);

    // build the lov
    NtfUtil nu = new NtfUtil(pageContext.getApplicationModule(webBean),
                             pageContext.getApplicationModule(webBean).
                               getOADBTransaction());

    OAMessageStyledTextBean dn = 
      (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("RoleDisplayName");

    // The user LOV is added as a child of the RoleDisplayName text. It targets the
    // RoleInternalName field and starts from the current user.
    dn.addIndexedChild(nu.getUserLOV(pageContext, "RoleInternalName", userKey,
                                        "/oracle/apps/fnd/wf/builder/webui/RunWorkflowPG", "0"));

    // add event handler for the cancel button
    OAPageButtonBarBean buttonBar = (OAPageButtonBarBean)pageLayout.getPageButtons();
    OASubmitButtonBean cancelButton = (OASubmitButtonBean)
      buttonBar.findIndexedChildRecursive("CancelButton");

    // Being unvalidated lets Cancel submit without the form's field checks, so processFormRequest
    // reaches the cancel branch even when entries are invalid.
    cancelButton.setUnvalidated(true);

    // set the build mode
    pageContext.putParameter("BUILD_ATTR_MODE", "UPDATE");
  }

  /**
   * Form submission logic for the region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);

    // get return
    String returnToFunction = pageContext.getParameter("returnTo");

    // get the submit button field
    String goButton = pageContext.getParameter("SubmitButton");

    // if not null
    if( goButton != null)
    {
      // get the display name 
      String displayName = pageContext.getParameter("itemTypeDisplay");

      // get the item type 
      String itemType = pageContext.getParameter("itemType");

      // get the item key 
      String itemKey = pageContext.getParameter("ItemKey");

      // get the user
      String userKey = pageContext.getParameter("UserKey");

      // get the role
      String role = pageContext.getParameter("RoleInternalName");

      // get the process name 
      OAMessageChoiceBean mc = 
        (OAMessageChoiceBean)webBean.findIndexedChildRecursive("ProcessName");

      String pName = mc.getSelectionValue(pageContext);

      // get handle to AM
      OAApplicationModule appMod = pageContext.getRootApplicationModule();

      // get the attribute values
      Hashtable dict = 
        (Hashtable)RunItemAttributesCO.getItemAttributeValues
                              (pageContext, webBean, itemType);

      // dict is null when the item type has no non-EVENT attributes, and that null is passed to
      // runWorkflow as is.
      try
      {
        // The explicit Class array gives invokeMethod the target signature, which it could not
        // infer from null arguments such as a null dict.
        Class[] paramTypes = { String.class, String.class, String.class,
                               String.class, String.class, String.class,
                               Dictionary.class };

        Serializable[] params = { itemType, displayName, itemKey,
                                  pName, userKey, role, dict };

        appMod.invokeMethod("runWorkflow", params, paramTypes);

        // The commit is reached only if runWorkflow returned without an exception. The
        // confirmation dialog comes after the commit, so success is shown only for committed work.
        appMod.getTransaction().commit();

        String path = "OA.jsp?OAFunc="+returnToFunction+"&retainAM=Y"; 

        MessageToken[] tkns = { new MessageToken("ITEM_TYPE", displayName),
                                new MessageToken("ITEM_KEY", itemKey) };

        // The confirmation fills ITEM_TYPE with the display name and ITEM_KEY with the submitted
        // key. For example, Order and 1001 show both values in the message.
        OAException info = new OAException("FND", "WF_RUN_WORKFLOW_CONFIRM",tkns);

        OADialogPage dialogPg = new OADialogPage(OAException.CONFIRMATION, 
                                                   info, null, path, null);
        // Release the AM before showing the dialog page
        pageContext.releaseRootApplicationModule();
        pageContext.redirectToDialogPage(dialogPg);
      }
      catch(OAException ex)
      {
        // roll back the transaction
        appMod.getTransaction().executeCommand("rollback");

        // Only OAException is caught. After the rollback it is rethrown unchanged, so the
        // framework reports it on this page.
        throw ex;
      }
    }
    else if( pageContext.getParameter("CancelButton") != null )
    {
      pageContext.releaseRootApplicationModule();
      // Cancel releases the root application module and then forwards to returnTo, keeping the
      // menu context and ignoring pending messages.
      pageContext.setForwardURL(returnToFunction,
                                  OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                  null, null, true, "N", OAWebBeanConstants.IGNORE_MESSAGES);
    }
  }
}
