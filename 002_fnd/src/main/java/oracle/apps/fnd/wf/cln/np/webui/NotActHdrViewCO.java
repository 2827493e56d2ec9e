/*
 * Shows one action header together with its detail rows. processRequest turns off pick-list
 * caching for two choice beans inside the results table. It then reads actHdrId from the request
 * and, when the id is non-blank, runs the query method of both the header and the detail view
 * object with that id. Form submissions go to the superclass only.
 */
package oracle.apps.fnd.wf.cln.np.webui;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.OAFwkConstants;
import oracle.apps.fnd.framework.OAViewObject;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.apps.fnd.framework.webui.beans.message.OAMessageChoiceBean;
import oracle.apps.fnd.framework.webui.beans.table.OATableBean;
import oracle.jbo.ApplicationModule;

public class NotActHdrViewCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: NotActHdrViewCO.java 120.0 2005/10/06 21:08:13 devuser noship $";
  /**
   * Evaluated once when the class loads, which records RCS_ID with VersionInfo under this package
   * name.
   */
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "oracle.apps.fnd.wf.cln.np.webui");

  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */

  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {

    super.processRequest(pageContext, webBean);
    String className = "oracle.apps.fnd.wf.cln.np.webui.NotActHdrViewCO";

    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "ENTERING " + className, OAFwkConstants.PROCEDURE);
    // Each choice bean is reached in two steps: first its table column is found as an indexed
    // child, then the bean is found inside that column.
    OATableBean tbl = (OATableBean)webBean.findChildRecursive("NotResultsTable");
    ((OAMessageChoiceBean)tbl.findIndexedChildRecursive("Proccalltype").findChildRecursive("clnproc")).setPickListCacheEnabled(false);
    ((OAMessageChoiceBean)tbl.findIndexedChildRecursive("Procallmode").findChildRecursive("clnprocedure")).setPickListCacheEnabled(false);
    String actHdrId = pageContext.getParameter("actHdrId");
    String paramList[] = new String[1];
    paramList[0] = actHdrId;
    if (pageContext.isLoggingEnabled(OAFwkConstants.STATEMENT))
    {
      StringBuffer msg = new StringBuffer();
      msg.append("Parameters:");
      msg.append("actHdrId:" + actHdrId);
      pageContext.writeDiagnostics(className, msg.toString(), OAFwkConstants.STATEMENT);
    }
    // A null or blank id skips both queries, so neither view object is queried in this request.
    if (actHdrId != null && actHdrId.trim().length() != 0)
    {
      ApplicationModule am = pageContext.getApplicationModule(webBean);
      OAViewObject actHdrVO = (OAViewObject)am.findViewObject("NotActHdrVO");
      // Header and detail view objects receive the same one-element array, with the header queried
      // first.
      actHdrVO.invokeMethod("query", paramList);
      OAViewObject actDtlVO = (OAViewObject)am.findViewObject("NotActDtlVO");
      actDtlVO.invokeMethod("query", paramList);
    }
    if (pageContext.isLoggingEnabled(OAFwkConstants.PROCEDURE))
      pageContext.writeDiagnostics(className, "EXITING " + className, OAFwkConstants.PROCEDURE);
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
  }

}
