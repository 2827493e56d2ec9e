/*
 * Decides which log and error buttons a region shows for the interface whose id EDIDetailsPGCO
 * stores as a string in the InterfaceId session value. When IrepUtil finds logging enabled for
 * that id, the Log button links to the service log details page and the error button is hidden.
 * Otherwise, design errors recorded for the class show an error button that links to the same page
 * in error mode, and the Log button is hidden. Form submits are left to the framework.
 */
package oracle.apps.fnd.rep.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAApplicationModule;
import oracle.apps.fnd.framework.OAException;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAFormattedTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.nav.OAButtonBean;
import oracle.apps.fnd.rep.util.IrepUtil;

public class GenerateBtnRNCO extends OAControllerImpl
{
  public static final String RCS_ID =
    "$Header: GenerateBtnRNCO.java 120.10.12020000.2 2013/09/10 12:32:53 bjones ship $";

  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * The interface id is bound as text and converted by to_number. Only rows logged at a nonzero
   * level for this class match.
   */
  public static final String LOG_QUERY_STRING =
    "select 1 from fnd_soa_log_service_details where class_id = to_number(:1) and log_level <> 0";
  public GenerateBtnRNCO()
  {
  }


  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processRequest(pageContext, webBean);
    // Check whether the log is enabled
    OAApplicationModule appComp = pageContext.getApplicationModule(webBean);
    int intfcId;
    try
    {
      // parseInt throws for a missing session value as well as for non-numeric text, so both cases
      // are reported as not numeric.
      intfcId = Integer.parseInt((String)pageContext.getSessionValue("InterfaceId"));
    }
    catch (Exception e)
    {
      throw new OAException("Interface id is not numeric.");
    }
    OAButtonBean logBtn =  (OAButtonBean)webBean.findIndexedChildRecursive("Log");
    OAButtonBean errorBtn =  (OAButtonBean)webBean.findIndexedChildRecursive("Errorbutton");
    OAFormattedTextBean logD = (OAFormattedTextBean)webBean.findChildRecursive("LogValueD");
    OAFormattedTextBean logE = (OAFormattedTextBean)webBean.findChildRecursive("LogValueE");
    // The id is rebuilt from the parsed int, so the link URLs carry its plain decimal form; for
    // example, a session value of 042 becomes 42.
    String instanceId = new Integer(intfcId).toString();
    if (IrepUtil.isLogEnabled(pageContext,LOG_QUERY_STRING,"LogEnabledVO",new Integer(intfcId).toString()))
    {
	    final String logDest = "OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG&retainAM=Y&instanceId="+instanceId;
                  logBtn.setDestination(logDest);
	    //show no error button
	    errorBtn.setRendered(false);
	    // LogValueE is shown and LogValueD hidden only on this path; the else branch leaves both
	    // as the page defines them.
	    logE.setRendered(true);
	    logD.setRendered(false);
    }
    else
    {
      OAViewObject errorVO = (OAViewObject)appComp.findViewObject("InterfaceDesignErrorsVO1");
      // The where clause replaces any earlier one on this view object, and index 0 binds :1 to the
      // int id, so repeated requests do not stack filters.
      errorVO.setWhereClause("CLASS_ID = :1");
      errorVO.setWhereClauseParam(0,intfcId);
      errorVO.executeQuery();
      // A count above zero means at least one design error row exists for this class, which is
      // what makes the error button appear.
      if (errorVO.getRowCount()>0){
	//show error button
        errorBtn.setRendered(true);
	final String errDest = "OA.jsp?page=/oracle/apps/fnd/soa/log/webui/WsLogDetailsPG&retainAM=Y&instanceId="+instanceId+"&isError=Y";
                  errorBtn.setDestination(errDest);
      }
      else
      {
	errorBtn.setRendered(false);
      }
      logBtn.setRendered(false);
    }
  }


  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }
}
