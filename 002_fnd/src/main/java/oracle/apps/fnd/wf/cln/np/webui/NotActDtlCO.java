/*
 * Builds the page for creating or editing one action-detail row under an action header, and saves
 * it on submit. processRequest reads actHdrId, actDtlId and actCode from the request. With a
 * non-blank actDtlId it makes that row of NotActDtlEditVO current; otherwise it inserts a new row
 * keyed by a sequence value and a SysGuid. It then reads the current row's action code, which
 * decides which of the fifteen parameter fields and two choice lists appear, their labels, which
 * fields are required, and the page title and help target. processFormRequest commits when
 * Clnbutton2 is submitted and forwards to CLN_NP_ACT_DEF_EDIT, keeping the application module.
 */
package oracle.apps.fnd.wf.cln.np.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.layout.OASpacerBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageTextInputBean;
import oracle.apps.fnd.wf.cln.np.server.NotActDtlEditVOImpl;
import oracle.cabo.ui.beans.BaseWebBean;
import oracle.cabo.ui.beans.form.CheckBoxBean;
import oracle.jbo.domain.Number;
import oracle.jbo.domain.Raw;

/**
 * The webBean it receives must be the page layout bean itself, because processRequest casts it to
 * OAPageLayoutBean to set the title and help target.
 */
