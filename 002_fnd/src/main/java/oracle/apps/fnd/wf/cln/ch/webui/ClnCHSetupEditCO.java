/*
 * Backs the page that creates or updates one completed-status condition. processRequest chooses
 * the mode from the request: a non-blank update or statusId makes the summary view object's row
 * with that statusId current, and otherwise it takes a new ID from the view object and inserts a
 * row under it. On Apply, processFormRequest runs a duplicate check through the edit view object,
 * commits when the check passes, and forwards to the search page with the request parameters
 * blanked. The ncinsertion session value, set by the summary page's controller, is passed to that
 * check and reset to "no" after a successful commit.
 */
package oracle.apps.fnd.wf.cln.ch.webui;

import com.sun.java.util.collections.HashMap;

import java.io.Serializable;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.OAWebBeanConstants;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jbo.domain.Number;

public class ClnCHSetupEditCO extends OAControllerImpl
{
  public static final String RCS_ID="$Header: ClnCHSetupEditCO.java 120.0 2005/10/06 19:30:47 devuser noship $";
  public static final boolean RCS_ID_RECORDED = VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.ch.webui");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);

    final String className="oracle.apps.fnd.wf.cln.ch.webui.ClnCHSetupEditCO"; 

 if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
   pageContext.writeDiagnostics(className, "ENTERING " + className + ".processRequest", OAFwkConstants.PROCEDURE);

   String is_update = pageContext.getParameter("update"); 
   String is_delete = pageContext.getParameter("delete");
   String is_statusId = pageContext.getParameter("statusId");
   String is_delConfirm  = pageContext.getParameter("delConfirm");
  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
   {
       StringBuffer lsb_param_val = new StringBuffer();
       lsb_param_val.append("Parameters:");
       lsb_param_val.append("update:" + is_update);
       lsb_param_val.append("delete:" + is_delete);
       lsb_param_val.append("delConfirm:" + is_delConfirm);
       lsb_param_val.append("statusId:" + is_statusId);
       pageContext.writeDiagnostics(className, lsb_param_val.toString(), OAFwkConstants.STATEMENT);
  }

    OAApplicationModule am = pageContext.getApplicationModule(webBean);
    OAViewObject vo = (OAViewObject)am.findViewObject("ClnCHSetupSummaryVO");

// && binds tighter than ||, so this reads as (update non-blank) or (statusId non-blank). A
// non-blank update with a blank statusId still takes this branch and passes that blank statusId to
// setCurrentRow. Both blank, as after the create button's forward, means a new row.
if (is_update != null && is_update.trim().length() != 0 || is_statusId != null && is_statusId.trim().length() != 0)
  {   
 if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
 {
     pageContext.writeDiagnostics(className, "Searching for the Completed Status Condition row", OAFwkConstants.STATEMENT);
     pageContext.writeDiagnostics(className, "with statusId:" + is_statusId, OAFwkConstants.STATEMENT);
  }

        vo.invokeMethod("setCurrentRow", new Serializable[]{is_statusId});

  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics(className, "Found the row", OAFwkConstants.STATEMENT);
     
  } else {
    Number statusRes = null; 
    // getNextID returns an oracle.jbo.domain.Number, which is logged as a value of the
    // CLN_COLL_COMPLETED_STATUS_S sequence.
    statusRes = (Number)vo.invokeMethod("getNextID");
  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics(className, "Sequence - CLN_COLL_COMPLETED_STATUS_S Value:" + statusRes, OAFwkConstants.STATEMENT);    
    
    // stringValue turns the Number into the String key that insertRow receives; for example, 1001
    // becomes "1001".
    String ls_statusId = statusRes.stringValue();
    // The inserted row remains a pending change until Apply commits it. ClnCHSetupCO's
    // processRequest rolls pending changes back when the summary page renders.
    vo.invokeMethod("insertRow", new Serializable[] {ls_statusId});

  if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
     pageContext.writeDiagnostics(className, "Row insertion - Collaboration Completed Status Condition table", OAFwkConstants.STATEMENT);
  }
    //end else

  if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     pageContext.writeDiagnostics(className, "EXITING " + className + ".processRequest", OAFwkConstants.PROCEDURE);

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
    
    String className="oracle.apps.fnd.wf.cln.ch.webui.ClnCHSetupEditCO";
 if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     pageContext.writeDiagnostics(className, "ENTERING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);

    if (pageContext.getParameter("ClnApply") != null) 
    {

           // The insertion flag comes from the session, not the request: it is "yes" after the
           // summary page's create button and "no" after its Go button.
           String ls_nsertion = (String)pageContext.getSessionValue("ncinsertion");
           String ls_appid = pageContext.getParameter("Clnchappid");
           String ls_collabtype = pageContext.getParameter("Clnchcollabtype");
           String ls_doctype = pageContext.getParameter("Clnchdoctype");
           String ls_docdir = pageContext.getParameter("Clnchdocdir");
           String ls_statusId = pageContext.getParameter("statusId");

   if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
      {
        StringBuffer lsb_param_b = new StringBuffer();
        lsb_param_b.append("Apply buttion is pressed with the following user choice:");
        lsb_param_b.append("statusId:" + ls_statusId);
        lsb_param_b.append("appId:" + ls_appid);
        lsb_param_b.append("collabType:" + ls_collabtype);
        lsb_param_b.append("docType:" + ls_doctype);
        lsb_param_b.append("docDir:" + ls_docdir);
        lsb_param_b.append("insertion:" + ls_nsertion);
        pageContext.writeDiagnostics(className, lsb_param_b.toString(), OAFwkConstants.STATEMENT);
      }

       	OAApplicationModule am = pageContext.getApplicationModule(webBean);
        OAViewObject vo = (OAViewObject)am.findViewObject("ClnCHSetupEditVO");
           Serializable[] p = {ls_appid, ls_collabtype, ls_doctype, ls_docdir, ls_statusId, ls_nsertion};
        // The edit view object's query receives the four key fields, the statusId and the
        // insertion flag, in that order. Here its result is read only through the row count.
        vo.invokeMethod("query", p);
	// Exactly one matching row counts as a duplicate, and the OAException stops the method before
	// the commit, so nothing is saved and ncinsertion keeps its value. A count of 0, or of 2 or
	// more, goes on to the commit.
	if (vo.getRowCount() == 1)
           throw new OAException("FND", "ECX_CLNDUPLICATECOMPCOND", null, OAException.ERROR, null);

            // Cleared so that a later Apply in this session is not treated as an insertion unless
            // the create button sets the flag again.
            pageContext.putSessionValue("ncinsertion", "no");            
            am.invokeMethod("commitTransaction");
     if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
     pageContext.writeDiagnostics(className, "EXITING " + className + ".processFormRequest", OAFwkConstants.PROCEDURE);
            // The parameters are blanked so that none of this request's values for statusId,
            // update, delete or delConfirm carry over to the search page.
            HashMap hm = new HashMap();
            hm.put("statusId", "");
           hm.put("update", ""); 	
           hm.put("delete", "");
           hm.put("delConfirm", "");
           
            pageContext.forwardImmediately("CLN_CH_COMP_COND_SEARCH",
                          OAWebBeanConstants.KEEP_MENU_CONTEXT,
                          "CLN_USER_MENU",
                          hm,true,"N" );
            
    }
  }
}
