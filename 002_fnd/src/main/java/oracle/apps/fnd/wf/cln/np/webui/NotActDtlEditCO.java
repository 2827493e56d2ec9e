/*
 * Shows one action-detail row read-only. processRequest queries NotActDtlViewVO by actDtlId, but
 * only when both actDtlId and actCode are non-blank. It then uses the actCode request parameter,
 * not a value read from the row, to choose which of the fifteen styled-text fields and two choice
 * lists appear, their labels and the page title. processFormRequest only delegates to the
 * superclass.
 */
package oracle.apps.fnd.wf.cln.np.webui;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.layout.OAPageLayoutBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageStyledTextBean;

/**
 * The webBean must be the page layout bean, since processRequest casts it to OAPageLayoutBean to
 * set the title.
 */
public class NotActDtlEditCO extends OAControllerImpl
    {
  public static final String RCS_ID="$Header: NotActDtlEditCO.java 120.0 2005/10/06 21:07:41 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
      {

    super.processRequest(pageContext, webBean);
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotActDtlEditCO";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
          {
      pageContext.writeDiagnostics(className, "ENTERING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
          } // End if

    // Both parameters may be null; blank or missing values leave the page without a query and
    // without any layout change.
    String act_det_id = pageContext.getParameter("actDtlId");
    String act_code   = pageContext.getParameter("actCode");

    OAPageLayoutBean pageLayoutBean = (OAPageLayoutBean)webBean;

    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
          {
      StringBuffer paramBuffer = new StringBuffer();

      paramBuffer.append("Parameters:");
      paramBuffer.append("actDtlId:"+act_det_id);
      paramBuffer.append("actCode:"+act_code);

      pageContext.writeDiagnostics(className, paramBuffer.toString(), OAFwkConstants.STATEMENT);
          } // End if

    // Disable caching of list values
    OAMessageChoiceBean mcb = (OAMessageChoiceBean)webBean.findChildRecursive("Clnnotactdtlaction");
    // All three choice lists are rebuilt on each render instead of being served from the pick-list
    // cache.
    mcb.setPickListCacheEnabled(false);
    mcb = (OAMessageChoiceBean)webBean.findChildRecursive("Clnnotactprocdtlprm2");
    mcb.setPickListCacheEnabled(false);
    mcb = (OAMessageChoiceBean)webBean.findChildRecursive("Clnnotactprocdtlprm3");
    mcb.setPickListCacheEnabled(false);

    // The two nested conditions require both values to be non-blank. If either is blank, only the
    // exit diagnostic below runs.
    if(!((act_det_id == null) || act_det_id.trim().length()==0))
      if(!((act_code == null) || act_code.trim().length()==0))
      {
        OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject dtlVO = (OAViewObject)am.findViewObject("NotActDtlViewVO");
        // The detail id is passed by name to the view object's query method, as a Serializable
        // array of one element.
        dtlVO.invokeMethod("query", new Serializable[] {act_det_id});

        // For PROCEDURE_CALL, styled-text fields 2 and 3 are hidden and the choice lists show
        // those values instead.
        if("PROCEDURE_CALL".equals(act_code.trim())) // PROCEDURE_CALL uses the choice lists for Prm2 and Prm3
        {
          OAMessageStyledTextBean txtInp = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm2");
          txtInp.setRendered(false);
          txtInp = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm3");
          txtInp.setRendered(false);
        }
        else  // For any other action hide the choice lists for Prm2 and Prm3
        {
          // Every other code hides both choice lists and keeps the styled-text fields.
          OAMessageChoiceBean prm2 = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Clnnotactprocdtlprm2");
          OAMessageChoiceBean prm3 = (OAMessageChoiceBean)webBean.findIndexedChildRecursive("Clnnotactprocdtlprm3");
          prm2.setRendered(false);
          prm3.setRendered(false);
        }
        // Code to set the right label of the parameters WRT the action code set for the row
        if("RAISE_EVENT".equals(act_code.trim()))
        {
          // Field 1 gets a fixed label. Fields 2 to 15 take messages shifted by one, from
          // ECX_CLNNOTPRM1 up to ECX_CLNNOTPRM14. Nothing is marked required, since these fields
          // only display values.
          for(int i=1;i<=15;i++){
            OAMessageStyledTextBean txtInp = (OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i);
            if (i==1) txtInp.setLabel("Event Name");
            else      txtInp.setLabel(pageContext.getMessage("FND","ECX_CLNNOTPRM"+(i-1), null));
        }
        OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_ACT_RAISE_EVT", null));
      }
        else if("START_WORKFLOW".equals(act_code.trim()))
      {
          ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm1")).setLabel(pageContext.getMessage("FND","ECX_CLNNOTWFITMTYP", null));
          ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm2")).setLabel(pageContext.getMessage("FND","ECX_CLNNOTWFPS", null));

          // Fields 1 and 2 were relabelled as item type and process; fields 3 to 15 are hidden.
          for(int i=3;i<=15;i++)
            (((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setRendered(false);
          OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_ACT_START_WF", null));
      }
        else if("NOTIFY_ADMINISTRATOR".equals(act_code.trim()))
      {
        // Each index maps straight to its message, ECX_CLNNOTEMAIL1 up to ECX_CLNNOTEMAIL15, and
        // all fields stay visible.
        for(int i=1;i<=15;i++)
            (((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setLabel(pageContext.getMessage("FND","ECX_CLNNOTEMAIL"+i, null));
        OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_ACT_NOTIFY_ADMIN", null));
      }
        else if("NOTIFY_TRADING_PARTNER".equals(act_code.trim()))
      {
        // No parameters apply, so all fifteen fields are hidden.
        for(int i=1;i<=15;i++)
            (((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setRendered(false);
          OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_ACT_NOTIFY_TP", null));
      }
        else if("PROCEDURE_CALL".equals(act_code.trim()))
      {
          ((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm1")).setLabel(pageContext.getMessage("FND","ECX_CLNNOTPROCNAME", null));

          // Only field 1, labelled with the procedure name, stays among the text fields; 2 to 15
          // are hidden.
          for(int i=2;i<=15;i++)
           (((OAMessageStyledTextBean)webBean.findIndexedChildRecursive("Clnnotactdtlprm"+i))).setRendered(false);
          OAPageLayoutBean.setTitle(pageLayoutBean, pageContext.getMessage("FND","ECX_ACT_PRC_CALL", null));
      }
      else
      {
            // Codes not matched above, NOTIFY_DOC_OWNER among them, are only logged; labels,
            // visibility and title stay as the region defines them.
            if (pageContext.isLoggingEnabled(OAFwkConstants.ERROR))
        {
          pageContext.writeDiagnostics(className, "Error - Invalid action code", OAFwkConstants.ERROR);
            } // End if
          } // End if
      } // End if - we have an action code
    // The exit diagnostic is written on every path, including when the query was skipped.
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
    {
      pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);
    } // End if
  }

  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    // Submits on this page need no handling here beyond the framework's default.
    super.processFormRequest(pageContext, webBean);
  }
}
