/*
 * Serves a list of workflow monitor resources as raw text. processRequest reads resType and
 * resPattern, and getData calls the PL/SQL function wf_monitor.GetResources with them. The
 * returned string is placed into the MonitorDiagramRess raw-text bean. The flow matches
 * MonitorDiagramResCO except for the function called, the pattern argument, the larger result size
 * and the empty result on non-SQL exceptions.
 */
package oracle.apps.fnd.wf.monitor.webui;

import java.sql.CallableStatement;
import java.sql.SQLException;

import oracle.apps.fnd.common.VersionInfo;
import oracle.apps.fnd.framework.server.OADBTransaction;
import oracle.apps.fnd.framework.webui.OAControllerImpl;
import oracle.apps.fnd.framework.webui.OAPageContext;
import oracle.apps.fnd.framework.webui.beans.OARawTextBean;
import oracle.apps.fnd.framework.webui.beans.OAWebBean;
import oracle.jdbc.OracleTypes;

public class MonitorDiagramRessCO extends OAControllerImpl
{
  public static final String RCS_ID = "$Header: MonitorDiagramRessCO.java 120.2 2005/09/26 12:20:18 dev02 noship $";
  public static final boolean RCS_ID_RECORDED =
    VersionInfo.recordClassVersion(RCS_ID, "%packagename%");


  /**
   * Layout and page setup logic for a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processRequest(OAPageContext pageContext, OAWebBean webBean)
  {
      super.processRequest(pageContext, webBean);
      OADBTransaction transaction = 
            pageContext.getRootApplicationModule().getOADBTransaction();

      String resType = pageContext.getParameter("resType");
      // resPattern is passed as the function's second argument unchanged, null included.
      String resPattern  = pageContext.getParameter("resPattern");

      String data = getData(transaction, resType, resPattern);

      OARawTextBean text = (OARawTextBean)
            pageContext.getRootWebBean().findIndexedChildRecursive("MonitorDiagramRess");

      text.setText(data);

  }

  /**
   * Procedure to handle form submissions for form elements in a region.
   * @param pageContext the current OA page context
   * @param webBean the web bean corresponding to the region
   */
  public void processFormRequest(OAPageContext pageContext, OAWebBean webBean)
  {
    super.processFormRequest(pageContext, webBean);
  }

  private String getData(OADBTransaction transaction, String resType, String resPattern)
  {
        CallableStatement stmt = null;
        // Kept when transaction is null; a SQL failure appends the driver message to it.
        String data = "NO DATA FOUND!!";

        try
        {
            if (transaction != null)
            {
                String sqlstmt = "begin :1 := wf_monitor.GetResources(:2, :3); end;";
                stmt = transaction.createCallableStatement(sqlstmt, OADBTransaction.DEFAULT);

                try
                {
                    // The result is registered as VARCHAR with a declared maximum of 4096
                    // characters, twice the size used for a single resource.
                    stmt.registerOutParameter(1, OracleTypes.VARCHAR, 4096);
                    stmt.setString(2, resType);
                    stmt.setString(3, resPattern);
                    stmt.execute();
                    data = stmt.getString(1);
                }
                catch (SQLException e)
                {
                    data += e.getMessage();
                }
                finally
                {
                    try
                    {
                        stmt.close();
                    }
                    catch (SQLException innerE)
                    {
                    }
                }
            }
        }
        catch(Exception outerE)
        {
            // Any exception other than SQLException discards what data held and returns an empty
            // string, whereas the SQL path keeps the default text.
            data = "";
        }

        return data;
    }
}