public class NotActDtlCO extends OAControllerImpl
{
  /**
   * Header string registered with VersionInfo when the class loads; RCS_ID_RECORDED holds the
   * result of that call.
   */
  public static final String RCS_ID="$Header: NotActDtlCO.java 120.0 2005/10/06 21:07:35 devuser noship $";
  public static final boolean RCS_ID_RECORDED =
        VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass setup runs first, so the changes below are applied on top of the framework's
    // default handling of the region.
    super.processRequest(pageContext, webBean);
    // Passed as the module name to every writeDiagnostics call and used in the entry and exit
    // messages.
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotActDtlCO";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className, "ENTERING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
    } // End if

    // Any of these may be null when the request lacks them; actDtlId alone decides between the
    // edit path and the new path.
    String act_hdr_id  = pageContext.getParameter("actHdrId");
    String act_det_id  = pageContext.getParameter("actDtlId");
    String act_code    = pageContext.getParameter("actCode");
    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean) webBean;
    // The page status region and Spacer1 are shown or hidden together: shown for RAISE_EVENT,
    // START_WORKFLOW and PROCEDURE_CALL, hidden for the three notify actions.
    BaseWebBean wbeanAboveTable = (BaseWebBean)pageContext.getPageLayoutBean().getPageStatus();
    OASpacerBean spacerBean = (OASpacerBean)webBean.findIndexedChildRecursive("Spacer1");
    // The message is built only when statement logging is on. The labels run together without
    // separators: actHdrId "10", no actDtlId and actCode "RAISE_EVENT" give
    // "Parameters:actHdrId:10actDtlId:nullactCode:RAISE_EVENT".
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer paramBuffer = new StringBuffer();

      paramBuffer.append("Parameters:");
      paramBuffer.append("actHdrId:"+act_hdr_id);
      paramBuffer.append("actDtlId:"+act_det_id);
      paramBuffer.append("actCode:"+act_code);

      pageContext.writeDiagnostics(className, paramBuffer.toString(), OAFwkConstants.STATEMENT);
    } // End if

    // Disable caching of list values
    OAMessageChoiceBean mcb = (OAMessageChoiceBean)webBean.findChildRecursive("Clnnotactdtlaction");
    // With caching off, each of the three choice lists is built from its data on every render
    // instead of from a cached copy.
    mcb.setPickListCacheEnabled(false);
    mcb = (OAMessageChoiceBean)webBean.findChildRecursive("Clnnotactprocdtlprm2");
    mcb.setPickListCacheEnabled(false);
    mcb = (OAMessageChoiceBean)webBean.findChildRecursive("Clnnotactprocdtlprm3");
    mcb.setPickListCacheEnabled(false);

    // Both NotActDtlEditVO and ClnNpSysGuidVO come from this one application module, so the
    // inserted row and its GUID share its transaction.
    OAApplicationModule am = pageContext.getApplicationModule(webBean);

    // Get a quick handle on the view object for the grid
    OAViewObject editVO = (OAViewObject) am.findViewObject("NotActDtlEditVO");

    // actDtlId is available, when an existing row is being modified
    // else it is a new row which is being inserted
    String actionMode = "EDIT";

    // A value made only of spaces counts as absent: actDtlId "  " trims to length 0 and takes the
    // NEW path, which then requires actCode.
    if ( (act_det_id != null) && (act_det_id.trim().length() != 0)) // EDIT Action
    {
      if((act_det_id == null) || act_det_id.trim().length()==0)
      {
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        {
          pageContext.writeDiagnostics(className, "Error - No Action Code specified", OAFwkConstants.ERROR);
        } // End if

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
        } // End if

        return;
      }

      // The row count is evaluated only when statement logging is enabled.
      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(className, "Searching for the action details row", OAFwkConstants.STATEMENT);
        pageContext.writeDiagnostics(className, "with actDtlId:"+ act_det_id + " in " + editVO.getRowCount() + " rows", OAFwkConstants.STATEMENT);
      } // End if

      String whereClause = "";

      // Make the row with the given actDtlId current
      editVO.invokeMethod("setCurrentRow", new Serializable[] {act_det_id});
    } // End if ( (act_det_id != null) && (act_det_id.trim().length() != 0))
    else // NEW Action
    {
      // Cannot create a new row with NULL action Details code
      if ((act_code == null) || act_code.trim().length() == 0)
      {
        // Returns before any row is inserted or any field is hidden, so the page renders with the
        // region's defaults.
        if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        {
          pageContext.writeDiagnostics(className, "Error - Action code not specified", OAFwkConstants.ERROR);
        } // End if

        if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
        {
          pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
        } // End if

        return;
      } // End if ((act_code == null) || act_code.trim().length() == 0)

      // This mode only chooses between the Create and Update titles and help targets further down.
      actionMode = "NEW";

      // Get the next value from sequence
      // The cast requires getNextID to return a Number. Its string form becomes the new detail id.
      Number actDetId = (Number) editVO.invokeMethod("getNextID");

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(className, "Sequence - CLN_NOT_ACTION_DTL_ID_S value:" + actDetId, OAFwkConstants.STATEMENT);
      } // End if

      // Insert a row in the view object
      OAViewObject sysGuidVO = (OAViewObject) am.findViewObject("ClnNpSysGuidVO");
      // The query is run again and first() makes its first row current; the SysGuid of that row is
      // the value handed to insertRow as a Raw.
      sysGuidVO.executeQuery();
      sysGuidVO.first();
      // This is the same view object as editVO, cast to its implementation class to reach the
      // five-argument insertRow. The new detail id goes in as the string form of the sequence
      // Number, and the fourth argument is an empty string.
      NotActDtlEditVOImpl dtlEditVO = (NotActDtlEditVOImpl)am.findViewObject("NotActDtlEditVO");
      dtlEditVO.insertRow(act_hdr_id, actDetId.stringValue(), act_code, "", (Raw)sysGuidVO.getCurrentRow().getAttribute("SysGuid"));

      // Default the Use Action button to true
      CheckBoxBean checkBox = (CheckBoxBean)webBean.findChildRecursive("Colnotcheck");
      // Only new rows get the box ticked here; on the edit path it keeps whatever the row holds.
      checkBox.setChecked(true);

      if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        pageContext.writeDiagnostics(className, "Row insertion -  Action detail table", OAFwkConstants.STATEMENT);
      } // End if

    } // End if else Creating NEW Action


    // Get the action code for which the current row having was queried or inserted
    String current_action = (String) editVO.invokeMethod("getCurrentRowActionCode");
    // From here on, the action code is read from the current row, not from the actCode parameter,
    // so the edit and new paths share the layout logic below.
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(className, "Found the row - Action code:" + current_action, OAFwkConstants.STATEMENT);
    } // End if

    // A blank or missing code stops setup here, before any field is relabelled or hidden and
    // before a title or help target is set.
    if((current_action == null) || current_action.trim().length() == 0)
    {
      if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
      {
        pageContext.writeDiagnostics(className, "Error - Action code not specified or retrieved", OAFwkConstants.ERROR);
      } // End if

      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
      } // End if

      return;
    }

    // For PROCEDURE_CALL, text inputs 2 and 3 give way to the choice lists. The Prm2 list is shown
    // read-only and the Prm3 list stays editable.
    if("PROCEDURE_CALL".equals(current_action.trim())) // PROCEDURE_CALL uses the choice lists for Prm2 and Prm3
    {
      OAMessageTextInputBean txtInp = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm2");
      txtInp.setRendered(false);
      txtInp = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm3");
      txtInp.setRendered(false);
      OAMessageChoiceBean msgCh = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Clnnotactprocdtlprm2");
      msgCh.setReadOnly(true);
    }
    else  // For any other action hide the choice lists for Prm2 and Prm3
    {
      // Every other code keeps text inputs 2 and 3 and hides both choice lists, so each parameter
      // is shown by exactly one control.
      OAMessageChoiceBean prm2 = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Clnnotactprocdtlprm2");
      OAMessageChoiceBean prm3 = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Clnnotactprocdtlprm3");
      prm2.setRendered(false);
      prm3.setRendered(false);
    }
    // Code to set the right label of the parameters WRT the action code set for the row
    if("RAISE_EVENT".equals(current_action.trim()))
    {
      // Field 1 becomes the required event name. Fields 2 to 15 take labels shifted down by one:
      // i=2 reads ECX_CLNNOTPRM1 and i=15 reads ECX_CLNNOTPRM14.
      for(int i=1;i<=15;i++)
      {
        OAMessageTextInputBean txtInp = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i);
        if (i==1)
        {
          txtInp.setLabel(pageContext.getMessage("FND","ECX_CLNNOTEVENTNAME", null));
          txtInp.setRequired("yes");
        }
        else
        {
          txtInp.setLabel(pageContext.getMessage("FND","ECX_CLNNOTPRM"+(i-1), null));
        } // End if else
      } //End for(int i=1;i<=15;i++)

      // Event parameters are entered here, so the page status region and spacer stay visible.
      wbeanAboveTable.setRendered(true);
      spacerBean.setRendered(true);
      // The Create title and help target apply only when a row was just inserted; an existing row
      // gets the Update pair.
      if("NEW".equals(actionMode))
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_CREATE_ACT_RAISE_EVT", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_RAISE_EVENT_CREATE");
      }
      else
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_UPDATE_ACT_RAISE_EVT", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_RAISE_EVENT_UPDATE");
      }
    }
    else if("START_WORKFLOW".equals(current_action.trim()))
    {
      // Field 1 (item type) is required and field 2 is optional; fields 3 to 15 are hidden.
      OAMessageTextInputBean txtInp = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm1");
      txtInp.setLabel(pageContext.getMessage("FND","ECX_CLNNOTWFITMTYP", null));
      txtInp.setRequired("yes");
      txtInp = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm2");
      txtInp.setLabel(pageContext.getMessage("FND","ECX_CLNNOTWFPS", null));
      txtInp.setRequired("no");

      for(int i=3;i<=15;i++)
        (((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setRendered(false);
      wbeanAboveTable.setRendered(true);
      spacerBean.setRendered(true);
      if("NEW".equals(actionMode))
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_CREATE_ACT_START_WF", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_START_WF_CREATE");
      }
      else
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_UPDATE_ACT_START_WF", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_START_WF_UPDATE");
      }
    }
    else if("NOTIFY_ADMINISTRATOR".equals(current_action.trim()))
    {
      // All fifteen fields stay visible, and each index maps straight to its label: i=1 reads
      // ECX_CLNNOTEMAIL1 and i=15 reads ECX_CLNNOTEMAIL15.
      for(int i=1;i<=15;i++)
        (((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setLabel(pageContext.getMessage("FND","ECX_CLNNOTEMAIL"+i, null));
      wbeanAboveTable.setRendered(false);
      spacerBean.setRendered(false);
      if("NEW".equals(actionMode))
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_CREATE_ACT_NOTIFY_ADMIN", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_NOTIFY_ADMIN_CREATE");
      }
      else
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_UPDATE_ACT_NOTIFY_ADMIN", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_NOTIFY_ADMIN_UPDATE");
      }
    }
    else if("NOTIFY_TRADING_PARTNER".equals(current_action.trim()))
    {
      // No parameter fields are used for this action, so all fifteen are hidden along with the
      // page status region and spacer.
      for(int i=1;i<=15;i++)
      (((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setRendered(false);
      wbeanAboveTable.setRendered(false);
      spacerBean.setRendered(false);
      if("NEW".equals(actionMode))
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_CREATE_ACT_NOTIFY_TP", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_NOTIFY_TP_CREATE");
      }
      else
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_UPDATE_ACT_NOTIFY_TP", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_NOTIFY_TP_UPDATE");
      }
    }
    else if("NOTIFY_DOC_OWNER".equals(current_action.trim()))
    {
      // Same layout as NOTIFY_TRADING_PARTNER: every parameter field, the page status region and
      // the spacer are hidden; only the title and help target differ.
      for(int i=1;i<=15;i++)
        (((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setRendered(false);
      wbeanAboveTable.setRendered(false);
      spacerBean.setRendered(false);
      if("NEW".equals(actionMode))
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_CREATE_ACT_NOTIF_DOCOWR", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_NOTIFY_DOCOWNER_CREATE");
      }
      else
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_UPDATE_ACT_NOTIF_DOCOWR", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_NOTIFY_DOCOWNER_UPDATE");
      }
    }
    else if("PROCEDURE_CALL".equals(current_action.trim()))
    {
      // Only field 1 (procedure name) remains as a text input and is required. Fields 2 to 15 are
      // hidden, so the second and third parameters come only from the choice lists set up earlier.
      OAMessageTextInputBean txtInp = (OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm1");
      txtInp.setLabel(pageContext.getMessage("FND","ECX_CLNNOTPROCNAME", null));
      txtInp.setRequired("yes");

      for(int i=2;i<=15;i++)
       (((OAMessageTextInputBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setRendered(false);
      wbeanAboveTable.setRendered(true);
      spacerBean.setRendered(true);
      if("NEW".equals(actionMode))
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_CREATE_ACT_PRC_CALL", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_PRC_CALL_CREATE");
      }
      else
      { OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_UPDATE_ACT_PRC_CALL", null));
        ((OAPageLayoutBean)webBean).setHelpTarget("CLN_CLN_NAD_PRC_CALL_UPDATE");
      }
    }
    else
    {
      // An unrecognised code is only logged. The choice lists were already hidden above, but the
      // labels, the page status region, the spacer, the title and the help target keep their
      // defaults.
      if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
      {
        pageContext.writeDiagnostics(className, "Error - Invalid action code", OAFwkConstants.ERROR);
      } // End if
    }

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      pageContext.writeDiagnostics(className, "UI Changes done sucessfuly", OAFwkConstants.STATEMENT);
    } // End if

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
    } // End if
  } // End PROCESS REQUEST

  /**
   * Procedure to handle form submissions for form elements in
   * a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // The superclass runs first. Only a Clnbutton2 submit is handled below; any other submit
    // returns without a commit or navigation.
    super.processFormRequest(pageContext, webBean);
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotActDtlCO";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className, "ENTERING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
    } // End if

    // This parameter is non-null only when the Clnbutton2 button caused the submit.
    String clnButton2 = pageContext.getParameter("Clnbutton2");
    if (clnButton2 != null)
    {
      OAApplicationModule am = pageContext.getApplicationModule(webBean);
      // The commit is called by name on the application module and happens before the forward, so
      // the row is saved before leaving the page.
      am.invokeMethod("commitTransaction");

      // The exit message is written only on this path, before the forward.
      if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      {
        pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
      }

      // Now we need to go back to the Action  Master Page
      HashMap forwardURLParams = new HashMap();
      // Parameter names Id
      String hdrIdName = "actHdrId";
      // Keys of the request parameters for the target page. actHdrId and actDtlId are sent empty,
      // so that page receives no header or detail id from here.
      String dtlIdName = "actDtlId";
      String stateName = "state";
      String actName = "action";
      String actMstName = "actiondetails";
      String actDtlcfm = "dtldelconfirm";
      String actOprtn = "operation";

      // The values sent are state "same", an empty action, actiondetails "change", and empty
      // dtldelconfirm and operation.
      String state = "same";
      String action = "";
      String actMst = "change";

      forwardURLParams.put(hdrIdName,"");
      forwardURLParams.put(dtlIdName,"");
      forwardURLParams.put(stateName, state);
      forwardURLParams.put(actName, action);
      forwardURLParams.put(actMstName,actMst);
      forwardURLParams.put(actDtlcfm,"");
      forwardURLParams.put(actOprtn,"");

      // Target function and menu for the forward; KEEP_MENU_CONTEXT keeps the current menu
      // selection.
      String URL="CLN_NP_ACT_DEF_EDIT";
      String menuName = "CLN_USER_MENU";
      // Keeping the application module keeps its view objects and their rows available to the
      // target page.
      boolean retainAM = true;
      String addBreadCrumb = "N";
      // No breadcrumb is added ("N"), so the target page does not show a link back to this one.
      pageContext.forwardImmediately(URL,
                                     OAWebBeanConstants.KEEP_MENU_CONTEXT,
                                     menuName,
                                     forwardURLParams,
                                     retainAM,
                                     addBreadCrumb);
    } // End if
  } // End of processFormRequest
} // End of NotActDtlCO controller class
